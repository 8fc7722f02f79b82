/*
 * Shows a repair order's visit-feedback screen in one of two modes, chosen by the Maintain passed
 * in the intent under "maintain". When isType() is true, the stored answers are shown read-only
 * and the submit button is hidden. Otherwise, radio-group and star-bar listeners record each
 * answer into the int fields. Submitting checks that every answer has left its -1 value and that a
 * visit date is picked, then fills the params map, signs it and posts it to API.ADD_FEEDBACK. A
 * success reply for that method shows a toast and closes the screen.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Maintain;
import com.talletec.aftersaleclient.bean.User;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.StarBarView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 回访评价
 */
public class FeedbackActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvWorkerName)
    TextView tvWorkerName;
    @BindView(R.id.tvWorkerType)
    TextView tvWorkerType;
    @BindView(R.id.tvDescription)
    EditText tvDescription;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.rgTimely)
    RadioGroup rgTimely;
    @BindView(R.id.rgAttitude)
    RadioGroup rgAttitude;
    @BindView(R.id.rgChargingStandard)
    RadioGroup rgChargingStandard;
    @BindView(R.id.rgChargingMethod)
    RadioGroup rgChargingMethod;
    @BindView(R.id.rgSkill)
    RadioGroup rgSkill;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvCollectorName)
    TextView tvCollectorName;
    @BindView(R.id.tvCollectorTel)
    TextView tvCollectorTel;
    @BindView(R.id.sbv_starbar)
    StarBarView starBarView;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Order read from the intent; when it is null the views stay blank and no listeners are
     * installed, so every answer stays -1 and a submit stops at the first check.
     */
    private Maintain maintain;
    /**
     * Request parameters, cleared and rebuilt on each submission; as a TreeMap it keeps its keys
     * in sorted order.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Answer indexes, where -1 means unanswered and blocks submission; each listener maps its
     * buttons to zero-based indexes (the third attitude button gives 2), and only the timely group
     * has four choices, 0 to 3.
     */
    private int timely = -1;
    private int attitude = -1;
    private int chargingStandard = -1;
    private int chargingMethod = -1;
    private int skill = -1;
    /**
     * Overall star score from 1 to 5, set only by a click on the star bar; -1 blocks submission.
     */
    private int score = -1;

    /**
     * The layout must be set and bound before the title or initData touch any view, and the
     * Maintain must be read before initData so it can pick the mode.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        maintain = getIntent().getParcelableExtra("maintain");
        tvTitle.setText("回访评价");
        initData();
    }

    private void initData() {
        if (maintain != null) {
            tvWorkerName.setText(maintain.getRepPersonName());
            tvWorkerType.setText(maintain.getProblemTypeName());
            tvCollectorName.setText(maintain.getCaijiUserName());
            tvCollectorTel.setText(maintain.getCaijiUserTel());
            tvAddress.setText(maintain.getAreaName());
            // Read-only mode shows the answers already saved for this order and blocks editing.
            if (maintain.isType()) {
                btnSubmit.setVisibility(View.GONE);
                tvStartTime.setText(maintain.getVisitTime());
                // A disabled view gets no clicks, so the date picker can no longer be opened.
                tvStartTime.setEnabled(false);
                tvDescription.setText(maintain.getAdvice());
                // Each stored value is used as a child position, so the server's codes must follow
                // the button order the listeners below write; the field-to-group pairing matches
                // the keys sent in addFeedback.
                setRadioGroupEnabled(rgAttitude, maintain.getAttitude());
                setRadioGroupEnabled(rgChargingStandard, maintain.getIsAttitude());
                setRadioGroupEnabled(rgTimely, maintain.getRepair());
                setRadioGroupEnabled(rgSkill, maintain.getIsManner());
                setRadioGroupEnabled(rgChargingMethod, maintain.getAttitudeManner());
                // The saved overall score (1 to 5) becomes the star rating shown.
                starBarView.setStarRating(maintain.getIsEvaluate());
                tvDescription.setText(TextUtils.isEmpty(maintain.getAdvice()) ? "" : maintain.getAdvice());
            } else {
                //回访评价
                btnSubmit.setVisibility(View.VISIBLE);
                //服务态度
                rgAttitude.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // Only the known button ids change the answer; any other id, such as the
                        // -1 RadioGroup reports when it is cleared, keeps the previous value.
                        switch (i) {
                            case R.id.rbAttitude1:
                                attitude = 0;
                                break;
                            case R.id.rbAttitude2:
                                attitude = 1;
                                break;
                            case R.id.rbAttitude3:
                                attitude = 2;
                                break;
                        }
                    }
                });
                //收费标准
                rgChargingStandard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            case R.id.rbChargingStandard1:
                                chargingStandard = 0;
                                break;
                            case R.id.rbChargingStandard2:
                                chargingStandard = 1;
                                break;
                            case R.id.rbChargingStandard3:
                                chargingStandard = 2;
                                break;
                        }
                    }
                });
                //收费态度
                rgChargingMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            case R.id.rbChargingMethod1:
                                chargingMethod = 0;
                                break;
                            case R.id.rbChargingMethod2:
                                chargingMethod = 1;
                                break;
                            case R.id.rbChargingMethod3:
                                chargingMethod = 2;
                                break;
                        }
                    }
                });
                //维修及时
                rgTimely.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        timely = radioGroup.getCheckedRadioButtonId();
                        switch (i) {
                            case R.id.rbTimely1:
                                timely = 0;
                                break;
                            case R.id.rbTimely2:
                                timely = 1;
                                break;
                            case R.id.rbTimely3:
                                timely = 2;
                                break;
                            case R.id.rbTimely4:
                                timely = 3;
                                break;
                        }
                    }
                });
                //工作技巧
                rgSkill.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        skill = radioGroup.getCheckedRadioButtonId();
                        switch (i) {
                            case R.id.rbSkill1:
                                skill = 0;
                                break;
                            case R.id.rbSkill2:
                                skill = 1;
                                break;
                            case R.id.rbSkill3:
                                skill = 2;
                                break;
                        }
                    }
                });
                //综合评星
                starBarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rating is cut to an int, so 3.5 stars counts as 3 and shows "一般"; a
                        // count outside 1 to 5 changes neither the label nor the score.
                        int starCount = (int) starBarView.getStarRating();
                        switch (starCount) {
                            case 1:
                                tvEvaluate.setText("很差");
                                score = 1;
                                break;
                            case 2:
                                tvEvaluate.setText("差");
                                score = 2;
                                break;
                            case 3:
                                tvEvaluate.setText("一般");
                                score = 3;
                                break;
                            case 4:
                                tvEvaluate.setText("好");
                                score = 4;
                                break;
                            case 5:
                                tvEvaluate.setText("很好");
                                score = 5;
                                break;
                        }

                    }
                });
            }

        }
    }

    /**
     * 设置单选按钮框不可以编辑
     */
    private void setRadioGroupEnabled(RadioGroup rg, int index) {
        // Checks the child at position index and makes every child unclickable; an index of -1 or
        // one past the last child checks nothing, and the checked child must be a RadioButton for
        // the cast to hold.
        for (int i = 0; i < rg.getChildCount(); i++) {
            if (index == i) {
                RadioButton rb = (RadioButton) rg.getChildAt(i);
                rb.setChecked(true);
            }
            // Turning off clickability, rather than disabling, ignores taps without changing the
            // enabled state.
            rg.getChildAt(i).setClickable(false);
        }
    }

    /**
     * The checks run in a fixed order (all five answers, then the date, then the score), and the
     * first failure shows a toast and returns before any parameter is built.
     */
    private void addFeedback() {
        User user = App.getCurrentUser();
        if (attitude == -1 || timely == -1 || chargingStandard == -1 || chargingMethod == -1 || skill == -1) {
            showToast("还有回访问题没有填哦!");
            return;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            showToast("请选择回访时间!");
            return;
        }
        if (score == -1) {
            showToast("请选择综合评分");
            return;
        }
        // Cleared first so a retry after a failed request starts from an empty map.
        params.clear();
        //维修id
        params.put("repireId", maintain.getId() + "");
        //维修人ID
        params.put("repireUserId", maintain.getUserId());
        //维修人姓名
        params.put("repPersonName",TextUtils.isEmpty(maintain.getRepPersonName())?"":maintain.getRepPersonName());
        //评价人姓名
        params.put("evaluationName", TextUtils.isEmpty(user.getUserName())?"":user.getUserName());
        //评价人ID
        params.put("evaluationId", user.getUserId() + "");
        //客户状态
        params.put("userStatus", TextUtils.isEmpty(user.getUserStatus())?"":user.getUserStatus());
        //服务态度
        params.put("attitude", attitude + "");
        //维修及时
        params.put("repair", timely + "");
        //改进建议
        params.put("advice", tvDescription.getText().toString());
        //回访时间
        params.put("visitTime", tvStartTime.getText().toString());
        //维修问题
        params.put("problemTypeName", tvWorkerType.getText().toString());
        //收费标准
        params.put("isAttitude", chargingStandard + "");
        //收费态度
        params.put("attitudeManner", chargingMethod + "");
        //工作技巧
        params.put("isManner", skill + "");

        // The time stamp must be added before signing, and the sign only after, so that the
        // signature is computed over every other parameter.
        params.put("isEvaluate", score + "");
        //时间戳
        params.put("time", SignUtils.getTime());
        //加密验证
        String sign = SignUtils.getSign(params);
        //签名
        params.put("sign", sign);
        // The reply comes back through onSuccess, onError or onFaild with API.ADD_FEEDBACK as the
        // method.
        sendHttpRequest(API.ADD_FEEDBACK, params, true);
    }


    /**
     * Base handling runs first; only a reply to the feedback post closes this screen, through
     * AppManager.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String method, Map<String, String> responseHeaders) {
        super.onSuccess(jsonObject, method, responseHeaders);
        if (method.equals(API.ADD_FEEDBACK)) {
            showToast("售后评价添加成功");
            AppManager.getAppManager().finishActivity();
        }
    }

    /**
     * Both failure paths leave the form filled in, so the user can submit again.
     */
    @Override
    public void onError(String method, String msg) {
        super.onError(method, msg);
    }

    @Override
    public void onFaild(JSONObject jsonObjects, String method) {
        super.onFaild(jsonObjects, method);
    }

    /**
     * One handler for the back button, the date field and the submit button.
     */
    @OnClick({R.id.btnSubmit, R.id.iBtn, R.id.tvStartTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                showTimePickerDialog();
                break;
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnSubmit:
                addFeedback();
                break;
        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimePickerDialog() {
        pageNum = 1;
        // The picker offers year, month and day only, starts at the current time and does not wrap
        // around.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // A time later than now is rejected with a toast and leaves the field
                        // unchanged; otherwise it is written as a four-digit year, two-digit month
                        // and two-digit day joined by dashes.
                        if (millseconds > System.currentTimeMillis()){
                            showToast("选择日期有误");
                        }else {
                           tvStartTime.setText(TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd")));
                        }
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
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

}
