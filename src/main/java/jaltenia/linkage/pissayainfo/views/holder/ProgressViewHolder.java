/*
 * Holds a list row containing a ProgressBar, bound by ButterKnife, which the owner shows with
 * setProgressBar and hides with hideProgressBar.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import jaltenia.linkage.pissayainfo.R;

public class ProgressViewHolder extends CustomViewHolder{
    @BindView(R.id.pb_loader)
    ProgressBar progressBar;

    public ProgressViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setProgressBar(){
        progressBar.setVisibility(View.VISIBLE);

    }

    public void hideProgressBar(){
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the row.
        progressBar.setVisibility(View.GONE);
    }
}
