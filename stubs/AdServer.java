/*
 * A plain stand-in for the ad server (the real ad service is not rebuilt here). It runs on this
 * machine as the HTTP proxy that the app's ad client is pointed at with the JVM settings
 * http.proxyHost and http.proxyPort, so the URLs in the client stay as they are.
 *   POST /mo/SiteAd.ad?...&s=SITE  answers one ad (the JSON that com.evranex.adsdk.Ad reads)
 *                                  whose text names the site id it was asked for
 *   GET  /mo/icon.png              the ad's icon, a solid square
 *   POST /mo/click.ad?...          a click report: printed and answered "ok"
 * Start: java stubs/AdServer.java [port]   (port 8089 unless given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public class AdServer {

    private static final AtomicInteger requests = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AdServer::handle);
        server.start();
        System.out.println("ad server stand-in on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        System.out.println(exchange.getRequestMethod() + " " + uri + (body.isEmpty() ? "" : " body: " + body));
        switch (uri.getPath()) {
            case "/mo/SiteAd.ad": {
                String site = param(uri, "s");
                int n = requests.incrementAndGet();
                String ad = "{\"text\":\"Ad " + n + " for site " + site + ": meridian charts\","
                        + "\"icon\":\"" + base + "/mo/icon.png\","
                        + "\"caseeText\":\"casee ad\","
                        + "\"url\":\"" + base + "/landing?sid=$(sid)&aid=$(aid)&ssq=$(ssq)&asq=$(asq)\","
                        + "\"caseeUrl\":\"" + base + "/mo/click.ad?s=" + site + "&aid=7\","
                        + "\"sid\":\"" + site + "\",\"aid\":\"7\",\"ssq\":\"" + n + "\",\"asq\":\"" + n + "\","
                        + "\"testingText\":\"test ad\"}";
                send(exchange, 200, "application/json", ad.getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "/mo/icon.png": {
                BufferedImage image = new BufferedImage(38, 38, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(0xE67E22));
                g.fillRect(0, 0, 38, 38);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                break;
            }
            case "/mo/click.ad":
                System.out.println("click reported: " + uri.getQuery());
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String param(URI uri, String name) {
        for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
