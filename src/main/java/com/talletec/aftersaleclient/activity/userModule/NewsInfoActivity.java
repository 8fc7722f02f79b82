/*
 * Fetches one news article by the "newsId" extra with a signed request. On success it renders the
 * article in a web view as a single HTML string built from its title, formatted creation time and
 * HTML content. The views are bound by ButterKnife, so bind must run after setContentView.
 */
package com.talletec.aftersaleclient.activity.userModule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.Html5Webview;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * One news article, fetched by the "newsId" extra; its HTML content is shown under its title and
 * time.
 */
public class NewsInfoActivity extends BaseAppCompatActivity {
    @BindView(R.id.webView)
    Html5Webview webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_info);
        // Fills the @BindView fields; the title and back button are used right after this call.
        ButterKnife.bind(this);
        tvTitle.setText("新闻详情");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        TreeMap<String, String> params = new TreeMap<>();
        // A missing extra sends newsId 0.
        params.put("newsId", getIntent().getIntExtra("newsId", 0) + "");
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.NEWS_DETAIL, params);
    }

    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> paramsData) {
        super.onSuccess(response, url, paramsData);
        if (url.equals(API.NEWS_DETAIL)) {
            JSONObject data = response.optJSONObject("data");
            // A reply without a "data" object leaves the web view blank.
            if (data == null) {
                return;
            }
            // optLong gives 0 when "createtime" is absent. The value goes to millis2String as
            // milliseconds and comes out in the pattern yyyy-MM-dd HH:mm.
            String time = TimeUtils.millis2String(data.optLong("createtime"), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            // The title and time become a heading and a paragraph, and the content is appended as
            // it is, so its own HTML tags render.
            String html = "<h3>" + data.optString("title") + "</h3><p>" + time + "</p>" + data.optString("content");
            // With a null base URL the page loads as about:blank, so only absolute URLs inside the
            // content resolve.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
