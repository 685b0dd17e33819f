package com.meldero.quiz.Utils;

import android.app.Activity;
import android.content.Intent;

public class IntentManager {

    /**
     * Opens the given screen in place of the current one.
     */
    public static void goActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }
}
