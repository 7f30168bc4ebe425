/*
 * Shows an animated splash in a WebView and, after a fixed delay, opens the home screen and
 * finishes itself. One Runnable is posted to a Handler in onCreate, removed in onStop and posted
 * again in onRestart, so the full delay restarts whenever the user returns.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;

public class SplashActivity extends BaseActivity {

    /**
     * Delay before the home screen opens, in milliseconds: 6000 ms is six seconds.
     */
    private static int SPLASH_TIME_OUT = 6000;
    private Handler handler = new Handler();
    private Runnable openHome;
    @BindView(R.id.wv_splash_animation)
    WebView wvAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // When getScreenSize returns more than 6, the GIF is wrapped in centered HTML with zoom
        // set to FAR; otherwise the asset is loaded directly as the page.
        if (getScreenSize() > 6) {
            String prepData = "<html>" +
                    "<center>" +
                    "<img src=\"splash_img.gif\">" +
                    "</html>";

            // The asset base URL lets the relative splash_img.gif resolve inside the app's assets
            // folder.
            wvAnimation.loadDataWithBaseURL("file:///android_asset/",
                    prepData,
                    "text/html",
                    "utf-8",
                    "");
            wvAnimation.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            wvAnimation.loadUrl("file:///android_asset/splash_img.gif");
        }

        openHome = new Runnable() {
            @Override
            public void run() {
                startActivity(HomeActivity.getInstanceHome(PissayaInfoApp.getContext()));
                // Finishing removes the splash from the back stack, so Back from the home screen
                // does not return to it.
                finish();
            }
        };
        handler.postDelayed(openHome, SPLASH_TIME_OUT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash cancels the pending open; coming back to it starts the delay again.
        handler.removeCallbacks(openHome);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openHome, SPLASH_TIME_OUT);
    }
}
