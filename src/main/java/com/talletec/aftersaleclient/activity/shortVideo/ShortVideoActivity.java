/*
 * Shows one item passed in the "ShortVideoBean" extra: its content and creation time as text, and
 * its URL as media. The URL is played in a VideoView with playback controls when MediaFile
 * classifies it as a video, and is otherwise loaded into an image view.
 */
package com.talletec.aftersaleclient.activity.shortVideo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ShortVideoBean;
import com.talletec.aftersaleclient.util.MediaFile;

/**
 * One 随手拍 item from the "ShortVideoBean" extra: its text, time, and its video or photo.
 */
public class ShortVideoActivity extends BaseAppCompatActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_short_video);
        ((TextView) findViewById(R.id.tvTitle)).setText("随手拍详情");
        findViewById(R.id.iBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // The extra is read without a null check, so every caller must supply it.
        ShortVideoBean bean = (ShortVideoBean) getIntent().getSerializableExtra("ShortVideoBean");
        ((TextView) findViewById(R.id.tvContent)).setText(bean.getContent());
        ((TextView) findViewById(R.id.tvTime)).setText(bean.getCreateTime());
        ImageView ivImg = findViewById(R.id.ivImg);
        VideoView videoView = findViewById(R.id.videoView);
        // Only one of the two views stays visible. The other is set to GONE so it takes no space
        // in the layout.
        if (MediaFile.isVideoFileType(bean.getUrl())) {
            ivImg.setVisibility(View.GONE);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoPath(bean.getUrl());
            // Playback starts as soon as the screen opens, and the MediaController gives pause and
            // seek controls.
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            Glide.with(this).load(bean.getUrl()).into(ivImg);
        }
    }
}
