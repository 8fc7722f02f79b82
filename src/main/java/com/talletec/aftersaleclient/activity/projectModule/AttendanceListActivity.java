/*
 * Shows a paged, filterable attendance list. The keyword, name, date range and status inputs each
 * reset to page 1 and call getProjectUserList, which builds a signed parameter map and sends it
 * under the list API tag. onSuccess drops replies whose echoed name or keyword no longer match the
 * inputs, then replaces or appends rows according to the echoed page number. onFaild and onError
 * end the pending refresh or load-more through finishListRequest. Pull-to-refresh and load-more
 * move pageNum through the listener callbacks, and tapping a row opens the track detail for that
 * row's user.
 */
package com.talletec.aftersaleclient.activity.projectModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.projectModule.mineProject.WorkTrackInfoActivity;
import com.talletec.aftersaleclient.adapter.AttendanceListAdapter;
import com.talletec.aftersaleclient.adapter.BottomSheetAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.AttendanceListBean;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.mTextWatcher;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceListActivity extends BaseAppCompatActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.editKeyWord)
    EditText editKeyWord;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * A TreeMap, so its entries iterate in key order, for example endTime before groupName before
     * pageNum.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private AttendanceListAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("考勤管理");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Both dates start as today, so the first load covers one day, in the same yyyy-MM-dd form
        // the date picker writes.
        String now = TimeUtils.millis2String(TimeUtils.getToadyMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        tvStartTime.setText(now);
        tvEndTime.setText(now);
        // The adapter must exist before the first request, because that request's reply is handed
        // to mAdapter.
        initAdapter();
        getProjectUserList();


        // Every edit resets to page 1 and sends a new request, and onSuccess filters out replies
        // to superseded keystrokes.
        editKeyWord.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNum = 1;
                getProjectUserList();
            }
        });

        // Same reset-and-reload as the keyword field; the name and the keyword are checked
        // together in onSuccess.
        editName.addTextChangedListener(new mTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNum = 1;
                getProjectUserList();
            }
        });


    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AttendanceListAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The empty view shows when there are no rows, and the item_attendance_list_header layout
        // sits above the rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, recyclerview, false);
        mAdapter.setEmptyView(emptyView);
        View mHeadView = LayoutInflater.from(this).inflate(R.layout.item_attendance_list_header, recyclerview, false);
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is read from the adapter's data at the clicked position, and the detail
                // screen receives only its userId.
                AttendanceListBean workTrackListBean = mAdapter.getData().get(position);
                Intent intent = new Intent(AttendanceListActivity.this, WorkTrackInfoActivity.class);
                intent.putExtra("userId", workTrackListBean.getUserId());
                startActivityWithAnim(intent);
            }
        });

    }

    /**
     * Status code sent as signType. It starts at -1, the sheet's first entry, which leaves the
     * parameter out.
     */
    private int  status = -1;

    private void getProjectUserList() {
        // A new map for every request, which its reply gets back. No signType, time or sign is
        // left over from the previous request.
        params = new TreeMap<>();
        // Empty name and keyword fields are still sent, as empty strings.
        params.put("userName", editName.getText().toString());
        params.put("groupName", editKeyWord.getText().toString());
        if(status>-1){
            params.put("signType", ""+status);
        }
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        // Paging values go out as decimal strings, so page 2 is sent as "2".
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // time is added before sign, so the signature is computed over every other parameter
        // including time, but not over sign itself.
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));
        // This tag is what onSuccess and finishListRequest compare against to pick out list
        // replies.
        sendHttpRequest(API.GET_ATTENDANCE_LIST, params, false);
    }


    @Override
    public void onSuccess(JSONObject data, String tag, Map<String, String> headers) {
        // Base handling runs first, and only replies tagged with the list API are processed below.
        super.onSuccess(data, tag, headers);
        if (tag.equals(API.GET_ATTENDANCE_LIST)) {
            // A reply for a name or group keyword that has changed since is dropped, ending a
            // load-more that asked for it; the newer query's reply follows.
            if (!editName.getText().toString().equals(headers.get("userName"))
                    || !editKeyWord.getText().toString().equals(headers.get("groupName"))) {
                refreshLayout.finishLoadMore();
                return;
            }
            try {
                // The data field holds JSON array text that Gson turns into beans; a missing data
                // key throws JSONException, which is handled in the catch.
                String dataStr = data.getString("data");
                List<AttendanceListBean> list = new Gson().fromJson(dataStr, new TypeToken<List<AttendanceListBean>>() {
                }.getType());
                // A null result becomes an empty list, so the merge and the size check below still
                // run.
                if (list == null) {
                    list = new ArrayList<>();
                }

                // The reply's own page number decides the merge. Page 1 replaces the list and ends
                // the pull-to-refresh. Later pages append and end the load-more.
                if ("1".equals(headers.get("pageNum"))) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(list);
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(list);
                }
                // Fewer rows than pageSize marks the last page: with pageSize 10, a page of 7 rows
                // turns load-more off, while a page of 10 leaves it on.
                refreshLayout.setNoMoreData(!(list.size() >= pageSize));
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply ends the pending refresh or load-more as a failure, the same
                // way a failed request does.
                finishListRequest(tag);
            }

        }

    }

    @Override
    public void onFaild(JSONObject data, String tag) {
        super.onFaild(data, tag);
        finishListRequest(tag);
    }

    @Override
    public void onError(String tag, String error) {
        super.onError(tag, error);
        finishListRequest(error);
    }

    /**
     * Ends the pending gesture with a failure flag and ignores other tags. On page 1 it ends the
     * refresh. On later pages it ends the load-more and steps pageNum back, so a failure on page 3
     * leaves pageNum at 2 and the next load-more asks for page 3 again.
     */
    private void finishListRequest(String tag) {
        if (!API.GET_ATTENDANCE_LIST.equals(tag)) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            pageNum--;
        }
    }

    @OnClick({R.id.iBtn, R.id.tvStartTime, R.id.tvEndTime, R.id.tvStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvStartTime:
                // 0 edits the start date and 1 edits the end date.
                showTimePickerDialog(0);
                break;
            case R.id.tvEndTime:
                showTimePickerDialog(1);
                break;

            case R.id.tvStatus:
                // Entry order fixes the status codes at position minus one, so the first entry
                // gives -1 and the next three give 0, 1 and 2.
                List<String> stringList = Arrays.asList(new String[]{ "全部", "未打卡", "正常打卡", "迟到" });
                showSheetDialog(stringList, tvStatus);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is raised before the request, and finishListRequest lowers it again if the
        // request fails.
        pageNum++;
        getProjectUserList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, so its reply replaces the list instead of appending.
        pageNum = 1;
        getProjectUserList();
    }


    /**
     * 显示日期选择器
     */
    private void showTimePickerDialog(final int timeType) {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millisecond) {
                        // A date later than TimeUtils.getToadyMillis() is rejected with a toast,
                        // and nothing changes.
                        if (millisecond > TimeUtils.getToadyMillis()) {
                            showToast("选择日期有误");
                            return;
                        }
                        if (timeType == 0) {
                            tvStartTime.setText(TimeUtils.millis2String(millisecond, new SimpleDateFormat("yyyy-MM-dd")));
                        } else {
                            tvEndTime.setText(TimeUtils.millis2String(millisecond, new SimpleDateFormat("yyyy-MM-dd")));
                        }
                        // Any accepted date restarts paging and reloads.
                        pageNum = 1;
                        getProjectUserList();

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

        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * 选择状态弹窗
     *
     * @param list
     */
    private void showSheetDialog(List<String> list, TextView textView) {
        final View dialogView = View.inflate(this, R.layout.layout_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        ((View) dialog.getDelegate().findViewById(R.id.design_bottom_sheet)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerview = dialogView.findViewById(R.id.recyclerview);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        // The sheet's title comes from the hint of the TextView passed in.
        tvTitle.setText(textView.getHint().toString());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        BottomSheetAdapter mAdapter = new BottomSheetAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setNewInstance(list);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                String s = (String) adapter.getData().get(position);
                // The chosen label replaces the TextView's text. status is updated whichever
                // TextView was passed; here only tvStatus calls this.
                textView.setText(s);
                // the first entry means "all", which maps to -1 (no filter)
                status = position-1;
                pageNum = 1;
                getProjectUserList();
            }
        });
        dialog.show();
    }

}
