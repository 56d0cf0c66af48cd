/*
 * Activity that finishes at once in onCreate, so launching it shows no screen.
 */
package com.motorola.actions.ui.gamemode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EmptyActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
