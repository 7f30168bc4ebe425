/*
 * Callback that receives the current page number when a list asks for more.
 */
package jaltenia.linkage.pissayainfo.Controllers;

public interface LoadMoreDataList {
    void onLoadMore(int currentPage);
}
