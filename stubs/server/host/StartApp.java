// Host launcher, not part of the app. Robolectric is the app's Android host here: this starts the
// stand-in backend, points the app at it, launches the app's launcher activity, lets the splash time
// pass, then plays the user's taps given in -Dsteps and shows the screen: it prints the texts on it
// and writes a PNG of it to target/screen.png (or -Dscreen=<file>).
//
// Steps, separated by ';':  drawer:<menu id>  click:<view id>[#n]  longclick:<view id>[#n]
// type:<view id>=<text>  menu:<menu item id>  search:<query>  back  wait:<ms>
// (#n picks the n-th view with that id on the screen, counted from 0.)
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<ShadowActivity.IntentForResult> forResult = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty("pissaya.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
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
            }
        }
        show(current());
        server.stop();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Lets network replies arrive, follows started activities and returns from finished ones. */
    private void settle() throws Exception {
        for (int round = 0; round < 30; round++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            ShadowActivity top = shadowOf(current());
            ShadowActivity.IntentForResult started = top.getNextStartedActivityForResult();
            if (started != null) {
                if (started.intent.getComponent() != null
                        && started.intent.getComponent().getPackageName().equals(current().getPackageName())) {
                    forResult.push(started);
                    open(started.intent);
                } else {
                    System.out.println("(outside the app: " + started.intent + ")");
                }
                round = 0;
            } else if (current().isFinishing() && stack.size() > 1) {
                Activity done = stack.pop().pause().stop().destroy().get();
                ShadowActivity.IntentForResult opened = forResult.pop();
                ActivityController<? extends Activity> back = stack.peek();
                if (opened.requestCode >= 0) {
                    shadowOf(back.get()).receiveResult(opened.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                back.resume();
                round = 0;
            }
        }
    }

    private void play(String step) {
        Activity activity = current();
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        switch (kv[0]) {
            case "drawer":
                NavigationView nav = find(activity.getWindow().getDecorView(), NavigationView.class);
                nav.getMenu().performIdentifierAction(id(activity, arg), 0);
                break;
            case "click":
                view(activity, arg).performClick();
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
            case "wait":
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static View view(Activity activity, String arg) {
        String[] nameIndex = arg.split("#", 2);
        List<View> views = new ArrayList<>();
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
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + png + ")");
    }
}
