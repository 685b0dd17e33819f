/*
 * Drives the settings screen under Robolectric: the sound switch with its stored value, the
 * rate-us link with its fallback, and where each navigation button leads.
 */
package com.meldero.quiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.meldero.quiz.R;
import com.meldero.quiz.Utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app = RuntimeEnvironment.getApplication();
    String store = "https://play.google.com/store/apps/details?id=com.meldero.quiz";

    /**
     * Each call builds a fresh settings screen through create, start and resume, so it reads the
     * stored values again.
     */
    Activity open() {
        return Robolectric.buildActivity(settings.class).setup().get();
    }

    /**
     * Reads which drawable resource the sound switch shows, so the checks compare resource ids
     * instead of bitmaps.
     */
    int toggle(Activity settings) {
        return shadowOf(((ImageView) settings.findViewById(R.id.img_sound)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void soundStartsOffAndATapFlipsImageAndStoredValue() {
        Activity settings = open();
        assertEquals(R.drawable.settings_toggle_off, toggle(settings));
        settings.findViewById(R.id.ll_sound).performClick();
        assertEquals(R.drawable.settings_toggle_on, toggle(settings));
        assertTrue(PreferencesManager.getBoolPrefData(app, "sound", false));
        // A newly opened screen also shows on, so the image comes from the stored "sound" flag and
        // not only from the tap.
        assertEquals(R.drawable.settings_toggle_on, toggle(open()));
        settings.findViewById(R.id.ll_sound).performClick();
        // The default true is passed so that a false result can only come from the stored value.
        assertFalse(PreferencesManager.getBoolPrefData(app, "sound", true));
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheStorePage() {
        Activity settings = open();
        settings.findViewById(R.id.ll_rateus).performClick();
        assertEquals("market://details?id=com.meldero.quiz", Screens.started().getDataString());
        // Takes the market intent off the list so that started() sees only the intent from the
        // second tap.
        shadowOf(app).getNextStartedActivity();
        // With activity checking on, the market link no longer resolves while the web store page
        // is registered, so the second tap has to fall back to the page.
        shadowOf(app).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(store));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
        settings.findViewById(R.id.ll_rateus).performClick();
        assertEquals(store, Screens.started().getDataString());
    }

    @Test
    public void navigationOpensEachScreenOrGoesBack() {
        Activity settings = open();
        String[][] buttons = {{"Joker Kazan", "earnjoker"}, {"Profil", "profil"}, {"Avatar", "avatarupload"},
                {"Ana Sayfa", "MainActivity"}, {"Liderlik", "leaderboard"}};
        for (String[] button : buttons) {
            Screens.tap(settings, button[0]);
            assertEquals(button[0], "com.meldero.quiz.Activities." + button[1], Screens.opened());
        }
        // Oyunlar and Geri are checked by the settings screen finishing rather than by a screen
        // being opened.
        Screens.tap(settings, "Oyunlar");
        assertTrue(settings.isFinishing());
        Activity again = open();
        Screens.tap(again, "Geri");
        assertTrue(again.isFinishing());
    }
}
