package jaltenia.linkage.pissayainfo.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a social test opens (all closed by {@link #closeAll()}, so none stays subscribed to
 * the EventBus for the next test), and the user's moves Robolectric has no single call for: list
 * rows, scrolling, pull-to-refresh, a popup menu item, an image from the gallery.
 */
final class SocialScreens {

    /** A 1×1 PNG, the image the "gallery" hands back. */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.push(controller);
        return controller.get();
    }

    /** Home showing a drawer section, as the member page's buttons open it. */
    HomeActivity openHome(int sectionId) {
        return open(HomeActivity.class, HomeActivity.getInstanceHome(PissayaInfoApp.getContext())
                .putExtra(HomeActivity.IE_SECTION, sectionId));
    }

    /** Opens the screen the activity started last, checking that it is the expected one. */
    <T extends Activity> T openStarted(Activity from, Class<T> type) {
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return open(type, started.intent);
    }

    ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    void closeAll() {
        shadowOf(getMainLooper()).idle();
        while (!opened.isEmpty()) {
            ActivityController<? extends Activity> controller = opened.pop();
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * A tap. ButterKnife's click listeners ignore a tap until the main looper has run the
     * re-enabling they post after the previous one, so the looper runs first; the answer to a
     * request the tap makes is left for Wait.
     */
    static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
    }

    /** Lays the screen out again, as the next frame would, so list rows are bound. */
    static void layout(View anyView) {
        shadowOf(getMainLooper()).idle();
        View root = anyView.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view and bound. */
    static View row(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at the position as the adapter binds it now, without running the main looper. */
    static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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

    /** Taps the item of the popup menu showing on top of every window. */
    static void choosePopupItem(int itemId) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        ListView items = find(views.get(views.size() - 1), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        fail("no such item in the popup menu");
    }

    /** The number of windows showing (screens, dialogs, popups). */
    static int windowCount() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    /** Answers the gallery pick the activity started last with {@link #PNG}, a file in its cache dir. */
    static void pickImage(Activity activity) throws IOException {
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(activity.getCacheDir(), "picked.png");
        Files.write(png.toPath(), PNG);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
