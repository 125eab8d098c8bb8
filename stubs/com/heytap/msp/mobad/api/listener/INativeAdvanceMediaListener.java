// Stand-in for the ad SDK, which no registry serves: only the members that the app calls.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int code, String msg);
}
