/*
 * Tests for the assembly-problem list and the screens it opens, run against the stub backend. Each
 * test signs in through openList, then taps views, fills pickers and returns photos through the
 * helpers in AssemblingScreens. It checks two things: what each screen renders, and what the stub
 * server received or now holds in its store. The feedback test writes a picture into the camera
 * folder; the inherited photos list tracks that file so the @After step deletes it. Store changes
 * made by one flow, such as a stored feedback answer, are read back through server.store.find on
 * the same question id.
 */
package com.talletec.aftersaleclient.assembling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem.AssemblyFeedBackActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem.AssemblyProblemListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem.ViewTheAccessoriesActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Assembly problems: the list with its counts and filters, feedback, its view, and the parts used. */
public class AssemblyProblemsTest extends AssemblingScreens {

    /**
     * Common start for every test here: sign in, open the list and wait for the first
     * problem-count request. Tests that read the two counters, or wait for a later count request,
     * count from this first one.
     */
    private AssemblyProblemListActivity openList() {
        signIn("13800000001");
        AssemblyProblemListActivity list = open(AssemblyProblemListActivity.class);
        waitForRequests(API.ASSEMBLE_QUESTION_COUNT, 1);
        return list;
    }

    @Test
    public void listShowsProblemsWithCountsAndFiltersThem() {
        AssemblyProblemListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The seeded store gives three problems, so the list is complete once three rows are
        // bound.
        waitRows(rv, 3);
        assertEquals("未反馈数量：1", text(list, R.id.tvNoFeedbackNum));
        assertEquals("未解决数量：2", text(list, R.id.tvNoSolveNum));
        View first = row(rv, 0);
        assertEquals("显示屏不亮", text(first, R.id.tvQuestionContent));
        assertEquals("状态：已装配待确认", text(first, R.id.tvStatus));
        // Only a problem still waiting for feedback shows the feedback button. Row 0 has it and
        // hides the view-feedback button, while row 2 hides the feedback button.
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnFeedBack).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btnCheckFeedBack).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.btnFeedBack).getVisibility());

        ((RadioButton) list.findViewById(R.id.rbSolveNo)).setChecked(true);
        click(list.findViewById(R.id.btnScreen));
        waitForRequests(API.GET_ASSEMBLE_QUESTION_LIST, 2);
        assertEquals("0", server.received(API.GET_ASSEMBLE_QUESTION_LIST).get(1).p("isSolve"));
        waitRows(rv, 2);

        // The reset is counted as a request of its own. The worker filter therefore goes out as
        // the fourth list request (index 3), and it carries the reset isSolve value "-1", not the
        // "0" chosen before.
        click(list.findViewById(R.id.btnReset));
        click(list.findViewById(R.id.tvAssemblyName));
        // A childId of 0 makes pick tap the whole row. Here that chooses the second worker in the
        // picker.
        pick(list, ServermanSelectedActivity.class, R.id.rvList, 1, 0);
        assertEquals("张伟", text(list, R.id.tvAssemblyName));
        click(list.findViewById(R.id.btnScreen));
        waitForRequests(API.GET_ASSEMBLE_QUESTION_LIST, 4);
        assertEquals("1", server.received(API.GET_ASSEMBLE_QUESTION_LIST).get(3).p("assembleUserId"));
        assertEquals("-1", server.received(API.GET_ASSEMBLE_QUESTION_LIST).get(3).p("isSolve"));
        waitRows(rv, 1);
        assertEquals("门电机异响", text(row(rv, 0), R.id.tvQuestionContent));
    }

    /**
     * Twenty copies of question 1 plus the three seeded problems make 23, so the list has a second
     * page. refreshBehindLoadMore asks for page 2, then refreshes while that reply is still
     * pending. The list must end with the 20 rows of the fresh page 1, not with the late page-2
     * rows appended to it.
     */
    @Test
    public void aPageTwoReplyArrivingAfterARefreshIsDropped() throws Exception {
        for (int i = 0; i < 20; i++) {
            // The copy is deep, so changing it leaves question 1 in the store untouched. Its
            // questionId is removed so the copy does not carry question 1's id.
            JsonObject copy = server.store.find("assembleQuestions", "questionId", 1).deepCopy();
            copy.remove("questionId");
            server.store.add("assembleQuestions", "questionId", copy);
        }
        AssemblyProblemListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitRows(rv, 20);
        refreshBehindLoadMore(list, API.GET_ASSEMBLE_QUESTION_LIST);
        assertEquals(20, data(rv).size());
    }

    /**
     * Submit checks the fields in a fixed order: solver, solve time, solution text, then
     * solved-or-not. Each missing field gives its own toast, and no feedback request goes out
     * until all four are set.
     */
    @Test
    public void feedbackChecksEachFieldThenStoresTheAnswerWithItsPhoto() throws Exception {
        AssemblyProblemListActivity list = openList();
        clickRow(list.findViewById(R.id.recyclerview), 0, R.id.btnFeedBack);
        AssemblyFeedBackActivity feedback = openNext(list, AssemblyFeedBackActivity.class);
        View submit = feedback.findViewById(R.id.btnSubmit);
        click(submit);
        assertEquals("请选择解决人", toast());
        click(feedback.findViewById(R.id.tvServerman));
        pick(feedback, ServermanSelectedActivity.class, R.id.rvList, 3, 0);
        assertEquals("王强", text(feedback, R.id.tvServerman));
        assertEquals("13800000003", text(feedback, R.id.tvServermanTel));
        // Choosing a solver on the feedback screen must not fill the assembler filter on the list
        // screen behind it.
        assertEquals("", text(list, R.id.tvAssemblyName));
        click(submit);
        assertEquals("请选择解决时间", toast());
        click(feedback.findViewById(R.id.tvDate));
        // pickDate takes a 1-based month, so month 5 is shown as "05" in the date field.
        pickDate(feedback, 2024, 5, 20);
        assertEquals("2024-05-20", text(feedback, R.id.tvDate));
        click(submit);
        assertEquals("请输入解决方案", toast());
        ((EditText) feedback.findViewById(R.id.edtSolution)).setText("更换显示屏排线");
        click(submit);
        assertEquals("请选择是否解决", toast());
        assertTrue(server.received(API.FEED_BACK_QUESTION).isEmpty());

        ((RadioButton) feedback.findViewById(R.id.rbSolveYes)).setChecked(true);
        RecyclerView grid = feedback.findViewById(R.id.recyclerview);
        // Tapping the grid footer asks for permissions first. The test grants them and passes two
        // granted results (0 is PERMISSION_GRANTED), one for each requested permission.
        click(footer(grid));
        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        returnPaths(feedback, photo());
        // The adapter count includes the add footer, so 2 means one photo has been added.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        click(submit);
        waitForRequests(API.FEED_BACK_QUESTION, 1);
        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());
        // The answer is stored on question 1, the row tapped above. The photo's stored path is an
        // http URL ending in .png, so the picture was uploaded before the feedback was sent.
        JsonObject q = server.store.find("assembleQuestions", "questionId", 1);
        assertEquals("1", Store.str(q, "isSolve"));
        assertEquals("王强", Store.str(q, "solveUser"));
        assertEquals("2024-05-20", Store.str(q, "solveTime"));
        assertTrue(Store.str(q, "solveUrl").matches("http://.*\\.png"));
        // When the feedback screen closes, the list asks for its counts a second time. Each
        // counter drops by one: unanswered goes from 1 to 0 and unsolved from 2 to 1.
        waitForRequests(API.ASSEMBLE_QUESTION_COUNT, 2);
        assertEquals("未反馈数量：0", text(list, R.id.tvNoFeedbackNum));
        assertEquals("未解决数量：1", text(list, R.id.tvNoSolveNum));
    }

    /**
     * Row 1 already has an answer, so the same feedback activity opens in view mode. It changes
     * its title, fills the fields from the view request, disables the solution field and hides
     * submit.
     */
    @Test
    public void viewFeedbackShowsTheStoredAnswerReadOnly() {
        AssemblyProblemListActivity list = openList();
        clickRow(list.findViewById(R.id.recyclerview), 1, R.id.btnCheckFeedBack);
        AssemblyFeedBackActivity view = openNext(list, AssemblyFeedBackActivity.class);
        waitForRequests(API.VIEW_FEED_BACK, 1);
        assertEquals("查看反馈", text(view, R.id.tvTitle));
        assertEquals("重新标定后观察", text(view, R.id.edtSolution));
        assertEquals("2024-04-15", text(view, R.id.tvDate));
        assertEquals("王强", text(view, R.id.tvServerman));
        assertTrue(((RadioButton) view.findViewById(R.id.rbSolveNo)).isChecked());
        assertFalse(view.findViewById(R.id.edtSolution).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.btnSubmit).getVisibility());
    }

    /**
     * Tapping a part's remark shows the remark in a popup window. For part 0 the popup holds its
     * text; part 1 has no remark, so a toast appears instead.
     */
    @Test
    public void accessoriesListThePartsOfTheProblemAndTheirRemarks() {
        AssemblyProblemListActivity list = openList();
        clickRow(list.findViewById(R.id.recyclerview), 1, R.id.btnCheckAccessories);
        ViewTheAccessoriesActivity parts = openNext(list, ViewTheAccessoriesActivity.class);
        waitForRequests(API.GET_QUESTION_PART_RECORD, 1);
        RecyclerView rv = parts.findViewById(R.id.recyclerview);
        waitRows(rv, 2);
        assertEquals("显示屏", text(row(rv, 0), R.id.tvPartName));
        assertEquals("4", text(row(rv, 1), R.id.tvBeforeNumb));
        clickRow(rv, 0, R.id.tvRemark);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("出厂已校准", text(popup, R.id.tvRemark));
        clickRow(rv, 1, R.id.tvRemark);
        assertEquals("无备注", toast());

        // When the accessories screen is opened with no question id in its intent, it shows an
        // error toast and finishes at once.
        ViewTheAccessoriesActivity none = open(ViewTheAccessoriesActivity.class);
        assertEquals("问题ID有误，请稍后重试", toast());
        assertTrue(none.isFinishing());
    }
}
