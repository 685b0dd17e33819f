/*
 * Checks the splash screen as the launcher opens it, with ApiServer started before each test. It
 * covers the privacy policy dialog on a first start, the config stored for a returning user, and
 * the way to reglog for a banned account or for a config without values.
 */
package com.meldero.quiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.meldero.quiz.Utils.PreferencesManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /**
     * Opens the activity named by the package's launch intent, so each test starts where a tap on
     * the app icon starts.
     */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void firstStartShowsThePolicyAndAcceptOpensHome() throws Exception {
        Activity splash = launch();
        AlertDialog dialog = (AlertDialog) Screens.dialog();
        assertEquals("Gizlilik Politikası", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains("Uygulamadan ayrıldığınız an."));
        assertTrue(message.contains("Eğer Kabul Et butonuna tıklarsanız Gizlilik Politikasını okumuş"));
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        // started() only peeks, so the intent stays on the list; accepting also finishes splash.
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingThePolicyOpensNothing() throws Exception {
        Activity splash = launch();
        Screens.press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Cancelling finishes splash and starts no screen.
        assertNull(Screens.started());
    }

    @Test
    public void returningUserGetsEveryConfigValueStoredAndHome() throws Exception {
        PreferencesManager.savePrefData(app, "apicode", "mehmet02");
        launch();
        assertEquals(MainActivity.class, Screens.next().getClass());
        // Expected values come from stubs/data.json: the app block, plus eleven fields of the
        // second user entry.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        JSONObject expected = data.getJSONObject("app");
        JSONObject user = data.getJSONArray("users").getJSONObject(1);
        for (String key : new String[]{"avatar", "logintype", "joker", "username", "sinif", "email", "point",
                "dailybonus", "examcount", "examtrue", "examfalse"}) {
            // Each user value is added to the app block, or replaces the app block's value under
            // the same name.
            expected.put(key, user.getString(key));
        }
        for (Iterator<String> keys = expected.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(key, expected.getString(key), PreferencesManager.getPrefData(app, key));
        }
        // The merged object holds 24 keys, each compared above with the stored string of the same
        // name.
        assertEquals(24, expected.length());
        // rank is not in the data file's expected values, yet it must still be stored.
        assertEquals("1", PreferencesManager.getPrefData(app, "rank"));
    }

    @Test
    public void bannedUserIsSentToReglogWithNothingStored() throws Exception {
        PreferencesManager.savePrefData(app, "apicode", "engelli03");
        launch();
        // The banned answer arrives over the network before splash starts reglog, so the test
        // waits for it.
        Screens.idleUntil(() -> Screens.started() != null);
        Intent reglog = Screens.started();
        assertEquals(reglog.class.getName(), reglog.getComponent().getClassName());
        // Username still reads as "", PreferencesManager's value for a missing key, so nothing of
        // the account was stored.
        assertEquals("1", reglog.getStringExtra("ban"));
        assertEquals("Hesabınız engellendi.", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesManager.getPrefData(app, "username"));
    }

    @Test
    public void configWithoutItsValuesIsToldAndSendsTheUserToReglog() throws Exception {
        PreferencesManager.savePrefData(app, "apicode", "silinmis");
        launch();
        // For "silinmis", the config comes back without its values; splash shows a toast and opens
        // reglog.
        assertEquals(reglog.class, Screens.next().getClass());
        assertEquals("Hesap bilgileri alınamadı.", ShadowToast.getTextOfLatestToast());
    }
}
