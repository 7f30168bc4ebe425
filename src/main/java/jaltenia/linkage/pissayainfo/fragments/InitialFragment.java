/*
 * Builds the home page: five sections, each showing up to three of the newest items from the local
 * provider, plus an ad pager that slides on its own. onCreateView hides every section, asks
 * DataModel for home data and ads when online, and starts five CursorLoaders. Each loader id
 * selects the query in onCreateLoader and the list and adapter in onLoadFinished, and a section
 * becomes visible only when its loader returns rows. Ads arrive as an event-bus message that fills
 * the pager and starts a Handler cycle advancing it every three seconds. The fragment listens on
 * the bus only between onStart and onStop.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.AdPagerAdapter;
import jaltenia.linkage.pissayainfo.adapter.AgricultureInformationAdapter;
import jaltenia.linkage.pissayainfo.adapter.ArticleSubInformationAdapter;
import jaltenia.linkage.pissayainfo.adapter.InitialWebTVAdapter;
import jaltenia.linkage.pissayainfo.adapter.UpdateInformationAdapter;
import jaltenia.linkage.pissayainfo.adapter.WeatherSubInformationAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitialFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.rv_weatherNew)
    RecyclerView rvWeatherNew;
    @BindView(R.id.rv_webTV)
    RecyclerView rvWebTV;
    @BindView(R.id.rv_agricultureNew)
    RecyclerView rvAgricultureNew;
    @BindView(R.id.rv_articleNew)
    RecyclerView rvArticleNew;
    @BindView(R.id.rv_updateNew)
    RecyclerView rvUpdateNew;
    @BindView(R.id.ll_weatherNews)
    View viewWeatherInfo;
    @BindView(R.id.ll_pissayaTVNews)
    View viewPissayaTVInfo;
    @BindView(R.id.ll_initial_view)
    View viewInitial;
    @BindView(R.id.ll_agricultureNews)
    View viewAgricultureInfo;
    @BindView(R.id.ll_articleNews)
    View viewArticleInfo;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_ads)
    RelativeLayout rlAds;
    @BindView(R.id.pb_load)
    ProgressBar progressBar;
    @BindView(R.id.vp_ads_container)
    ViewPager vpAdsContainer;
    /**
     * Created in setadsAdapter with no pages and filled by the ad-loaded event.
     */
    private AdPagerAdapter adPagerAdapter;
    /**
     * Null until the first ad event, which is why onDestroyView and adsRunnable check it before
     * removing callbacks.
     */
    private Handler handler;
    private Runnable animateAdsViewPager;
    /**
     * Read by the ad runnable. While it is false, the runnable keeps reposting itself.
     */
    private boolean stopSliding = false;
    /**
     * Stays empty when the session id is 0. Otherwise it holds the id as text, for example 57
     * becomes "57", and is passed as is to setHomeInformation.
     */
    String userId = "";

    /**
     * Host activity, cast in onAttach, so the activity must implement ControllerInfoItem. It is
     * handed to every section adapter.
     */
    private ControllerInfoItem mInfoItemController;

    private AgricultureInformationAdapter infoAdapter;
    private ArticleSubInformationAdapter articleInfoAdapter;
    private WeatherSubInformationAdapter weatherSubInformationAdapter;
    private UpdateInformationAdapter updateInformationAdapter;
    private InitialWebTVAdapter webtvAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws on a second registration of the same subscriber, so the check keeps a
        // repeated onStart from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad cycle reposts itself and holds this view's pager, so it ends with the view.
        if (handler != null) {
            handler.removeCallbacks(animateAdsViewPager);
        }
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Home Page Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All five adapters are made once per fragment instance, with no data, and reused by each
        // new view. onAttach has already run, so the controller is set.
        infoAdapter = new AgricultureInformationAdapter(null, mInfoItemController);
        articleInfoAdapter = new ArticleSubInformationAdapter(null, mInfoItemController);
        webtvAdapter = new InitialWebTVAdapter(null, mInfoItemController);
        weatherSubInformationAdapter = new WeatherSubInformationAdapter(null, mInfoItemController);
        updateInformationAdapter = new UpdateInformationAdapter(null, mInfoItemController);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initial, container, false);
        ButterKnife.bind(this, view);
        // A user id of 0 is treated as no user, leaving userId as the empty string.
        if (sessionPreference.getUserId() != 0)
            userId = "" + sessionPreference.getUserId();
        // Every section starts hidden and becomes visible only in onLoadFinished once its loader
        // returns rows. INVISIBLE keeps each section's space in the layout.
        viewInitial.setVisibility(View.INVISIBLE);
        viewAgricultureInfo.setVisibility(View.INVISIBLE);
        viewArticleInfo.setVisibility(View.INVISIBLE);
        viewPissayaTVInfo.setVisibility(View.INVISIBLE);
        viewWeatherInfo.setVisibility(View.INVISIBLE);
        // Offline, a toast replaces both network requests. The loaders below still start, so
        // sections with stored rows still appear.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setHomeInformation(userId);
            DataModel.getObjInstance().loadAds();
        }

        PreferenceUtils preferenceUtils = new PreferenceUtils(PissayaInfoApp.getContext());
        preferenceUtils.setKeyStateInitialNew(true);

        rvUpdateNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUpdateNew.setNestedScrollingEnabled(false);
        rvUpdateNew.setAdapter(updateInformationAdapter);

        rvAgricultureNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAgricultureNew.setNestedScrollingEnabled(false);
        rvAgricultureNew.setAdapter(infoAdapter);

        rvArticleNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvArticleNew.setNestedScrollingEnabled(false);
        rvArticleNew.setAdapter(articleInfoAdapter);

        rvWebTV.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWebTV.setNestedScrollingEnabled(false);
        rvWebTV.setAdapter(webtvAdapter);

        rvWeatherNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWeatherNew.setNestedScrollingEnabled(false);
        rvWeatherNew.setAdapter(weatherSubInformationAdapter);

        // These ids belong to this fragment's loader manager and must match the cases in
        // onCreateLoader and onLoadFinished.
        LoaderManager.getInstance(this).initLoader(18, null, this);
        LoaderManager.getInstance(this).initLoader(19, null, this);
        LoaderManager.getInstance(this).initLoader(20, null, this);
        LoaderManager.getInstance(this).initLoader(21, null, this);
        LoaderManager.getInstance(this).initLoader(22, null, this);

        NewVO.recycleNewData();
        // Pull to refresh requests only the home information, not ads. Offline, it just stops the
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // The latest-updates section is removed with GONE, not INVISIBLE, so it takes
                    // no space until loader 18 delivers rows and makes it visible again.
                    viewInitial.setVisibility(View.GONE);
                    DataModel.getObjInstance().setHomeInformation(userId);
                }
            }
        });
        // Must run before any ad event is handled, since that handler uses adPagerAdapter. Bus
        // registration happens in onStart, after onCreateView, so this order holds.
        setadsAdapter();
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // An id without a case returns null.
        CursorLoader cursorLoader = null;
        // Each loader fetches the three newest items of one home page section
        switch (id) {
            case 18:
                // Id 18 has no category filter, so it takes the three newest items across all
                // categories.
                cursorLoader = new CursorLoader(getContext(), InformationsContract.InformationEntry.CONTENT_URI, null, null, null, "information_date Desc  LIMIT 3 ");
                break;
            case 19:
                cursorLoader = new CursorLoader(getContext(), InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(2)), null, null, null, "information_date Desc  LIMIT 3");
                break;
            case 20:
                cursorLoader = new CursorLoader(getContext(), InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(198)), null, null, null, "information_date Desc  LIMIT 3");
                break;
            case 21:
                cursorLoader = new CursorLoader(getContext(), InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(34)), null, null, null, "information_date Desc  LIMIT 3");
                break;
            case 22:
                cursorLoader = new CursorLoader(getContext(), InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(393)), null, null, null, "information_date Desc  LIMIT 3");
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        NewVO newInfo;
        List<NewVO> updateNewList = new ArrayList<>();
        List<NewVO> agricultureNewList = new ArrayList<>();
        List<NewVO> articleNewList = new ArrayList<>();
        List<NewVO> webtvList = new ArrayList<>();
        List<NewVO> weatherNewList = new ArrayList<>();
        // Every delivery, whatever its id, stops the spinner and hides the progress bar. The first
        // loader to finish clears them even while others are still pending.
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        progressBar.setVisibility(View.INVISIBLE);
        // Only the list matching this loader's id is filled. The other four stay empty and are
        // discarded.
        switch (loader.getId()) {
            case 18:
                if (data != null && data.moveToFirst()) {
                    do {
                        newInfo = NewVO.parseFromCursor(data);
                        updateNewList.add(newInfo);
                    } while (data.moveToNext());
                }
                // An empty result leaves the section hidden and its adapter unchanged.
                if (updateNewList.size() != 0) {
                    viewInitial.setVisibility(View.VISIBLE);
                    updateInformationAdapter.setNewInfoData(updateNewList);
                }
                // Called whatever the list size, including an empty list. This differs from cases
                // 19, 20 and 22, which save only non-empty lists.
                NewVO.saveInitialInformation(updateNewList);
                break;
            case 19:
                if (data != null && data.moveToFirst()) {
                    do {
                        newInfo = NewVO.parseFromCursor(data);
                        agricultureNewList.add(newInfo);
                    } while (data.moveToNext());
                }
                if (agricultureNewList.size() != 0) {
                    viewAgricultureInfo.setVisibility(View.VISIBLE);
                    infoAdapter.setNewInfoData(agricultureNewList);
                    NewVO.saveInitialInformation(agricultureNewList);
                }
                break;
            case 20:
                if (data != null && data.moveToFirst()) {
                    do {
                        newInfo = NewVO.parseFromCursor(data);
                        articleNewList.add(newInfo);
                    } while (data.moveToNext());
                }
                if (articleNewList.size() != 0) {
                    viewArticleInfo.setVisibility(View.VISIBLE);
                    articleInfoAdapter.setNewInfoData(articleNewList);
                    NewVO.saveInitialInformation(articleNewList);
                }
                break;
            case 21:
                if (data != null && data.moveToFirst()) {
                    do {
                        newInfo = NewVO.parseFromCursor(data);
                        webtvList.add(newInfo);
                    } while (data.moveToNext());
                }
                // This section uses setWebTVInfoData, and unlike the other sections its items are
                // not passed to saveInitialInformation.
                if (webtvList.size() != 0) {
                    viewPissayaTVInfo.setVisibility(View.VISIBLE);
                    webtvAdapter.setWebTVInfoData(webtvList);
                }
                break;
            case 22:
                if (data != null && data.moveToFirst()) {
                    do {
                        newInfo = NewVO.parseFromCursor(data);
                        weatherNewList.add(newInfo);
                    } while (data.moveToNext());
                }
                if (weatherNewList.size() != 0) {
                    viewWeatherInfo.setVisibility(View.VISIBLE);
                    weatherSubInformationAdapter.setNewInfoData(weatherNewList);
                    NewVO.saveInitialInformation(weatherNewList);
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // Null or empty messages are ignored. Unlike the list screen, a failure here only stops
        // the spinner and shows a toast, leaving the sections as they are.
        if (!TextUtils.isEmpty(event.getMessage())) {
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.SucessfullyAdLoadedEvent event) {
        // A null list leaves the ad area in its layout state. Any non-null list shows it and
        // restarts the slide cycle sized to that list.
        if (event.getAdList() != null) {
            rlAds.setVisibility(View.VISIBLE);
            adPagerAdapter.setProductImage(event.getAdList());
            adsRunnable(event.getAdList().size());
            // The first slide happens three seconds after the ads arrive. The cycle keeps running
            // after onStop and ends only at the next ad event or onDestroyView.
            handler.postDelayed(animateAdsViewPager, 3000);
        }
    }

    private void setadsAdapter() {
        // Starts with no pages. The page listener's callbacks are all empty, so page changes
        // trigger nothing here.
        adPagerAdapter = new AdPagerAdapter(null);
        vpAdsContainer.setAdapter(adPagerAdapter);
        vpAdsContainer.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
    }

    // Advances the ad pager every three seconds, wrapping back to the first page
    public void adsRunnable(final int size) {
        // Replaces the handler and runnable fields each time ads are loaded, after ending the
        // previous cycle.
        if (handler != null) {
            handler.removeCallbacks(animateAdsViewPager);
        }
        handler = new Handler();
        // The runnable captures size from this call, so the wrap point follows the most recent ad
        // list. It reads the pager's current item on each run, so manual swipes are taken into
        // account.
        animateAdsViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    // With four ads the pages are 0 to 3. From page 3 it goes back to 0, and from
                    // any other page it moves forward one with smooth scrolling, for example from
                    // 1 to 2.
                    if (vpAdsContainer.getCurrentItem() == size - 1) {
                        vpAdsContainer.setCurrentItem(0);
                    } else {
                        vpAdsContainer.setCurrentItem(vpAdsContainer.getCurrentItem() + 1, true);
                    }
                    // The chain continues only while stopSliding is false. Removing the callback
                    // in adsRunnable or onDestroyView is the only way shown here to stop it.
                    handler.postDelayed(animateAdsViewPager, 3000);
                }
            }
        };
    }

}
