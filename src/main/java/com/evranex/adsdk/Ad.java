/*
 * Turns the ad server's JSON answer into an Ad, and when the answer names an icon it downloads and
 * decodes that icon before returning. getAd is the only place an Ad gets its values, and fetchIcon
 * runs inside it, so getAd blocks the calling thread for as long as the download takes.
 */
package com.evranex.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One ad as the ad server answers it: a JSON object with text, icon (the icon's URL), caseeText,
 * url, caseeUrl, ssq, sid, asq, aid and testingText. An answer without text holds no ad.
 */
public class Ad {

    /**
     * Package-private and without a getter, so only code in this package reads it.
     */
    String testingText;

    private String text;
    private Drawable icon;
    private String caseeText;
    private String url;
    private String caseeUrl;
    private String ssq;
    private String sid;
    private String asq;
    private String aid;

    public static Ad getAd(Context context, String msg) {
        if (msg == null) return null;
        try {
            JSONObject json = new JSONObject(msg);
            Ad ad = new Ad();
            ad.text = json.optString("text");
            // optString gives "" for a missing key, so "{}" or an empty text yields null, the same
            // as no answer. Other missing fields stay "" rather than null.
            if (ad.text.length() == 0) return null;
            ad.caseeText = json.optString("caseeText");
            ad.url = json.optString("url");
            ad.caseeUrl = json.optString("caseeUrl");
            ad.ssq = json.optString("ssq");
            ad.sid = json.optString("sid");
            ad.asq = json.optString("asq");
            ad.aid = json.optString("aid");
            ad.testingText = json.optString("testingText");
            String iconUrl = json.optString("icon");
            // An icon that fails to load leaves icon null, and the rest of the ad is still
            // returned.
            if (iconUrl.length() > 0) ad.icon = fetchIcon(context, iconUrl);
            return ad;
        } catch (JSONException e) {
            // Text that is not a JSON object lands here and is logged with the whole answer.
            Log.w("CASEE-AD", "no ad in answer: " + msg, e);
            return null;
        }
    }

    private static Drawable fetchIcon(Context context, String iconUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(iconUrl).openConnection();
            // The connect and each read wait at most 5 s.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for bytes it cannot decode, and that becomes a null icon
                // rather than an error.
                return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Catching Exception covers a malformed URL, an I/O failure and a timeout alike.
            Log.w("CASEE-AD", "cannot get icon: " + iconUrl, e);
            return null;
        }
    }

    public String getText() { return text; }

    public Drawable getIcon() { return icon; }

    public String getCaseeText() { return caseeText; }

    public String getUrl() { return url; }

    public String getCaseeUrl() { return caseeUrl; }

    public String getSsq() { return ssq; }

    public String getSid() { return sid; }

    public String getAsq() { return asq; }

    public String getAid() { return aid; }
}
