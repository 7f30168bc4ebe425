/*
 * Gson target for one price entry: product_type and price are both kept as Strings, so prices need
 * parsing before any arithmetic.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

public class ProductVO {
    @SerializedName("product_type")
    private String productType;

    @SerializedName("price")
    private String productPrice;

    public String getProductType() {
        return productType;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
