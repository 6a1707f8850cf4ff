/*
 * Drives the app's messaging push receiver and its load-polling helper inside Robolectric. Each
 * push test builds a messaging receive intent and hands it to whichever receiver the manifest
 * registers for that action. It then waits for the notification that receiver posts and checks its
 * title, text, images and tap intent. The rich-push case serves two generated PNGs from a local
 * HTTP server so that the downloaded images can be told apart by width. The polling test checks
 * that LoadUtilAION.waitLoad stops once its callback answers true, and that it calls the callback
 * a last time when its time limit runs out.
 */
package com.file.all.calculator.allultil;

import all.in.one.calculator.AppTestCase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.calculator.ui.activities.NavigationActivity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AllRcvMsgTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushWithLinkAndImagesPostsOneRichNotification() throws Exception {
        // Port 0 lets the system pick a free port, which base reads back from the server's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The two images have different widths so the test can tell the large icon from the
        // expanded picture.
        byte[] icon = png(16, 12), big = png(64, 32);
        server.createContext("/icon.png", exchange -> send(exchange, icon));
        server.createContext("/big.png", exchange -> send(exchange, big));
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Notification n = receive(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("title", "Sale").putExtra("content", "Half price").putExtra("link", "https://example.org/sale")
                    .putExtra("icon", base + "/icon.png").putExtra("image", base + "/big.png"));

            // The icon URL becomes the large icon (16 wide) and the image URL becomes the big
            // picture (64 wide).
            assertEquals(16, n.getLargeIcon().getBitmap().getWidth());
            assertEquals(64, ((Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
            // With a link extra, tapping the notification fires a VIEW intent for that URL.
            Intent view = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.org/sale", view.getDataString());
        } finally {
            // stop(0) closes the server at once, and the finally block means this also happens
            // when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void pushWithoutLinkOpensTheLauncherAndALaterPushKeepsIt() throws Exception {
        Notification n = receive(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("content", "News"));

        // With no title extra the app name is shown, and with no link the tap opens
        // NavigationActivity.
        assertEquals("All-in-one Calculator", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NavigationActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // A later push still adds a notification of its own, because receive requires exactly one
        // more than before.
        assertEquals("More news", receive(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("content", "More news")).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void waitLoadPollsUntilTrueOrTimeRunsOut() {
        List<Boolean> calls = new ArrayList<>();
        // The first call answers false with one entry and the second answers true, so polling must
        // stop at two calls.
        new LoadUtilAION().waitLoad(last -> calls.add(last) && calls.size() == 2, 5000);
        // Advancing the main looper by ten seconds, well past the 5000 ms limit, runs every poll
        // that could still be scheduled.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(2, calls.size());

        calls.clear();
        // The callback never answers true, so only the time limit ends polling: three calls fit in
        // 1200 ms, and only the last one is passed true.
        new LoadUtilAION().waitLoad(last -> !calls.add(last), 1200);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("[false, false, true]", calls.toString());
    }

    /**
     * Delivers the intent and returns the single notification it adds to the shadow notification
     * manager.
     */
    private Notification receive(Intent intent) throws Exception {
        // The receiver the manifest names for the messaging receive action.
        String receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(app, intent);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = new ArrayList<>(shadowOf(manager).getAllNotifications());
        // Waits up to 100 rounds of 50 ms of real time for image downloads off the main thread,
        // idling the main looper each round so that posts queued there run.
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().size() == posted.size(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Each push is a notification of its own, so the earlier ones stay.
        List<Notification> all = new ArrayList<>(shadowOf(manager).getAllNotifications());
        assertEquals(posted.size() + 1, all.size());
        // Removing the notifications that were already posted leaves only the new one.
        all.removeAll(posted);
        return all.get(0);
    }

    /**
     * A blank RGB image encoded as PNG at the given size, enough for the decoded bitmap's width to
     * be checked.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        // The content length is set to the body length so the client reads exactly those bytes;
        // closing the body stream in the try block ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
