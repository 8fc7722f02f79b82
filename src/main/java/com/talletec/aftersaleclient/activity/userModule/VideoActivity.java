/*
 * Sets up a full-screen player when initViews runs: it inflates the layout, wires the back button
 * to AppManager, attaches playback controls and starts playing at once. onDestroy stops playback
 * before the base class tears the screen down.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;

/**
 * Plays the video named by the "videoPath" extra, a URL or a local path.
 */
public class VideoActivity extends BaseAppCompatActivity {
    private VideoView videoView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video);
        findViewById(R.id.iBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes whichever activity was added to AppManager last, instead of calling
                // finish() on this one directly.
                AppManager.getAppManager().finishActivity();
            }
        });
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
