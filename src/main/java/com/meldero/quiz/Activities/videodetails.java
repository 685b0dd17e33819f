/*
 * Loads one API video page into a WebView, chosen by the "id" and "title" extras of the starting
 * Intent, and closes at once when there is no "id" extra. onCreate sends an analytics screen view
 * and starts loading an interstitial ad. It then attaches two clients: one keeps every link inside
 * the WebView, the other drives a blocking progress dialog and, through MyChrome, handles
 * fullscreen video. goback shows the preloaded ad first when the "noads" preference is "0", then
 * ends in onBackPressed, which destroys the WebView before finishing. onPause and onResume forward
 * lifecycle changes to the same WebView, looked up by id.
 */
package com.meldero.quiz.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.meldero.quiz.R;
import com.meldero.quiz.Utils.App;
import com.meldero.quiz.Utils.PreferencesManager;
import com.meldero.quiz.Utils.URLGenerate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class videodetails extends AppCompatActivity {
 /**
  * Video id taken from the Intent extra and placed in the id query parameter of the page URL.
  */
 String id;
    /**
     * Created and first loaded in onCreate and shown from goback; it is reloaded after each close
     * so that a fresh ad can be ready.
     */
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videodetails);
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setMessage("Yükleniyor...");
        // Not cancelable, so the user cannot dismiss it while the page loads; only
        // onProgressChanged reaching 100 removes it.
        progress.setCancelable(false);
        final WebView mWebView = findViewById(R.id.web_view);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.requestFocus();
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);

        App application = (App) getApplication();
        Tracker mTracker = application.getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName(getString(R.string.app_name));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferencesManager.getPrefData(getApplicationContext(), "interstitial"));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        Intent intent = getIntent();
        // Without an "id" extra there is nothing to load, so the else branch finishes the
        // activity.
        if (intent.hasExtra("id")) {
            setTitle(intent.getStringExtra("title"));
            id = intent.getStringExtra("id");

            // For example, id "42" with a stored apicode "abc" gives the query
            // get=videodetails&apicode=abc&id=42.
            mWebView.loadUrl(URLGenerate.setDefaultURLwithID("videodetails", PreferencesManager.getPrefData(getApplicationContext(), "apicode"),id));
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading every clicked link in this same WebView and returning true keeps
                    // navigation inside the activity instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            mWebView.setWebChromeClient(new MyChrome(){
                @Override
                public void onProgressChanged(WebView view, int newProgress)
                {
                    // Any progress below 100 shows the dialog and exactly 100 dismisses it, so
                    // each new page load brings the dialog back until that load completes.
                    if (newProgress < 100)
                    {
                        progress.show();
                    }
                    if (newProgress == 100)
                    {
                        progress.dismiss();
                    }
                }
            });
        } else {
            finish();
        }
    }
    class Browser_home extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }
    public void gohome(View view) {
        startActivity(new Intent(videodetails.this, MainActivity.class));
    }

    public void goleaderboard(View view) {
        startActivity(new Intent(videodetails.this, leaderboard.class));
    }

    public void gooyunlar(View view) {
        startActivity(new Intent(videodetails.this, oyunlar.class));
    }
    public void goback(View v)
    {


        // Only the stored value "0" lets the ad path run; any other value goes straight back.
        if(PreferencesManager.getPrefData(getApplicationContext(),"noads").equals("0")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // The listener is attached right after show; when the ad closes, it queues the
                // next ad load and then leaves this screen.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        onBackPressed();
                    }
                });
            } else {
                // When no ad has finished loading yet, leaving is not delayed.
                onBackPressed();
            }
        }
        else{
            onBackPressed();
        }

    }
    @Override
    public void onBackPressed() {
        // The WebView is destroyed before finish so that its page, including any playing video,
        // stops; super.onBackPressed is not called, so finish alone ends the activity.
        WebView mWebView = findViewById(R.id.web_view);
        mWebView.destroy();
        finish();
    }
    @Override
    public void onPause() {
        WebView mWebView = findViewById(R.id.web_view);

        // The WebView is paused after the activity so that its processing, such as animations,
        // stops while the screen is hidden.
        super.onPause();
        mWebView.onPause();

    }
    @Override
    public void onResume() {
        WebView mWebView = findViewById(R.id.web_view);

        super.onResume();
        // Resumes the WebView processing that onPause paused.
        mWebView.onResume();

    }

    /**
     * Handles HTML5 fullscreen video. onShowCustomView saves the current system UI flags and
     * orientation and overlays the video view on the decor view; onHideCustomView removes the
     * overlay and restores both.
     */
    private class MyChrome extends WebChromeClient {


        /**
         * Non-null only while a fullscreen video view is attached, so it doubles as the showing
         * flag.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {}

        public Bitmap getDefaultVideoPoster()
        {
            // Returns no poster while no fullscreen view is attached; otherwise it decodes the
            // app's video_poster drawable.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(videodetails.this.getApplicationContext().getResources(), R.drawable.video_poster);
        }

        public void onHideCustomView()
        {
            ((FrameLayout)videodetails.this.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            videodetails.this.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            videodetails.this.setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            // A second request while a view is already shown closes the current one and does not
            // show the new view.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // Saved before anything changes so that onHideCustomView can restore the exact earlier
            // state.
            this.mOriginalSystemUiVisibility = videodetails.this.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = videodetails.this.getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout)videodetails.this.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive fullscreen: hide navigation and status bars
            videodetails.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

}
