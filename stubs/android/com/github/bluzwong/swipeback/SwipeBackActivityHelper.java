/*
 * STAND-IN for com.github.bluzwong swipeback (SwipeBackActivityHelper), which no reachable
 * registry serves. Only the members the app calls exist. Not the library's code.
 */
package com.github.bluzwong.swipeback;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user close an activity by swiping from the left edge of the screen to the right.
 * A touch must start within 20dp of the left edge; the screen follows the finger, and releasing
 * it past a third of the width finishes the activity, otherwise it slides back. Edge, parallax
 * and shadow options are accepted and ignored: the stand-in always swipes from the edge, without
 * parallax or shadow.
 */
public class SwipeBackActivityHelper {
    private static final String TAG = "SwipeBackActivityHelper";
    private static final int EDGE_SIZE_DP = 20;

    private boolean debuggable;

    public SwipeBackActivityHelper setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public SwipeBackActivityHelper setEdgeMode(boolean edgeMode) {
        return this;
    }

    public SwipeBackActivityHelper setParallaxMode(boolean parallaxMode) {
        return this;
    }

    public SwipeBackActivityHelper setParallaxRatio(float parallaxRatio) {
        return this;
    }

    public SwipeBackActivityHelper setNeedBackgroundShadow(boolean needShadow) {
        return this;
    }

    /**
     * Call after setContentView: puts the window's content inside a layout that watches for the
     * swipe.
     */
    public void init(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        layout.addView(content);
        decor.addView(layout, 0);
    }

    private class SwipeBackLayout extends FrameLayout {
        private final Activity activity;
        private final float edgeSize;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean dragging;

        SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            edgeSize = EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    fromEdge = downX <= edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    // Taken over only from the edge and only for a mainly rightward move.
                    if (fromEdge && !dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    fromEdge = false;
                    dragging = false;
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Also reached with ACTION_DOWN when no child takes the touch; the stream is kept
            // only for an edge touch.
            if (!fromEdge) {
                return false;
            }
            View content = getChildAt(0);
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                    if (dx > getWidth() / 3f) {
                        if (debuggable) {
                            Log.d(TAG, "swiped " + dx + "px, finishing " + activity.getClass().getSimpleName());
                        }
                        activity.finish();
                    } else {
                        content.setTranslationX(0);
                    }
                    fromEdge = false;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    content.setTranslationX(0);
                    fromEdge = false;
                    dragging = false;
                    break;
            }
            return true;
        }
    }
}
