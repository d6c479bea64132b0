/*
 * Makes the ad banner. It reads site settings from the manifest into static fields, fetches an ad
 * on a new thread, and posts the result to the main looper, which builds and attaches the
 * AdViewGroup. The statics and their getters are shared by every banner in the process, so the
 * last banner constructed sets them. The thread hands this view, with its context, to AdFetcher.
 */
package com.evranex.adsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * The ad banner. When it is made it fetches an ad off the UI thread and shows it as an
 * AdViewGroup; with no ad it stays empty. The app's manifest gives the site id (meta-data
 * CASEE_SITE_ID) and the testing flag (CASEE_TESTING).
 */
public class CaseeAdView extends FrameLayout {

    /** Where the device is, sent with each ad request. */
    public interface LocationProvider {
        String getLocation();
    }

    /**
     * Public and static: one provider serves all banners, and nothing in this class sets it.
     */
    public static LocationProvider locProvider;

    private static String siteId;
    private static boolean testing;

    public CaseeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData != null ? info.metaData : new Bundle();
            // String.valueOf turns a missing key into the text "null" and a numeric value into its
            // digits, so this line never stores null.
            siteId = String.valueOf(metaData.get("CASEE_SITE_ID"));
            // getBoolean gives false when the key is missing.
            testing = metaData.getBoolean("CASEE_TESTING");
        } catch (PackageManager.NameNotFoundException e) {
            // On this failure both statics keep what an earlier banner stored (null and false in a
            // fresh process).
            Log.e("CASEE-AD", "cannot read the site id", e);
        }
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        // The fetch runs off the main thread because it waits on the network.
        new Thread() {
            public void run() {
                final Ad ad = AdFetcher.fetchAd(getContext(), CaseeAdView.this);
                if (ad != null) {
                    // Views may be changed only on the main thread, so the ad is posted to a
                    // Handler on the main looper. With no ad nothing is posted, and the banner
                    // keeps whatever it holds.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            AdViewGroup adView = new AdViewGroup(getContext(), ad, CaseeAdView.this);
                            // a dark ground under the ad's white text
                            adView.setBackgroundColor(Color.DKGRAY);
                            // Clearing first leaves the new ad as the only child.
                            removeAllViews();
                            addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        }
                    });
                }
            }
        }.start();
    }

    public boolean isVertical() {
        // A square banner, or one not yet laid out (both sizes 0), counts as horizontal.
        return getHeight() > getWidth();
    }

    public static boolean isTesting() { return testing; }

    public static String getSiteId() { return siteId; }

    public static String getSysVersion() { return Build.VERSION.RELEASE; }

    public static String getModel() { return Build.MODEL; }

    public static String getBuildID() { return Build.ID; }
}
