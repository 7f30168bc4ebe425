package jaltenia.linkage.pissayainfo.components;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager for the wrap_content lists inside the post detail scroll views.
 * LinearLayoutManager measures wrap_content lists itself, so nothing is added.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
