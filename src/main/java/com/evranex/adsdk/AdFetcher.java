/*
 * Requests one ad over HTTP and builds the identifying data sent with every request. fetchAd
 * builds the request URL from the testing flag and the site id, then posts the body from
 * getPostString over a connection made by getConnection. It reads the whole reply and hands it to
 * Ad.getAd. The device id and cookie are cached in static fields after the first lookup, and the
 * cookie is also stored in a private app file so it persists across restarts. AdClickListener
 * reuses getConnection and getPostString for its click reports.
 */
package com.evranex.adsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdFetcher {

    /**
     * When set, fetchAd skips the network and builds an ad from a null response.
     */
    static boolean DEBUG = false;

    /**
     * Base request address; the m= value stays empty unless testing mode appends "test", and the
     * site id follows as &s=.
     */
    private static final String CASEE_REQUESTURL = "http://wap.casee.cn/mo/SiteAd.ad?b=1&m=";

    /**
     * Cached for the whole process once it is non-empty; an empty value is looked up again on each
     * call.
     */
    private static String deviceId;
    /**
     * Cached after the first call, from the stored file or newly generated.
     */
    private static String cookie;

    public AdFetcher() {
    }

    /**
     * Every failure is logged and swallowed, so callers get null whenever the request, the read or
     * the parsing fails.
     */
    public static Ad fetchAd(Context context, CaseeAdView cav) {
        if (DEBUG) return Ad.getAd(context, null);

        Ad ad = null;
        try {
            StringBuilder url = new StringBuilder();
            url.append(CASEE_REQUESTURL);
            // With site id 42, testing mode gives a query ending m=test&s=42, and normal mode one
            // ending m=&s=42.
            if (CaseeAdView.isTesting())
                url.append("test");
            url.append("&s=").append(CaseeAdView.getSiteId());
            Log.d("CASEE-AD", "get ad from: " + url);

            HttpURLConnection connection=null;
            Writer writer = null;
            try {
              connection = getConnection(context, url.toString());
              // The POST body must be written and flushed before getInputStream is called, because
              // reading the response ends the request.
              OutputStream outputStream = connection.getOutputStream();
              writer = new BufferedWriter(new OutputStreamWriter(outputStream));
              writer.write(getPostString(context, cav));
              writer.flush();

              BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

              try {
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine drops line breaks, so a multi-line reply is joined into one string
                // without separators.
                while ((line = br.readLine()) != null) {
                  sb.append(line);
                }
                String msg = sb.toString();
                ad = Ad.getAd(context, msg);
              } finally {
                br.close();
              }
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
        } catch (Exception e) {
            Log.e("CASEE-AD", e.getMessage(), e);
        }

        return ad;
    }

    /**
     * Returns a POST connection with output enabled, the cookie header and timeouts already set. A
     * null URL gives null. If setup fails partway, the error is logged and whatever was built so
     * far is returned.
     */
    public static HttpURLConnection getConnection(Context context, String url) {
        if (url == null) return null;
        HttpURLConnection connection = null;
        try {
            URL theUrl = new URL(url);
            connection = (HttpURLConnection) theUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("User-Agent", "Android-CASEE-ADSDK");
            connection.setRequestProperty("Cookie", getCookie(context));
            // Both connecting and reading are limited to 5000 ms, so a stalled server ends in an
            // exception rather than blocking the worker thread.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
        } catch (Exception e) {
            Log.e("CASEE-AD", e.getMessage(), e);
        }

        return connection;
    }

    /**
     * Builds a form-style body with the values appended as they are, in the fixed order did, ll,
     * v, osv, ml, bid, nt, pa, plus ver only when a view is given. With no location provider, ll
     * stays empty, giving a body like "did=X&ll=&v=1.3&...".
     */
    static String getPostString(Context context, CaseeAdView cav) {
        StringBuilder nvPairs = new StringBuilder();
        nvPairs.append("did=").append(getDeviceId(context))
            .append("&ll=");
        if (CaseeAdView.locProvider != null)
            nvPairs.append(CaseeAdView.locProvider.getLocation());
        nvPairs
            .append("&v=").append("1.3")
            .append("&osv=").append(CaseeAdView.getSysVersion())
            .append("&ml=").append(CaseeAdView.getModel())
            .append("&bid=").append(CaseeAdView.getBuildID())
            .append("&nt=").append(getNetworkType(context))
            .append("&pa=").append(context.getPackageName());
        if (cav != null)
            nvPairs.append("&ver=").append(cav.isVertical());
        return nvPairs.toString();
    }
    
    /**
     * Returns an empty string when the network-state permission is missing, there is no
     * connectivity service or no network is active. Otherwise it returns the active network's type
     * name.
     */
    static String getNetworkType(Context context) {
        String type = "";
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return type;
            }

            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return type;
            }

            type = networkInfo.getTypeName();
        }
        return type;
    }

    /**
     * Tries the subscriber id first, but only if READ_PHONE_STATE is granted. It then falls back
     * to the ANDROID_ID setting and finally to an empty string. A non-empty result is cached,
     * while an empty one is retried on every call.
     */
    public static String getDeviceId(Context context) {
        if (deviceId == null || "".equals(deviceId)) {
            if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getSubscriberId();
            }
        }
        if (deviceId == null || "".equals(deviceId))
            deviceId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        // Normalizes null to an empty string, so the did= field never contains the text "null".
        if (deviceId == null) {
            deviceId = "";
        }
        
        if (deviceId == null || "".equals(deviceId)) {
            Log.w("CASEE-AD", "cannot get device id.");
        }
        return deviceId;
    }

    /**
     * Loads the cookie from the private file with a single read into a 255-character buffer, so at
     * most 255 characters are kept. Any read failure leaves the cookie unset, which makes the next
     * block generate and store a new one. The result is cached in the static field.
     */
    public static String getCookie(Context context) {
        if (cookie == null || "".equals(cookie)) {
            final String cookie_file = "casee_cookie.txt";

            InputStreamReader inputReader = null;
            FileInputStream inputStream = null;
            char[] inputBuffer = new char[255];
            try {
                inputStream = context.openFileInput(cookie_file);
                inputReader = new InputStreamReader(inputStream);
                int i = inputReader.read(inputBuffer);
                cookie = new String(inputBuffer, 0, i);
            } catch (Exception e) {
                // no stored cookie yet; a new one is created below
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (inputReader != null) {
                        inputReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream outStream = null;
            OutputStreamWriter outputWriter = null;
            try {
                // The file is written only when nothing usable was read, so a stored cookie is
                // never replaced. If the write fails, the new cookie lasts only for this process.
                if (cookie == null || "".equals(cookie)) {
                    // The value is derived from the current time in milliseconds, so it differs
                    // between installs that first run at different moments.
                    cookie = "caseeuid=" + System.currentTimeMillis() + "; Path=/";
                    outStream = context.openFileOutput(cookie_file, Context.MODE_PRIVATE);
                    outputWriter = new OutputStreamWriter(outStream);
                    outputWriter.write(cookie);
                    outputWriter.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (outputWriter != null) {
                        outputWriter.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return cookie;
    }
}
