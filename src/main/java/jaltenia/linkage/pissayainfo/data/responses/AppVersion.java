package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Version published on the server. app_version is compared as a double with the installed
 * versionCode, so it must be on the same integer scale.
 */
public class AppVersion {
    @SerializedName("app_version")
    private double appVersion;

    @SerializedName("app_link")
    private String appLink;

    public double getAppVersion() {
        return appVersion;
    }

    public String getAppLink() {
        return appLink;
    }
}
