/*
 * Shows the settings screen. It reads the sound flag from preferences and mirrors it in a toggle
 * icon, and a tap flips the flag, the icon and the stored value together. A rate row opens the
 * app's store page. The go* handlers open other screens, step back, or raise a logout confirmation
 * whose accept path calls PreferencesManager.exitAppData and sends the user to reglog. The sound
 * field is the in-memory copy of the "sound" preference, so check must run after it is loaded and
 * after img_sound is found, or the icon starts out of step.
 */
package com.meldero.quiz.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.meldero.quiz.R;
import com.meldero.quiz.Utils.App;
import com.meldero.quiz.Utils.IntentManager;
import com.meldero.quiz.Utils.PreferencesManager;
import com.meldero.quiz.Utils.TypefaceManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class settings extends AppCompatActivity {

    LinearLayout ll_sound,ll_rateus;
    /**
     * Boxed copies of the "sound" and "notifi" preferences, filled in onCreate; sound is unboxed
     * in each if, so it must be set before check or a click runs.
     */
    Boolean sound,notifi;
    TextView tv_sound,tv_rateus;
    ImageView img_sound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(getString(R.string.settings_title));

        // Each time the screen is created, one screen-view hit is sent with the app name as the
        // screen name, not this screen's own title.
        Tracker t = ((App)this.getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        t.setScreenName(getString(R.string.app_name));
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // When no value has been stored yet, sound defaults to false and notifi to true, so a
        // first launch shows the toggle off.
        sound = PreferencesManager.getBoolPrefData(getApplicationContext(),"sound",false);
        notifi = PreferencesManager.getBoolPrefData(getApplicationContext(),"notifi",true);
        ll_sound = findViewById(R.id.ll_sound);
        ll_rateus = findViewById(R.id.ll_rateus);
        tv_sound = findViewById(R.id.tv_sound);
        tv_rateus = findViewById(R.id.tv_rateus);
        img_sound = findViewById(R.id.img_sound);

        tv_sound.setTypeface(TypefaceManager.Book(getApplicationContext()));

        check();

        ll_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch changes the field, the icon and the preference together, so the next
                // tap and the next launch see the same state the icon shows.
                if(sound){
                    sound = false;
                    img_sound.setImageDrawable(getDrawable(R.drawable.settings_toggle_off));
                    PreferencesManager.saveBoolPrefData(getApplicationContext(),"sound",false);
                }else{
                    sound = true;
                    img_sound.setImageDrawable(getDrawable(R.drawable.settings_toggle_on));
                    PreferencesManager.saveBoolPrefData(getApplicationContext(),"sound",true);
                }
            }
        });


        ll_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme needs an installed store app; when no activity handles it,
                // the ActivityNotFoundException path sends the same package id to the web store
                // address instead.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                }
            }
        });



    }

    /**
     * Sets the toggle icon from the sound field alone; it does not reread preferences.
     */
    void check(){
        if(sound){
            img_sound.setImageDrawable(getDrawable(R.drawable.settings_toggle_on));
        }else{
            img_sound.setImageDrawable(getDrawable(R.drawable.settings_toggle_off));
        }
    }

    public void goelmaskazan(View view){
        startActivity(new Intent(this,earnjoker.class));
    }
    public void goprofil(View view){
        startActivity(new Intent(this,profil.class));
    }
    public void goavatar(View view){
        startActivity(new Intent(this,avatarupload.class));
    }
    /**
     * Raises the logout confirmation. The title is set_alert_exit with each # replaced by the
     * stored joker5050 value. On accept, stored data is cleared, reglog is opened and a toast is
     * shown, while the negative button only lets the dialog close.
     */
    public void gosettings(View view){

        Context contextThemeWrapper = new ContextThemeWrapper(settings.this, R.style.AlertDialogCustom);

        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        TextView customTitle = new TextView(contextThemeWrapper);
        customTitle.setTextColor(Color.WHITE);
        customTitle.setText(getString(R.string.set_alert_exit).replace("#",PreferencesManager.getPrefData(getApplicationContext(),"joker5050")));
        customTitle.setTextSize((int)getResources().getDimension(R.dimen.dp8));
        builder.setCustomTitle(customTitle)
                .setPositiveButton(getText(R.string.set_alert_exit_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesManager.exitAppData(getApplicationContext());
                        IntentManager.goActivity(settings.this,reglog.class);
                        SpannableStringBuilder biggerText = new SpannableStringBuilder(getString(R.string.set_alert_ok));
                        // The size factor is the dp0_5 dimension converted to pixels, so the toast
                        // text scales with screen density; the span covers the whole string.
                        biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, getString(R.string.set_alert_ok).length(), 0);
                        Toast.makeText(settings.this, biggerText, Toast.LENGTH_SHORT).show();
                    }

                })
                .setNegativeButton(getText(R.string.set_alert_exit_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
    public void gohome(View view){
        startActivity(new Intent(this,MainActivity.class));
    }

    /**
     * This and gooyunlar both leave the screen through the default back handling.
     */
    public void gosetting(View view){
        onBackPressed();
    }

    public void goleaderboard(View view){
        startActivity(new Intent(this,leaderboard.class));
    }

    public void gooyunlar(View view){
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
