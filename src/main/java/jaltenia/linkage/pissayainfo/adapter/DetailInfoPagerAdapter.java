package jaltenia.linkage.pissayainfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages through a ready-made list of detail fragments. Only the pages near the current one keep
 * their fragment, and only the current page's options menu shows.
 */
public class DetailInfoPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public DetailInfoPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
