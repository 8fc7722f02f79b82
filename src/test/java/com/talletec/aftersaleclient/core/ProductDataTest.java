/*
 * Reaches the product list through the home grid and checks, against the stub server, what each
 * list request carries and what the rows show. The first test filters by typed name, clears the
 * name, picks a type through two stacked MacTypeListActivity screens, and loads a second page. It
 * counts list requests so each step is tied to exactly one request. The other tests tap a row's
 * details, parts, leaflet and manual buttons and check the screen or intent each one starts.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.MainActivity;
import com.talletec.aftersaleclient.activity.commSelected.MacTypeListActivity;
import com.talletec.aftersaleclient.activity.productData.ProductDataListActivity;
import com.talletec.aftersaleclient.activity.productData.ProductInfoActivity;
import com.talletec.aftersaleclient.activity.productData.ProductPartsActivity;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFPreViewActivity;
import com.talletec.aftersaleclient.activity.userModule.VideoActivity;
import com.talletec.aftersaleclient.fragment.MainFragment;

import org.junit.Test;

/** The product list from the home grid, its filters and paging, and what each row's buttons open. */
public class ProductDataTest extends CoreTestBase {

    private ProductDataListActivity openList() {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        // Position 7 is the eighth item of the home grid's list.
        click(row(fragment(main, MainFragment.class).getView().findViewById(R.id.recyclerview), 7));
        ProductDataListActivity list = openNext(main, ProductDataListActivity.class);
        // Waiting for the first list request lets callers read the initial rows straight away.
        waitForRequests(API.GET_PRODUCT_MATER_LIST, 1);
        return list;
    }

    private View button(ProductDataListActivity list, int position, int id) {
        return row(list.findViewById(R.id.recyclerview), position).findViewById(id);
    }

    @Test
    public void listFiltersByNameAndTypeAndPagesWithoutRepeating() {
        ProductDataListActivity list = openList();
        assertEquals(2, rows(list));
        assertEquals("类型:  智能回收箱", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tvSize));
        // Row 1's manual button is expected to be disabled while row 0's is used later.
        assertFalse(button(list, 1, R.id.btnManual).isEnabled());
        ((EditText) list.findViewById(R.id.editGoodsName)).setText("分类");
        // Typing in the name box alone sends a new list request, the second, which leaves only the
        // matching row.
        waitForRequests(API.GET_PRODUCT_MATER_LIST, 2);
        assertEquals(1, rows(list));
        assertEquals("分类桶", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tvTitle));
        ((EditText) list.findViewById(R.id.editGoodsName)).setText("");
        // Clearing the name sends a third request, so the type filter below starts from an
        // unfiltered list.
        waitForRequests(API.GET_PRODUCT_MATER_LIST, 3);

        click(list.findViewById(R.id.tvType));
        MacTypeListActivity types = openNext(list, MacTypeListActivity.class);
        waitForRequests(API.GET_MAC_TYPE, 1);
        // The first type screen lists types from GET_MAC_TYPE, and tapping one opens a second
        // instance that lists models from EQUIPTYPE_LIST.
        click(row(types.findViewById(R.id.rvList), 0));
        MacTypeListActivity models = openNext(types, MacTypeListActivity.class);
        waitForRequests(API.EQUIPTYPE_LIST, 1);
        // Picking a model returns to the product list, shows the type's name and sends list
        // request 4.
        click(row(models.findViewById(R.id.rvList), 0));
        waitForRequests(API.GET_PRODUCT_MATER_LIST, 4);
        assertEquals("智能回收箱", text(list, R.id.tvType));
        // get(3) is the fourth request, the one sent after the type pick, and it must carry
        // productType 31.
        assertEquals("31", server.received(API.GET_PRODUCT_MATER_LIST).get(3).p("productType"));
        assertEquals(1, rows(list));

        // Calls the load-more handler directly instead of using a pull-up gesture.
        list.onLoadMore(list.findViewById(R.id.refreshLayout));
        waitForRequests(API.GET_PRODUCT_MATER_LIST, 5);
        // The fifth request asks for page 2, yet the count stays at one row, so the second page
        // adds no copy of the row already shown.
        assertEquals("2", server.received(API.GET_PRODUCT_MATER_LIST).get(4).p("pageNum"));
        assertEquals(1, rows(list));
    }

    @Test
    public void detailsAndPartsShowTheProduct() {
        ProductDataListActivity list = openList();
        click(button(list, 0, R.id.btnDetails));
        ProductInfoActivity info = openNext(list, ProductInfoActivity.class);
        waitForRequests(API.GET_PRODUCT_DETAIL, 1);
        assertEquals("成品详情", text(info, R.id.tvTitle));
        assertEquals("CP-001", text(info, R.id.tvGoodsNum));
        assertEquals("智能回收箱", text(info, R.id.tvType));
        assertEquals("12800", text(info, R.id.tvPrice));
        assertEquals("整机保修一年", text(info, R.id.tvDescribe));

        click(button(list, 0, R.id.btnParts));
        ProductPartsActivity parts = openNext(list, ProductPartsActivity.class);
        waitForRequests(API.GET_PRODUCT_PARTS, 1);
        // The parts request for row 0 must carry productId 1.
        assertEquals("1", server.received(API.GET_PRODUCT_PARTS).get(0).p("productId"));
        RecyclerView rv = parts.findViewById(R.id.rvList);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        View first = row(rv, 1);
        // These checks read the row at adapter position 1.
        assertEquals("称重传感器", text(first, R.id.tv2));
        assertEquals("4", text(first, R.id.tv5));
    }

    @Test
    public void leafletPlaysTheVideoAndManualOpensThePdf() {
        ProductDataListActivity list = openList();
        click(button(list, 0, R.id.btnData));
        VideoActivity video = openNext(list, VideoActivity.class);
        assertEquals(Intent.ACTION_VIEW, video.getIntent().getAction());
        // The leaflet button opens the video screen with ACTION_VIEW, and the shadow exposes the
        // path set on the VideoView.
        assertEquals("https://example.com/video/hs-a.mp4", shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoPath());

        click(button(list, 0, R.id.btnManual));
        // The manual button's started intent is checked directly: it must target the PDF preview
        // with the manual's URL as path and a title ending in .pdf.
        Intent pdf = nextStarted(list);
        assertEquals(PDFPreViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://example.com/manual/hs-a.pdf", pdf.getStringExtra("path"));
        assertEquals("智能回收箱A型.pdf", pdf.getStringExtra("title"));
    }
}
