/*
 * Drives the after-sale evaluation screens against the stub server. Each test signs in, opens an
 * activity, and waits for rows or requests. It then checks views, toasts and what the server
 * recorded or stored. The list tests show that the first account gets a repairman picker, while
 * the repairman account is fixed to id 3. The add test walks the submit checks in their order
 * before anything is posted. The private tap helper sends a raw down/up pair so the star bar gets
 * a real touch.
 */
package com.talletec.aftersaleclient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.afterSaleModule.feedback.FeedbackActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.feedback.FeedbackListActivity;
import com.talletec.aftersaleclient.bean.Maintain;
import com.talletec.aftersaleclient.view.StarBarView;

import org.junit.Test;

/** After-sale evaluations: the list with its filters, the read-only view, and evaluating a repair. */
public class FeedbackTest extends DeviceTestBase {

    @Test
    public void listFiltersByRepairmanAndDateAndOpensAnEvaluationReadOnly() {
        signIn("13800000001");
        FeedbackListActivity list = open(FeedbackListActivity.class);
        waitRows(list, 2);
        assertEquals("张伟", rowText(list, 0, R.id.tvUserName));
        assertEquals("一般", rowText(list, 0, R.id.tvEvaluate));
        // Choosing a repairman narrows the list to one row and sends his id, 3, as repireUserId.
        pickServerman(list, list.findViewById(R.id.tvPerson), "王强");
        waitRows(list, 1);
        assertEquals("3", lastRequest(API.GET_FEEDBACK_LIST).p("repireUserId"));
        // a tap on a row's stars opens the row and leaves its rating
        View row = dataRow(list, 0);
        StarBarView stars = row.findViewById(R.id.sbv_starbar);
        float rating = stars.getStarRating();
        // The touch is dispatched to the row, so the point is in row coordinates: half a
        // star-height right of the bar's left edge, at its vertical middle. The rating must stay
        // unchanged while the row still opens.
        tap(row, stars.getLeft() + stars.getHeight() / 2f, stars.getTop() + stars.getHeight() / 2f);
        assertEquals(rating, stars.getStarRating(), 0);
        // Opened from the list, the evaluation is read-only: submit is hidden and the stored
        // answers fill the text fields and radio buttons.
        FeedbackActivity view = openNext(list, FeedbackActivity.class);
        assertEquals(View.GONE, view.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals("2024-05-07", text(view, R.id.tvStartTime));
        assertEquals("响应及时", text(view, R.id.tvDescription));
        assertEquals("赵敏", text(view, R.id.tvCollectorName));
        assertTrue(((RadioButton) view.findViewById(R.id.rbTimely2)).isChecked());
        assertTrue(((RadioButton) view.findViewById(R.id.rbChargingMethod2)).isChecked());
        // Picking 2024-05-06 as end date leaves no rows and is sent as queryTimeEnd.
        click(list.findViewById(R.id.tvEndTime));
        pickDate(list, 2024, 5, 6);
        waitRows(list, 0);
        assertEquals("2024-05-06", lastRequest(API.GET_FEEDBACK_LIST).p("queryTimeEnd"));
    }

    @Test
    public void aRepairmanSeesOnlyHisOwnEvaluations() {
        signIn("13800000003");
        FeedbackListActivity list = open(FeedbackListActivity.class);
        waitRows(list, 1);
        // For the repairman account the picker row is hidden and the request carries its own id,
        // the same 3 that the first test picked.
        assertEquals(View.GONE, list.findViewById(R.id.llSelectPerson).getVisibility());
        assertEquals("3", lastRequest(API.GET_FEEDBACK_LIST).p("repireUserId"));
    }

    @Test
    public void evaluatingChecksEveryAnswerTheDateAndTheScoreThenAdds() {
        signIn("13800000001");
        // The repair is deep-copied, so adding the two display names leaves the stored record as
        // it was. The screen shows repPersonName as tvWorkerName.
        JsonObject repair = server.store.byId("repairs", 2).deepCopy();
        repair.addProperty("repPersonName", "王强");
        repair.addProperty("problemTypeName", "无法开机");
        Maintain maintain = new Gson().fromJson(repair, Maintain.class);
        FeedbackActivity fb = open(FeedbackActivity.class, new Intent(App.getContext(), FeedbackActivity.class).putExtra("maintain", maintain));
        assertEquals("王强", text(fb, R.id.tvWorkerName));
        // Submit checks in order: all five questions answered, then a visit time, then an overall
        // score. Each failure only toasts, so no ADD_FEEDBACK request goes out until all pass.
        click(fb.findViewById(R.id.btnSubmit));
        assertEquals("还有回访问题没有填哦!", toast());
        for (int id : new int[]{R.id.rbAttitude1, R.id.rbChargingStandard2, R.id.rbChargingMethod1, R.id.rbTimely4, R.id.rbSkill3}) {
            click(fb.findViewById(id));
        }
        click(fb.findViewById(R.id.btnSubmit));
        assertEquals("请选择回访时间!", toast());
        click(fb.findViewById(R.id.tvStartTime));
        pickDate(fb, 2024, 5, 9);
        click(fb.findViewById(R.id.btnSubmit));
        assertEquals("请选择综合评分", toast());
        assertTrue(server.received(API.ADD_FEEDBACK).isEmpty());
        StarBarView star = fb.findViewById(R.id.sbv_starbar);
        // A tap 3.5 star-heights from the bar's left end gives a rating of 4, shown as the label
        // 好.
        tap(star, star.getHeight() * 3.5f, star.getHeight() / 2f);
        assertEquals(4, star.getStarRating(), 0);
        assertEquals("好", text(fb, R.id.tvEvaluate));
        type(fb, R.id.tvDescription, "很满意");
        click(fb.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_FEEDBACK, 1);
        assertEquals("售后评价添加成功", toast());
        // The stored evaluation is found by repair id 2. Its repair field holds the repairman id
        // 3, isEvaluate equals the star rating 4, and visitTime is the picked date.
        JsonObject e = server.store.find("evaluations", "repireId", "2");
        assertEquals("3", e.get("repair").getAsString());
        assertEquals("1", e.get("isAttitude").getAsString());
        assertEquals("2", e.get("isManner").getAsString());
        assertEquals("4", e.get("isEvaluate").getAsString());
        assertEquals("2024-05-09", e.get("visitTime").getAsString());
        assertEquals("张伟", e.get("evaluationName").getAsString());
        assertEquals("13900000001", e.get("caijiUserTel").getAsString());
        // Back on the list, the new evaluation is the second of three rows, with the typed
        // description as its advice.
        FeedbackListActivity list = open(FeedbackListActivity.class);
        waitRows(list, 3);
        assertEquals("很满意", ((Maintain) data(list).get(1)).getAdvice());
        assertEquals("好", rowText(list, 1, R.id.tvEvaluate));
    }

    /** A finger put down at (x, y) of the view and lifted. */
    private void tap(View v, float x, float y) {
        // Both events share one down time; the up follows 10 ms later at the same point. idle()
        // lets the resulting click work run before the caller checks.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
