/*
 * Runs the app from its launcher under Robolectric against the local API server and prints the
 * screen it settles on. It follows up to five activity starts, stopping early when nothing new is
 * started, then prints the visible texts of that screen, any alert dialog's title, message and
 * visible buttons, and the latest toast. main runs the same test through JUnitCore, so it can be
 * launched as a plain program.
 */
package com.meldero.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.meldero.quiz.Activities.Screens;

import stubs.ApiServer;

/**
 * Starts the app as its users do: the stand-in API server, then the launcher activity under
 * Robolectric. It follows the screens the app opens by itself and prints the one it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Prints each failure's stack trace and exits with 0 on success, 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit also ends the JVM while the API server, which is never stopped, is still
        // listening.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is the one a home-screen tap would send.
        Activity screen = Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Five hops bound a chain of screens that keep redirecting to one another.
        for (int hop = 0; hop < 5; hop++) {
            // Waits until either a new activity has been started or a dialog is up.
            Screens.idleUntil(() -> Screens.started() != null || Screens.dialog() != null);
            // No started activity means a dialog stopped the chain, so the current screen is the
            // one to report.
            if (Screens.started() == null) {
                break;
            }
            screen = Screens.next();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = Screens.dialog();
        // Only AlertDialogs are printed; other dialog types are left out.
        if (dialog instanceof AlertDialog) {
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle());
            System.out.println("  " + shadowOf((AlertDialog) dialog).getMessage());
            // An AlertDialog keeps views for all three buttons and hides the unset ones, so
            // isShown filters those out; the null check covers a dialog without them.
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null && button.isShown()) {
                    System.out.println("  [" + button.getText() + "]");
                }
            }
        }
        // This is the latest toast of the whole run, which may have come from an earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Depth-first walk that skips hidden views together with their children; the indent is passed
     * unchanged, so all lines are printed at the same depth.
     */
    static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // Any TextView with text is printed, edit fields included; buttons are shown in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
