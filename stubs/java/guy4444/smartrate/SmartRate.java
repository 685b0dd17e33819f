// Stand-in for the SmartRate rating prompt (not served by a registry here). The first call starts
// the clock; from hoursDelayToActivate after it, the prompt shows at most once in
// hoursBetweenCalls, and never again once the user chose the "stop" button.
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

public class SmartRate {
    static final long HOUR = 3600000L;

    public static void Rate(final Activity activity, String title, String content, String continueText,
                            final String googlePlayText, final String clickHereText, String laterText,
                            String stopText, final String cancelText, final String thanksText, int color,
                            final int openStoreFromStars, int hoursBetweenCalls, int hoursDelayToActivate) {
        final SharedPreferences prefs = activity.getSharedPreferences("SmartRate", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (!prefs.contains("first")) {
            prefs.edit().putLong("first", now).apply();
        }
        if (prefs.getBoolean("stop", false)
                || now < prefs.getLong("first", now) + hoursDelayToActivate * HOUR
                || now < prefs.getLong("last", 0) + hoursBetweenCalls * HOUR) {
            return;
        }
        prefs.edit().putLong("last", now).apply();

        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setView(stars)
                .setPositiveButton(continueText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        AlertDialog.Builder next = new AlertDialog.Builder(activity).setNegativeButton(cancelText, null);
                        if (stars.getRating() >= openStoreFromStars) {
                            next.setMessage(googlePlayText).setPositiveButton(clickHereText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                                }
                            });
                        } else {
                            next.setMessage(thanksText);
                        }
                        next.show();
                    }
                })
                .setNeutralButton(laterText, null)
                .setNegativeButton(stopText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.edit().putBoolean("stop", true).apply();
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }
}
