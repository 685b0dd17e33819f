/*
 * Robolectric tests for the video screens and the competition web page, run against the local API
 * server that each test starts first. The setup stores a signed-in user with class level 7, an
 * interstitial ad unit and ads turned on, so the screens load that user's data. Helpers wait for a
 * list's adapter, tap a row and take the activity it starts, and build the video details screen
 * from an intent. Web content is checked by fetching the loaded URL from the server directly,
 * because Robolectric's WebView records which URLs it was asked to load but does not render them.
 */
package com.meldero.quiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldero.quiz.Models.konucat;
import com.meldero.quiz.R;
import com.meldero.quiz.Utils.PreferencesManager;
import com.meldero.quiz.Utils.URLGenerate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * JUnit makes a new instance for each test, so this is the application Robolectric set up for
     * that test.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        // Called before every test: start() rebuilds the TLS trust each time but creates the
        // server only on the first call.
        ApiServer.start();
        // The stored apicode stands in for a signed-in user; later tests read this user's standing
        // back from the server.
        PreferencesManager.savePrefData(app, "apicode", "ayse01");
        PreferencesManager.savePrefData(app, "sinif", "7");
        PreferencesManager.savePrefData(app, "interstitial", "ca-app-pub-interstitial");
        PreferencesManager.savePrefData(app, "noads", "0");
    }

    /**
     * The adapter is set only after the asynchronous load, so reading it at once would give null;
     * this waits until it exists.
     */
    ListView list(Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.liste);
        Screens.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * getNextStartedActivity consumes the intent it returns, and it gives null when the tap
     * started nothing, as the last check of the first test relies on.
     */
    Intent tapItem(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and web client
     * exist when this returns.
     */
    Activity details(Intent intent) {
        return Robolectric.buildActivity(videodetails.class, intent).setup().get();
    }

    @Test
    public void classLevelListOpensVideosAndNestedCategories() throws Exception {
        // Class level 7 gives three entries from the server.
        ListView list = list(Robolectric.buildActivity(videocategories.class).setup().get());
        assertEquals(3, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Matematik", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The image arrives after a background download and a post to the main looper, so the test
        // waits for the drawable before asserting.
        Screens.idleUntil(() -> ((ImageView) row.findViewById(R.id.img)).getDrawable() != null);
        assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
        // Position 2 is a video entry: it starts the details screen with the entry's id and title
        // as extras.
        Intent video = tapItem(list, 2);
        assertEquals(videodetails.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("id"));
        assertEquals("8. Sınıfa Hazırlık", video.getStringExtra("title"));
        // Position 0 is a category: it opens another list titled with the category's name.
        Activity nested = Screens.open(tapItem(list, 0));
        assertEquals("Matematik", nested.getTitle().toString());
        ListView inner = list(nested);
        assertEquals("Üslü İfadeler", ((konucat) inner.getAdapter().getItem(0)).getTitle());
        // Tapping the third inner item starts no activity.
        assertNull(tapItem(inner, 2));
    }

    @Test
    public void noClassLevelSendsTheUserToProfil() {
        // Class level "0" counts as no level chosen.
        PreferencesManager.savePrefData(app, "sinif", "0");
        Activity screen = Robolectric.buildActivity(videocategories.class).setup().get();
        assertEquals("Sınıf Seviyesi Seçmelisiniz.", ShadowToast.getTextOfLatestToast());
        assertEquals(profil.class.getName(), Screens.opened());
        // After the toast and the redirect the category screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoPageLoadsInTheWebViewWithProgressAndKeepsLinks() throws Exception {
        Activity page = details(new Intent(app, videodetails.class).putExtra("id", "202").putExtra("title", "Üslü İfadeler"));
        assertEquals("Üslü İfadeler", page.getTitle().toString());
        WebView web = page.findViewById(R.id.web_view);
        // Built the same way the activity is expected to build it, so the two URLs must match
        // exactly.
        String url = URLGenerate.setDefaultURLwithID("videodetails", "ayse01", "202");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetches the page straight from the server to check what the WebView would show.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h1>Üslü İfadeler</h1><video"));
        }
        // Progress below 100 shows the loading dialog; 100 dismisses it, so no dialog is left.
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertTrue(Screens.dialog().isShowing());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertNull(Screens.dialog());
        // Returning true means the client loads the link itself in the same WebView, which the
        // next check confirms.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://api.example/x"));
        assertEquals("https://api.example/x", shadowOf(web).getLastLoadedUrl());
        // Without an "id" extra the details screen finishes at once.
        assertTrue(details(new Intent(app, videodetails.class)).isFinishing());
        // A pause then resume must be passed on to the WebView.
        Activity back = Robolectric.buildActivity(videodetails.class, page.getIntent()).setup().pause().resume().get();
        assertTrue(shadowOf((WebView) back.findViewById(R.id.web_view)).wasOnResumeCalled());
    }

    @Test
    public void fullscreenVideoCoversTheScreenAndReturns() {
        // No title extra here; only the id is needed for the page.
        Activity page = details(new Intent(app, videodetails.class).putExtra("id", "202"));
        WebChromeClient chrome = ((WebView) page.findViewById(R.id.web_view)).getWebChromeClient();
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        View video = new View(page);
        boolean[] hidden = {false};
        assertNull(chrome.getDefaultVideoPoster());
        // The callback writes into a one-element array because a lambda can only change an
        // effectively final variable through such a holder.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(decor, video.getParent());
        assertEquals(3846, decor.getSystemUiVisibility());
        // Before the custom view is shown there is no poster; afterwards one is provided.
        assertNotNull(chrome.getDefaultVideoPoster());
        // Hiding must take the view off the decor and call the callback given to onShowCustomView.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }

    @Test
    public void goBackWaitsForTheInterstitialThenDestroysThePage() throws Exception {
        Activity page = details(new Intent(app, videodetails.class).putExtra("id", "202"));
        // Right after the tap the page is still open: it finishes only once the ad's close
        // callback has run, which the ad stub posts to the main looper.
        Screens.tap(page, "Geri");
        assertFalse(page.isFinishing());
        Screens.idleUntil(page::isFinishing);
        // Leaving through the back button must also destroy the WebView.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).wasDestroyCalled());
        // Each label is paired with the simple name of the activity it opens; the finishing page
        // still handles these taps.
        String[][] buttons = {{"Ana Sayfa", "MainActivity"}, {"Liderlik", "leaderboard"}, {"Oyunlar", "oyunlar"}};
        for (String[] button : buttons) {
            Screens.tap(page, button[0]);
            assertEquals("com.meldero.quiz.Activities." + button[1], Screens.opened());
        }
    }

    @Test
    public void competitionPageShowsTheUsersStanding() throws Exception {
        Activity page = Robolectric.buildActivity(wvpage.class).setup().get();
        assertEquals("Yarışma", page.getTitle().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(URLGenerate.setDefaultURL("yarisma", "ayse01"), url);
        // The server ranks a user as 1 plus the count of users with more points, so "2. sırada"
        // means exactly one user has more than 240.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Ayşe: 240 Puan, 2. sırada"));
        }
        Screens.tap(page, "Liderlik");
        assertEquals(leaderboard.class.getName(), Screens.opened());
        Screens.tap(page, "Geri");
        // Unlike the video page, the back button here finishes immediately, with no wait.
        assertTrue(page.isFinishing());
    }
}
