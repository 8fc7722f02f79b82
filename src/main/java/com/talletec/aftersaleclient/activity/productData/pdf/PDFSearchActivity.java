/*
 * Lets the user pick PDF files from external storage. initViews starts a background thread that
 * walks the storage tree with findPdf, then hands the finished list to the adapter on the UI
 * thread. Tapping a row flips its select flag. The confirm button posts the ticked entries, in
 * list order, as a GET_PDF_INFO event and closes the screen.
 */
package com.talletec.aftersaleclient.activity.productData.pdf;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.PDFSearchAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.PDFFileInfo;
import com.talletec.aftersaleclient.util.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the PDF files found on external storage; the ticked ones are posted as GET_PDF_INFO.
 */
public class PDFSearchActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Owns the PDFFileInfo list; the select flags on its items are the only record of what is
     * ticked.
     */
    private PDFSearchAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdf_search);
        ButterKnife.bind(this);
        tvTitle.setText("选择PDF文件");
        tvAdd.setText("确定");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PDFSearchAdapter();
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PDFFileInfo info = mAdapter.getData().get(position);
                // Toggles in place and redraws just this row, so a second tap unticks it.
                info.setSelect(!info.isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
        showLoading("加载中...", false);
        // The recursive walk runs off the UI thread because it visits every file on storage. The
        // list is local to that thread and reaches the adapter only through runOnUiThread, so the
        // two threads never share it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PDFFileInfo> list = new ArrayList<>();
                findPdf(Environment.getExternalStorageDirectory(), list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        mAdapter.setNewInstance(list);
                    }
                });
            }
        }).start();
    }

    /**
     * Depth-first search that appends to the caller's list; listFiles returns null for unreadable
     * directories, and those are skipped.
     */
    private void findPdf(File dir, List<PDFFileInfo> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findPdf(file, list);
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                PDFFileInfo info = new PDFFileInfo();
                info.setFileName(file.getName());
                info.setFilePath(file.getPath());
                // Size in bytes, as File.length gives it.
                info.setFileSize(file.length());
                info.setTime(TimeUtils.millis2String(file.lastModified(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                list.add(info);
            }
        }
    }

    @OnClick({R.id.iBtn, R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvAdd:
                // Entries are collected in adapter order; if nothing is ticked, an empty list is
                // still posted.
                List<PDFFileInfo> selected = new ArrayList<>();
                for (PDFFileInfo info : mAdapter.getData()) {
                    if (info.isSelect()) {
                        selected.add(info);
                    }
                }
                // Listeners receive the selection through EventBus rather than through an activity
                // result.
                EventBus.getDefault().post(new MessageEvent<List<PDFFileInfo>>(MessageEvent.GET_PDF_INFO, selected));
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
