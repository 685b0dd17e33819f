/*
 * Each method builds a Typeface from a system family name and a style on every call; no font file
 * is loaded.
 */
package com.meldero.quiz.Utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's font weights, taken from the system's sans-serif families.
 */
public class TypefaceManager {

    public static Typeface Medium(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /**
     * There is no separate semibold family here: the regular sans-serif family is drawn in bold.
     */
    public static Typeface SemiBold(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface Book(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface Light(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }
}
