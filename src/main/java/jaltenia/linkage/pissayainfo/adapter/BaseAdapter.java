package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic list adapter: subclasses create and bind holders, and the item count is the size of
 * mData.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mData;

    {
        mData = new ArrayList<T>();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(VH baseViewHolder, int position) {
        bindView(baseViewHolder, position);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public abstract VH newViewHolder(ViewGroup parent, int viewType);

    public abstract void bindView(VH holder, int position);

    /**
     * Each item view is made clickable, and clicks forward the current adapter position, when
     * there is one, to setAdapterPosition.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is RecyclerView.NO_POSITION (-1) while the rows wait for their next
            // layout, e.g. right after an item was removed; such a tap is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                setAdapterPosition(getAdapterPosition());
            }
        }

        public abstract void setAdapterPosition(int position);
    }
}
