/*
 * Checks the home screen under Robolectric, with ApiServer started before each test. home() stores
 * preference pairs and builds MainActivity directly, while throughSplash() lets splash fetch the
 * config first, so each test chooses fixed values or server data. The tests cover how stored
 * values become labels and the bonus bar, the daily bonus, jokers from rewarded ads, which buttons
 * open which screens and which ones wait for an ad first, the menu, and the rate prompt.
 */
package com.meldero.quiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meldero.quiz.R;
import com.meldero.quiz.Utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /**
     * Arguments come as key, value pairs, and an odd count makes prefs[i + 1] throw. Values saved
     * by earlier calls in the same test stay stored, since they go to the same preferences file.
     */
    MainActivity home(String... prefs) {
        for (int i = 0; i < prefs.length; i += 2) {
            PreferencesManager.savePrefData(app, prefs[i], prefs[i + 1]);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Screens.next() waits for splash to start home, so by the time home exists, splash has stored
     * the config for this apicode.
     */
    MainActivity throughSplash(String apicode) throws Exception {
        PreferencesManager.savePrefData(app, "apicode", apicode);
        SplashTest.launch();
        return (MainActivity) Screens.next();
    }

    String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsWhatSplashStored() throws Exception {
        MainActivity home = throughSplash("mehmet02");
        assertEquals("Mehmet", text(home, R.id.username));
        assertEquals("Tyt", text(home, R.id.sinif));
        // The stored joker count is what the gold amount label shows.
        assertEquals("2", text(home, R.id.tGoldAmount));
        assertEquals("310 Puan", text(home, R.id.puanim));
        assertEquals("Sıralama: 1", text(home, R.id.tv_rank));
        // A bar value of 3 goes with "3 days left": the days left are 6 minus the bar value.
        assertEquals(3, ((ProgressBar) home.findViewById(R.id.progressBar1)).getProgress());
        assertEquals("Günlük bonusa 3 gün kaldı", text(home, R.id.daily_time_txt));
        assertEquals("20 150 45", text(home, R.id.exam_count) + " " + text(home, R.id.exam_true) + " " + text(home, R.id.exam_false));
        assertEquals("Yeni video dersler eklendi!", text(home, R.id.notifi1));
        ImageView avatar = home.findViewById(R.id.avatar);
        // The avatar is set asynchronously, so the test waits until a drawable appears.
        Screens.idleUntil(() -> avatar.getDrawable() != null);
        Bitmap circle = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // A coloured centre and a transparent corner show that the avatar is cropped to a circle.
        assertEquals(Color.rgb(200, 80, 40), circle.getPixel(32, 32));
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
    }

    @Test
    public void classLabelsAndTheBonusBarFollowTheirRules() {
        // Pairs of stored sinif and expected label. "1" shows "2.Sınıf" and "10" shows "11.Sınıf"
        // (one above the number), "12" shows "Ayt", and both "0" and "13" fall back to "Sınıf
        // Seç".
        String[][] levels = {{"0", "Sınıf Seç"}, {"1", "2.Sınıf"}, {"10", "11.Sınıf"}, {"12", "Ayt"}, {"13", "Sınıf Seç"}};
        for (String[] level : levels) {
            assertEquals(level[1], text(home("apicode", "x", "sinif", level[0]), R.id.sinif));
        }
        // Each row is stored dailybonus, expected bar and expected text. The bar is held to 0..6:
        // "7" gives 6 and the ready text, "-2" and "" give 0 with 6 days left, and "4" gives 4
        // with 6 − 4 = 2 days left.
        String[][] bonus = {{"7", "6", "Günlük bonus hazır!"}, {"-2", "0", "Günlük bonusa 6 gün kaldı"},
                {"", "0", "Günlük bonusa 6 gün kaldı"}, {"4", "4", "Günlük bonusa 2 gün kaldı"}};
        for (String[] row : bonus) {
            // Only dailybonus changes here; apicode "x" and sinif "13" from the loop above stay
            // stored.
            MainActivity home = home("dailybonus", row[0]);
            assertEquals(row[0], Integer.parseInt(row[1]), ((ProgressBar) home.findViewById(R.id.progressBar1)).getProgress());
            assertEquals(row[2], text(home, R.id.daily_time_txt));
        }
    }

    @Test
    public void dailyBonusWaitsForTheAdThenIsClaimedOnce() throws Exception {
        MainActivity home = throughSplash("ayse01");
        // A claim waits for an ad, so nothing is started until the looper has run for a while.
        home.findViewById(R.id.dailybonus).performClick();
        Screens.idleUntil(() -> Screens.started() != null);
        // After the claim, splash is opened, the bar drops to 0 and "0" is stored under
        // dailybonus.
        assertEquals(splash.class.getName(), Screens.opened());
        assertEquals("Günlük bonus kazandınız!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ProgressBar) home.findViewById(R.id.progressBar1)).getProgress());
        assertEquals("Günlük bonusa 6 gün kaldı", text(home, R.id.daily_time_txt));
        assertEquals("0", PreferencesManager.getPrefData(app, "dailybonus"));
        // A second tap straight after the claim only reports that the bonus is not ready.
        home.findViewById(R.id.dailybonus).performClick();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast().equals("Günlük bonus henüz hazır değil."));
        assertEquals("Günlük bonus henüz hazır değil.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedAdEarnsAJokerEveryFiveMinutes() throws Exception {
        // A fresh guest account whose joker count reaches "4" after one rewarded ad.
        MainActivity home = (MainActivity) SignInTest.signInAsGuest("guest-m3");
        home.findViewById(R.id.ll_ads).performClick();
        // The tap asks for confirmation in a dialog, and the positive button goes on to the ad.
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        Screens.idleUntil(() -> "4".equals(PreferencesManager.getPrefData(app, "joker")));
        assertEquals("4", text(home, R.id.tGoldAmount));
        assertEquals("1 joker kazandınız!", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.ll_ads).performClick();
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast().endsWith("sonra tekrar deneyin!"));
        // The remaining wait is shown in minutes and seconds; the pattern allows 4 or 5 minutes
        // because the exact remainder depends on how long the test has run.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("[45] dk \\d+ sn sonra tekrar deneyin!"));
        // Calling getadsjoker directly inside the five-minute window gives the five-minute message
        // and leaves joker at "4".
        home.getadsjoker();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("5 dk da"));
        assertEquals("5 dk da bir reklam izleyebilirsiniz. Daha sonra tekrar deneyin.", ShadowToast.getTextOfLatestToast());
        assertEquals("4", PreferencesManager.getPrefData(app, "joker"));
        // With the stored reward value empty, lladsonclick only reports that the ad is not loaded
        // yet.
        MainActivity noAd = home("apicode", "mehmet02", "sinif", "11", "reward", "");
        noAd.lladsonclick();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Reklam"));
        assertEquals("Reklam henüz yüklenmedi.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyButtonOpensItsScreenAndFiveWaitForTheAd() throws Exception {
        // noads "0" together with an interstitial5 value makes the five gated buttons wait for an
        // ad before opening their screens.
        MainActivity home = home("apicode", "mehmet02", "sinif", "11", "username", "Mehmet", "noads", "0", "interstitial5", "ca-app-pub-5");
        String[][] gated = {{"Kategoriler", "categories"}, {"Rastgele", "rndcategories"}, {"Konular", "konucategories"},
                {"Video Dersler", "videocategories"}, {"Favoriler", "favquestions"}};
        for (String[] button : gated) {
            Screens.tap(home, button[0]);
            // Right after the tap nothing has started; the screen opens only once the looper runs
            // on.
            assertNull(button[0], Screens.started());
            Screens.idleUntil(() -> Screens.started() != null);
            assertEquals("com.meldero.quiz.Activities." + button[1], Screens.opened());
        }
        String[][] direct = {{"Yarışma", "wvpage"}, {"Ana Sayfa", "MainActivity"}, {"Ayarlar", "settings"},
                {"Liderlik", "leaderboard"}, {"Joker Kazan", "earnjoker"}, {"Oyunlar", "oyunlar"},
                {"Bildirimler", "notifications"}, {"Mehmet", "profil"}, {"Tyt", "profil"}};
        // These open at once, since opened() takes the intent right after the tap. Both the
        // username "Mehmet" and the class label "Tyt" lead to profil.
        for (String[] button : direct) {
            Screens.tap(home, button[0]);
            assertEquals(button[0], "com.meldero.quiz.Activities." + button[1], Screens.opened());
        }
        home.findViewById(R.id.avatar).performClick();
        assertEquals(avatarupload.class.getName(), Screens.opened());
        Screens.tap(home, "Diğer Uygulamalar");
        assertEquals(home.getString(R.string.developer), Screens.started().getDataString());
        // Drops the intent that was only peeked at, so the next check reads the following one.
        shadowOf(app).getNextStartedActivity();
        Screens.tap(home, "Puan Ver");
        assertEquals("https://play.google.com/store/apps/details?id=com.meldero.quiz", Screens.started().getDataString());
        shadowOf(app).getNextStartedActivity();
        // With noads "1", Kategoriler opens without waiting.
        PreferencesManager.savePrefData(app, "noads", "1");
        Screens.tap(home, "Kategoriler");
        assertEquals(categories.class.getName(), Screens.opened());
    }

    @Test
    public void menuItemsAndBack() {
        MainActivity home = home("apicode", "mehmet02", "sinif", "11");
        shadowOf(home).clickMenuItem(R.id.action_home);
        assertEquals(MainActivity.class.getName(), Screens.opened());
        shadowOf(home).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser, so the store link sits in the wrapped EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.meldero.quiz", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.meldero.quiz", Screens.started().getDataString());
        // Back on home does not finish the screen.
        home.onBackPressed();
        assertTrue(!home.isFinishing());
    }

    @Test
    public void ratePromptShowsSixHoursAfterTheFirstStartAndNotAgainSoon() {
        home("apicode", "mehmet02", "sinif", "11");
        assertNull(Screens.dialog());
        // Puts the first start seven hours back, past the six hours; commit() writes the value
        // before the next home is built.
        app.getSharedPreferences("SmartRate", Context.MODE_PRIVATE).edit()
                .putLong("first", System.currentTimeMillis() - 7 * 3600000L).commit();
        home();
        AlertDialog rate = (AlertDialog) Screens.dialog();
        assertEquals("Puan Verin", shadowOf(rate).getTitle().toString());
        ((RatingBar) shadowOf(rate).getView()).setRating(5);
        // A rating of 5 followed by the positive button leads to a second dialog that asks for a
        // Google Play rating.
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Lütfen bir dakikanızı ayırarak bizi Google Play de oylayın", shadowOf((AlertDialog) Screens.dialog()).getMessage().toString());
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.meldero.quiz", Screens.started().getDataString());
        // Once the store has been opened, a new home shows no prompt.
        home();
        assertNull(Screens.dialog());
    }
}
