package jaltenia.linkage.pissayainfo;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.data.vos.UserVO;
import jaltenia.linkage.pissayainfo.utils.CommonInstances;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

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

    /**
     * Stores the login session of a seeded user (stubs/server/backend/seed.json), as a login through
     * the app does, for tests whose job starts logged in. adminStatus is "admin" for the admin.
     */
    public static void logIn(int userId, String name, String adminStatus) {
        UserVO user = CommonInstances.getGsonInstance().fromJson("{\"id\":" + userId + ",\"name\":\"" + name
                + "\",\"profile_image\":\"" + System.getProperty(RetrofitDataAgent.BASE_URL_SETTING)
                + "files/profile.png\",\"cover_image\":\"\",\"admin_status\":\"" + adminStatus + "\"}", UserVO.class);
        new PreferenceUtils(PissayaInfoApp.getContext()).createLoginSession(user);
    }
}
