/*
 * An activity whose onCreate only calls super; it sets no layout and starts nothing.
 */
package com.ixnoria.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
