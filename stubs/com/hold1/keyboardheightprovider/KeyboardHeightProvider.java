// Stand-in for com.hold1.keyboardheightprovider (the soft keyboard is a device): after onResume it reports
// a keyboard height of 40 % of the window's height (or of the display's), posted on the main thread.
package com.hold1.keyboardheightprovider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class KeyboardHeightProvider {
    private final Activity activity;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        public void run() {
            int height = activity.getWindow().getDecorView().getHeight();
            if (height <= 0) height = activity.getResources().getDisplayMetrics().heightPixels;
            for (KeyboardListener listener : new ArrayList<>(listeners)) listener.onHeightChanged(height * 40 / 100);
        }
    };

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void addKeyboardListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports once per resume and never 0; the library reports each keyboard open and close.
     */
    public void onResume() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void onPause() {
        handler.removeCallbacks(report);
    }

    public interface KeyboardListener {
        void onHeightChanged(int height);
    }
}
