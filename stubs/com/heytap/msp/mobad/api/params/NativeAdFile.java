// Stand-in for the ad SDK, which no registry serves: only the members that the app calls.
package com.heytap.msp.mobad.api.params;

/** An image of an ad, by its URL. */
public class NativeAdFile implements INativeAdFile {
    private final String url;

    public NativeAdFile(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
