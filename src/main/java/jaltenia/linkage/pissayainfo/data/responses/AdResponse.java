/*
 * Gson target for the ad payload. The "popup_img" object becomes one AdVO, and the "footer_img"
 * array becomes a list of AdVO.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.AdVO;

public class AdResponse {
    @SerializedName("popup_img")
    private AdVO popupImg;

    @SerializedName("footer_img")
    private List<AdVO> adList;

    public AdVO getPopupImg(){
        return popupImg;
    }

    public List<AdVO> getAdList() {
        return adList;
    }
}
