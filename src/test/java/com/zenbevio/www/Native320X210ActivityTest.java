/*
 * Tests the static openAd and destroyAd of Native320X210Activity against the overlay that Init
 * attaches at launch. Each test sets the ads that SDK loads answer with and launches the app,
 * which asks one load. It then idles the main looper so the posted answer runs, calls openAd or
 * destroyAd, and checks the overlay's views and window params. served must be set before launch,
 * because loadAd reads it at call time.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class Native320X210ActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private INativeAdFile image;

    @Before
    public void setUp() throws Exception {
        // A real PNG is written so the image and logo URLs point at a file that can be decoded.
        File png = folder.newFile("ad.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        image = new NativeAdFile("file://" + png.getAbsolutePath());
        NativeAdvanceAd.requests.clear();
        BannerAd.requests.clear();
    }

    /**
     * A null title also nulls the description and button text. One image serves as both the image
     * list and the logo.
     */
    private INativeAdvanceData ad(String title, int creativeType, boolean valid) {
        return new NativeAdvanceData(title, title == null ? null : "desc", title == null ? null : "Open",
                List.of(image), image, creativeType, valid);
    }

    /** Launches the app with the SDK serving these ads, and lets the first load answer. */
    private View start(List<INativeAdvanceData> served) {
        NativeAdvanceAd.served = served;
        // The load answer is posted to the main looper, so it only reaches the listener at idle().
        View root = MainActivityTest.overlay(MainActivityTest.launch());
        idle();
        return root;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The call runs on its own thread and is joined. The main looper is idled afterwards so that
     * anything the call posted to the main thread is applied before the asserts.
     */
    private static void onAnotherThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void openAdBindsTheFirstAdOfTheLoad() throws Exception {
        View root = start(List.of(ad("First", 1, true), ad("Second", 1, true)));

        onAnotherThread(() -> Native320X210Activity.openAd(Gravity.TOP));

        // Two requests: one from Init at launch and one that openAd is expected to ask.
        assertEquals(2, NativeAdvanceAd.requests.size());
        // "First" shows that the first ad of the answer was bound, not the last.
        assertEquals("First", text(root, R.id.title_tv));
        assertEquals("desc", text(root, R.id.desc_tv));
        assertEquals("Open", text(root, R.id.click_bn));
        ImageView img = root.findViewById(R.id.img_iv);
        ImageView logo = root.findViewById(R.id.logo_iv);
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.video_container).getVisibility());
        assertTrue(img.hasOnClickListeners());
        // bindToView puts a click listener on each click view, so these show that the image and
        // the ad root were both passed as click views.
        assertTrue(root.findViewById(R.id.native_ad).hasOnClickListeners());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(Gravity.TOP, params.gravity);
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Masking checks only these two bits. For example, flags that also carry other bits still
        // give flags after the mask.
        assertEquals(flags, params.flags & flags);
        // openAd alone is expected to leave the overlay hidden.
        assertEquals(View.GONE, root.getVisibility());
        // Images arrive asynchronously. The loop waits up to 500 rounds of 10 ms, about five
        // seconds, idling the main looper each round, and stops once both drawables are set.
        for (int i = 0; i < 500 && (img.getDrawable() == null || logo.getDrawable() == null); i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(img.getDrawable());
        assertNotNull(logo.getDrawable());
    }

    @Test
    public void openAdWithAVideoAdShowsTheMediaView() {
        View root = start(List.of(ad("Video", 13, true)));

        // Called here on the main thread, unlike the first test.
        Native320X210Activity.openAd(Gravity.BOTTOM);

        ViewGroup video = root.findViewById(R.id.video_container);
        assertEquals(View.GONE, root.findViewById(R.id.img_iv).getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(1, video.getChildCount());
    }

    @Test
    public void openAdWithAnInvalidAdBindsNothing() {
        View root = start(List.of(ad("Invalid", 1, false)));

        Native320X210Activity.openAd(Gravity.TOP);

        // An ad whose isAdValid is false is expected to leave the title empty and attach no click
        // listener.
        assertEquals("", text(root, R.id.title_tv));
        assertFalse(root.findViewById(R.id.img_iv).hasOnClickListeners());
        assertEquals(View.GONE, root.getVisibility());
    }

    @Test
    public void closeTapHidesTheOverlay() {
        View root = start(List.of(ad("Close", 1, true)));
        Native320X210Activity.openAd(Gravity.TOP);
        // Forced visible so that the close tap's effect can be seen.
        root.setVisibility(View.VISIBLE);

        root.findViewById(R.id.close_iv2).performClick();

        assertEquals(View.GONE, root.getVisibility());
        // Closing is expected not to load a banner.
        assertTrue(BannerAd.requests.isEmpty());
    }

    @Test
    public void destroyAdHidesTheOverlay() throws Exception {
        View root = start(List.of(ad("Destroy", 1, true)));
        root.setVisibility(View.VISIBLE);

        onAnotherThread(Native320X210Activity::destroyAd);

        assertEquals(View.GONE, root.getVisibility());
    }

    @Test
    public void nullTextsReplaceTheOldTextWithEmptyText() {
        // Trace: the launch load stores "Old". openAd binds "Old" and asks a new load, which
        // idle() answers with the null-text ad. The second openAd binds that ad.
        View root = start(List.of(ad("Old", 1, true)));
        NativeAdvanceAd.served = List.of(ad(null, 1, true));
        Native320X210Activity.openAd(Gravity.TOP);
        idle();

        Native320X210Activity.openAd(Gravity.TOP);

        // Null texts must clear the fields rather than leave "Old" showing.
        assertEquals("", text(root, R.id.title_tv));
        assertEquals("", text(root, R.id.desc_tv));
        assertEquals("", text(root, R.id.click_bn));
    }

    @Test
    public void anEmptyOrFailedLoadKeepsTheStoredAd() {
        // The first launch stores "Kept". Each later start launches again, and its Init load
        // answers with an empty list and then with a failure. The stored ad must survive both, and
        // overlay() returns each newest root.
        start(List.of(ad("Kept", 1, true)));

        View afterEmpty = start(Collections.emptyList());
        Native320X210Activity.openAd(Gravity.TOP);
        View afterFailure = start(null);
        Native320X210Activity.openAd(Gravity.TOP);

        assertEquals("Kept", text(afterEmpty, R.id.title_tv));
        assertEquals("Kept", text(afterFailure, R.id.title_tv));
    }
}
