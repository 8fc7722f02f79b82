/*
 * Shows a paged list of shipping documents, filtered by a date range and an optional keyword, and
 * lets the user attach one photo to a row. getShippingDocumentsList builds a signed request from
 * the filter views and the shared pageNum. The reply arrives in onSuccess or onError, which
 * replace or append adapter rows and settle the refresh layout. Pull-to-refresh, search, cancel, a
 * date pick and a successful upload all reset pageNum to 1, while load-more raises it and a failed
 * page rolls it back. An upload runs through a permission check, Matisse picking, Luban
 * compression and a multipart post, with currentPosition carrying the tapped row across those
 * steps.
 */
package com.talletec.aftersaleclient.activity.saleModule.shippingDocuments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ShippingDocAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.ShippingDocBean;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.PreferencesUtil;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发货文档列表
 */
public class ShippingDocumentsListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 关键词
     */
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    /**
     * 关键词
     */
    @BindView(R.id.tvKeyWord)
    TextView tvKeyWord;
    /**
     * 搜索输入框
     */
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    /**
     * 搜索确定
     */
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    /**
     * 取消搜索
     */
    @BindView(R.id.tvCancelSearch)
    TextView tvCancelSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Reused by both the list request and the upload, and each clears it first. Being a TreeMap,
     * it hands its keys to SignUtils.getSign in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private ShippingDocAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shippingdoclist);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("发货文档");
        getShippingDocumentsList();
        // Refresh and load-more gestures call back into onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
    }

    @OnClick({R.id.iBtn, R.id.tvCancelSearch, R.id.tvStartTime, R.id.tvKeyWord, R.id.tvSearch, R.id.tvEndTime})
    public void onClick(View view) {
        // Every filter change (search, cancel, date) restarts at page 1, so onSuccess replaces the
        // list instead of appending to it.
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvCancelSearch:
                // Cancel empties the keyword first, so the reload below sends no appQueryMsg.
                hideSearch();
                pageNum = 1;
                getShippingDocumentsList();
                break;
            case R.id.tvStartTime:
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.tvKeyWord:
                startSearch();
                break;
            case R.id.tvSearch:
                pageNum = 1;
                getShippingDocumentsList();
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(tvEndTime);
                break;
            default:
                break;
        }
    }

    private void showTimePickerDialog(TextView view) {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A date later than now is rejected and leaves both the label and the list
                        // unchanged.
                        if (millseconds > System.currentTimeMillis()) {
                            showToast("选择日期有误");
                            return;
                        }
                        // The label text is later sent verbatim as startTime or endTime, so this
                        // yyyy-MM-dd format is what the server receives.
                        SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        view.setText(TimeUtils.millis2String(millseconds, dateSimpleDateFormat));
                        pageNum = 1;
                        getShippingDocumentsList();
                    }
                }).setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.success_text_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build();
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        // Swaps the keyword label for the input bar and forces the soft keyboard up on the focused
        // field. The search itself only runs when tvSearch is tapped.
        tvKeyWord.setVisibility(View.GONE);
        editKeyWord.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editKeyWord, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        llSearch.setVisibility(View.VISIBLE);
    }

    private void hideSearch() {
        // Emptying the field matters because getShippingDocumentsList adds appQueryMsg only when
        // this text is non-empty.
        editKeyWord.setText("");
        tvKeyWord.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) editKeyWord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editKeyWord.getWindowToken(), 0); //强制隐藏键盘
    }

    private void getShippingDocumentsList() {
        // Sends appQueryMsg only for a non-empty keyword, plus the two date labels as shown, the
        // page, a time stamp and a sign. The reply comes back through onSuccess or onError with
        // API.GET_DOC_LIST as url.
        params.clear();
        if (!TextUtils.isEmpty(editKeyWord.getText().toString())) {
            params.put("appQueryMsg", editKeyWord.getText().toString());
        }
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("time", SignUtils.getTime());
        // The sign is computed before it is put into the map, so it covers every other parameter
        // but not itself.
        params.put("sign", SignUtils.getSign(params));
        sendHttpRequest(API.GET_DOC_LIST, params);
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShippingDocAdapter();
        recyclerview.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows, including after a page-1 reply
        // with an empty list.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        adapter.setEmptyView(emptyView);
        // Only the upload button reports child clicks. Its row index is stored because the
        // compressed file only comes back later, in the listener set up in onActivityResult.
        adapter.addChildClickViewIds(R.id.btnUpload);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btnUpload:
                        currentPosition = position;
                        // Goes through the dispatcher, so getPhoto runs only once camera and
                        // storage permissions are held.
                        ShippingDocumentsListActivityPermissionsDispatcher.getPhotoWithPermissionCheck(ShippingDocumentsListActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 权限
     */
    void getPhoto() {
        // Opens the picker for exactly one image, with in-picker camera capture writing through
        // the given file provider authority. The selection returns to onActivityResult under
        // REQ_CAMERA.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(REQ_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so that a granted request can go on to getPhoto.
        ShippingDocumentsListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private static final int REQ_CAMERA = 100;
    /**
     * Adapter index of the row whose upload button was tapped last. It is read only after
     * compression, so it points into whatever data the adapter holds at that moment.
     */
    private int currentPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CAMERA:
                // A cancelled picker gives a result other than RESULT_OK, and then nothing
                // happens.
                if (resultCode == RESULT_OK) {
                    // Since maxSelectable is 1, the first path is the chosen image.
                    List<String> mSelectPath = Matisse.obtainPathResult(data);
                    // Luban skips compression for images under 100 KB (ignoreBy) and otherwise
                    // writes a smaller copy. The resulting file is passed to upload together with
                    // the tapped row's contract and delivery ids.
                    Luban.with(this).load(mSelectPath.get(0))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    hideLoading();
                                    ShippingDocBean docBean = adapter.getData().get(currentPosition);
                                    upload(file, docBean.getContractId(), docBean.getDeliverId());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                    showToast("图片压缩失败");
                                }
                            }).launch();
                }
                break;
            default:
                break;
        }
    }

    /**
     * "file"              //*图片
     * "contractId"        //*合同编号
     * "contractDeliverId" //*发货编号
     * "time"              //* 当前毫秒-时间戳
     * "sign"              //*签名字符串
     *
     * @param file
     * @param contractId
     * @param contractDeliverId
     */
    private void upload(File file, String contractId, String contractDeliverId) {
        showLoading();
        params.clear();
        // The file goes as a multipart part, while the signed map holds only contractId,
        // contractDeliverId, time and sign, so the sign does not cover the file.
        PostRequest post = OkGo.post(API.HOST + API.DOC_UPLOAD);
        post.params("file", file);
        params.put("contractId", contractId);
        params.put("contractDeliverId", contractDeliverId);
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        HttpHeaders headers = new HttpHeaders();
        // A stored token is sent as a header; with none saved, the request goes without it.
        String token = (String) PreferencesUtil.getInstance().getParam("TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        post.headers(headers);
        post.params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject object;
                try {
                    object = new JSONObject(body);
                    long status = object.getLong("status");
                    // Only status 10001000 counts as success, and it triggers a page-1 reload so
                    // the row reflects the upload. Any other status shows the server's msg.
                    if (status == 10001000) {
                        showToast("上传成功");
                        pageNum = 1;
                        getShippingDocumentsList();
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // An unparsable body is only logged, and no toast is shown.
                    e.printStackTrace();
                }
                LogUtil.e("上传成功" + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("上传失败" + response.body());
                showToast("上传失败");
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the loading dialog opened at the
                // start of upload is closed on either path.
                super.onFinish();
                hideLoading();
            }
        });

    }


    @Override
    public void onSuccess(JSONObject object, String url, Map<String, String> parms) {
        super.onSuccess(object, url, parms);
        // Only replies to API.GET_DOC_LIST are handled here; the upload uses its own callback.
        if (url.equals(API.GET_DOC_LIST)) {
            try {
                String listData = object.getString("data");
                Gson gson = new Gson();
                List<ShippingDocBean> resultList = gson.fromJson(listData, new TypeToken<List<ShippingDocBean>>() {
                }.getType());
                // Page 1 replaces the rows and ends the refresh animation; later pages append and
                // end load-more.
                if (pageNum == 1) {
                    adapter.setNewData(resultList);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(resultList);
                }
                // Paging stops when a page comes back short. With a page size of 20, a reply of 13
                // rows disables load-more, while 20 rows leaves it on.
                refreshLayout.setNoMoreData(resultList.size() < pageSize);
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed list reply undoes the page bump from onLoadMore, so the next
                // load-more requests the same page again.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    pageNum--;
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void onError(String result, String url) {
        super.onError(result, url);
        // Rolls back a failed load-more. At pageNum 3 a failure returns it to 2, so the next
        // load-more asks for page 3 again; page 1 stays at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both animations are finished because the failed request may have come from either
        // gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getShippingDocumentsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getShippingDocumentsList();
    }

}
