/*
 * Feeds a RecyclerView of posts, picking an image or a text layout for each post and adding a
 * footer row that shows or hides a progress bar. Scrolling near the end, through
 * setOnLoadMoreListener, asks the caller for the next page and blocks further requests until
 * setPostData delivers a new list. Removing a post takes two steps over the event bus. A remove
 * event opens a menu and a confirmation dialog for the tapped row and records its position. A
 * later success event then drops that row from the list.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.Controllers.MemberEventController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.PostImageViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.PostNormalViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.ProgressViewHolder;
import jaltenia.linkage.pissayainfo.utils.BusWhileAttached;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adapter for the post feed. The posts come first, followed by one footer row. The adapter
 * subscribes itself to the default EventBus, while its list is on a window, so that remove events
 * reach it.
 */
public class PostAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    /**
     * The constructor and setPostData store the given list object itself, so the caller and the
     * adapter share it.
     */
    private List<PostVO> postList;
    private MemberEventController mController;

    private LayoutInflater mInflater;
    /**
     * Last page requested. Each scroll-triggered request adds one before calling onLoadMore.
     */
    private int currentPage=1;
    /**
     * When true, the footer uses view type 4 instead of the loading type 0. Only noDataList sets
     * it, and nothing here clears it.
     */
    private boolean hideLoading = false;
    /**
     * Set once a page is requested and cleared only by setPostData, so at most one load-more
     * request is pending at a time.
     */
    private boolean isLoading;
    /**
     * Position of the row confirmed for removal, or -1 when no removal is waiting for its success
     * event.
     */
    private int removePosition = -1;
    /**
     * Kept apart from currentPage, which drives the load requests. It changes only through
     * setPageNum and is read through getPage.
     */
    int page = 1;

    public PostAdapter(List<PostVO> list, MemberEventController controller) {
        // A null list becomes an empty one, so later list calls have an object to work on.
        if (list == null) {
            postList = new ArrayList<>();
        } else {
            postList = list;
        }
        mController = controller;

        // Registers right away, so remove events arrive even before the list is attached. The
        // isRegistered check avoids the EventBus error on registering the same subscriber twice.
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    /**
     * The bus lets go of this adapter when its list leaves the window (its screen is closed), and
     * takes it back when the list is shown again.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnAttachStateChangeListener(new BusWhileAttached(this));
    }

    public void setOnLoadMoreListener(RecyclerView mRecycler, final LoadMoreDataList mOnLoadMoreListener) {
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it; any
        // other manager throws ClassCastException here.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycler
                .getLayoutManager();
        mRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoad(int totalItemCount, int lastVisibleThresd) {
                int halfItemCount = totalItemCount/2;
                Log.e("fff",totalItemCount+"total Count"+ lastVisibleThresd+" "+halfItemCount);
                // Requests the next page once the total row count is at or below the threshold the
                // scroll listener passes in. For example, with 21 rows and a threshold of 21,
                // currentPage goes from 1 to 2 and onLoadMore(2) is called. The page only advances
                // when a listener is set.
                if (!isLoading && totalItemCount <= lastVisibleThresd
                        ) {
                    if (mOnLoadMoreListener != null) {
                        currentPage++;
                        mOnLoadMoreListener.onLoadMore(currentPage);
                        isLoading = true;
                    }
                }
            }
        });
    }
    /**
     * Replaces the whole list and redraws every row. Clearing isLoading here is what lets the next
     * scroll request another page.
     */
    public void setPostData(List<PostVO> newData) {
        this.postList = newData;
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * For a refresh: the next scroll asks for page 2 again.
     */
    public void resetPage() {
        currentPage = 1;
    }

    /**
     * Switches the footer to the type that hides its progress bar. isLoading stays set, so no
     * further page is requested until setPostData runs.
     */
    public void noDataList() {
        notifyDataSetChanged();
        hideLoading = true;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomViewHolder vh = null;
        View v;
        mInflater = LayoutInflater.from(parent.getContext());
        // Types 0 and 4 inflate the same loader layout and differ only in how they are bound.
        // Types 2 and 3 hand their holders the controller.
        switch (viewType) {
            case 0:
                v = mInflater.inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v);
                break;
            case 2:
                v = mInflater.inflate(R.layout.view_item_image_post, parent, false);
                vh = new PostImageViewHolder(v, mController);
                break;
            case 3:
                v = mInflater.inflate(R.layout.view_item_normal_post, parent, false);
                vh = new PostNormalViewHolder(v, mController);
                break;
            case 4:
                v = mInflater.inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v);
                break;

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Each case checks the holder's class before casting, so a holder whose class does not
        // match its type is skipped.
        switch (holder.getItemViewType()) {
            case 0:
                if (holder instanceof ProgressViewHolder) {
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.setProgressBar();
                }
                break;
            case 2:
                if (holder instanceof PostImageViewHolder) {
                    PostImageViewHolder viewHolder = (PostImageViewHolder) holder;
                    viewHolder.onBindData(postList.get(position), position);
                }
                break;
            case 3:
                if (holder instanceof PostNormalViewHolder) {
                    PostNormalViewHolder viewHolder = (PostNormalViewHolder) holder;
                    viewHolder.onBindData(postList.get(position), position);
                }
                break;
            case 4:
                if (holder instanceof ProgressViewHolder) {
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.hideProgressBar();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer: 10 posts give 11 rows, with the footer at position 10. A
        // null or empty list gives 0 rows, so no footer is shown either.
        return (postList != null && postList.size() != 0) ? postList.size() + 1 : 0;
    }

    // 0: loading footer, 2: image post, 3: normal post, 4: footer without loading
    @Override
    public int getItemViewType(int position) {
        // Example with 10 posts: position 10 is the footer and returns 0, or 4 after noDataList.
        // Positions 0 to 9 are decided by the post stored there.
        if (position != 0 && position == getItemCount() - 1) {
            if (hideLoading) {
                return 4;
            } else {
                return 0;
            }
        } else {
            if (postList.get(position) != null) {
                // An image status of 0 selects the text-only layout; any other value selects the
                // image layout.
                if (postList.get(position).getImageStatus()==0) {
                    return 3;
                } else {
                    return 2;
                }
            } else {
                // A null entry in the list is shown as a loading row.
                return 0;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.RefreshRemoveEvent event) {
        // The PostAdapters of all open screens and the group rows' removals come here; only a tap
        // in this adapter's own list is handled.
        ViewParent parent = event.getView().getParent();
        // Climbs from the tapped view to its nearest RecyclerView ancestor. With nested lists,
        // only the innermost one is compared with this adapter.
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        // A view that is no longer inside any RecyclerView also ends the handler here.
        if (parent == null || ((RecyclerView) parent).getAdapter() != this) {
            return;
        }
        onTapRemovePost(event.getView(), event.getRemovePosition(),event.getPostId());
    }
    public void setPageNum(int pageNum)
    {
        page= pageNum;
    }
    public int getPage()
    {
        return page;
    }

    /**
     * Shows the remove menu anchored on the tapped view. The row is only taken out of the list
     * later, in the success-event handler, after the user confirms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTapRemovePost(View view, final int position, final int postId) {
        if (position==5)
        {
            setPageNum(5);
        }
        final PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        // The menu gets the popupMenuStyle theme by wrapping the app context.
        Context wrapper = new ContextThemeWrapper(PissayaInfoApp.getContext(), R.style.popupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_remove, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_remove_post) {
                            // A user who is not logged in gets a toast instead of the dialog, so
                            // removePost is only called for a logged-in user.
                            if (sessionPreference.isLoggedIn()) {
                                // The dialog is built on the view's own context, unlike the menu,
                                // which uses the app context.
                                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                                builder.setMessage(PissayaInfoApp.getContext().getString(R.string.lbl_remove_post));
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Sends the removal with the stored user id and records
                                        // the position, so the success event knows which row to
                                        // drop. Cancel leaves removePosition unchanged.
                                        MemberModel.getInstance().removePost(sessionPreference.getUserId(), postId);
                                        removePosition = position;
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            } else {
                                Toast.makeText(PissayaInfoApp.getContext(), PissayaInfoApp.getContext().getString(R.string.alert_message), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Returning false reports the menu click as not consumed.
                        return false;
                    }
                });
        popupMenu.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessRemovePostInMemmberLoadedEvent event) {
        // Only the adapter whose row was confirmed removes it.
        if (removePosition == -1) {
            return;
        }
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        // Resetting to -1 right after the removal means each confirmation removes one row. For
        // example, confirming row 3 removes index 3 once, and a second success event then returns
        // early.
        postList.remove(removePosition);
        removePosition = -1;
        notifyDataSetChanged();
    }
}
