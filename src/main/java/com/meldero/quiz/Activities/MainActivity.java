/*
 * The home screen of the quiz app. On creation it copies the user's cached profile values from
 * preferences into the views: avatar, class level, joker count, points, rank, daily-bonus progress
 * and exam totals. If no api code is stored, it sends the user to registration instead. Three
 * server calls share one Volley queue: claiming the daily bonus, checking whether a joker may be
 * earned by watching a rewarded ad, and recording that joker. The click handlers open other
 * screens, and the daily bonus and five of the handlers first show a loaded interstitial when the
 * "noads" preference is "0", continuing only after it closes.
 */
package com.meldero.quiz.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldero.quiz.R;
import com.meldero.quiz.Utils.App;
import com.meldero.quiz.Utils.IntentManager;
import com.meldero.quiz.Utils.PreferencesManager;
import com.meldero.quiz.Utils.TypefaceManager;
import com.meldero.quiz.Utils.URLGenerate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import guy4444.smartrate.SmartRate;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Bound once in onCreate through findViewById, before the login check, so none is null
     * afterwards. The server callbacks later rewrite tGoldAmount, progressBar1 and daily_time_txt.
     */
    TextView daily_title, username, sinif, daily_time_txt, daily_txt, main_notifi, notifi1, tGoldAmount, puanim, tv_rank, exam_count, exam_true, exam_false, exam_count_txt, exam_true_txt, exam_false_txt;
    FrameLayout dailybonus;
    ProgressBar progressBar1;
    ImageView avatar;
    /**
     * One interstitial shared by the daily-bonus tap and the five gated navigation methods. Its
     * listener is replaced each time it is shown, so only the latest continuation runs when it
     * closes.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Replaced by a new instance on every loadRewardedVideoAd call. lladsonclick checks isLoaded
     * on whatever instance is current.
     */
    private RewardedAd rewardedAd;
    /**
     * Rebuilt in lladsonclick on each successful cooldown check, just before the rewarded ad is
     * shown.
     */
    RewardedAdCallback adCallback;
    RewardedAdLoadCallback adLoadCallback;
    LinearLayout ll_ads;
    /**
     * One queue for all of this screen's server calls.
     */
    RequestQueue queue;
    /**
     * Holds the joker count parsed from preferences in getadsjoker, read before the increment.
     */
    Integer jokerint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created first so the queue exists before any listener set up below can add a request.
        queue = Volley.newRequestQueue(getApplicationContext());

        // Configures the library's rating prompt with fixed labels and a red accent. The three
        // trailing integers are passed to the library unchanged.
        SmartRate.Rate(this, "Puan Verin",
                "Bize destek olmak için uygulamaya oy verip yorum yazabilirsiniz :)",

                "Devam Et",
                "Lütfen bir dakikanızı ayırarak bizi Google Play de oylayın",
                "Buraya Tıkla",
                "Tekrar Hatırlat",
                "Bir Daha Sorma",
                "İptal",
                "Teşekkür Ederiz",

                Color.parseColor("#ff0000"),

                5,
                240,
                6
        );

        // Sends one screen-view hit each time onCreate runs, named with the app name string.
        Tracker mTracker = ((App) this.getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName(this.getString(R.string.app_name));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The ad unit id comes from the "interstitial5" preference. Loading starts here so an ad
        // can be ready by the first gated tap.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferencesManager.getPrefData(getApplicationContext(), "interstitial5"));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Starts the first rewarded load early, so the ll_ads flow below can find a loaded ad.
        loadRewardedVideoAd();
        ll_ads = findViewById(R.id.ll_ads);
        // Tapping the ads row asks for confirmation first. Only the positive button reaches
        // lladsonclick; the negative one just closes the dialog.
        ll_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextThemeWrapper ctw = new ContextThemeWrapper(MainActivity.this, R.style.AlertDialogCustom);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
                TextView tvTitle = new TextView(ctw);
                tvTitle.setTextColor(Color.WHITE);
                tvTitle.setText(getText(R.string.reklamizle));
                tvTitle.setTextSize((int) getResources().getDimension(R.dimen.dp8));

                alertDialogBuilder.setCustomTitle(tvTitle);

                alertDialogBuilder
                        .setPositiveButton(getText(R.string.examjokerok),new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                lladsonclick();
                            }
                        })
                        .setNegativeButton(getText(R.string.examjokerno),new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

            }
        });

        dailybonus = findViewById(R.id.dailybonus);

        progressBar1 = findViewById(R.id.progressBar1);
        avatar = findViewById(R.id.avatar);
        username = findViewById(R.id.username);
        sinif = findViewById(R.id.sinif);
        tGoldAmount = findViewById(R.id.tGoldAmount);
        puanim = findViewById(R.id.puanim);
        tv_rank = findViewById(R.id.tv_rank);
        daily_title = findViewById(R.id.daily_title);
        daily_time_txt = findViewById(R.id.daily_time_txt);
        daily_txt = findViewById(R.id.daily_txt);
        main_notifi = findViewById(R.id.main_notifi);
        notifi1 = findViewById(R.id.notifi1);

        exam_false_txt = findViewById(R.id.exam_false_txt);
        exam_true_txt = findViewById(R.id.exam_true_txt);
        exam_count_txt = findViewById(R.id.exam_count_txt);
        exam_false = findViewById(R.id.exam_false);
        exam_true = findViewById(R.id.exam_true);
        exam_count = findViewById(R.id.exam_count);

        exam_false.setTypeface(TypefaceManager.Medium(getApplicationContext()));
        exam_true.setTypeface(TypefaceManager.Medium(getApplicationContext()));
        exam_count.setTypeface(TypefaceManager.Medium(getApplicationContext()));

        username.setTypeface(TypefaceManager.SemiBold(getApplicationContext()));
        sinif.setTypeface(TypefaceManager.SemiBold(getApplicationContext()));
        tGoldAmount.setTypeface(TypefaceManager.SemiBold(getApplicationContext()));
        puanim.setTypeface(TypefaceManager.SemiBold(getApplicationContext()));
        tv_rank.setTypeface(TypefaceManager.SemiBold(getApplicationContext()));
        daily_title.setTypeface(TypefaceManager.Book(getApplicationContext()));
        daily_time_txt.setTypeface(TypefaceManager.Light(getApplicationContext()));
        daily_txt.setTypeface(TypefaceManager.Light(getApplicationContext()));
        main_notifi.setTypeface(TypefaceManager.Book(getApplicationContext()));
        notifi1.setTypeface(TypefaceManager.Book(getApplicationContext()));

        // An empty api code means no session. Everything in the else branch, including the
        // daily-bonus listener, is then skipped and the views keep their layout defaults.
        if (PreferencesManager.getPrefData(getApplicationContext(), "apicode").equals("")) {
            IntentManager.goActivity(MainActivity.this, reglog.class);
        } else {

            Glide.with(getApplicationContext()).load(PreferencesManager.getPrefData(getApplicationContext(), "avatar")).apply(RequestOptions.circleCropTransform()).into(avatar);
            username.setText(PreferencesManager.getPrefData(getApplicationContext(), "username"));
            // A stored value that is not an integer throws NumberFormatException here. The
            // dailybonus parse below is guarded against this.
            int siniff = Integer.parseInt(PreferencesManager.getPrefData(getApplicationContext(), "sinif"));
            // Codes 1 to 10 display as class code+1, so 1 gives "2.Sınıf" and 10 gives "11.Sınıf".
            // Codes 11 and 12 show the two exam labels. Any other value, including 0, shows the
            // pick-a-class text.
            if (siniff == 1) {
                sinif.setText("2.Sınıf");
            } else if (siniff == 2) {
                sinif.setText("3.Sınıf");
            } else if (siniff == 3) {
                sinif.setText("4.Sınıf");
            } else if (siniff == 4) {
                sinif.setText("5.Sınıf");
            } else if (siniff == 5) {
                sinif.setText("6.Sınıf");
            } else if (siniff == 6) {
                sinif.setText("7.Sınıf");
            } else if (siniff == 7) {
                sinif.setText("8.Sınıf");
            } else if (siniff == 8) {
                sinif.setText("9.Sınıf");
            } else if (siniff == 9) {
                sinif.setText("10.Sınıf");
            } else if (siniff == 10) {
                sinif.setText("11.Sınıf");
            } else if (siniff == 11) {
                sinif.setText("Tyt");
            } else if (siniff == 12) {
                sinif.setText("Ayt");
            } else {

                sinif.setText("Sınıf Seç");
            }
            tGoldAmount.setText(PreferencesManager.getPrefData(getApplicationContext(), "joker"));
            puanim.setText(PreferencesManager.getPrefData(getApplicationContext(), "point") + " Puan");
            // The "#" placeholder in main_leader is replaced by the stored rank. Html.fromHtml
            // then renders any markup in the resource.
            tv_rank.setText(Html.fromHtml(getString(R.string.main_leader).replace("#", PreferencesManager.getPrefData(getApplicationContext(), "rank"))));

            // Stays 0 when the preference is missing or not numeric, because the parse exception
            // is swallowed.
            int gunlukbonus = 0;
            try {
                gunlukbonus = Integer.parseInt(PreferencesManager.getPrefData(getApplicationContext(), "dailybonus"));
            } catch (Exception ignored) {
            }
            // The bar runs from 0 to 6. At 6 or more the bar is full and the finished text shows.
            // A negative count is shown as 0 with 6 remaining. Otherwise, for example, 4 sets
            // progress 4 and fills "#" with 6-4=2.
            if (gunlukbonus >= 6) {
                daily_time_txt.setText(getString(R.string.main_daily_time_end));
                progressBar1.setProgress(6);
            } else if (gunlukbonus < 0) {
                daily_time_txt.setText(getString(R.string.main_daily_time).replace("#", "6"));
                progressBar1.setProgress(0);
            } else {
                progressBar1.setProgress(gunlukbonus);
                daily_time_txt.setText(getString(R.string.main_daily_time).replace("#", String.valueOf(6 - gunlukbonus)));
            }

            exam_false.setText(PreferencesManager.getPrefData(getApplicationContext(), "examfalse"));
            exam_true.setText(PreferencesManager.getPrefData(getApplicationContext(), "examtrue"));
            exam_count.setText(PreferencesManager.getPrefData(getApplicationContext(), "examcount"));

            notifi1.setText(PreferencesManager.getPrefData(getApplicationContext(), "notifitxt"));

            // Only registered when logged in, so the bonus row does nothing without an api code.
            dailybonus.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Ads show only when "noads" is exactly "0". Any other value, including empty,
                    // claims the bonus directly.
                    if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // Defers getbonus until the interstitial closes. The listener also
                            // starts loading the next interstitial.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    getbonus();
                                }
                            });
                        } else {
                            // With no loaded ad, the claim goes through at once instead of waiting
                            // for one.
                            getbonus();
                        }
                    } else {
                        getbonus();
                    }
                }
            });

        }
    }

    /**
     * Opens the profile screen. gosinif below opens the same screen.
     */
    public void gousername(View v) {
        Intent i = new Intent(getApplicationContext(), profil.class);
        startActivity(i);
    }

    public void gosinif(View v) {
        Intent i = new Intent(getApplicationContext(), profil.class);
        startActivity(i);
    }

    public void avatar(View v) {
        Intent i = new Intent(MainActivity.this, avatarupload.class);
        startActivity(i);
    }

    /**
     * Builds a fresh RewardedAd from the "reward" preference and starts loading it. It runs at
     * startup and again after each rewarded ad closes or pays out.
     */
    private void loadRewardedVideoAd() {
        rewardedAd = new RewardedAd(MainActivity.this,
                PreferencesManager.getPrefData(getApplicationContext(), "reward"));
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }


    /**
     * Asks the server whether the joker-by-ad cooldown has passed before showing anything. A
     * positive "kalansure" toasts the remaining time from "kalansure1". Zero or less shows the
     * rewarded ad if loaded, and earning the reward calls getadsjoker. Network errors are dropped
     * silently.
     */
    void lladsonclick() {
        StringRequest sr = new StringRequest(
                Request.Method.GET, URLGenerate.setDefaultURL("getjokerinfo", PreferencesManager.getPrefData(getApplicationContext(), "apicode")),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsoncevap = new JSONObject(response);
                            String kalansure1 = jsoncevap.getString("kalansure1");
                            // Only the numeric "kalansure" decides the branch; "kalansure1" is
                            // used just as display text.
                            Integer msg = Integer.parseInt(jsoncevap.getString("kalansure"));
                            if (msg > 0) {
                                SpannableStringBuilder biggerText = new SpannableStringBuilder(kalansure1 + " sonra tekrar deneyin!");
                                // The size multiplier is the dp0_5 dimension converted to pixels,
                                // so the enlargement varies with screen density. The span covers
                                // the whole message.
                                biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, (kalansure1 + " sonra tekrar deneyin!").length(), 0);
                                Toast.makeText(MainActivity.this, biggerText, Toast.LENGTH_SHORT).show();
                            } else {
                                if (rewardedAd.isLoaded()) {
                                        adCallback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                // Closing the ad, with or without a reward, loads a
                                                // replacement so the next attempt can find one
                                                // ready.
                                                loadRewardedVideoAd();
                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem reward) {
                                                // The joker is granted only through the server call;
                                                // nothing local changes until it answers.
                                                getadsjoker();
                                                loadRewardedVideoAd();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {

                                            }
                                        };
                                    rewardedAd.show(MainActivity.this, adCallback);
                                } else {
                                    // The cooldown allowed an ad, but none is loaded yet, so the
                                    // user only sees a toast.
                                    SpannableStringBuilder biggerText = new SpannableStringBuilder(getString(R.string.earnjoker_adsnotloaded));
                                    biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, getString(R.string.earnjoker_adsnotloaded).length(), 0);
                                    Toast.makeText(MainActivity.this, biggerText, Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Failed requests are ignored, with no toast and no retry.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        queue.add(sr);
    }

    /**
     * Asks the server to record an ad-earned joker. On "msg" 1 the local count is increased by
     * one, saved and shown; for example, stored "3" becomes "4". Any other value shows the
     * five-minute cooldown message. The new count is computed from preferences, not from the
     * response.
     */
    void getadsjoker() {
        StringRequest sr = new StringRequest(
                Request.Method.GET, URLGenerate.setDefaultURL("addadsjoker", PreferencesManager.getPrefData(getApplicationContext(), "apicode")),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsoncevap = new JSONObject(response);
                            Integer msg = Integer.parseInt(jsoncevap.getString("msg"));
                            // Read fresh from preferences so the increment builds on the latest
                            // saved value, not on the label text.
                            jokerint = Integer.parseInt(PreferencesManager.getPrefData(getApplicationContext(), "joker"));
                            if (msg == 1) {
                                PreferencesManager.savePrefData(getApplicationContext(), "joker", String.valueOf(jokerint + 1));
                                tGoldAmount.setText(PreferencesManager.getPrefData(getApplicationContext(), "joker"));
                                SpannableStringBuilder biggerText = new SpannableStringBuilder(getString(R.string.earnjoker_adsok));
                                biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, getString(R.string.earnjoker_adsok).length(), 0);
                                Toast.makeText(MainActivity.this, biggerText, Toast.LENGTH_SHORT).show();
                            } else {
                                SpannableStringBuilder biggerText = new SpannableStringBuilder("5 dk da bir reklam izleyebilirsiniz. Daha sonra tekrar deneyin.");
                                biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, "5 dk da bir reklam izleyebilirsiniz. Daha sonra tekrar deneyin.".length(), 0);
                                Toast.makeText(MainActivity.this, biggerText, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        queue.add(sr);
    }

    /**
     * Claims the daily bonus, sending the device's Settings.Secure ANDROID_ID along with the api
     * code. "msg" 1 means success, 2 shows the error toast, and any other value is ignored.
     */
    void getbonus() {
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        StringRequest sr = new StringRequest(
                Request.Method.GET, URLGenerate.setDefaultURLandroid("getdailybonus", PreferencesManager.getPrefData(getApplicationContext(), "apicode"), android_id),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsoncevap = new JSONObject(response);
                            Integer msg = Integer.parseInt(jsoncevap.getString("msg"));
                            if (msg == 1) {
                                // Navigation is requested first, but the toast and the local reset
                                // below still run in this activity.
                                IntentManager.goActivity(MainActivity.this, splash.class);
                                SpannableStringBuilder biggerText = new SpannableStringBuilder(getString(R.string.main_daily_alert_ok));
                                biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, getString(R.string.main_daily_alert_ok).length(), 0);
                                Toast.makeText(MainActivity.this, biggerText, Toast.LENGTH_SHORT).show();
                                // Resets the bar, the remaining-count text and the saved count
                                // together, so a reread in onCreate shows the same state.
                                progressBar1.setProgress(0);
                                daily_time_txt.setText(getString(R.string.main_daily_time).replace("#", "6"));
                                PreferencesManager.savePrefData(getApplicationContext(), "dailybonus", "0");
                            } else if (msg == 2) {
                                SpannableStringBuilder biggerText = new SpannableStringBuilder(getString(R.string.main_daily_alert_err));
                                biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, getString(R.string.main_daily_alert_err).length(), 0);
                                Toast.makeText(MainActivity.this, biggerText, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        queue.add(sr);
    }

    /**
     * Opens categories, first showing the interstitial when ads are on and one is loaded.
     * startActivity runs in onAdClosed, after the ad is dismissed, and that listener also reloads
     * the ad.
     */
    public void gocat(View view) {
        // Declared final so the anonymous AdListener can capture it.
        final Intent summaryIntent = new Intent(this, categories.class);
        if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(summaryIntent);
                    }
                });
            } else {
                startActivity(summaryIntent);
            }
        } else {
            startActivity(summaryIntent);
        }
    }

    /**
     * Same interstitial gate as gocat, leading to rndcategories.
     */
    public void gornd(View view) {
        final Intent summaryIntent = new Intent(this, rndcategories.class);
        if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(summaryIntent);
                    }
                });
            } else {
                startActivity(summaryIntent);
            }
        } else {
            startActivity(summaryIntent);
        }
    }

    /**
     * Same interstitial gate as gocat, leading to konucategories.
     */
    public void gokonu(View view) {
        final Intent summaryIntent = new Intent(this, konucategories.class);
        if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(summaryIntent);
                    }
                });
            } else {
                startActivity(summaryIntent);
            }
        } else {
            startActivity(summaryIntent);
        }
    }

    /**
     * Same interstitial gate as gocat, leading to videocategories.
     */
    public void govideo(View view) {
        final Intent summaryIntent = new Intent(this, videocategories.class);
        if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(summaryIntent);
                    }
                });
            } else {
                startActivity(summaryIntent);
            }
        } else {
            startActivity(summaryIntent);
        }
    }

    /**
     * Same interstitial gate as gocat, leading to favquestions.
     */
    public void gofav(View view) {
        final Intent summaryIntent = new Intent(this, favquestions.class);
        if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(summaryIntent);
                    }
                });
            } else {
                startActivity(summaryIntent);
            }
        } else {
            startActivity(summaryIntent);
        }
    }

    /**
     * The remaining navigation handlers open their screens directly, with no ad gate.
     */
    public void goyarisma(View v) {
        Intent goint = new Intent(MainActivity.this, wvpage.class);
        startActivity(goint);
    }

    /**
     * Starts MainActivity again with no intent flags; the action_home menu item does the same.
     */
    public void gohome(View v) {
        Intent goint = new Intent(MainActivity.this, MainActivity.class);
        startActivity(goint);
    }

    public void gosetting(View v) {
        Intent goint = new Intent(MainActivity.this, settings.class);
        startActivity(goint);
    }

    public void goleaderboard(View v) {
        Intent goint = new Intent(MainActivity.this, leaderboard.class);
        startActivity(goint);
    }


    public void gomarket(View view) {
        Intent goint = new Intent(MainActivity.this, earnjoker.class);
        startActivity(goint);
    }

    public void gooyunlar(View view) {
        Intent goint = new Intent(MainActivity.this, oyunlar.class);
        startActivity(goint);
    }

    public void gonotifi(View v) {
        Intent i = new Intent(MainActivity.this, notifications.class);
        startActivity(i);
    }

    /**
     * The target URL is the developer string resource, opened with ACTION_VIEW.
     */
    public void gomore(View v) {
        String url = getString(R.string.developer);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void gopuanver(View v) {
        // Opens this package's store listing, built from getPackageName.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    /**
     * The empty body consumes the back press, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_banner, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // finishAffinity closes the task's activities, then System.exit ends the process.
        if (id == R.id.action_kapat) {
            finishAffinity();
            System.exit(0);
        }
        if (id == R.id.action_home) {
            Intent goint = new Intent(MainActivity.this, MainActivity.class);
            startActivity(goint);
            return true;
        }
        // Shares the store listing URL as plain text through a chooser.
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Uygulamayı Paylaş"));
            return true;
        }if (id == R.id.action_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
        // Items not matched above, and action_rate, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
