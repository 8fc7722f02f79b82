/*
 * Ad screen that counts down four seconds and then opens LoginActivity if App has no current user,
 * or MainActivity if it has one, and finishes itself. The skip label shows the seconds left.
 * Tapping it cancels the timer and takes the same route at once. onDestroy cancels the timer so it
 * cannot fire after the screen is gone.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.MainActivity;

public class AdActivity extends Activity {
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    /**
     * Shared by the countdown, the skip click and onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        // 4000 ms in total with a tick every 1000 ms.
        timer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while the activity is finishing are ignored.
                if (isFinishing()) return;
                // The cast applies before the division, and the integer division truncates. For
                // example, 3999 ms left gives 3 and shows "3s".
                int secondsLeft = (int) millisUntilFinished / 1000;
                tvSkip.setText(secondsLeft + "s");
            }

            @Override
            public void onFinish() {
                // The target screen depends only on whether App holds a user. The skip handler
                // uses the same test.
                if (App.getCurrentUser() == null) {
                    Intent intent = new Intent();
                    intent.setClass(AdActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AdActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        };
        timer.start();
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelled first so onFinish cannot start a second activity after a skip.
                timer.cancel();

                if (App.getCurrentUser() == null) {
                    Intent intent = new Intent();
                    intent.setClass(AdActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AdActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

}
