/*
 * Displays the activity_test layout and does nothing else.
 */
package com.talrinia.pepsirural;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class TestActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance exists, turning on AppCompat's
        // support for vector drawables referenced from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
