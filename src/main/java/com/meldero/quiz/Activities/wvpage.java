/*
 * Shows the contest page from the quiz API in a WebView using the stored apicode, and offers
 * buttons that open the home, leaderboard and games screens or go back; onCreate also sends an
 * analytics screen view.
 */
package com.meldero.quiz.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldero.quiz.R;
import com.meldero.quiz.Utils.App;
import com.meldero.quiz.Utils.PreferencesManager;
import com.meldero.quiz.Utils.URLGenerate;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class wvpage extends AppCompatActivity {
    /**
     * Passed as the get parameter; with apicode "abc", the query becomes get=yarisma&apicode=abc.
     */
    final String page="yarisma";
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wvpage);

        setTitle(getString(R.string.wv_yarisma));

        App application = (App) getApplication();
        Tracker mTracker = application.getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName(getString(R.string.app_name));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        webview= findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.loadUrl(URLGenerate.setDefaultURL(page,PreferencesManager.getPrefData(getApplicationContext(), "apicode")));

    }
    public void gohome(View v){
        startActivity(new Intent(wvpage.this, MainActivity.class));
    }
    public void gosetting(View v)
    {
        // Goes back to the previous screen through onBackPressed rather than opening another
        // activity.
        onBackPressed();
    }
    public void goleaderboard(View v)
    {
        startActivity(new Intent(wvpage.this, leaderboard.class));
    }
    public void gooyunlar(View v)
    {
        startActivity(new Intent(wvpage.this, oyunlar.class));
    }

    @Override
    public void onBackPressed() {
        // Plain default back handling; unlike videodetails, this screen does not destroy its
        // WebView here.
        super.onBackPressed();
    }

}
