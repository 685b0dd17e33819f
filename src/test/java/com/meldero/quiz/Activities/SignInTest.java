/*
 * Follows a new user under Robolectric, with ApiServer started before each test. It covers guest
 * sign-in from the policy dialog through to home, the class level set on the profile web page and
 * brought back by the next config, and logout clearing everything stored.
 */
package com.meldero.quiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.meldero.quiz.R;
import com.meldero.quiz.Utils.App;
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
import java.util.List;
import java.util.Map;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /** A new device: privacy dialog, home, reglog, a guest account, splash's config, home. */
    static Activity signInAsGuest(String device) throws Exception {
        // Sets ANDROID_ID in Robolectric's settings, so each device string here leads to its own
        // guest account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        SplashTest.launch();
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        // Takes the home opened after the policy is accepted; that home then opens reglog, which
        // is the next screen taken.
        Screens.next();
        Activity reglog = Screens.next();
        Screens.tap(reglog, "Misafir Olarak Devam Et");
        // Reglog opens splash, which loads the new account's config, and the screen after it is
        // home.
        Screens.next();
        return Screens.next();
    }

    @Test
    public void guestSignInReachesHomeWithTheNewAccount() throws Exception {
        Activity home = signInAsGuest("guest-r1");
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(((TextView) home.findViewById(R.id.username)).getText().toString().startsWith("Misafir"));
        assertEquals("Sınıf Seç", ((TextView) home.findViewById(R.id.sinif)).getText().toString());
        // Five screen views, one for each screen opened on the way (splash, home, reglog, splash,
        // home), each naming the app as "Quiz".
        List<Map<String, String>> views = ((App) app).getTracker(App.TrackerName.APP_TRACKER).sent;
        assertEquals(5, views.size());
        for (Map<String, String> view : views) {
            assertEquals("screenview", view.get("&t"));
            assertEquals("Quiz", view.get("&cd"));
        }
    }

    @Test
    public void theProfilePageSetsTheClassLevelThatTheNextConfigBrings() throws Exception {
        signInAsGuest("guest-p1");
        String apicode = PreferencesManager.getPrefData(app, "apicode");
        Activity profil = Robolectric.buildActivity(profil.class).setup().get();
        String page = shadowOf((WebView) profil.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(URLGenerate.setprofilurl(apicode), page);
        // Adding &sinif=5 to the page URL sends the form's answer; the reply marks option 5 as
        // selected with the label "6.Sınıf", one above the stored number.
        try (InputStream in = new URL(page + "&sinif=5").openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<option value=\"5\" selected>6.Sınıf"));
        }
        // A new splash run fetches the config again; it stores sinif "5", and home shows the
        // matching label.
        SplashTest.launch();
        Activity home = Screens.next();
        assertEquals("5", PreferencesManager.getPrefData(app, "sinif"));
        assertEquals("6.Sınıf", ((TextView) home.findViewById(R.id.sinif)).getText().toString());
    }

    @Test
    public void logoutForgetsEverythingAndSplashAsksForThePolicyAgain() throws Exception {
        PreferencesManager.savePrefData(app, "apicode", "mehmet02");
        Activity settings = Robolectric.buildActivity(settings.class).setup().get();
        Screens.tap(settings, "Çıkış Yap");
        // The negative button cancels the logout, so the apicode survives.
        Screens.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("mehmet02", PreferencesManager.getPrefData(app, "apicode"));
        Screens.tap(settings, "Çıkış Yap");
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(reglog.class.getName(), Screens.opened());
        assertEquals("Çıkış yapıldı.", ShadowToast.getTextOfLatestToast());
        // "quiz" is the file that PreferencesManager writes, so an empty file means every key,
        // apicode included, is gone.
        assertTrue(app.getSharedPreferences("quiz", Context.MODE_PRIVATE).getAll().isEmpty());
        SplashTest.launch();
        // With nothing stored, splash shows the privacy policy dialog again, as on a first start.
        assertNotNull(Screens.dialog());
    }
}
