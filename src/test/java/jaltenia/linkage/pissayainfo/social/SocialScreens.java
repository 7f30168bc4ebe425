package jaltenia.linkage.pissayainfo.social;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.R;

import static jaltenia.linkage.pissayainfo.Screens.layout;

/**
 * The user's moves in the social screens that Robolectric has no single call for (the rest are in
 * the shared Screens): scrolling, pull-to-refresh; and what a social screen shows.
 */
final class SocialScreens {

    private SocialScreens() {
    }

    /** The row at the position as the adapter binds it now, without running the main looper. */
    static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of a feed's posts, as its rows bind them now (the footer row left out). */
    static List<String> postTexts(RecyclerView feed) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount() - 1; i++) {
            View row = boundRow(feed, i);
            TextView content = row.findViewById(R.id.tv_postContent);
            texts.add((content != null ? content : (TextView) row.findViewById(R.id.tv_postImageContent)).getText().toString());
        }
        return texts;
    }

    /** The user's fling to the bottom of the list. */
    static void scrollToEnd(RecyclerView list) {
        layout(list);
        list.scrollBy(0, 100_000);
        layout(list);
    }

    /** The user's pull-to-refresh: SwipeRefreshLayout hands the gesture to its listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The address Glide was last asked to show in the image view. */
    static Object glideImage(ImageView view) throws ReflectiveOperationException {
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
