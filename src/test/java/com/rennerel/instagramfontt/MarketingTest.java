/*
 * Tests the marketing features of the home activity against the stub server. The banner turns
 * through the served apps every five seconds and opens their links, and extra banners take button
 * styles in turn. Turning stops once the banner is detached. The more-apps dialog and the
 * full-screen ad show served data, with media from the proxy cache. A down server leaves no
 * banner. The Downloadjson activity has its layout. The helpers poll the looper until background
 * loads land and check button styling and VIEW intents. tearDown stops any server still running
 * and tears Glide down so loads and images don't carry into the next test.
 */
package com.rennerel.instagramfontt;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.rating.Android.Marketing_new;
import com.rennerel.instagramfontt.rating.Banner_Add;
import com.rennerel.instagramfontt.rating.Downloadjson;
import com.rennerel.instagramfontt.rating.MyJSON;
import com.rennerel.instagramfontt.rating.Retrofit.RetrofitClient_pixster;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    static final String PHOTO = "https://play.google.com/store/apps/details?id=com.example.photoeditor";
    static final String STORY = "https://play.google.com/store/apps/details?id=com.example.storymaker";
    /**
     * Kept in a field so tearDown can stop it. A test that stops it early sets it to null so it is
     * not shut down twice.
     */
    MockWebServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.shutdown();
        Glide.tearDown();
    }

    /**
     * Polls at most 50 times with 100 ms sleeps, about five seconds, idling the main looper each
     * time so callbacks posted from network threads run. The final check decides the result, so a
     * condition met after the last sleep still passes.
     */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The button background must be a GradientDrawable. Its fill and text color are the values
     * served for that app.
     */
    static void assertButton(View root, String title, int color, int textColor) {
        Button b = root.findViewById(R.id.install_button);
        assertEquals(title, b.getText().toString());
        assertEquals(color, ((GradientDrawable) b.getBackground()).getColor().getDefaultColor());
        assertEquals(textColor, b.getCurrentTextColor());
    }

    static void assertOpens(dashboard a, String link) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    /**
     * Waits for both a banner child and the icon drawable, because the icon loads after the banner
     * is laid out.
     */
    dashboard startHome() throws Exception {
        server = LocalServer.start();
        dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
        ViewGroup banner = a.findViewById(R.id.banner_Add);
        assertTrue(until(() -> banner.getChildCount() > 0
                && ((ImageView) banner.findViewById(R.id.app_icon)).getDrawable() != null));
        return a;
    }

    @Test
    public void bannerShowsServedAppsInTurnAndOpensTheirLinks() throws Exception {
        dashboard a = startHome();
        View banner = a.findViewById(R.id.banner_Add);
        assertEquals("Photo Editor", text(banner, R.id.app_name_tv));
        assertEquals("Edit your photos with filters and stickers", text(banner, R.id.discription_tv));
        assertButton(banner, "Install", 0xFFE91E63, 0xFFFFFFFF);
        banner.performClick();
        assertOpens(a, PHOTO);

        // Advancing the looper clock five seconds fires one turn of the banner.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Story Maker", text(banner, R.id.app_name_tv));
        assertEquals("Make stories with templates", text(banner, R.id.discription_tv));
        assertButton(banner, "Get it", 0xFF3F51B5, 0xFFFFEB3B);
        banner.findViewById(R.id.install_button).performClick();
        assertOpens(a, STORY);

        // A second turn comes back to the first app, so the stub serves two banners.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Photo Editor", text(banner, R.id.app_name_tv));
        assertButton(banner, "Install", 0xFFE91E63, 0xFFFFFFFF);
    }

    @Test
    public void moreBannersThanFullScreenEntriesTakeTheButtonsInTurn() throws Exception {
        dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
        // Reads the stub JSON and adds a third banner, copied from the first with a new title,
        // then calls init directly with no server. Two turns go from the first banner to the
        // third, which wraps back to the first button style: index 2 modulo 2 gives 0.
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/marketing/fontforInsta_Android.json")), "UTF-8")).getAsJsonObject();
        JsonArray banners = json.getAsJsonObject("data").getAsJsonArray("banner");
        JsonObject third = banners.get(0).getAsJsonObject().deepCopy();
        third.getAsJsonArray("language").get(0).getAsJsonObject().addProperty("title", "Third App");
        banners.add(third);
        Banner_Add banner = a.findViewById(R.id.banner_Add);
        banner.init(new Gson().fromJson(json, Marketing_new.class), a);
        for (int turn = 0; turn < 2; turn++) shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Third App", text(banner, R.id.app_name_tv));
        assertButton(banner, "Install", 0xFFE91E63, 0xFFFFFFFF);
    }

    @Test
    public void bannerStopsTurningOnceHomesViewIsGone() throws Exception {
        dashboard a = startHome();
        View banner = a.findViewById(R.id.banner_Add);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        shadowOf(getMainLooper()).idle();
        assertFalse(banner.isAttachedToWindow());
        String shown = text(banner, R.id.app_name_tv);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, text(banner, R.id.app_name_tv));
    }

    @Test
    public void moreAppsAndFullScreenShowServedDataFullScreenMediaFromCache() throws Exception {
        dashboard a = startHome();
        String media = "http://127.0.0.1:8089/marketing/full1.png";
        // A file: URL from the proxy means the media is already cached on disk.
        assertTrue(until(() -> App.getProxy(a).getProxyUrl(media).startsWith("file:")));
        Marketing_new saved = MyJSON.json_data(a);

        MyJSON.MoreApp(a, saved);
        shadowOf(getMainLooper()).idle();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.moreapp_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Photo Editor", text(list.getChildAt(0), R.id.app_name_tv));
        assertEquals("Make stories with templates", text(list.getChildAt(1), R.id.discription_tv));
        list.getChildAt(1).performClick();
        assertOpens(a, STORY);

        // With the server stopped, the full-screen media can only come from the cache. Setting the
        // field to null keeps tearDown from shutting it down again.
        server.shutdown();
        server = null;
        MyJSON.fullscreenAdd(a, saved);
        shadowOf(getMainLooper()).idle();
        Dialog full = ShadowDialog.getLatestDialog();
        assertButton(full.getWindow().getDecorView(), "Install", 0xFFE91E63, 0xFFFFFFFF);
        ImageView image = full.findViewById(R.id.media_image);
        assertTrue("media shown from the cache with the server down", until(() -> image.getDrawable() != null));
        full.findViewById(R.id.install_button).performClick();
        assertOpens(a, PHOTO);
        // The install click opens the link and also dismisses the dialog.
        assertFalse(full.isShowing());
    }

    @Test
    public void serverDownHomeShowsNoBannerAndGoesOn() throws Exception {
        dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
        // No server runs here, so the test waits until every Retrofit call has ended before
        // checking that nothing was shown or saved.
        OkHttpClient http = (OkHttpClient) RetrofitClient_pixster.getInstance().getRetrofit().callFactory();
        assertTrue(until(() -> http.dispatcher().runningCallsCount() == 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.banner_Add)).getChildCount());
        assertNull(((App) a.getApplication()).getMarketing_new());
        // A failed load leaves no Marketing.json file, and the activity keeps running.
        assertFalse(new File(a.getFilesDir(), "Marketing.json").exists());
        assertFalse(a.isFinishing());
    }

    @Test
    public void downloadjsonOpensWithItsLayout() {
        Downloadjson d = Robolectric.buildActivity(Downloadjson.class).setup().get();
        // resolveActivity finds the activity, so the manifest declares it; the content frame holds
        // exactly one inflated layout.
        assertNotNull(d.getPackageManager().resolveActivity(new Intent(d, Downloadjson.class), 0));
        assertEquals(1, ((ViewGroup) d.findViewById(android.R.id.content)).getChildCount());
    }
}
