/*
 * Offers two ways out of the locked-font prompt. One opens the dashboard. The other first stores
 * "service_pro" in App as the pro screen's source, then opens pro_activity, which logs that source
 * to analytics. Both exits go through open, so this screen never stays on the back stack.
 */
package com.rennerel.instagramfontt.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;

// Shown by the font service when a locked style is picked: open the app or go pro
public class Unlock_font extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_font);
        findViewById(R.id.open_app_bv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(Unlock_font.this, dashboard.class));
            }
        });
        findViewById(R.id.go_pro_bv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((App) getApplication()).setProactivity("service_pro");
                open(new Intent(Unlock_font.this, pro_activity.class));
            }
        });
    }

    /**
     * Finishing right after starting the target means pressing back from the new screen skips this
     * prompt.
     */
    private void open(Intent intent) {
        startActivity(intent);
        finish();
    }
}
