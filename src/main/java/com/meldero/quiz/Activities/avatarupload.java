package com.meldero.quiz.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the other screens; its content belongs to the larger program.
 */
public class avatarupload extends AppCompatActivity {
}
