/*
 * Activity that only sets the activity_downloadjson layout and has no logic of its own.
 */
package com.rennerel.instagramfontt.rating;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rennerel.instagramfontt.R;

public class Downloadjson extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadjson);
    }
}
