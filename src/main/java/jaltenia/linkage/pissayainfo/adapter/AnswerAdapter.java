/*
 * RecyclerView adapter with a single view type: each answer gets an AnswersViewHolder inflated
 * from view_item_answer and filled through onBindData. setAnswer replaces the list and refreshes
 * every row.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.AnswerVO;
import jaltenia.linkage.pissayainfo.views.holder.AnswersViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;

public class AnswerAdapter extends RecyclerView.Adapter<CustomViewHolder> {
    private List<AnswerVO> answerList;
    private LayoutInflater mInflater;

    public AnswerAdapter(List<AnswerVO> answerList) {
        // A null list becomes an empty one so getItemCount returns 0.
        if (answerList == null){
            this.answerList = new ArrayList<>();
        }else {
            this.answerList = answerList;
        }
        mInflater = LayoutInflater.from(PissayaInfoApp.getContext());
    }

    public void setAnswer(List<AnswerVO> answerList) {
        this.answerList = answerList;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View v = mInflater.inflate(R.layout.view_item_answer,parent,false);
        return new AnswersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The instanceof check only passes the answer to an AnswersViewHolder, which is the only
        // kind created above.
        if (holder instanceof AnswersViewHolder){
            AnswersViewHolder answersViewHolder = (AnswersViewHolder)holder;
            answersViewHolder.onBindData(answerList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return answerList.size();
    }

}
