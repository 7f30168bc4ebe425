package jaltenia.linkage.pissayainfo.utils;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a subscriber on the default EventBus only while the view it listens on is on a window, so
 * a closed screen's lists and rows are let go.
 */
public class BusWhileAttached implements View.OnAttachStateChangeListener {
    private final Object subscriber;

    public BusWhileAttached(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // EventBus throws if the same subscriber registers twice.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(subscriber);
    }
}
