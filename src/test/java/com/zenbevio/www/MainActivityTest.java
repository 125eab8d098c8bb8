/*
 * Robolectric tests of MainActivity's start and banner. launch() opens the app through the
 * manifest's launcher intent, and overlay() picks out the overlay root among the views the shadow
 * window manager holds. The SDK classes keep their served answers and request logs in static
 * fields, so setUp clears them before each test. Native320X210ActivityTest reuses both helpers.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives the activity through create, start, resume and visible, so onCreate, and
        // with it Init, has run before this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The overlay root that the latest Init attached to the window manager. */
    static View overlay(MainActivity main) {
        View overlay = null;
        // The loop keeps the last match, not the first, so after several launches in one test the
        // newest Init's overlay wins. For example, after three launches there are three overlay
        // roots, and this returns the third.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (view.getId() == R.id.native_advance_text_img_320_210) {
                overlay = view;
            }
        }
        assertNotNull("overlay not attached", overlay);
        return overlay;
    }

    @Before
    public void setUp() {
        // served is set to null so that any load a test does not set up answers no fill.
        NativeAdvanceAd.served = null;
        NativeAdvanceAd.requests.clear();
        BannerAd.requests.clear();
    }

    @Test
    public void startAttachesHiddenOverlayAndAsksForAnAd() {
        MainActivity main = launch();

        assertSame(main, MainActivity.activity);
        assertEquals(View.GONE, overlay(main).getVisibility());
        // Exactly one native load is expected at start, for the native placement id.
        assertEquals(List.of(PayConstants.nativeId), NativeAdvanceAd.requests);
    }

    @Test
    public void openBannerAddsOneBannerAtTheBottomAndLoadsEachTime() {
        MainActivity main = launch();

        // runOnUiThread runs its task at once on the calling thread when that is already the UI
        // thread, as it is here, so no looper idle is needed.
        main.openBanner();
        main.openBanner();

        ViewGroup content = main.findViewById(android.R.id.content);
        // MainActivity never sets a content view, so the banner is the only child. A second view
        // here would mean the second call added another banner instead of reusing mBannerAd.
        assertEquals(1, content.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).gravity);
        assertEquals(List.of(PayConstants.bannerId, PayConstants.bannerId), BannerAd.requests);
    }
}
