/*
 * Shows a full-screen black-titled-less screen with one centered white message, then after a set
 * delay returns RESULT_OK to the activity that started it for a result. thirds starts it with the
 * delay in milliseconds under "specially" and the text under "feeder", and thirds.onActivityResult
 * turns that RESULT_OK into an ad show. Without extras, or with a delay of 0, no timer starts, so
 * the screen stays until the user leaves it and no ad follows.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class thangarajan extends Activity {

    Bundle extras;
    long delay;
    String message;
    String resultKey;
    SharedPreferences prefs;
    CountDownTimer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if (extras == null) {
            delay = 0;
            message = "";
        } else {
            // getLong gives 0 when "specially" is absent, which skips the timer below.
            delay = extras.getLong("specially");
            message = extras.getString("feeder");
        }

        prefs = this.getSharedPreferences("descending", Context.MODE_PRIVATE);
        // Used only as the extra name in the result; thirds.onActivityResult checks just the
        // request and result codes.
        resultKey = prefs.getString("interpret", "");

        // Copies "dinapati" into "eaten" on every create, as showLoaded does before launching this
        // screen.
        prefs.edit().putString("eaten", prefs.getString("dinapati", "")).apply();
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout rl = new RelativeLayout(this);

        TextView tv = new TextView(this);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        tv.setText(message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl.addView(tv, params);
        setContentView(rl);

        // After the delay, report back so the caller can show the interstitial
        if (delay > 0) {
            // The tick interval equals the whole delay, so onTick has no work and only onFinish
            // matters.
            timer = new CountDownTimer(delay, delay) {

                @Override
                public void onFinish() {
                    // The returned Intent carries one extra with an empty value; RESULT_OK is what
                    // triggers the ad.
                    Intent data = new Intent();
                    data.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }

            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer, so it does not finish a screen that is already gone.
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
