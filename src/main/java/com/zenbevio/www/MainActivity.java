package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;

/**
 * The app's start. The native ad overlay is set up here, over this activity's window.
 */
public class MainActivity extends Activity {
    public static MainActivity activity;
    private BannerAd mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Native320X210Activity.Init();
    }

    /**
     * Loads a banner at the bottom of the screen. The banner view is added once; later calls load again.
     */
    public void openBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd == null) {
                    mBannerAd = new BannerAd(MainActivity.this, PayConstants.bannerId);
                    addContentView(mBannerAd.getAdView(), new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                mBannerAd.loadAd();
            }
        });
    }
}
