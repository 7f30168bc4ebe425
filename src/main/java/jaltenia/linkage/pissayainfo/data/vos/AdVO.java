/*
 * Gson target for one ad: ads_img fills adImage and ads_url fills adlink, and both are read-only
 * through the two getters.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

public class AdVO {
    @SerializedName("ads_img")
    private String adImage;

    @SerializedName("ads_url")
    private String adlink;

    public String getAdImage() {
        return adImage;
    }

    public String getAdlink() {
        return adlink;
    }
}
