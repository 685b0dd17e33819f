/*
 * Lists the video categories and videos for one category id fetched from the server. A tap either
 * opens a video's details or opens this same screen one level deeper. The id comes from the intent
 * when a parent category launched it, or from the stored sinif value at top level. The response
 * fills listdata, which the adapter shows and the click listener indexes by position, so both must
 * use the same list. A sinif of zero or less sends the user to profil first.
 */
package com.meldero.quiz.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meldero.quiz.Adapters.konucatadapter;
import com.meldero.quiz.Models.konucat;
import com.meldero.quiz.R;
import com.meldero.quiz.Utils.App;
import com.meldero.quiz.Utils.PreferencesManager;
import com.meldero.quiz.Utils.URLGenerate;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class videocategories extends AppCompatActivity {

    ListView liste;

    konucatadapter listadapter;
    ArrayList<konucat> listdata;
    /**
     * Category id sent to the server; it is a String because it is either an intent extra or the
     * stored sinif text.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videocategories);
        setTitle(getString(R.string.cat_title));

        Tracker t = ((App)this.getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        t.setScreenName(getString(R.string.app_name));
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // parseInt throws if the stored sinif is not a whole number. For 0 or below, a toast asks
        // for a class level and profil opens. finish only schedules closing, so the rest of
        // onCreate still runs and the request is still sent.
        if (Integer.parseInt(PreferencesManager.getPrefData(getApplicationContext(), "sinif")) <=0) {
            Intent goProfil = new Intent(videocategories.this, profil.class);
            SpannableStringBuilder biggerText = new SpannableStringBuilder("Sınıf Seviyesi Seçmelisiniz.");
            // 28 is the length of the literal message (5+1+8+1+13 characters), so the span covers
            // the whole text.
            biggerText.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.dp0_5)), 0, 28, 0);
            Toast.makeText(videocategories.this, biggerText, Toast.LENGTH_SHORT).show();
            startActivity(goProfil);
            finish();
        }

        liste = findViewById(R.id.liste);

        Intent i = getIntent();

        // A launch from a parent category carries id and usually title; a launch without a title
        // keeps the generic category title.
        if (i.hasExtra("id")) {
            id = i.getStringExtra("id");
            if (i.hasExtra("title"))
            {
                String title = i.getStringExtra("title");
                setTitle(title);
            }else{
                setTitle(getString(R.string.cat_title));
            }
        }else{
            // At top level the class level number itself is used as the category id.
            id = PreferencesManager.getPrefData(getApplicationContext(), "sinif");
        }

        listdata = new ArrayList<>();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, URLGenerate.setDefaultURLwithID("videocategories", PreferencesManager.getPrefData(getApplicationContext(), "apicode"), id), new Response.Listener<String >() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject main = new JSONObject(s);
                    JSONArray itemlist = main.getJSONArray("videocategories");
                    // Items are appended in the server's order, so list position j matches the
                    // adapter row.
                    for(int j=0;j<itemlist.length();j++){
                        JSONObject itemobj = itemlist.getJSONObject(j);
                        konucat item = new konucat();
                        // Each value is encoded to UTF-8 bytes and decoded back. The checked
                        // encoding exception and any missing key fall into the catch below, which
                        // drops the rest of the reply and leaves the adapter unset, so no rows are
                        // shown.
                        String type = new String(itemobj.getString("type").getBytes("UTF-8"), "UTF-8");
                        item.setId(new String(itemobj.getString("id").getBytes("UTF-8"), "UTF-8"));
                        item.setTitle(new String(itemobj.getString("title").getBytes("UTF-8"),"UTF-8"));
                        item.setImg(new String(itemobj.getString("img").getBytes("UTF-8"),"UTF-8"));
                        item.setType(type);
                        item.setCat(new String(itemobj.getString("cat").getBytes("UTF-8"), "UTF-8"));
                        item.setView(new String(itemobj.getString("view").getBytes("UTF-8"), "UTF-8"));
                        item.setBackground(new String(itemobj.getString("background").getBytes("UTF-8"), "UTF-8"));
                        listdata.add(item);
                    }
                    listadapter = new konucatadapter(getApplicationContext(), R.layout.item_konucat, listdata);
                    liste.setAdapter(listadapter);
                    liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Rows of type video open videodetails, rows of type cat reopen this
                            // activity with the child id and title, and any other type does
                            // nothing.
                            if(listdata.get(position).getType().equals("video")){
                                Intent ii = new Intent(getApplicationContext(),videodetails.class);
                                ii.putExtra("id",listdata.get(position).getId());
                                ii.putExtra("title",listdata.get(position).getTitle());
                                startActivity(ii);
                            }else if(listdata.get(position).getType().equals("cat")){
                                Intent ii = new Intent(getApplicationContext(),videocategories.class);
                                ii.putExtra("id",listdata.get(position).getId());
                                ii.putExtra("title",listdata.get(position).getTitle());
                                startActivity(ii);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        },
                new Response.ErrorListener() {
                    // Network errors are ignored, with no retry, unlike splash.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });


        queue.add(stringRequest);
    }

    public void gohome(View view){
        startActivity(new Intent(this,MainActivity.class));
    }

    public void gosetting(View view){
        onBackPressed();
    }

    public void goleaderboard(View view){
        startActivity(new Intent(this,leaderboard.class));
    }

    public void gooyunlar(View view){
        startActivity(new Intent(this,oyunlar.class));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
