/*
 * Base RecyclerView holder that runs ButterKnife binding on the item view in its constructor,
 * before any subclass constructor body runs.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class CustomViewHolder extends RecyclerView.ViewHolder {
    public CustomViewHolder(View v) {
        super(v);

        ButterKnife.bind(this, v);
    }
}
