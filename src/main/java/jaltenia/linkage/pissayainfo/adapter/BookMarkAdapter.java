/*
 * Shows the list of bookmarked NewVO items, each row with a title, a photo loaded through Glide,
 * and a play icon shown only for one news type. The adapter owns bookmarklist, which the
 * constructor, setBookmarkData and the holder's delete handler all read or replace. Rows are built
 * by newViewHolder and filled by bindView. Tapping a row hands its item to ControllerInfoItem.
 * Tapping delete clears and persists the item's saved flag, then drops the row from the shared
 * list.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;

/**
 * Adapter which plays role for the set data in the bookmark list.
 */
public class BookMarkAdapter extends BaseAdapter<BookMarkAdapter, BookMarkAdapter.ViewHolder> {


    private List<NewVO> bookmarklist;
    private ControllerInfoItem mControllerInfoItem;


    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
     */
    public BookMarkAdapter(List<NewVO> dataList, ControllerInfoItem controllerInfoItem) {
        if (dataList == null) {
            bookmarklist = new ArrayList<>();
        } else {
            bookmarklist = dataList;
        }
        mControllerInfoItem = controllerInfoItem;
    }

    public void setBookmarkData(List<NewVO> bookmarkData) {
        bookmarklist = bookmarkData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_bookmark, viewGroup, false));
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {
        viewHolder.bind(bookmarklist.get(position), position);
    }

    @Override
    public int getItemCount() {
        return bookmarklist.size();
    }

    class ViewHolder extends BaseViewHolder {
        private Context mContext;

        @BindView(R.id.tv_bookmarkTitle)
        TextView mTitle;
        @BindView(R.id.iv_information_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_arrow_play)
        ImageView ivplayIcon;
        private NewVO bookmark;

        public ViewHolder(View v) {
            super(v);
            mContext = v.getContext();
            ButterKnife.bind(this, v);
        }

        /**
         * Position recorded by bind, so onTapDelete removes the row this holder last showed.
         */
        private int removePosition;

        @Override
        public void setAdapterPosition(int position) {
            // Reads the item at the given position from the shared list and hands it, with the
            // photo view, to the controller.
            NewVO newVO = bookmarklist.get(position);
            mControllerInfoItem.onTapInfo(1, newVO, ivPhoto, true);
        }

        public void bind(NewVO bookmark, int position) {
            removePosition = position;
            this.bookmark = bookmark;
            mTitle.setText(bookmark.getTitle());
            // The play icon appears only when the item's news type equals the string resource for
            // that type; any other type sets it to GONE, so it takes no space in the row.
            if (bookmark.getNews_type().equals(mContext.getString(R.string.lbl_type_pissayatv))) {
                ivplayIcon.setVisibility(View.VISIBLE);
            } else {
                ivplayIcon.setVisibility(View.GONE);
            }
            Glide
                    .with(ivPhoto.getContext())
                    .load(bookmark.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.default_image_loading)
                    .into(ivPhoto);
        }

        @OnClick(R.id.iv_delete)
        public void onTapDelete(View view) {
            // The saved flag is cleared and persisted before the row leaves the list. The whole
            // list is then redrawn, so later rows rebind and pick up their shifted positions.
            bookmark.setIsSave(0);
            bookmark.updateSaveInformation();
            bookmarklist.remove(removePosition);
            notifyDataSetChanged();

        }
    }
}
