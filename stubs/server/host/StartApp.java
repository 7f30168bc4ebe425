// Host launcher, not part of the app. Robolectric is the app's Android host here: this starts the
// stand-in backend, points the app at it, launches the app's launcher activity, lets the splash time
// pass, then plays the user's taps given in -Dsteps and shows the screen: it prints the texts on it
// and writes a PNG of it to target/screen.png (or -Dscreen=<file>).
//
// Steps, separated by ';':  drawer:<menu id>|open  click:<view id>[#n]  longclick:<view id>[#n]
// type:<view id>=<text>  menu:<menu item id>  search:<query>  back  wait:<ms>
// push:<click action>,<key>=<value>,...  (hands the app's messaging service a push in place of FCM:
// title= and body= fill its notification part, other keys its data part; then taps the notification)
// pick  (answers the gallery pick the screen started with a teal PNG)  popup:<menu item id>  (taps an
// item of the popup menu shown)  dialog:button1|button2|button3  (taps a button of the dialog shown)
// scroll:<view id>  (scrolls that list or scroll view to its end)  drag:<x1>,<y1>,<x2>,<y2>  (a finger
// moved across the screen, in dp: e.g. a pull-to-refresh, an edge swipe)  doubletap:<view id>  (two quick
// taps at its centre, e.g. to zoom an image). A new toast is printed after a step.
// (#n picks the n-th view with that id on the screen, counted from 0; android:<name> is a framework
// id; a dialog shown is searched first, and its texts are printed after the screen's. Downloads the
// app queued are printed too.)
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.pushServices.PissayaFirebaseMessagingService;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<ShadowActivity.IntentForResult> forResult = new ArrayDeque<>();
    private ShadowActivity.IntentForResult outside;
    private Toast toast;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty("pissaya.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // A device grants INTERNET at install (Facebook sharing checks it) and FCM gives the app a
        // registration token (login needs one); neither happens here.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        new jaltenia.linkage.pissayainfo.utils.PreferenceUtils(app).setFirebaseRegisterationID("host-registration-token");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("> " + step.trim());
                play(step.trim());
                settle();
                if (ShadowToast.getLatestToast() != toast) {
                    toast = ShadowToast.getLatestToast();
                    System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
                }
            }
        }
        show(current());
        server.stop();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        open(intent, null);
    }

    /** caller: the screen that started this one for its result (its getCallingActivity()), or null. */
    private void open(Intent intent, ComponentName caller) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
        if (caller != null) {
            shadowOf(screen.get()).setCallingActivity(caller);
        }
        stack.push(screen.setup());
    }

    private Activity current() {
        return stack.peek().get();
    }

    /**
     * Draws frames, lets network replies arrive, follows started activities and returns from
     * finished ones.
     */
    private void settle() throws Exception {
        frames(current());
        for (int round = 0; round < 30; round++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            ShadowActivity top = shadowOf(current());
            ShadowActivity.IntentForResult started = top.getNextStartedActivityForResult();
            if (started != null) {
                if (started.intent.getComponent() != null && started.intent.getComponent().equals(current().getComponentName())
                        && ((started.intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || current().getPackageManager()
                        .getActivityInfo(started.intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)) {
                    stack.peek().newIntent(started.intent);
                } else if ((started.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && opened(started.intent.getComponent())) {
                    // As on a device, the screens above the one asked for close, and it gets the intent.
                    while (!current().getComponentName().equals(started.intent.getComponent())) {
                        current().finish();
                        back();
                    }
                    stack.peek().newIntent(started.intent);
                } else if (started.intent.getComponent() != null
                        && started.intent.getComponent().getPackageName().equals(current().getPackageName())) {
                    forResult.push(started);
                    ComponentName caller = started.requestCode >= 0 ? current().getComponentName() : null;
                    // As on a device, the screen below stops while the new one covers it.
                    stack.peek().pause().stop();
                    open(started.intent, caller);
                } else {
                    System.out.println("(outside the app: " + started.intent + ")");
                    outside = started;
                }
                round = 0;
            } else if (current().isFinishing() && stack.size() > 1) {
                back();
                round = 0;
            }
        }
    }

    private boolean opened(ComponentName component) {
        for (ActivityController<? extends Activity> screen : stack) {
            if (screen.get().getComponentName().equals(component)) {
                return true;
            }
        }
        return false;
    }

    /** Closes the finished top screen and returns to the one below, with its result if it asked for one. */
    private void back() {
        Activity done = stack.pop().pause().stop().destroy().get();
        ShadowActivity.IntentForResult opened = forResult.pop();
        ActivityController<? extends Activity> back = stack.peek().restart();
        if (opened.requestCode >= 0) {
            shadowOf(back.get()).receiveResult(opened.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        back.resume();
    }

    private void play(String step) throws Exception {
        Activity activity = current();
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        switch (kv[0]) {
            case "drawer":
                if (arg.equals("open")) {
                    // Opens the drawer (e.g. to reach its header), without the slide animation.
                    find(activity.getWindow().getDecorView(), DrawerLayout.class).openDrawer(GravityCompat.START, false);
                    break;
                }
                NavigationView nav = find(activity.getWindow().getDecorView(), NavigationView.class);
                nav.getMenu().performIdentifierAction(id(activity, arg), 0);
                break;
            case "click":
                // As a real tap: a part that takes no clicks passes it to the nearest ancestor that
                // does (e.g. a list row), or to the list view holding it.
                View tapped = view(activity, arg);
                while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                    if (tapped.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) tapped.getParent();
                        int row = list.getPositionForView(tapped);
                        list.performItemClick(tapped, row, list.getItemIdAtPosition(row));
                        return;
                    }
                    tapped = (View) tapped.getParent();
                }
                tapped.performClick();
                break;
            case "longclick":
                view(activity, arg).performLongClick();
                break;
            case "type":
                String[] idText = arg.split("=", 2);
                ((EditText) view(activity, idText[0])).setText(idText[1]);
                break;
            case "menu":
                shadowOf(activity).clickMenuItem(id(activity, arg));
                break;
            case "search":
                find(activity.getWindow().getDecorView(), SearchView.class).setQuery(arg, true);
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "scroll":
                view(activity, arg).scrollBy(0, 1 << 20);
                break;
            case "drag":
                drag(activity, arg);
                break;
            case "doubletap":
                View twice = view(activity, arg);
                long at = SystemClock.uptimeMillis();
                for (long t : new long[]{at, at + 150}) {
                    twice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, twice.getWidth() / 2f, twice.getHeight() / 2f, 0));
                    twice.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, twice.getWidth() / 2f, twice.getHeight() / 2f, 0));
                }
                break;
            case "wait":
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            case "push":
                push(arg);
                break;
            case "pick":
                File picked = new File(activity.getCacheDir(), "picked.png");
                Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                image.eraseColor(0xFF00897B);
                try (FileOutputStream out = new FileOutputStream(picked)) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                shadowOf(activity).receiveResult(outside.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
                break;
            case "popup":
                // The popup menu is a list of menu items in the window added last.
                List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
                ListView items = find(windows.get(windows.size() - 1), ListView.class);
                for (int i = 0; i < items.getAdapter().getCount(); i++) {
                    if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == id(activity, arg)) {
                        items.performItemClick(null, i, 0);
                    }
                }
                break;
            case "dialog":
                ShadowDialog.getLatestDialog().getWindow().getDecorView()
                        .findViewById(activity.getResources().getIdentifier(arg, "id", "android")).performClick();
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /** A finger moved across the screen from (x1,y1) to (x2,y2), in dp. */
    private static void drag(Activity activity, String arg) {
        String[] xy = arg.split(",");
        float dp = activity.getResources().getDisplayMetrics().density;
        float x1 = Float.parseFloat(xy[0]) * dp, y1 = Float.parseFloat(xy[1]) * dp;
        float x2 = Float.parseFloat(xy[2]) * dp, y2 = Float.parseFloat(xy[3]) * dp;
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * A second of frames. A device draws every frame; view animations (e.g. the refresh spinner's,
     * whose end starts the refresh) and settling views (e.g. a closing drawer) only advance while
     * drawn, at the frame's drawing time.
     */
    private static void frames(Activity activity) throws ReflectiveOperationException {
        View decor = activity.getWindow().getDecorView();
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(decor);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            drawingTime.setLong(info, SystemClock.uptimeMillis());
            decor.draw(frame);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The notification part travels as the "gcm.n.*" keys RemoteMessage.getNotification() reads. */
    private void push(String arg) throws ClassNotFoundException {
        String[] parts = arg.split(",");
        RemoteMessage.Builder message = new RemoteMessage.Builder("host")
                .addData("gcm.n.e", "1").addData("gcm.n.click_action", parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            message.addData(kv[0].equals("title") || kv[0].equals("body") ? "gcm.n." + kv[0] : kv[0], kv[1]);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        Robolectric.buildService(PissayaFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if (!before.contains(shown)) {
                System.out.println("(notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT) + "; tapped)");
                Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
                forResult.push(new ShadowActivity.IntentForResult(tap, -1));
                stack.peek().pause().stop();
                open(tap);
                return;
            }
        }
        System.out.println("(no notification)");
    }

    private static int id(Activity activity, String name) {
        if (name.startsWith("android:")) {
            return activity.getResources().getIdentifier(name.substring(8), "id", "android");
        }
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static View view(Activity activity, String arg) {
        String[] nameIndex = arg.split("#", 2);
        List<View> views = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), id(activity, nameIndex[0]), views);
        }
        collect(activity.getWindow().getDecorView(), id(activity, nameIndex[0]), views);
        return views.get(nameIndex.length > 1 ? Integer.parseInt(nameIndex[1]) : 0);
    }

    private static void collect(View view, int id, List<View> into) {
        if (view.getId() == id && onScreen(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    private static <T> T find(View view, Class<T> type) {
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

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && onScreen(view) && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        for (String text : texts) {
            System.out.println(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("--- dialog ---");
            for (String text : dialogTexts) {
                System.out.println(text);
            }
        }
        // A device shows a queued download in its notifications.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        for (int i = 0; i < downloads.getRequestCount(); i++) {
            System.out.println("(download queued: " + shadowOf(downloads.getRequest(i)).getUri() + ")");
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Image fades (Glide's cross-fade) start at their first drawing: draw once, let them end.
        decor.draw(new Canvas(bitmap));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + png + ")");
    }
}
