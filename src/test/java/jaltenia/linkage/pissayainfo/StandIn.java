package jaltenia.linkage.pissayainfo;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;

/**
 * Starts the stand-in backend for a test class and points the app at it. Every start uses the port
 * of the first one, so the app's Retrofit singleton, built once with that URL, keeps reaching the
 * fresh server that each test class gets.
 */
public final class StandIn {
    private StandIn() {
    }

    public static StandInServer start() {
        String url = System.getProperty(RetrofitDataAgent.BASE_URL_SETTING);
        int port = url == null ? 0 : Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
        StandInServer server = StandInServer.start(port);
        System.setProperty(RetrofitDataAgent.BASE_URL_SETTING, server.baseUrl());
        return server;
    }
}
