package jaltenia.linkage.pissayainfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.data.vos.UserVO;
import jaltenia.linkage.pissayainfo.utils.CommonInstances;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

/**
 * Starts the stand-in backend and points the app at it. Every start uses the one port chosen for
 * the run, so the app's Retrofit singleton, built once with that URL, keeps reaching the fresh
 * server that each start gives.
 */
public final class StandIn {
    private StandIn() {
    }

    public static StandInServer start() {
        choosePort();
        String url = System.getProperty(RetrofitDataAgent.BASE_URL_SETTING);
        return StandInServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
    }

    /** Once per run: the setting gets a free port of 127.0.0.1, where every start listens. */
    static void choosePort() {
        if (System.getProperty(RetrofitDataAgent.BASE_URL_SETTING) == null) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                System.setProperty(RetrofitDataAgent.BASE_URL_SETTING, "http://127.0.0.1:" + socket.getLocalPort() + "/");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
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
