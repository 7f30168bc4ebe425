/*
 * Supplies an AdapterView with product rows, each showing a product type and its price. Recycled
 * row views are reused through a holder stored in the view's tag. The list can be replaced or
 * emptied, and either change redraws the rows.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.ProductVO;

public class ProductPriceListAdapter extends android.widget.BaseAdapter {
    private List<ProductVO> productPriceList;
    private LayoutInflater inflater;
    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing.
     */
    public ProductPriceListAdapter(Context context, List<ProductVO> productPriceList) {
        if (productPriceList == null) {
            this.productPriceList = new ArrayList<>();
        } else {
            this.productPriceList = productPriceList;
        }
        inflater= LayoutInflater.from(context);
    }
    public void setProductPriceList(List<ProductVO> productList)
    {
        this.productPriceList=productList;
        notifyDataSetChanged();
    }
    /**
     * Clears the current list object itself, so a list the caller passed in is emptied for that
     * caller too.
     */
    public void setChangePriceList()
    {
        productPriceList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productPriceList.size();
    }

    @Override
    public ProductVO getItem(int position) {
        return productPriceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its text views looked up; a recycled row gets its
        // holder back from the tag.
        if(convertView==null)
        {
            holder = new ViewHolder();
            convertView=inflater.inflate(R.layout.view_item_product,parent,false);
            holder.tvproductType=convertView.findViewById(R.id.tv_productType);
            holder.tvproductPrice=convertView.findViewById(R.id.tv_productPrice);
            convertView.setTag(holder);
        }
        else
        {
            holder= (ViewHolder) convertView.getTag();
        }
        ProductVO productVO= productPriceList.get(position);
        holder.tvproductType.setText(productVO.getProductType());
        holder.tvproductPrice.setText(productVO.getProductPrice());
        return convertView;
    }

    class ViewHolder{
        TextView tvproductType,tvproductPrice;
    }
}
