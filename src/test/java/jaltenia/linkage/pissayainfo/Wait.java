package jaltenia.linkage.pissayainfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for the app's asynchronous work in Robolectric tests. Retrofit (and anything else posting to
 * the main looper) delivers its callbacks on the main looper, which only runs while a test idles
 * it, so these helpers idle it every 20 ms until the awaited thing happens or {@link #TIMEOUT_MS}
 * has passed.
 */
public final class Wait {

    public static final long TIMEOUT_MS = 10_000;

    private Wait() {
    }

    /** Idles the main looper until the condition holds; fails the test after the timeout. */
    public static void until(BooleanSupplier condition) {
        until(condition, "condition");
    }

    private static void until(BooleanSupplier condition, Object what) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("Interrupted waiting for " + what);
            }
        }
    }

    /**
     * Returns the next event of the type (or a subtype) posted on the default EventBus. Call it right
     * after starting the request: callbacks queued on the main looper run only once this idles it,
     * so the event cannot be missed. The failure message names the events that came instead.
     */
    public static <T> T event(Class<T> type) {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            until(() -> recorder.first(type) != null, new Object() {
                @Override
                public String toString() {
                    return type.getName() + "; events posted meanwhile: " + recorder.describe();
                }
            });
            return recorder.first(type);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }

    /** EventBus 3 delivers by type hierarchy, so a subscriber to Object receives every event. */
    public static final class Recorder {
        private final List<Object> events = new ArrayList<>();

        @Subscribe
        public synchronized void on(Object event) {
            events.add(event);
        }

        synchronized <T> T first(Class<T> type) {
            for (Object event : events) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            return null;
        }

        synchronized String describe() {
            List<String> names = new ArrayList<>();
            for (Object event : events) {
                String name = event.getClass().getSimpleName();
                try {
                    name += "(" + event.getClass().getMethod("getMessage").invoke(event) + ")";
                } catch (ReflectiveOperationException e) {
                    // no message to show
                }
                names.add(name);
            }
            return names.toString();
        }
    }
}
