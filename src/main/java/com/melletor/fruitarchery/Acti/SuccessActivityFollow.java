/*
 * Shows the success layout, reads nothing from the intent it was started with, and finishes when
 * its text is tapped, returning to the screen below.
 */
package com.melletor.fruitarchery.Acti;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melletor.fruitarchery.R;

/**
 * Opened after an ad when asked to: shows that it worked and closes on a tap.
 */
public class SuccessActivityFollow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        findViewById(R.id.txtSuccess).setOnClickListener(view -> finish());
    }
}
