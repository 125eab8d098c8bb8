// Stand-in for the ad SDK, which no registry serves: only the members that the app calls.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
