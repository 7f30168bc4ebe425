/*
 * Shows a list of product prices that the user can switch between today's prices and previous
 * prices. The fragment asks DataModel to load one of the two lists. It listens on the default
 * EventBus between onStart and onStop, and each loaded event hides the progress bar and replaces
 * the adapter's whole list. The adapter is made once in onCreate and attached to each new view.
 * Two buttons show which list is selected by swapping their backgrounds. If the device is offline
 * when the view is created, nothing loads until the retry button finds a connection.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.ProductPriceListAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.ProductVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductPriceListFragment extends BaseFragment {

    @BindView(R.id.lv_product_pricelist)
    ListView lvProductlist;
    @BindView(R.id.btn_previousPrice)
    Button btnPrevious;
    @BindView(R.id.btn_todayPrice)
    Button btnToday;
    @BindView(R.id.pb_load)
    ProgressBar pbLoading;
    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Built in onCreate with a null list, so it lives as long as the fragment rather than the
     * view; onCreateView attaches this same adapter to each new ListView.
     */
    private ProductPriceListAdapter productPriceListAdapter;

    public static Fragment newInstance() {
        return new ProductPriceListFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        // EventBus rejects a second registration of the same subscriber with an exception, so
        // registration is skipped when it is already in place.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus bus = EventBus.getDefault();
        // After this, price events posted while the fragment is stopped are not delivered here.
        bus.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productPriceListAdapter = new ProductPriceListAdapter(getContext(), null);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Product Price Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_product_pricelist, container, false);
        ButterKnife.bind(this, root);
        lvProductlist.setAdapter(productPriceListAdapter);
        // Today's list is the one requested on creation, so its button starts highlighted and the
        // previous-price button keeps its layout background.
        btnToday.setBackgroundResource(R.color.selected_price_color);
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            llconnectionOutView.setVisibility(View.VISIBLE);
            // The retry listener is set only on this offline path. It checks the connection again
            // on every tap: while still offline it keeps the banner and shows a toast, and once
            // online it hides the banner and requests today's prices. getString needs the fragment
            // to be attached.
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
                    } else {
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        DataModel.getObjInstance().loadTodayProductPrice();
                    }
                }
            });
        } else {
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().loadTodayProductPrice();
        }
        return root;
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, so views can be changed directly; the
     * adapter's list is replaced, not appended to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.ProductPriceTodayDataLoadedEvent event) {
        pbLoading.setVisibility(View.GONE);
        List<ProductVO> productPriceList = event.getTodayProductPriceList();
        productPriceListAdapter.setProductPriceList(productPriceList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.ProductPricePreviousDataLoadedEvent event) {
        pbLoading.setVisibility(View.GONE);
        List<ProductVO> productPriceList = event.getPreviousProductPriceList();
        productPriceListAdapter.setProductPriceList(productPriceList);

    }

    /**
     * Highlights the previous-price button and resets today's button to white, then calls
     * setChangePriceList before showing progress and requesting the previous list; the result is
     * handled by the second event handler.
     */
    @OnClick(R.id.btn_previousPrice)
    public void onClickPreviousPrice(Button button) {
        btnToday.setBackgroundResource(android.R.color.white);
        btnPrevious.setBackgroundResource(R.color.selected_price_color);
        productPriceListAdapter.setChangePriceList();
        pbLoading.setVisibility(View.VISIBLE);
        DataModel.getObjInstance().loadPreviousProductPrice();
    }

    /**
     * Mirror of onClickPreviousPrice: swaps the highlight back to today's button and requests
     * today's list, which is handled by the first event handler.
     */
    @OnClick(R.id.btn_todayPrice)
    public void onClickTodayPrice(Button button) {
        btnPrevious.setBackgroundResource(android.R.color.white);
        btnToday.setBackgroundResource(R.color.selected_price_color);
        productPriceListAdapter.setChangePriceList();
        pbLoading.setVisibility(View.VISIBLE);
        DataModel.getObjInstance().loadTodayProductPrice();
    }
}
