/*
 * Shows saved bookmark items in a list that never requests anything from the network. Loader 11
 * reads the provider rows for the URI built with the save flag "1", parses each row into a NewVO
 * and hands the whole list to BookMarkAdapter. The controller stored in onAttach is passed to the
 * adapter in onCreate, so the host activity must implement ControllerInfoItem. Pull-to-refresh is
 * disabled, so the list changes only when the loader delivers data.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.BookMarkAdapter;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

public class BookMarkFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private BookMarkAdapter bookMarkAdapter;
    private ControllerInfoItem mControllerInfo;

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    public static Fragment newInstance() {
        return new BookMarkFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host context does not implement ControllerInfoItem.
        mControllerInfo = (ControllerInfoItem) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookMarkAdapter = new BookMarkAdapter(null, mControllerInfo);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Bookmark Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, view);

        GAUtils.getInstance().sendScreenHit("Bookmark Fragment");

        setRecyclerView(mRecylerView);

        mRecylerView.setAdapter(bookMarkAdapter);
        // The shared recycler_view layout includes a SwipeRefreshLayout, so the gesture is
        // switched off here. Nothing in this fragment shows or hides its spinner.
        mSwipeRefreshLayout.setEnabled(false);

        // Loader 11 belongs to this fragment's loader manager and ends with the fragment.
        LoaderManager.getInstance(this).initLoader(11, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With no projection, selection or sort order, every column of every matching row comes
        // back in whatever order the provider returns.
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildBookMarkInformationsUriIsSave(Integer.toString(1)),
                null,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<NewVO> bookMarkList = new ArrayList<>();
        // A null or empty cursor leaves the list empty, and that empty list is still passed to the
        // adapter.
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                bookMarkList.add(information);
            } while (data.moveToNext());
        }
        bookMarkAdapter.setBookmarkData(bookMarkList);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
