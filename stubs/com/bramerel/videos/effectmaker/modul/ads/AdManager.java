/*
 * Stand-in for the ad network: it shows no ad. Banners and native ads load nothing, and an
 * interstitial "closes" at once, as when the user closes an ad.
 */
package com.bramerel.videos.effectmaker.modul.ads;

import android.app.Activity;
import android.view.View;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public interface AdCallback {
        void onAdClosed();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void preload(Activity activity) {
    }

    public void loadBanner(Activity activity, View container) {
    }

    public void loadNativeAd(Activity activity, View placeholder, View container) {
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        callback.onAdClosed();
    }
}
