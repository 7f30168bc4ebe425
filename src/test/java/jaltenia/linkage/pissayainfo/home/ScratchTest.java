package jaltenia.linkage.pissayainfo.home;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import backend.StandInServer;
import jaltenia.linkage.pissayainfo.*;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchTest {
    StandInServer server; HomeScreens screens = new HomeScreens();
    @Before public void s() { server = StandIn.start(); }
    @After public void t() { screens.closeAll(); server.stop(); }
    @Test public void prices() throws Exception {
        HomeActivity home = screens.home(R.id.nav_initial);
        ((TabLayout) home.findViewById(R.id.tl_home_tabs)).getTabAt(3).select();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView prices = HomeScreens.shown(home, R.id.lv_product_pricelist);
        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(getMainLooper()).idle(); }
        System.out.println("DBG count " + prices.getCount() + " toast " + ShadowToast.getTextOfLatestToast() + " frags " + home.getSupportFragmentManager().getFragments());
    }
    @Test public void refresh() throws Exception {
        HomeActivity home = screens.home(R.id.nav_initial);
        HomeScreens.shownList(home, R.id.rv_updateNew, 3);
        SwipeRefreshLayout swipe = HomeScreens.shown(home, R.id.swipe_refresh);
        System.out.println("DBG swipe " + swipe.getWidth() + "x" + swipe.getHeight() + " refreshing " + swipe.isRefreshing());
        HomeScreens.pullToRefresh(swipe);
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); home.getWindow().getDecorView().draw(new android.graphics.Canvas(bm)); }
        System.out.println("DBG after pull refreshing " + swipe.isRefreshing() + " initial shown " + home.findViewById(R.id.ll_initial_view).isShown());
        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(getMainLooper()).idle(); }
        System.out.println("DBG later refreshing " + swipe.isRefreshing() + " initial vis " + home.findViewById(R.id.ll_initial_view).getVisibility());
    }
}
