/*
 * Screen for entering or viewing how an assembly problem was resolved, chosen by the "isFeedback"
 * intent extra. In entry mode the user picks a resolver on another screen that answers over
 * EventBus, picks a date, types a solution, marks it solved or not, and adds up to nine compressed
 * photos. Submitting uploads each photo on a background thread, collects the returned URLs through
 * UploadHandler, then posts the signed form. In view mode the inputs are disabled, and a signed
 * request loads the saved feedback, which onSuccess parses and updateViews shows. All requests
 * share the params map, which each sender clears and refills before signing.
 */
package com.talletec.aftersaleclient.activity.assemblingModule.assemblyProblem;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.activity.commSelected.ServermanSelectedActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AssemblyFeedBackBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AssemblyFeedBackActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvServerman)
    TextView tvServerman;
    @BindView(R.id.tvServermanTel)
    TextView tvServermanTel;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edtSolution)
    EditText edtSolution;
    @BindView(R.id.rgFeedback)
    RadioGroup rgFeedback;
    @BindView(R.id.rbSolveYes)
    RadioButton rbSolveYes;
    @BindView(R.id.rbSolveNo)
    RadioButton rbSolveNo;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    /**
     * Add-photo tile shown after the images in entry mode. It is removed once nine images are
     * present and put back when one is deleted; in view mode it stays null.
     */
    private View footerView;
    /**
     * True for entry mode and false for read-only viewing; it defaults to true when the extra is
     * missing.
     */
    private boolean isFeedback;
    private String questionId;
    /**
     * Feedback loaded in view mode. It is set only after the view request succeeds, so any code
     * that reads it earlier sees null.
     */
    private AssemblyFeedBackBean bean;
    private final static int CAMERA_REQ = 101;
    // Message codes sent by FileUploadUtil
    private final static int UPLOAD_SUCCESS = 257;
    private final static int UPLOAD_FAILURE = 258;
    private AddJournalAdapter adapter;
    /**
     * URLs returned by image uploads, in the order the replies arrive. The form is sent once its
     * size matches the number of picked images.
     */
    private List<String> postData = new ArrayList<>();
    /**
     * Shared request parameters. As a TreeMap it yields keys in sorted order when it is handed to
     * SignUtils.getSign, before "sign" itself is added.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Sent as isSolve: "1" for solved and "0" for not solved; it is set from the radio group on
     * submit.
     */
    private String isSolve = "0";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assemblyfeedback);
        ButterKnife.bind(this);

        isFeedback = getIntent().getBooleanExtra("isFeedback", true);
        questionId = getIntent().getStringExtra("questionId");
        // In view mode the submit button is hidden and every input is disabled before the saved
        // feedback is requested, so the form only displays data.
        if (isFeedback) {
            tvTitle.setText("反馈");
        } else {
            tvTitle.setText("查看反馈");
            btnSubmit.setVisibility(View.GONE);
            tvServerman.setEnabled(false);
            tvDate.setEnabled(false);
            edtSolution.setEnabled(false);
            rbSolveYes.setEnabled(false);
            rbSolveNo.setEnabled(false);
            viewFeedBack();
        }

        // Registered here and unregistered in onDestroy, so getServerman receives the resolver
        // picked on the selection screen.
        EventBus.getDefault().register(this);
        initAdapter();

    }

    /**
     * 查看反馈界面
     */
    private void viewFeedBack() {
        // Clears what earlier requests left behind, then signs over questionId and time. The sign
        // is computed before it is put into the map, so it does not cover itself.
        params.clear();
        params.put("questionId", questionId);
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // The reply arrives in onSuccess under API.VIEW_FEED_BACK.
        sendHttpRequest(API.VIEW_FEED_BACK, params, true);
    }

    private void initAdapter() {
        // Three images per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        if (isFeedback) {
            // Mode 0 is used together with the add tile for editing; view mode uses mode 1 and has
            // no footer.
            adapter = new AddJournalAdapter(this, 0);
            footerView = getFooterView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the permission dispatcher, so getPhoto runs only once camera
                    // and storage access are granted.
                    AssemblyFeedBackActivityPermissionsDispatcher.getPhotoWithPermissionCheck(AssemblyFeedBackActivity.this);
                }
            });
            adapter.addFooterView(footerView);
        } else {
            adapter = new AddJournalAdapter(this, 1);
        }
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is a local file path in entry mode and a stored URL string in view
                // mode.
                String item = (String) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // After a deletion the add tile comes back if reaching nine images had
                        // removed it.
                        adapter.remove(position);
                        if (!adapter.hasFooterLayout()) {
                            adapter.addFooterView(footerView);
                        }
                        break;
                    case R.id.ivImg:
                        // Items that are not images are not opened in the viewer.
                        if (!MediaFile.isImageFileType(item)) {
                            return;
                        }
                        Intent intent = new Intent();
                        if (isFeedback) {
                            // The viewer gets every path joined by "|" and the tapped position as
                            // its start page. In view mode the stored comma list is converted to
                            // the same separator.
                            intent.putExtra("imgs", TextUtils.join("|", adapter.getData()));
                        } else {
                            intent.putExtra("imgs", bean.getSolveUrl().replaceAll(",", "|"));
                        }
                        intent.putExtra("page", position);
                        intent.setClass(AssemblyFeedBackActivity.this, ImageActivity.class);
                        startActivityWithAnim(intent);
                        break;
                }
            }
        });
    }

    /**
     * Opens the Matisse picker for images, with camera capture through the app's file provider.
     * maxSelectable keeps the total at nine: with 4 images already added, at most 5 more can be
     * chosen. Results return in onActivityResult under CAMERA_REQ. It is package-visible so the
     * permission dispatcher can call it.
     */
    void getPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9 - adapter.getData().size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Green)
                .imageEngine(new GlideEngine())
                .forResult(CAMERA_REQ);
    }


    @OnClick({R.id.tvServerman, R.id.tvDate, R.id.btnSubmit, R.id.iBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.tvServerman) {
            // The chosen resolver comes back over EventBus to getServerman, not through
            // onActivityResult.
            Intent intent = new Intent();
            intent.setClass(this, ServermanSelectedActivity.class);
            intent.putExtra("needAll", true);
            startActivityWithAnim(intent);
        } else if (view.getId() == R.id.tvDate) {
            showTimePickerDialog(tvDate);
        } else if (view.getId() == R.id.btnSubmit) {
            // Checks run in order and stop at the first missing input: resolver, date, solution
            // text (surrounding spaces ignored), then the solved choice.
            if (TextUtils.isEmpty(tvServerman.getText().toString())) {
                showToast("请选择解决人");
                return;
            }
            if (TextUtils.isEmpty(tvDate.getText().toString())) {
                showToast("请选择解决时间");
                return;
            }
            if (TextUtils.isEmpty(edtSolution.getText().toString().trim())) {
                showToast("请输入解决方案");
                return;
            }
            if (rgFeedback.getCheckedRadioButtonId() == R.id.rbSolveYes) {
                isSolve = "1";
            } else if (rgFeedback.getCheckedRadioButtonId() == R.id.rbSolveNo) {
                isSolve = "0";
            } else {
                showToast("请选择是否解决");
                return;
            }
            // With images, the form is sent only after every upload has replied. Without images it
            // is sent at once, with no solveUrl.
            if (adapter.getData().size() > 0) {
                uploadImgs();
            } else {
                upload(null);
            }
        } else if (view.getId() == R.id.iBtn) {
            AppManager.getAppManager().finishActivity();
        }
    }

    /**
     * Receives resolver picks. The user id is kept as the view's tag and later sent as
     * solveUserId. A null body or the "全部" entry clears the choice, which makes the empty-resolver
     * check on submit stop the form.
     */
    @Subscribe
    public void getServerman(MessageEvent<Serverman> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_SERVERMAN) {
            Serverman body = messageEvent.getBody();
            if (body != null && !body.getUserName().equals("全部")) {
                if (!TextUtils.isEmpty(body.getUserName())) {
                    tvServerman.setText(body.getUserName());
                    // The id is stored as a String because upload casts the tag to String.
                    tvServerman.setTag("" + body.getUserId());
                }
                if (!TextUtils.isEmpty(body.getTel())) {
                    tvServermanTel.setText(body.getTel());
                }
            } else {
                //取消选择解决人
                tvServerman.setText(null);
                tvServerman.setHint("请选择解决人");
                tvServermanTel.setText(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is compressed with Luban using a 100 KB ignore threshold. Every
        // compression shows the loading dialog, and each callback hides it again.
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            Log.e("imgs0", "pathResult:" + pathResult.toString());
            for (int i = 0; i < pathResult.size(); i++) {
                if (MediaFile.isImageFileType(pathResult.get(i))) {
                    Luban.with(this)
                            .load(pathResult.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading("图片压缩", false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file's path is appended. Reaching nine images
                                    // removes the add tile, which matches the picker's cap.
                                    adapter.addData(file.getPath());
                                    if (adapter.getData().size() == 9) {
                                        adapter.removeAllFooterView();
                                    }
                                    adapter.notifyDataSetChanged();
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }
                            }).launch();
                }
            }
        }
    }


    /**
     * 上传图片
     */
    public void uploadImgs() {

        params.clear();
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // postData is emptied so that a repeated submit counts only the URLs from this round.
        postData.clear();
        // Created on the main thread, so handleMessage runs there even though the uploads post
        // from the worker thread.
        UploadHandler handler = new UploadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends one upload call per image, with the path under the key "file1"; each reply
                // is delivered to handler.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    String path = adapter.getData().get(i);//图片上传
                    Map<String, String> fileParams = new HashMap<>();
                    fileParams.put("file1", path);
                    FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, fileParams, handler);
                }
            }
        }).start();
        // The dialog is closed by upload or by the handler's stopping branches.
        showLoading("上传中", false);
    }

    /**
     * @param url uploaded image urls, or null when there are none
     */
    private void upload(List<String> url) {
        // Builds the signed feedback form. solveUrl is the uploaded URLs joined by commas, so [a,
        // b] becomes "a,b", and it is left out when url is null. solveTime is the yyyy-MM-dd text
        // set by the date picker.
        params.clear();
        params.put("questionId", questionId);
        params.put("solveUserId", (String) tvServerman.getTag());
        params.put("solveTime", tvDate.getText().toString());
        params.put("solveContent", edtSolution.getText().toString().trim());
        params.put("isSolve", isSolve);
        if (url != null) {
            String solveUrl = TextUtils.join(",", url);
            params.put("solveUrl", solveUrl);
        }
        params.put("time", SignUtils.getTime());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // The reply arrives in onSuccess under API.FEED_BACK_QUESTION.
        sendHttpRequest(API.FEED_BACK_QUESTION, params, false);
        hideLoading();
    }

    @Override
    public void onSuccess(JSONObject jsonObj, String url, Map<String, String> message) {
        super.onSuccess(jsonObj, url, message);
        // Dispatches on the endpoint that answered. After a successful submit, listeners are told
        // to refresh the assembly list before this screen closes.
        if (url.equals(API.FEED_BACK_QUESTION)) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_ASSEMBLY_LIST, null));
            AppManager.getAppManager().finishActivity();
            showToast("反馈成功");
        } else if (url.equals(API.VIEW_FEED_BACK)) {
            try {
                // The "data" field is parsed by Gson into the bean. If the field is missing, the
                // exception is printed and the form stays empty.
                String data = jsonObj.getString("data");
                bean = new Gson().fromJson(data, AssemblyFeedBackBean.class);
                updateViews();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the read-only form from bean. The solved flag checks one of the two radio buttons, and
     * the stored comma list of image URLs replaces the adapter data.
     */
    private void updateViews() {
        edtSolution.setText(bean.getSolveContent());
        tvDate.setText(bean.getSolveTime());
        String solveUrl = bean.getSolveUrl();
        if (bean.isSolve()) rbSolveYes.setChecked(true);
        else rbSolveNo.setChecked(true);
        tvServerman.setText(bean.getSolveUser());
        tvServermanTel.setText(bean.getSolveUserTel());
        if (!TextUtils.isEmpty(solveUrl)) {
            String[] ss = solveUrl.split(",");
            // Splitting can give zero elements even for a non-empty string: "," splits into an
            // empty array, so the adapter is left unchanged.
            if (ss.length > 0) {
                adapter.setNewData(Arrays.asList(ss));
            }
        }
    }

    /**
     * Collects the per-image upload replies. Each reply whose status is 10001000 adds its returned
     * URL. When the count reaches the number of picked images, for example on the third of three,
     * the form is submitted.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    String resJsonStr = msg.getData().getString("result");
                    try {
                        JSONObject resultJSON = new JSONObject(resJsonStr);
                        if (resultJSON.optInt("status") == 10001000) {
                            String imgUrl = resultJSON.getString("data");
                            postData.add(imgUrl);
                            if (postData.size() == adapter.getData().size()) {
                                upload(postData);
                            }
                        } else {
                            hideLoading();
                            showToast(resultJSON.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON closes the dialog and sends the form
                        // without solveUrl.
                        e.printStackTrace();
                        hideLoading();
                        upload(null);
                    }
                    break;
                // A failed upload only closes the dialog; the form is not sent.
                case UPLOAD_FAILURE:
                    hideLoading();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to the dispatcher so that a granted request resumes getPhoto.
        AssemblyFeedBackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a year-month-day picker that starts at today and writes the choice into view as
     * yyyy-MM-dd, the text that upload later sends as solveTime.
     */
    private void showTimePickerDialog(TextView view) {
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd"));
                        view.setText(text);
                    }
                })
                .setCancelStringId("取消")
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
                .build().show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * 获取footerView
     */
    private View getFooterView(View.OnClickListener onClickListener) {
        // Inflated with recyclerview as the parent but not attached, so its layout params suit the
        // list. The click handler covers the whole tile.
        View foot = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        foot.setOnClickListener(onClickListener);
        return foot;
    }

}
