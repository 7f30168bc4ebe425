/*
 * Supplies the fragments for a tabbed pager in one of three sets, chosen by a type string, and
 * tracks which pages currently exist. getCount and getPageTitle read the titles array, while
 * getItem builds the fragment for a position according to the type. instantiateItem and
 * destroyItem keep a position-keyed map in step with the pages the pager creates and removes, so
 * getRegisteredFragment can hand back the live fragment for a tab.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import jaltenia.linkage.pissayainfo.fragments.AgricultureNewFragment;
import jaltenia.linkage.pissayainfo.fragments.AgricultureTechnologyFragment;
import jaltenia.linkage.pissayainfo.fragments.ArticleFragment;
import jaltenia.linkage.pissayainfo.fragments.EntertainmentNewFragment;
import jaltenia.linkage.pissayainfo.fragments.HealthAndBeautyNewFragment;
import jaltenia.linkage.pissayainfo.fragments.InitialFragment;
import jaltenia.linkage.pissayainfo.fragments.NewListFragment;
import jaltenia.linkage.pissayainfo.fragments.PolNewFragment;
import jaltenia.linkage.pissayainfo.fragments.ProductPriceListFragment;
import jaltenia.linkage.pissayainfo.fragments.SportNewFragment;
import jaltenia.linkage.pissayainfo.fragments.TradeNewFragment;
import jaltenia.linkage.pissayainfo.fragments.WeatherNewFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Its length is the page count and each entry is a tab title; getItem maps only positions 0 to
     * 3.
     */
    private String[] tabtitles;
    /**
     * Maps a position to its currently attached fragment; an entry exists only between
     * instantiateItem and destroyItem for that position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    /**
     * Selects the fragment set: "initial", "new" or "entertainment_news".
     */
    private String tpyeNews;


    public PagerAdapter(FragmentManager fm, String[] tabtitles,String typeNew) {
        super(fm);
        this.tabtitles =  tabtitles;
        tpyeNews=typeNew;
    }


    @Override
    public int getCount() {
        return tabtitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls this when it needs a new fragment for a position; for example, type
        // "new" at position 2 yields TradeNewFragment. Any other type string, or a position
        // outside 0 to 3, leaves fragment null.
        Fragment fragment=null;
        if (tpyeNews.equals("initial")) {
            switch (position) {
                case 0:
                    fragment = new InitialFragment();
                    break;
                case 1:
                    fragment = AgricultureTechnologyFragment.newInstance();
                    break;
                case 2:
                    fragment = ArticleFragment.getInstanceInforamtionFragment();
                    break;
                case 3:
                    fragment = ProductPriceListFragment.newInstance();
                    break;
            }
        }else if(tpyeNews.equals("new")){
            //New
            switch (position) {
                case 0:
                    fragment = NewListFragment.getInstanceNewListFragment();
                    break;
                case 1:
                    fragment = AgricultureNewFragment.getInstanceAgricultureNewFragment();
                    break;
                case 2:
                    fragment = TradeNewFragment.getIntanceTradeFragment();
                    break;
                case 3:
                    fragment = WeatherNewFragment.getInstanceWeatherFragment();
                    break;
            }

        }else if(tpyeNews.equals("entertainment_news")) {
            //Entertainment
            switch (position) {
                case 0:
                    fragment = PolNewFragment.newInstance();
                    break;
                case 1:
                    fragment = EntertainmentNewFragment.newInstance();
                    break;
                case 2:
                    fragment = SportNewFragment.newInstance();
                    break;
                case 3:
                    fragment = HealthAndBeautyNewFragment.newInstance();
                    break;
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabtitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("instantiate position ", position + "");
        // The base class may return a fragment it already holds instead of calling getItem, so
        // registering after super records the page in every case.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("destroy position ", position + "");
        // The entry is removed before the base class destroys the fragment, so
        // getRegisteredFragment stops returning a page once its removal begins.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position that has no live page.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }



}
