/*
 * Renders every page of a PDF as stacked images. initViews either downloads the file to the cache
 * directory and renders it from the download callback, or renders a local path at once. showPdf
 * opens a PdfRenderer, draws each page into a screen-wide bitmap and appends one ImageView per
 * page to llContent.
 */
package com.talletec.aftersaleclient.activity.productData.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;

import java.io.File;
import java.io.IOException;

/**
 * Shows every page of a PDF, from a local path or from a URL that is downloaded first.
 */
public class PDFPreViewActivity extends BaseAppCompatActivity {
    private LinearLayout llContent;

    /**
     * path may be a local file path or an http(s) URL; title goes into the top bar.
     */
    public static void actionStart(Context context, String path, String title) {
        Intent intent = new Intent(context, PDFPreViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdf_preview);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        llContent = findViewById(R.id.llContent);
        String path = getIntent().getStringExtra("path");
        // The prefix check also catches https; anything else is treated as a file path.
        if (path.startsWith("http")) {
            showLoading("加载中...", false);
            // The download is named with a millisecond timestamp, so repeated previews do not
            // clash in the cache directory.
            OkGo.<File>get(path).execute(new FileCallback(getCacheDir().getPath(), System.currentTimeMillis() + ".pdf") {
                @Override
                public void onSuccess(Response<File> response) {
                    hideLoading();
                    showPdf(response.body());
                }

                @Override
                public void onError(Response<File> response) {
                    hideLoading();
                    showToast("文件下载失败");
                }
            });
        } else {
            showPdf(new File(path));
        }
    }

    private void showPdf(File file) {
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap;
                try {
                    // Height keeps the page's aspect ratio in integer math: a 595x842 page on a
                    // 1080-pixel-wide screen gives 1080*842/595 = 1528 pixels.
                    bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // A new ARGB bitmap starts transparent, and render draws only the page
                    // content, so white is filled first.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    // Only one page may be open at a time, so finally closes it before the next
                    // openPage, even if rendering throws.
                    page.close();
                }
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                llContent.addView(imageView);
            }
        } catch (IOException | SecurityException e) {
            showToast("文件打开失败");
        } finally {
            // Closing the renderer also closes the descriptor it took over, so the descriptor is
            // closed by itself only when the renderer was never created.
            if (renderer != null) {
                renderer.close();
            } else if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
