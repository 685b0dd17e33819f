/*
 * Lets a user without an apicode continue as a guest. guest() sends this device's ANDROID_ID to
 * the register-guest URL through the Volley queue made in onCreate. On a reply whose msg is "1",
 * it stores the returned apicode and replaces this screen with splash. Splash and profil later
 * read that apicode through PreferencesManager, so it has to be saved before the switch.
 */
package com.meldero.quiz.Activities;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meldero.quiz.R;
import com.meldero.quiz.Utils.App;
import com.meldero.quiz.Utils.IntentManager;
import com.meldero.quiz.Utils.PreferencesManager;
import com.meldero.quiz.Utils.URLGenerate;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen for users without an apicode. A guest gets one for this device and goes on to
 * splash, which loads the config.
 */
public class reglog extends AppCompatActivity {
    /**
     * Created in onCreate, so guest() relies on onCreate having run; it is built on the
     * application context rather than on this activity.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reglog);
        queue = Volley.newRequestQueue(getApplicationContext());

        Tracker t = ((App)this.getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        t.setScreenName(getString(R.string.app_name));
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The View parameter fits a layout onClick handler. The account is keyed by ANDROID_ID, so one
     * device always asks with the same id.
     */
    public void guest(View view){
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        StringRequest sr = new StringRequest(Request.Method.GET, URLGenerate.setRegisterGuestURL(android_id), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Any answer other than msg "1" leaves the user here.
                    JSONObject main = new JSONObject(s);
                    // getString throws JSONException when msg or apicode is absent, and the catch
                    // takes it. So a reply that lacks either key stores nothing, even with msg
                    // "1".
                    if(main.getString("msg").equals("1")){
                        // Saved before the switch because splash, started next, reads apicode from
                        // the same preferences file to load the config; goActivity also finishes
                        // this screen.
                        PreferencesManager.savePrefData(getApplicationContext(),"apicode",main.getString("apicode"));
                        IntentManager.goActivity(reglog.this,splash.class);
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // Volley runs the request off the main thread and calls the listeners back on the main
        // thread, which is why onResponse can start an activity.
        queue.add(sr);
    }
}
