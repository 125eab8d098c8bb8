// Stand-in for the ad SDK, which no registry serves: only the members that the app calls.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
