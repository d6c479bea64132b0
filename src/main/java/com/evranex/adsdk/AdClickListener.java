/*
 * Handles a tap on an ad by opening the ad's target link in a viewing activity on a background
 * thread. Only when that launch succeeds does it post the device parameter string to the ad's
 * separate report URL, which records the click. The connection, cookie and request body all come
 * from AdFetcher, so a click report carries the same fields as an ad request, except the
 * orientation flag.
 */
package com.evranex.adsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;

class AdClickListener implements View.OnClickListener {

    /**
     * Supplies both the link to open, with placeholders, and the separate URL used for the click
     * report.
     */
    Ad ad;
    Context context;

    AdClickListener(Context context, Ad ad) {
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        Log.i("CASEE-AD", "click ad.");
        // The activity launch and the blocking HTTP report both run here, keeping network I/O off
        // the UI thread that calls onClick.
        new Thread() {
            public void run() {
                boolean opened = startIntent();
                try {
                    if (opened) {
                        // A null or unusable connection surfaces as an exception, which the outer
                        // catch only logs, so a failed report never reaches the user.
                        HttpURLConnection connection = AdFetcher.getConnection(context,ad.getCaseeUrl());
                        Writer writer = null;
                        try {
                          OutputStream outputStream = connection.getOutputStream();
                          writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                          // A null view leaves the &ver= field out of the body.
                          writer.write(AdFetcher.getPostString(context, null));
                          writer.flush();
                          // Reading the response code makes the request actually complete; the
                          // reply body is ignored.
                          connection.getResponseCode();
                        } finally {
                            if (writer != null) {
                              try {
                                writer.close();
                              } catch (Exception ee) {
                                ee.printStackTrace();
                              }
                            }
                            if (connection != null) {
                              connection.disconnect();
                            }
                          }
                        Log.d("CASEE-AD", "notify platform successfully: " + ad.getCaseeUrl());
                    }
                } catch (Exception e) {
                    Log.e("CASEE-AD", e.getMessage(), e);
                }

            }
        }.start();
    }

    /**
     * Replaces the four placeholders in the ad's link with the ad's own values, then launches an
     * ACTION_VIEW intent for it. Any exception, for example from a null replacement value or an
     * unparsable link, is logged and yields false.
     */
    private boolean startIntent() {
        try {
            String theUrl = ad.getUrl();
            if (theUrl != null && !"".equals(theUrl)) {
                theUrl = theUrl.replace("$(ssq)", ad.getSsq());
                theUrl = theUrl.replace("$(sid)", ad.getSid());
                theUrl = theUrl.replace("$(asq)", ad.getAsq());
                theUrl = theUrl.replace("$(aid)", ad.getAid());
            }

            // start up a new activity using the supplied Intent
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(theUrl));
            // Needed because the stored context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e("CASEE-AD", "open new activity error:" + ad.getUrl(), e);
            // A false result stops onClick from sending the click report.
            return false;
        }
    }
}
