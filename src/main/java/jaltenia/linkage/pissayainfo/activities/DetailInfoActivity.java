/*
 * Shows a swipeable pager of article details, one DetailInfoFragment per article, opened at the
 * article whose id was passed in. The bookmark extra picks the source. A value of 2 uses the
 * in-memory lists from NewVO directly. Any other value starts a cursor loader, and onCreateLoader
 * chooses its query. Both paths fill the shared fList, index and curentPosition fields in list
 * order, then install a new pager adapter.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.StackTransformer;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.DetailInfoPagerAdapter;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.fragments.DetailInfoFragment;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

/**
 * DetailInfoActivity class which is responsible to show detail information articles in a pager.
 *
 */
public class DetailInfoActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.detailinfo_pager)
    ViewPager detailInfoPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private static final String CATEGORYID = "categoryId";
    private static final String NEWTYPE = "newType";
    private static final String IS_SAVE_TYPE = "isSaveType";
    private static final String IS_SAVE = "isSave";
    private static final String BOOKMARK = "bookmark";

    private DetailInfoPagerAdapter mAdapter;
    private String infoId = "";
    private String categoryId = "";
    private Boolean isSaveType = null;
    private List<Fragment> fList = new ArrayList<>();
    /**
     * index counts fragments as they are added, so the matching article's position can be recorded
     * in curentPosition.
     */
    private int index = 0;
    private int curentPosition = 0;
    private int bookmark;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle param = getIntent().getExtras();
        PreferenceUtils preference = new PreferenceUtils(PissayaInfoApp.getContext());
        // Every opening of this screen clears the initial-new flag in preferences, whichever
        // source is used.
        preference.setKeyStateInitialNew(false);
        if (param != null) {
            infoId = param.getString("id");
            categoryId = param.getString(CATEGORYID);
            // getBoolean and getInt return false and 0 when a key is absent; isSaveType stays null
            // only when there are no extras at all.
            isSaveType = param.getBoolean(IS_SAVE_TYPE);
            bookmark = param.getInt(BOOKMARK);
            Log.e("info id ", "===========" + infoId);
            Log.e("category id ", "========= " + categoryId);
        }

        // bookmark 2 shows the initial news lists instead of loading from the database
        if (bookmark == 2) {
            displayInitialNew();
        } else {
            // bookmark is already set at this point, which matters because onCreateLoader reads it
            // to choose the query.
            getSupportLoaderManager().initLoader(2, null, this);
        }
    }

    /**
     * The id, category, save type and bookmark extras use the same keys that onCreate reads.
     */
    public static Intent goToDetailInfo(int bookmark, String informationId, String categoryId, String newType, boolean isSaveType, int isSave) {
        Intent detailInfo = new Intent(PissayaInfoApp.context, DetailInfoActivity.class);
        detailInfo.putExtra(BOOKMARK, bookmark);
        detailInfo.putExtra("id", informationId);
        detailInfo.putExtra(CATEGORYID, categoryId);
        detailInfo.putExtra(NEWTYPE, newType);
        detailInfo.putExtra(IS_SAVE_TYPE, isSaveType);
        detailInfo.putExtra(IS_SAVE, isSave);
        return detailInfo;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader;
        // A bookmark of 1 loads saved articles with no sort order. Any other value loads the given
        // category, newest first by information_date.
        if (1 == bookmark) {
            Log.e("GGGG", "Save Tpe");
            cursorLoader = new CursorLoader(getApplicationContext(),
                    InformationsContract.InformationEntry.buildBookMarkInformationsUriIsSave("1"), null, null, null, null);
        } else {
            Log.e("GGGG", "Other");
            cursorLoader = new CursorLoader(getApplicationContext(),
                    InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(categoryId),
                    null,
                    null,
                    null,
                    "information_date Desc");
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The loader can deliver again when its data changes, so the fragments and the counter are
        // reset here to avoid duplicate pages. curentPosition is not reset: if no row matches
        // infoId, the pager opens at the last matched position, which starts at 0.
        fList.clear();
        index = 0;
        List<NewVO> articleList = new ArrayList<>();
        if (null != data) {
            if (data.moveToFirst()) {
                do {
                    NewVO information = NewVO.parseFromCursor(data);
                    articleList.add(information);
                } while (data.moveToNext());
            }
        }

        for (NewVO newInfo : articleList) {
            fList.add(DetailInfoFragment.newInstance(newInfo.getId(), newInfo.getCategoryid(), newInfo.getNews_type(), newInfo.getIsSave(), isSaveType));
            // Example: rows with ids A, B and C and an infoId of B give fragments at positions 0,
            // 1 and 2, with curentPosition 1.
            if (infoId.equals(newInfo.getId()))
                curentPosition = index;
            index++;
        }

        // A fresh adapter is built on every delivery rather than updating the old one.
        mAdapter = new DetailInfoPagerAdapter(getSupportFragmentManager(), fList);
        detailInfoPager.setPageTransformer(true, new StackTransformer());
        detailInfoPager.setAdapter(mAdapter);
        detailInfoPager.setCurrentItem(curentPosition);
        // Pauses further result delivery from this loader until it is started again.
        loader.stopLoading();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Joins the update, agriculture, article and weather lists in that order, so positions run
     * across all four. With three update items, the first agriculture item sits at position 3.
     * fList and index are not reset here; the only call shown is from onCreate, where both start
     * empty.
     */
    private void displayInitialNew() {
        List<NewVO> allData = new ArrayList<>();
        allData.addAll(NewVO.getUpdateNewList());
        allData.addAll(NewVO.getAgricultureNewList());
        allData.addAll(NewVO.getArticleNewList());
        allData.addAll(NewVO.getWeatherNewList());

        for (NewVO newInfo : allData) {
            fList.add(DetailInfoFragment.newInstance(newInfo.getId(), newInfo.getCategoryid(), newInfo.getNews_type(), newInfo.getIsSave(), isSaveType));
            if (infoId.equals(newInfo.getId()))
                curentPosition = index;
            index++;
        }
        mAdapter = new DetailInfoPagerAdapter(getSupportFragmentManager(), fList);
        detailInfoPager.setPageTransformer(true, new StackTransformer());
        detailInfoPager.setAdapter(mAdapter);
        detailInfoPager.setCurrentItem(curentPosition);
    }
}
