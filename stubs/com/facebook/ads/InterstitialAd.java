// Stand-in for the Audience Network ad service (not served here): no ad ever fills, so
// isAdLoaded() stays false and the screens act at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public static class InterstitialLoadAdConfig {
    }

    public static class InterstitialLoadAdConfigBuilder {

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }
}
