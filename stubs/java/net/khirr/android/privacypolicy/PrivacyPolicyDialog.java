// Stand-in for the PrivacyPolicyDialog library (not served by a registry here): an AlertDialog
// with the policy lines and the subtitle, whose {accept} becomes the accept button's label and
// whose {privacy}..{/privacy} becomes a link to the privacy policy.
package net.khirr.android.privacypolicy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;

public class PrivacyPolicyDialog {
    static final String ACCEPT = "Kabul Et";

    public interface OnClickListener {
        void onAccept(boolean isFirstTime);

        void onCancel();
    }

    final Context context;
    final String privacyUrl;
    final ArrayList<String> lines = new ArrayList<>();
    String title = "", subtitle = "";
    OnClickListener listener;

    /**
     * termsUrl is dropped in this stub, while the library uses it for a terms-of-service link.
     */
    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.privacyUrl = privacyUrl;
    }

    public void addPoliceLine(String line) {
        lines.add(line);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTermsOfServiceSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final SharedPreferences prefs = context.getSharedPreferences("privacypolicy", Context.MODE_PRIVATE);
        StringBuilder html = new StringBuilder();
        for (String line : lines) {
            html.append("• ").append(TextUtils.htmlEncode(line).replace("\n", "<br>")).append("<br><br>");
        }
        html.append(TextUtils.htmlEncode(subtitle).replace("{accept}", ACCEPT)
                .replace("{privacy}", "<a href=\"" + privacyUrl + "\">").replace("{/privacy}", "</a>"));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(html.toString()))
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        boolean firstTime = !prefs.getBoolean("accepted", false);
                        prefs.edit().putBoolean("accepted", true).apply();
                        listener.onAccept(firstTime);
                    }
                })
                .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
