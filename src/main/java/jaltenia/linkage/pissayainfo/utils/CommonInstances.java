package jaltenia.linkage.pissayainfo.utils;

import com.google.gson.Gson;

/**
 * Instances shared across the app.
 */
public class CommonInstances {

    private static Gson gson;

    /**
     * One default Gson, used by every Retrofit converter.
     */
    public static Gson getGsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
