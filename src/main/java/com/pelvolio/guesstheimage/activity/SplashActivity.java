/*
 * Shows the splash layout, then opens MainActivity after a delay. onResume posts the single
 * LaunchMainTask on the handler held by BaseActivity, and onStop removes it. Leaving the screen
 * before the delay ends cancels the launch, and coming back posts the full three-second delay
 * again.
 */
package com.pelvolio.guesstheimage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pelvolio.guesstheimage.R;

public class SplashActivity extends BaseActivity {

    /**
     * One instance is kept so that removeCallbacks in onStop matches the exact runnable posted in
     * onResume.
     */
    private final LaunchMainTask launchTask = new LaunchMainTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show the splash for three seconds before opening the main screen
        handler.postDelayed(launchTask, 3000L);
    }

    @Override
    protected void onStop() {
        // Without this removal, the task would still fire after the screen stops and start
        // MainActivity in the background.
        handler.removeCallbacks(launchTask);
        super.onStop();
    }

    private void initialize() {

    }

    private class LaunchMainTask implements Runnable {

        @Override
        public void run() {
            // Skips the launch if the activity is already being finished.
            if (!isFinishing()) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing the splash takes it off the back stack, so pressing back from the main
                // screen does not return here.
                finish();
            }
        }
    }
}
