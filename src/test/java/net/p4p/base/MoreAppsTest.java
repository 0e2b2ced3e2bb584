/*
 * Tests the panel of other apps that MoreApps draws into a container on the start screen: a
 * ViewPager of app pages whose titles open either a store page or, when the app is installed, its
 * launcher activity. An installed app is faked by registering a launcher activity with
 * Robolectric's package manager. Setting Utils.isAmazon switches the store links to the amzn
 * scheme.
 */
package net.p4p.base;

import static net.p4p.base.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest {

    /**
     * Depth-first walk that collects every TextView with the id title across all pages the pager
     * has built.
     */
    private static void collectTitles(View view, List<TextView> titles) {
        if (view instanceof TextView && view.getId() == R.id.title) {
            titles.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    /** The caller shows the panel in a container of its screen. */
    private static MoreApps show(MainActivity host) {
        // MoreApps needs a parent inside the screen, so a container is added to the host's content
        // before the panel is built.
        FrameLayout container = new FrameLayout(host);
        host.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        MoreApps moreApps = new MoreApps(container);
        moreApps.setView();
        idle();
        return moreApps;
    }

    /** Swipes the panel to the page of this app and returns its title, which opens it. */
    private static TextView app(MainActivity host, int page, int name) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.viewPager);
        // Without smooth scrolling the page changes at once, and the idle lets the pager create
        // its views before the titles are searched.
        pager.setCurrentItem(page, false);
        idle();
        List<TextView> titles = new ArrayList<TextView>();
        collectTitles(pager, titles);
        for (TextView title : titles) {
            if (title.getText().toString().equals(host.getString(name))) {
                return title;
            }
        }
        // Titles are matched by the app name string, so a page whose views the pager has not
        // created fails here.
        throw new AssertionError("page " + page + " not shown");
    }

    @Test
    public void listsTheOtherAppsAndOpensTheirStorePageOrTheAppItself() {
        MainActivity host = TestSupport.start();
        show(host);
        ViewPager pager = (ViewPager) host.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());

        app(host, 1, R.string.chest).performClick();
        assertEquals("market://details?id=net.p4p.chest", shadowOf(host).getNextStartedActivity().getDataString());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName legs = new ComponentName("net.p4p.legs", "net.p4p.legs.Main");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(legs);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(legs, filter);
        // With the legs launcher registered, its title opens that activity with
        // FLAG_ACTIVITY_REORDER_TO_FRONT instead of a store page.
        app(host, 3, R.string.legs).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(legs, opened.getComponent());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void onAmazonTheStorePagesAreAmazons() {
        MainActivity host = TestSupport.start();
        // Set before show so the panel builds its links with the amzn scheme.
        Utils.isAmazon = true;
        show(host);
        app(host, 0, R.string.seven_mins).performClick();
        assertEquals("amzn://apps/android?p=net.p4p.sevenmin.free",
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSmallIconStillGetsItsFramedImage() {
        MyImageButton button = new MyImageButton(TestSupport.start());
        button.setImageResource(R.drawable.tick);
        // setCustomImage is expected to leave a drawable in place even for the small tick image.
        button.setCustomImage();
        assertNotNull(button.getDrawable());
    }
}
