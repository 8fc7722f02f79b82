/*
 * Checks the assembling home screen: the welcome line with the signed-in user's name, the three
 * count labels that change when another radio tab is checked, and the first three grid cells,
 * which start the problem, order and home-installation lists in that order.
 */
package com.talletec.aftersaleclient.assembling;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.assemblingModule.AssemblingMainActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem.AssemblyProblemListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.homeInstallation.HomeInstallationListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblingListActivity;

import org.junit.Test;

/** The module's home: the welcome, the counts of each tab and the three lists it opens. */
public class AssemblingHomeTest extends AssemblingScreens {

    @Test
    public void homeShowsTheCountsOfEachTabAndOpensEachList() {
        signIn("13800000001");
        AssemblingMainActivity home = open(AssemblingMainActivity.class);
        assertEquals("欢迎：张伟", text(home, R.id.tvWelcome));
        // One count request supplies the numbers for every tab. Switching tabs below relabels them
        // with no new wait.
        waitForRequests(API.GET_COUNT_ASSEMBLE, 1);
        assertEquals("待装配数量: 1", text(home, R.id.tv2));
        assertEquals("已装配待确认: 1", text(home, R.id.tv3));
        ((RadioButton) home.findViewById(R.id.rbVisit)).setChecked(true);
        assertEquals("待分配数量: 1", text(home, R.id.tv1));
        assertEquals("待评定数量: 1", text(home, R.id.tv3));
        ((RadioButton) home.findViewById(R.id.rbProduct)).setChecked(true);
        assertEquals("未反馈数量: 1", text(home, R.id.tv1));
        assertEquals("未解决数量: 2", text(home, R.id.tv2));
        // The product tab has only two counts, so the third label is left empty.
        assertEquals("", text(home, R.id.tv3));

        RecyclerView grid = home.findViewById(R.id.recyclerview);
        Class<?>[] lists = {AssemblyProblemListActivity.class, AssemblingListActivity.class, HomeInstallationListActivity.class};
        // Cell i must start lists[i], so the grid's order is fixed by this array.
        for (int i = 0; i < 3; i++) {
            click(row(grid, i));
            assertEquals(lists[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }
}
