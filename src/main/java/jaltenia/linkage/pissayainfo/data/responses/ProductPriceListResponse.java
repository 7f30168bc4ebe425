/*
 * Gson target for a price list reply that splits products into four lists, one for each JSON array
 * "rice", "bean", "vegetable" and "onion", each read as ProductVO items, plus a "code" string. The
 * same shape is used for both the current and the previous price requests, so one parsing path
 * serves both.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.ProductVO;

public class ProductPriceListResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("rice")
    private List<ProductVO> productPriceRice;

    @SerializedName("bean")
    private List<ProductVO> productPriceBean;

    @SerializedName("vegetable")
    private List<ProductVO> productPriceVegetable;

    @SerializedName("onion")
    private List<ProductVO> productPriceOnion;

    public String getCode() {
        return code;
    }

    public List<ProductVO> getProductPriceRice() {
        return productPriceRice;
    }

    public List<ProductVO> getProductPriceBean() {
        return productPriceBean;
    }

    public List<ProductVO> getProductPriceVegetable() {
        return productPriceVegetable;
    }

    public List<ProductVO> getProductPriceOnion() {
        return productPriceOnion;
    }
}
