/*
 * Shows a splash screen with a two-second countdown, then picks the next screen from the start and
 * guide counts kept by UserUtils. If either count is 0, the runnable ticks once per second through
 * handler. Otherwise HomeActivity opens at once. When the countdown reaches zero, a start count of
 * 0 leads to GuideActivity and sets the count to 1; any other value leads to HomeActivity.
 */
package com.zaltetor.topmaster.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

public class SplashActivity extends Activity {
    private TextView tv_time;
    private Handler handler = new Handler();
    /**
     * Seconds left on the countdown; the runnable lowers it by one per tick.
     */
    private int time = 2;
    private int GuideSize = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setText(time + " 秒");
        GuideSize = UserUtils.getGuideSize();
        LogUtil.i("Splash", UserUtils.getStartSize() + "   " + UserUtils.getGuideSize());

        if (UserUtils.getStartSize() == 0) {
            handler.postDelayed(runnable, 1000);
        } else {
            if (UserUtils.getGuideSize() == 0) {
                handler.postDelayed(runnable, 1000);
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from time 2: the first tick, 1000 ms after onCreate, gives 1 and relabels it
            // as "1秒". The second tick, 1000 ms later, gives 0 and leaves the screen, about two
            // seconds in all.
            time--;
            if (time > 0) {
                tv_time.setText(time + "秒");

            }
            if (time == 0) {
                if (UserUtils.getStartSize() == 0) {
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    UserUtils.setStartSize(1);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }


            } else {
                // The runnable reposts itself until time reaches 0.
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops a countdown that is still running from starting an
        // activity after this one is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


}
