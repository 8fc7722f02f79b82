/*
 * Robolectric tests of the app's entry screens, run against the stub backend started by the base
 * class. They check that the splash routes to sign-in or home depending on the stored user. They
 * check that sign-in validates input before posting and saves the reply. They also check that the
 * home and Mine tabs show the tiles and rows of two user types and start the right screen from
 * each. Tests never go past the started intent; they assert on its activity class name.
 */
package com.talletec.aftersaleclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.activity.userModule.AdActivity;
import com.talletec.aftersaleclient.activity.userModule.LoginActivity;
import com.talletec.aftersaleclient.activity.userModule.NewsInfoActivity;
import com.talletec.aftersaleclient.fragment.MainFragment;
import com.talletec.aftersaleclient.fragment.MineFragment;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The start: splash, sign-in, the home screen's tabs, news, module grid and Mine rows. */
public class StartAndHomeTest extends ScreenTestBase {

    /**
     * Opens the splash and advances the main looper's clock by five seconds, so any screen start
     * it schedules within that time runs, then returns that intent.
     */
    private Intent splashOpens() {
        AdActivity splash = open(AdActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return nextStarted(splash);
    }

    @Test
    public void splashOpensSignInWithoutUserAndHomeWithOne() {
        assertEquals(LoginActivity.class.getName(), splashOpens().getComponent().getClassName());
        signIn("13800000001");
        // signIn leaves App holding the user it loaded. Clearing it makes the splash find the user
        // only through the stored preference.
        App.setUser(null);
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void signInOpensHomeAndKeepsTheUser() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edtPwd)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        // The login reply arrives over HTTP on another thread, so the test idles until the screen
        // has started something rather than asserting right after the click.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("张伟", App.getCurrentUser().getUserName());
        // The preference holds the reply as text; finding the phone in it shows the user was
        // saved.
        assertTrue(((String) PreferencesUtil.getInstance().getParam("user", "")).contains("13800000001"));
    }

    @Test
    public void signInChecksPhoneAndPasswordAndShowsTheRefusal() {
        LoginActivity login = open(LoginActivity.class);
        EditText account = login.findViewById(R.id.edtAccount);
        EditText pwd = login.findViewById(R.id.edtPwd);
        // Seven digits fail the local phone check, and an empty password fails next, so neither of
        // these two clicks posts anything.
        account.setText("1380000");
        pwd.setText("123456");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请核对手机号", toast());
        account.setText("13800000001");
        pwd.setText("");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请输入密码", toast());
        assertTrue(server.received(API.LOGIN).isEmpty());
        // A well-formed phone with a wrong password is posted. The stub's refusal message appears
        // as a toast, and no screen is started.
        pwd.setText("654321");
        click(login.findViewById(R.id.btnLogin));
        waitForRequests(API.LOGIN, 1);
        assertEquals("密码错误", toast());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void homeShowsTabsNewsAndOpensEachModule() {
        signIn("13800000001");
        // Grants location access before home opens, so the screen finds it already granted.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);
        View root = main.getWindow().getDecorView();
        assertNotNull(withText(root, "首页"));
        assertNotNull(withText(root, "我的"));
        MainFragment home = fragment(main, MainFragment.class);
        LinearLayout news = home.getView().findViewById(R.id.llContent);
        // News rows are added after the reply arrives, one child per stored news item, so the
        // count must equal the store's list.
        waitUntil(() -> news.getChildCount() == server.store.list("news").size());
        click(news.getChildAt(0));
        Intent newsIntent = nextStarted(main);
        assertEquals(NewsInfoActivity.class.getName(), newsIntent.getComponent().getClassName());
        assertTrue(newsIntent.hasExtra("newsId"));

        RecyclerView grid = home.getView().findViewById(R.id.recyclerview);
        // Expected targets in grid order, relative to the app's activity package. Tile i must
        // start screens.get(i), so the two must change together.
        List<String> screens = Arrays.asList("saleModule.SaleMainActivity", "afterSaleModule.MainAfterSaleActivity",
                "projectModule.ProjectMainActivity", "administrationModule.AdministrationMainActivity",
                "map.CheckInMapActivity", "assemblingModule.AssemblingMainActivity", "afterSaleModule.journal.AddJournalActivity",
                "productData.ProductDataListActivity");
        assertEquals(8, grid.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            // Home stays open after each click, and nextStarted consumes the intent, so each pass
            // of the loop sees only its own tile's intent.
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            assertEquals("com.talletec.aftersaleclient.activity." + screens.get(i), nextStarted(main).getComponent().getClassName());
        }
        // Opening home also posts a login-status update. The stub store gives this phone's user
        // the id 1.
        waitForRequests(API.UPDATE_LOGIN_STATUS, 1);
        assertEquals("1", server.received(API.UPDATE_LOGIN_STATUS).get(0).p("userId"));
    }

    @Test
    public void secondUserTypeSeesThreeTilesAndFewerRows() {
        // The second stored phone belongs to a user type whose grid has three tiles and whose Mine
        // tab hides training but still shows settings.
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        RecyclerView grid = fragment(main, MainFragment.class).getView().findViewById(R.id.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The tab label is a TextView inside the clickable tab, so the click goes to its parent.
        click((View) withText(main.getWindow().getDecorView(), "我的").getParent());
        MineFragment mine = fragment(main, MineFragment.class);
        assertEquals(View.GONE, mine.getView().findViewById(R.id.llTrain).getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.llSet).getVisibility());
    }

    @Test
    public void mineShowsTheUserAndEachRowOpensItsScreen() {
        signIn("13800000001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);
        click((View) withText(main.getWindow().getDecorView(), "我的").getParent());
        View mine = fragment(main, MineFragment.class).getView();
        assertEquals("张伟", text(mine, R.id.tvUserName));
        // Rows and screens are paired by index, so each row's expected activity sits at the same
        // position in the array.
        int[] rows = {R.id.llTrain, R.id.llUserInfo, R.id.llJournal, R.id.llLocus, R.id.llMyBillList, R.id.llAbolishList,
                R.id.llVideoList, R.id.llStartPoint, R.id.llSet};
        String[] screens = {"afterSaleModule.train.TrainListActivity", "userModule.UserInfoActivity",
                "afterSaleModule.journal.JournalListActivity", "map.DistanceActivity", "bill.MyBillListActivity",
                "abolish.AbolishListActivity", "shortVideo.ShortVideoListActivity", "map.StartPointActivity",
                "userModule.setting.SettingActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals("com.talletec.aftersaleclient.activity." + screens[i], nextStarted(main).getComponent().getClassName());
        }
    }
}
