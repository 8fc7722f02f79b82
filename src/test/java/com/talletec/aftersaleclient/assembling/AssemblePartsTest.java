/*
 * Tests the parts list of a dispatch order and the form that adds a part, against the
 * assembleParts table of the stubbed server. openParts reaches the list the way a user does,
 * through the add-parts button on the first order of AssemblingListActivity. partsOfOrder1 reads
 * the store directly to check what a delete or an add left behind. The tests cover a keyword
 * search that typing alone fires, a delete behind a confirm dialog, a refused delete, paging by
 * pull-up and the return to page one on restart, keyword changes that race a load-more, and the
 * add form's checks before its request.
 */
package com.talletec.aftersaleclient.assembling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblePartsAddActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblePartsListActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.orderManage.AssemblingListActivity;
import com.talletec.aftersaleclient.activity.commSelected.SelectPartsActivity;
import com.talletec.aftersaleclient.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The parts of a dispatch order: the list with its search, pages and delete, and adding a part. */
public class AssemblePartsTest extends AssemblingScreens {

    private AssemblePartsListActivity openParts() {
        signIn("13800000001");
        AssemblingListActivity list = open(AssemblingListActivity.class);
        RecyclerView orders = list.findViewById(R.id.recyclerview);
        // The order list must show its five rows before row 0's button can be clicked.
        waitRows(orders, 5);
        clickRow(orders, 0, R.id.tvAddParts);
        AssemblePartsListActivity parts = openNext(list, AssemblePartsListActivity.class);
        // The list's first request is awaited here, so later waits for this API in a test start at
        // 2.
        waitForRequests(API.GET_ASSEMBLE_PARTS_LIST, 1);
        return parts;
    }

    private List<JsonObject> partsOfOrder1() {
        // Reads the server's store rather than the screen, so it shows what the server actually
        // kept.
        return server.store.where("assembleParts", p -> Store.str(p, "orderDetailId").equals("1"));
    }

    @Test
    public void partsListSearchesAndDeletesAfterConfirming() {
        AssemblePartsListActivity parts = openParts();
        RecyclerView rv = parts.findViewById(R.id.recyclerview);
        waitRows(rv, 2);
        assertEquals("称重传感器", text(row(rv, 0), R.id.tvName));
        assertEquals("2", text(row(rv, 0), R.id.tvNumber));
        ((EditText) parts.findViewById(R.id.editProductName)).setText("电机");
        waitForRequests(API.GET_ASSEMBLE_PARTS_LIST, 2);
        assertEquals("电机", server.received(API.GET_ASSEMBLE_PARTS_LIST).get(1).p("queryMsg"));
        waitRows(rv, 1);
        ((EditText) parts.findViewById(R.id.editProductName)).setText("");
        waitForRequests(API.GET_ASSEMBLE_PARTS_LIST, 3);

        clickRow(rv, 0, R.id.btnCancel);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the confirm dialog keeps both rows and sends nothing.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        waitRows(rv, 2);
        clickRow(rv, 0, R.id.btnCancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button, the row goes from the screen and the delete request leaves
        // only the motor part in the store.
        waitRows(rv, 1);
        assertEquals("投放门电机", text(row(rv, 0), R.id.tvName));
        waitForRequests(API.DELETE_ASSEMBLE_PARTS, 1);
        assertEquals(1, partsOfOrder1().size());
        assertEquals("投放门电机", Store.str(partsOfOrder1().get(0), "partName"));
    }

    @Test
    public void aRefusedDeleteKeepsThePartInTheList() {
        AssemblePartsListActivity parts = openParts();
        RecyclerView rv = parts.findViewById(R.id.recyclerview);
        waitRows(rv, 2);
        // The next delete is refused with this message, so the row must stay both on screen and in
        // the store.
        refuseOnce(API.DELETE_ASSEMBLE_PARTS, "删除失败");
        clickRow(rv, 0, R.id.btnCancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests(API.DELETE_ASSEMBLE_PARTS, 1);
        assertEquals("删除失败", toast());
        assertEquals(2, data(rv).size());
        assertEquals(2, partsOfOrder1().size());
    }

    @Test
    public void partsListLoadsTheNextPageOnPullUpAndPageOneOnReturn() {
        for (int i = 0; i < 20; i++) {
            // Each copy of part 0 loses its orderPartsId so that the store gives it a new one, and
            // its sort runs from 10 to 29 so it comes after the fixtures. Together with the two
            // fixtures that makes 22 rows: a page of 20, then 2.
            JsonObject p = partsOfOrder1().get(0).deepCopy();
            p.remove("orderPartsId");
            p.addProperty("sort", 10 + i);
            server.store.add("assembleParts", "orderPartsId", p);
        }
        AssemblePartsListActivity parts = openParts();
        RecyclerView rv = parts.findViewById(R.id.recyclerview);
        waitRows(rv, 20);
        // Reading row 19 checks that the last row of page one is there before pulling up.
        row(rv, 19);
        pullUp(parts.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_ASSEMBLE_PARTS_LIST, 2);
        assertEquals("2", server.received(API.GET_ASSEMBLE_PARTS_LIST).get(1).p("pageNum"));
        waitRows(rv, 22);
        // Restarting the screen reloads from page 1, so the list falls back to 20 rows.
        restart(parts);
        waitForRequests(API.GET_ASSEMBLE_PARTS_LIST, 3);
        assertEquals("1", lastRequest(API.GET_ASSEMBLE_PARTS_LIST).p("pageNum"));
        waitRows(rv, 20);
    }

    @Test
    public void partsListLoadedMoreRightAfterTypingShowsOnlyTheNewKeywordsRows() {
        for (int i = 0; i < 20; i++) {
            // This time part 1 is copied, so the keyword 电机 matches 21 rows and 传感 matches only
            // one.
            JsonObject p = partsOfOrder1().get(1).deepCopy();
            p.remove("orderPartsId");
            p.addProperty("sort", 10 + i);
            server.store.add("assembleParts", "orderPartsId", p);
        }
        AssemblePartsListActivity parts = openParts();
        RecyclerView rv = parts.findViewById(R.id.recyclerview);
        EditText keyword = parts.findViewById(R.id.editProductName);
        waitRows(rv, 20);
        typeThenLoadMore(parts, API.GET_ASSEMBLE_PARTS_LIST, keyword, "传感");
        // Only the one row matching 传感 remains, so no row from the load-more for the old keyword
        // was added.
        waitRows(rv, 1);

        // Typed while a load-more is on its way: that reply is dropped and paging goes on.
        keyword.setText("");
        waitRows(rv, 20);
        typeWhileLoadingMore(parts, API.GET_ASSEMBLE_PARTS_LIST, keyword, "电机");
        // The wait ends once the first row belongs to the new keyword, whatever happened to the
        // load-more reply.
        waitUntil(() -> "投放门电机".equals(text(row(rv, 0), R.id.tvName)));
        pullUp(parts.findViewById(R.id.refreshLayout));
        // Paging continues under the new keyword: 20 rows plus 1 from the next page.
        waitRows(rv, 21);
    }

    @Test
    public void addPartChecksThePartCountAndOrderThenStoresIt() {
        AssemblePartsListActivity parts = openParts();
        click(parts.findViewById(R.id.btnSubmit));
        Intent started = nextStarted(parts);
        // The list's submit button passes on the order's id, which is 1 for the first order.
        assertEquals(1, started.getIntExtra("orderDetailId", 0));
        AssemblePartsAddActivity add = open(AssemblePartsAddActivity.class, started);
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请选择配件", toast());
        click(add.findViewById(R.id.tvAddParts));
        // Picks row 3 of the part selector, whose name, model and spec fill the three fields
        // below.
        pick(add, SelectPartsActivity.class, R.id.rvList, 3, 0);
        assertEquals("显示屏", text(add, R.id.tvPartName));
        assertEquals("XS-10", text(add, R.id.tvPartModel));
        assertEquals("10寸", text(add, R.id.tvPartSpecification));
        EditText number = add.findViewById(R.id.editNumber);
        EditText sort = add.findViewById(R.id.editSort);
        // An empty count, a zero and a count that is not a digit are each refused with the same
        // toast.
        for (String bad : new String[]{"", "0", "两"}) {
            number.setText(bad);
            click(add.findViewById(R.id.btnSubmit));
            assertEquals("请输入正确的数量", toast());
        }
        number.setText("3");
        sort.setText("x");
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入正确的序号", toast());
        // Neither refused field let a request through.
        assertTrue(server.received(API.ADD_ASSEMBLE_PARTS).isEmpty());
        sort.setText("3");
        ((EditText) add.findViewById(R.id.editRemake)).setText("备用");
        click(add.findViewById(R.id.btnSubmit));
        waitForRequests(API.ADD_ASSEMBLE_PARTS, 1);
        assertEquals("配件添加成功", toast());
        assertTrue(add.isFinishing());

        // The new part only shows after the list reloads, as a third row carrying the count and
        // remark that were entered.
        restart(parts);
        waitForRequests(API.GET_ASSEMBLE_PARTS_LIST, 2);
        RecyclerView rv = parts.findViewById(R.id.recyclerview);
        waitRows(rv, 3);
        assertEquals("显示屏", text(row(rv, 2), R.id.tvName));
        assertEquals("3", text(row(rv, 2), R.id.tvNumber));
        assertEquals("备用", text(row(rv, 2), R.id.tvDescription));
    }
}
