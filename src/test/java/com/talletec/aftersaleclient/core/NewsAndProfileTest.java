/*
 * Covers two screens. One test taps the first news row on the home screen, then checks the detail
 * request's newsId and the HTML loaded into the WebView. The other opens the profile through the
 * Mine tab and checks the shown fields. It then feeds back a picked photo and checks that the
 * upload changes both the user record in the stub store and the app's current user.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.activity.userModule.NewsInfoActivity;
import com.talletec.aftersaleclient.activity.userModule.UserInfoActivity;
import com.talletec.aftersaleclient.fragment.MainFragment;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

/** The news article opened from the home screen, and the profile opened from Mine. */
public class NewsAndProfileTest extends CoreTestBase {

    @Test
    public void newsRowOpensTheArticle() {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        LinearLayout news = fragment(main, MainFragment.class).getView().findViewById(R.id.llContent);
        // The news rows arrive asynchronously, so the tap waits until the container holds exactly
        // two children.
        waitUntil(() -> news.getChildCount() == 2);
        click(news.getChildAt(0));
        NewsInfoActivity info = openNext(main, NewsInfoActivity.class);
        waitForRequests(API.NEWS_DETAIL, 1);
        // Tapping the first row is expected to ask for news id 2.
        assertEquals("2", server.received(API.NEWS_DETAIL).get(0).p("newsId"));
        // The shadow keeps the last HTML passed to loadDataWithBaseURL, so the checks look for the
        // article's title and body text in that markup.
        String html = shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("售后服务规范更新"));
        assertTrue(html.contains("新版售后服务规范自下月起执行"));
    }

    @Test
    public void profileShowsTheUserAndChangesTheAvatar() throws Exception {
        UserInfoActivity info = fromMine("13800000001", R.id.llUserInfo, UserInfoActivity.class);
        assertEquals("张伟", text(info, R.id.tvUserName));
        assertEquals("山东省济南市", text(info, R.id.tvAddress));
        assertEquals("管理员", text(info, R.id.tvStatus));
        assertEquals("zhangwei@example.com", text(info, R.id.tvEmail));

        click(info.findViewById(R.id.ivHeader));
        // Tapping the avatar must start a GET_CONTENT pick. Its result is then delivered by hand
        // with a one-item path list under the extra key the test sends.
        Intent pick = nextStarted(info);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(new File(info.getCacheDir(), "head.png")));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        waitForRequests(API.UPLOAD_HEADER, 1);
        assertEquals("头像修改成功", toast());
        // The new avatar URL is read from user 1 in the store. It must be an http URL ending in
        // .png and equal the URL held for the current user, so both places must be updated.
        String url = Store.str(server.store.find("users", "userId", 1), "userImg");
        assertTrue(url.startsWith("http://") && url.endsWith(".png"));
        assertEquals(url, App.getCurrentUser().getUserImg());
    }
}
