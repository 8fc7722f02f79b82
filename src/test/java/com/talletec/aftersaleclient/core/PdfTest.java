/*
 * Tests two PDF screens. One opens the preview on a URL the stub server has no file for and
 * expects the loading dialog to close and a failure toast. The other writes two tiny PDFs and a
 * text file into external storage and waits for the search screen to list only the two PDFs. It
 * then ticks the invoice, taps add, and catches on the EventBus the list the screen posts before
 * finishing.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFPreViewActivity;
import com.talletec.aftersaleclient.activity.productData.pdf.PDFSearchActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.PDFFileInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Picking stored PDF files for a bill. */
public class PdfTest extends CoreTestBase {
    /**
     * Holds one entry per GET_PDF_INFO event received while registered, so a size of 1 means the
     * add tap posted exactly once.
     */
    private final List<List<PDFFileInfo>> picked = new ArrayList<>();

    @Subscribe
    public void onPdfs(MessageEvent<List<PDFFileInfo>> event) {
        if (event.getMessage() == MessageEvent.GET_PDF_INFO) picked.add(event.getBody());
    }

    /**
     * Creates the folder first so a nested path like Download exists, then writes a minimal PDF
     * body as US-ASCII bytes.
     */
    private static File pdf(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                    .getBytes(StandardCharsets.US_ASCII));
        }
        return f;
    }

    @Test
    public void aFailedDownloadClosesTheLoadingAndSaysSo() {
        Intent intent = new Intent(App.getContext(), PDFPreViewActivity.class)
                .putExtra("path", server.baseUrl() + "/files/none.pdf").putExtra("title", "发票");
        open(PDFPreViewActivity.class, intent);
        // The wait ends once the most recent dialog is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("文件下载失败", toast());
    }

    @Test
    public void searchListsStoredPdfsAndHandsBackTheTickedOnes() throws Exception {
        signIn("13800000001");
        File root = Environment.getExternalStorageDirectory();
        File invoice = pdf(new File(root, "Download"), "invoice.pdf");
        pdf(root, "other.pdf");
        // The text file is a non-PDF in the same storage, and the wait for two rows shows it is
        // left out.
        new File(root, "note.txt").createNewFile();
        PDFSearchActivity search = open(PDFSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rvList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The test does not fix the listing order, so it checks which of the two rows holds
        // invoice.pdf before tapping.
        int at = text(row(list, 0), R.id.tvTitle).equals("invoice.pdf") ? 0 : 1;
        click(row(list, at));
        // Registering only around the add tap keeps earlier events out of picked. The finally
        // unregisters even if the click throws.
        EventBus.getDefault().register(this);
        try {
            click(search.findViewById(R.id.tvAdd));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, picked.size());
        assertEquals(1, picked.get(0).size());
        assertEquals(invoice.getPath(), picked.get(0).get(0).getFilePath());
        assertTrue(search.isFinishing());
    }
}
