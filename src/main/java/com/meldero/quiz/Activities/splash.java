/*
 * Starts the app. With no stored apicode it shows a privacy policy dialog: accepting opens
 * MainActivity and cancelling closes this screen. With an apicode it fetches the user's config
 * from the server instead. A good config either sends a banned user to reglog with a ban extra, or
 * copies each field into preferences under the same key name and opens MainActivity, so later
 * screens read these values from preferences. The queue and request are fields so the error
 * listener can add the same request again.
 */
package com.meldero.quiz.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.Toast;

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

import net.khirr.android.privacypolicy.PrivacyPolicyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class splash extends AppCompatActivity {

    /**
     * Kept as fields, not locals, because the error listener re-adds stringRequest to queue after
     * onCreate has returned.
     */
    RequestQueue queue;
    StringRequest stringRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The dialog is built and wired on every start, but shown only in the branch where no
        // apicode is stored.
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, "https://localhost",getString(R.string.privacy));

        // Built once and reused by onAccept; the isFirstTime flag is ignored, so accepting opens
        // MainActivity and finishes this screen whether or not it is the first time.
        Intent i =new Intent(splash.this,MainActivity.class);
        // onCancel finishes splash without opening another screen.
        dialog.setOnClickListener(new PrivacyPolicyDialog.OnClickListener() {
            @Override
            public void onAccept(boolean isFirstTime) {
                Log.e("MainActivity", "Policies accepted");
                startActivity(i);finish();
            }

            @Override
            public void onCancel() {
                Log.e("MainActivity", "Policies not accepted");
                finish();
            }
        });
        dialog.addPoliceLine("Hizmetimizi geliştirmek için Anonim Verileri kullanırız. Bu bilgiler, Hizmet aracılığıyla kamuya açıklanmayacaktır.");
        dialog.addPoliceLine("Çoğu diğer web siteleri ve çevrimiçi hizmetler gibi, Uygulamayı nasıl kullandığınızla ilgili olarak otomatik olarak üretilen bilgileri toplar ve işleriz. Toplanan bilgiler, ip adresinizi ve / veya benzersiz cihaz kimliğinizi içerir.");
        dialog.addPoliceLine("Sosyal ağ hesabınızdan bilgi erişimi ve toplama izni vermeyi özellikle tercih ederseniz, sosyal ağ hesabınızdaki temel kişisel bilgileriniz (adınız ve e-posta adresiniz gibi) ve ayrıca sosyal ağ kullanıcı kimliği ( şifreniz değil ) ve Uygulama aracılığıyla paylaştığınız yayınlarla ilgili parametreler. Erişilebilen ve alınabilecek bilgileri kontrol etmek için hesabınızın gizlilik tercihlerini nasıl ayarlayabileceğiniz hakkında daha fazla bilgi için lütfen sosyal ağın gizlilik politikasına bakın.");
        dialog.addPoliceLine("Uygulama sahibine, uygulamanın kullanımı hakkında bilgi vermek için aşağıdaki (bilinmeyen) bilgileri de topluyoruz: \n• Uygulamayı açtığınız an,\n• Uygulamanın içinde açtığınız ekranlar ve bu ekranlarda harcadığınız süre,\n• Uygulamadan ayrıldığınız an.");
        dialog.setTitle("Gizlilik Politikası");
        dialog.setTermsOfServiceSubtitle("Eğer {accept} butonuna tıklarsanız {privacy}Gizlilik Politikası{/privacy}nı okumuş ve kabul etmiş sayılırsınız.");

        // Sent before either branch, so every launch logs one screen view named after the app.
        Tracker t = ((App)this.getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        t.setScreenName(getString(R.string.app_name));
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // A non-empty stored apicode skips the policy dialog and goes straight to the config
        // request; otherwise the dialog is shown and no network call is made.
        if(!PreferencesManager.getPrefData(getApplicationContext(),"apicode").equals("")){

        queue  = Volley.newRequestQueue(getApplicationContext());
        // URLGenerate builds the config address from the action name, the stored apicode and this
        // device's ANDROID_ID.
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        stringRequest = new StringRequest(Request.Method.GET, URLGenerate.setDefaultURLandroid("config",PreferencesManager.getPrefData(getApplicationContext(), "apicode"),android_id), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // getString throws JSONException for any absent key, and every key is read
                    // before banstatus is checked. A reply missing, say, konu therefore lands in
                    // the catch even for a banned account, and no preference is written.
                    JSONObject main = new JSONObject(s);
                    String avatar = main.getString("avatar");
                    String logintype = main.getString("logintype");
                    String joker = main.getString("joker");
                    String username = main.getString("username");
                    String sinif = main.getString("sinif");
                    String email = main.getString("email");
                    String banstatus = main.getString("banstatus");
                    String rank = main.getString("rank");
                    String dailybonus = main.getString("dailybonus");
                    String point = main.getString("point");
                    String examcount = main.getString("examcount");
                    String examtrue = main.getString("examtrue");
                    String examfalse = main.getString("examfalse");
                    String notifitxt = main.getString("notifitxt");
                    String banner = main.getString("banner");
                    String interstitial = main.getString("interstitial");
                    String interstitialsuresiz = main.getString("interstitialsuresiz");
                    String interstitial5 = main.getString("interstitial5");
                    String reward = main.getString("reward");
                    String rndcatjoker = main.getString("rndcatjoker");
                    String rndcatpoint = main.getString("rndcatpoint");
                    String noadscode = main.getString("noadscode");
                    String noads = main.getString("noads");
                    String joker5050 = main.getString("joker5050");
                    String jokerseyirci = main.getString("jokerseyirci");
                    String konu = main.getString("konu");
                    // Only the exact string "1" counts as banned; "0", "" or "true" all take the
                    // save path.
                    if(banstatus.equals("1")){
                        // The ban toast uses the same density-scaled span as the other screens,
                        // covering the whole splash_ban text.
                        SpannableStringBuilder biggerText = new SpannableStringBuilder(getString(R.string.splash_ban));
                        biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, getString(R.string.splash_ban).length(), 0);
                        Toast.makeText(splash.this, biggerText, Toast.LENGTH_SHORT).show();
                        // reglog receives ban=1 as an extra and splash finishes, so Back does not
                        // return here.
                        Intent ii = new Intent(getApplicationContext(), reglog.class);
                        ii.putExtra("ban","1");
                        startActivity(ii);finish();
                    }else{
                        // Each value is stored under the same key it had in the JSON; banstatus is
                        // the one field read but not stored.
                        PreferencesManager.savePrefData(getApplicationContext(),"avatar",avatar);
                        PreferencesManager.savePrefData(getApplicationContext(),"joker",joker);
                        PreferencesManager.savePrefData(getApplicationContext(),"logintype",logintype);
                        PreferencesManager.savePrefData(getApplicationContext(),"email",email);
                        PreferencesManager.savePrefData(getApplicationContext(),"username",username);
                        PreferencesManager.savePrefData(getApplicationContext(),"sinif",sinif);
                        PreferencesManager.savePrefData(getApplicationContext(),"notifitxt",notifitxt);
                        PreferencesManager.savePrefData(getApplicationContext(),"point",point);
                        PreferencesManager.savePrefData(getApplicationContext(),"rank",rank);
                        PreferencesManager.savePrefData(getApplicationContext(),"dailybonus",dailybonus);
                        PreferencesManager.savePrefData(getApplicationContext(),"examcount",examcount);
                        PreferencesManager.savePrefData(getApplicationContext(),"examtrue",examtrue);
                        PreferencesManager.savePrefData(getApplicationContext(),"examfalse",examfalse);
                        PreferencesManager.savePrefData(getApplicationContext(),"banner",banner);
                        PreferencesManager.savePrefData(getApplicationContext(),"interstitial",interstitial);
                        PreferencesManager.savePrefData(getApplicationContext(),"interstitialsuresiz",interstitialsuresiz);
                        PreferencesManager.savePrefData(getApplicationContext(),"interstitial5",interstitial5);
                        PreferencesManager.savePrefData(getApplicationContext(),"reward",reward);
                        PreferencesManager.savePrefData(getApplicationContext(),"rndcatjoker",rndcatjoker);
                        PreferencesManager.savePrefData(getApplicationContext(),"rndcatpoint",rndcatpoint);
                        PreferencesManager.savePrefData(getApplicationContext(),"noadscode",noadscode);
                        PreferencesManager.savePrefData(getApplicationContext(),"noads",noads);
                        PreferencesManager.savePrefData(getApplicationContext(),"joker5050",joker5050);
                        PreferencesManager.savePrefData(getApplicationContext(),"jokerseyirci",jokerseyirci);
                        PreferencesManager.savePrefData(getApplicationContext(),"konu",konu);
                        // Navigation goes through IntentManager here, while the ban path starts
                        // reglog and calls finish directly.
                        IntentManager.goActivity(splash.this,MainActivity.class);
                    }
                } catch (JSONException e) {
                    // A config without every key can't fill the home screen, so the user is told
                    // and sent to reglog.
                    Toast.makeText(splash.this, R.string.splash_err, Toast.LENGTH_SHORT).show();
                    IntentManager.goActivity(splash.this, reglog.class);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On any network or server error the same request object is queued again at once.
                // This repeats on each failure, so the splash stays up and keeps retrying until a
                // response arrives.
                queue.add(stringRequest);
            }
        });

        // Queued only in the apicode branch; the response listener then decides the next screen.
        queue.add(stringRequest);
        }else{
            // With no apicode this dialog is the only way forward: accept opens MainActivity and
            // cancel finishes splash.
            dialog.show();
        }
    }
}
