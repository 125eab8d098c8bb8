// Stand-in for the ad SDK, which no registry serves: only the members that the app calls.
// It answers "no fill" unless a test's own call has served a banner.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BannerAd {
    /** Whether loads answer with a banner. */
    public static boolean served;
    /** The placement id of every load asked, in order. */
    public static final List<String> requests = new ArrayList<>();

    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View adView;

    /** The banner is a plain placeholder of banner height, hidden until a load brings one. */
    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new View(activity);
        adView.setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        adView.setBackgroundColor(Color.rgb(255, 193, 7));
        adView.setVisibility(View.GONE);
    }

    public View getAdView() {
        return adView;
    }

    /** The answer comes later, on the main looper, as a network load's would. */
    public void loadAd() {
        requests.add(posId);
        final boolean filled = served;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(filled ? View.VISIBLE : View.GONE);
            }
        });
    }
}
