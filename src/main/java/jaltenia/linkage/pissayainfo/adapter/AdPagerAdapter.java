/*
 * Pager adapter that turns a list of ads into pages, each an ImageView inflated from view_item_ads
 * and filled by Glide from the ad's image URL. instantiateItem adds the view to the container and
 * returns it as the page key, isViewFromObject matches keys by identity, and destroyItem removes
 * that same view.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.AdVO;

public class AdPagerAdapter extends PagerAdapter {


    private List<AdVO> adslist;
    private LayoutInflater mInflater;


    public AdPagerAdapter(List<AdVO> adslist) {

        // A null list becomes an empty one so getCount returns 0 instead of failing.
        if (adslist == null) {
            this.adslist = new ArrayList<>();
        } else {
            this.adslist = adslist;
        }

        mInflater = LayoutInflater.from(PissayaInfoApp.getContext());

    }

    /**
     * The given list replaces the current one, and the pager is told to refresh its page count.
     */
    public void setProductImage(List<AdVO> adslist) {

        this.adslist = adslist;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return adslist.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView ivAdView = (ImageView) mInflater.inflate
                (R.layout.view_item_ads, container, false);

        AdVO adObj = adslist.get(position);
        Glide.with(ivAdView.getContext())
                .load(adObj.getAdImage())
                .into(ivAdView);
        container.addView(ivAdView);
        return ivAdView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((ImageView) object);
    }


}
