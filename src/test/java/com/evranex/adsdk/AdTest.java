/*
 * Tests the banner end to end. A local HttpServer acts as the HTTP proxy, records every request
 * and answers each one with the JSON in answer. The test builds the start screen and polls with
 * waitFor until the banner's thread and the main looper have done their part. Because the handler
 * waits until answer is set, a test can hold the ad request open until the banner reaches its
 * final size.
 */
package com.evranex.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import calsanix.xd.R;
import calsanix.xd.calsanix_2;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start screen's ad banner against an ad server of the test's own, reached as the proxy. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private HttpServer server;
    /**
     * Server threads add to this list while the test thread reads it, hence a concurrent list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that the server's spin loop sees the value the test thread sets.
     */
    private volatile String answer;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Through a proxy, the request line holds the absolute URL, so each record is the full
            // URL, a space, then the body.
            requests.add(exchange.getRequestURI() + " " + body);
            while (answer == null) Thread.onSpinWait();
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // These JVM properties send plain http URLs through the proxy; they are cleared after each
        // test so that no other test inherits them.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void startScreenShowsTheServedAdAndATapOpensItsLinkAndReportsTheClick() {
        answer = "{\"text\":\"Meridian charts\",\"caseeText\":\"casee\",\"testingText\":\"test ad\","
                + "\"url\":\"http://shop.test/a?s=$(sid)&a=$(aid)&q=$(ssq)-$(asq)\","
                + "\"caseeUrl\":\"http://wap.casee.cn/mo/click.ad?aid=9\","
                + "\"sid\":\"S1\",\"aid\":\"A9\",\"ssq\":\"3\",\"asq\":\"4\"}";
        Activity start = Robolectric.setupActivity(calsanix_2.class);
        ViewGroup banner = start.findViewById(R.id.ad);
        waitFor(() -> banner.getChildCount() > 0);
        assertTrue(requests.get(0).startsWith("http://wap.casee.cn/mo/SiteAd.ad?b=1&m=test&s=calsanix-xd "));
        ViewGroup ad = (ViewGroup) banner.getChildAt(0);
        assertEquals("Meridian charts", ((TextView) ad.findViewById(AdViewGroup.TEXT_VIEW_ID)).getText());

        ad.performClick();
        waitFor(() -> requests.size() == 2);
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The ad's url template has $(sid), $(aid), $(ssq) and $(asq) filled from the ad's fields:
        // s=$(sid) becomes s=S1, and q=$(ssq)-$(asq) becomes q=3-4.
        assertEquals("http://shop.test/a?s=S1&a=A9&q=3-4", opened.getDataString());
        // The click is also reported as a second request to caseeUrl, with a body that starts with
        // did=.
        assertTrue(requests.get(1).startsWith("http://wap.casee.cn/mo/click.ad?aid=9 did="));
    }

    @Test
    public void anAnswerWithoutAnAdLeavesTheBannerEmpty() throws Exception {
        answer = "{}";
        Activity start = Robolectric.setupActivity(calsanix_2.class);
        // After the request arrives, the test gives the fetch thread 200 ms and runs the main
        // looper, so a view posted late would still be counted.
        waitFor(() -> requests.size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.ad)).getChildCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aTallBannerStacksEveryCharacterOfTheTextAtItsSetSize() {
        Activity start = Robolectric.setupActivity(calsanix_2.class);
        ViewGroup banner = start.findViewById(R.id.ad);
        // A 60 × 300 px banner is taller than wide. The answer is set only after this layout, so
        // the ad is built while height exceeds width.
        banner.getLayoutParams().width = 60;
        banner.getLayoutParams().height = 300;
        banner.requestLayout();
        waitFor(() -> banner.getHeight() > banner.getWidth());
        answer = "{\"text\":\"Ad 1 經絡\"}";
        waitFor(() -> banner.getChildCount() > 0);
        TextView text = banner.getChildAt(0).findViewById(AdViewGroup.TEXT_VIEW_ID);
        // Each of the 7 characters of "Ad 1 經絡", spaces included, is followed by a line break.
        assertEquals("A\nd\n \n1\n \n經\n絡\n", text.getText().toString());
        // 13sp on a screen of density 2
        assertEquals(26f, text.getTextSize(), 0.01f);
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds of 50 ms, about 5 s in all. Each round first runs the main looper, so
        // runnables posted from the banner's thread are carried out.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
