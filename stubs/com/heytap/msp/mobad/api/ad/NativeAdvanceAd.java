// Stand-in for the ad SDK, which no registry serves: only the members that the app calls.
// It answers "no fill" unless a test's own call has served ads.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceAd {
    private static final int NO_FILL = 1;
    /** What each load answers with; null answers no fill. */
    public static List<INativeAdvanceData> served;
    /** The placement id of every load asked, in order. */
    public static final List<String> requests = new ArrayList<>();

    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The answer comes later, on the main looper, as a network load's would. */
    public void loadAd() {
        requests.add(posId);
        final List<INativeAdvanceData> ads = served;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ads == null) {
                    listener.onAdFailed(NO_FILL, "no fill");
                } else {
                    listener.onAdSuccess(ads);
                }
            }
        });
    }

    public void destroyAd() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
