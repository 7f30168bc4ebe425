/*
 * Feeds a RecyclerView of questions followed by one footer row. The footer's progress bar is shown
 * while more pages may come and is hidden after noDataList. setOnLoadMoreListener asks the caller
 * for the next page as the list scrolls, and setQuestionList replaces the list and allows the next
 * request. Question rows are bound by holders that also receive the controller.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.QuestionVO;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.ProgressViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.QuestionViewHolder;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QuestionVO> questionList;
    private ControllerInfoItem controllerInfoItem;
    /**
     * Set when a page is requested and cleared only by setQuestionList, so one request is pending
     * at a time. noDataList leaves it set, which stops further requests.
     */
    private boolean isLoading;
    /**
     * Last page requested. Each request adds one to it before onLoadMore is called with the new
     * value.
     */
    private int currentPage=1;
    /**
     * Picks the footer type: false gives the loading footer (0), true gives the footer with its
     * bar hidden (4).
     */
    private boolean hideLoading=false;
    private LayoutInflater inflater;

    public QuestionListAdapter(List<QuestionVO> list, ControllerInfoItem mController) {
        // A null list becomes an empty one, which getItemCount reports as zero rows with no
        // footer.
        if (list == null) {
            questionList = new ArrayList<>();
        } else {
            questionList = list;
        }
        controllerInfoItem = mController;
        // This inflater is bound to the application context. onCreateViewHolder uses it only for
        // the type-4 footer; the other types inflate from the parent's context.
        inflater=LayoutInflater.from(PissayaInfoApp.getContext());
    }
    public void setQuestionList(List<QuestionVO> list)
    {
        this.questionList=list;
        notifyDataSetChanged();
        isLoading=false;
    }
    /**
     * For a refresh: the next scroll asks for page 2 again.
     */
    public void resetPage() {
        currentPage = 1;
    }
    public void noDataList(){
        notifyDataSetChanged();
        hideLoading = true;
    }
    public void setOnLoadMoreListener(RecyclerView mRecycler, final LoadMoreDataList mOnLoadMoreListener) {
        // Requires a LinearLayoutManager; any other manager type makes this cast throw.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycler
                .getLayoutManager();
        mRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoad(int totalItemCount, int lastVisibleThresd) {
                int halfItemCount = totalItemCount/2;
                // Fires when half the row count is below the threshold. For example, with 20 rows,
                // halfItemCount is 10, so a threshold of 11 triggers page currentPage+1. Only one
                // request is outstanding at a time.
                if (!isLoading && halfItemCount < lastVisibleThresd) {
                    if (mOnLoadMoreListener != null) {
                        currentPage++;
                        mOnLoadMoreListener.onLoadMore(currentPage);
                        isLoading = true;
                    }
                }
            }
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomViewHolder vh = null;
        View v;
        // Types 0 and 4 inflate the same loader layout and are told apart only in
        // onBindViewHolder.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v);
                break;
            case 1:
                v=LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_question_answer,parent,false);
                vh=new QuestionViewHolder(v, controllerInfoItem);
                break;
            case 4:
                v=inflater.inflate(R.layout.view_item_loader,parent,false);
                vh=new ProgressViewHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                if (holder instanceof ProgressViewHolder) {
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.setProgressBar();
                }
                break;
            case 1:
                // Unlike the footer cases, this cast is not checked first.
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                questionViewHolder.setQuestionInfo(questionList.get(position));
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
        // Adds one row for the footer: 8 questions give 9 rows, with the footer at position 8. A
        // null or empty list gives 0 rows.
        return (questionList != null && questionList.size() != 0) ? questionList.size() + 1 : 0;
    }

    // 0: loading footer, 1: question, 4: footer without loading
    @Override
    public int getItemViewType(int position) {
        // With 8 questions, positions 0 to 7 return 1 and position 8 returns 0, or 4 after
        // noDataList.
        if (position == 0) {
            return 1;
        } else if (position == getItemCount() - 1) {
            if (!hideLoading) {
                return 0;
            } else {
                return 4;
            }
        } else {
                return 1;
            }

    }


}
