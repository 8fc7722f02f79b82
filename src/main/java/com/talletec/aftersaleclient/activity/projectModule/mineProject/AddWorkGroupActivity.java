/*
 * Screen for creating, editing or deleting an attendance group. An "id" extra above zero selects
 * edit mode, which loads the group's detail, while a missing or zero id selects add mode, which
 * loads the user's first area. Picker screens report their choices back through EventBus, and the
 * @Subscribe handlers store them in the fields that addGroup and editGroup later send. Each
 * request is a sorted TreeMap signed with SignUtils and sent through sendHttpRequest, and
 * onSuccess routes each response by its URL. The activity registers with EventBus in initViews and
 * unregisters in onDestroy.
 */
package com.talletec.aftersaleclient.activity.projectModule.mineProject;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.AreaSelectedActivity;
import com.talletec.aftersaleclient.activity.commSelected.DefaultSelectedActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.CheckInListBean;
import com.talletec.aftersaleclient.bean.CheckInTimeBean;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.ProjectSelectBean;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.view.MMAlertDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加考勤组界面
 */
public class AddWorkGroupActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCheckType)
    TextView tvCheckType;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvProject)
    TextView tvProject;

    /**
     * Group detail parsed from the detail response; it stays null in add mode. editGroup and the
     * member picker read its id, so in edit mode they depend on that response having arrived.
     */
    private CheckInListBean mData;
    /**
     * Decides whether submit calls addGroup or editGroup, and whether the member picker receives
     * the group id.
     */
    private boolean isAdd;
    /**
     * Time slots from the detail response or from a CHECK_TIME_LIST event; they are sent to the
     * server as the JSON groupTimeStr parameter.
     */
    private List<CheckInTimeBean> checkInTimeBeanList;
    /**
     * Raw member list from the last CHECK_USER_LIST event, handed back to the member picker so it
     * can show the current choice.
     */
    private ArrayList<String> userList;
    /**
     * Member ids joined with commas, e.g. ["12","15"] gives "12,15". It is cleared when the area
     * is tapped or a different project is chosen.
     */
    private String userListStr;
    /**
     * First area from the area-relationship response, passed to the area picker. The getArea
     * handler uses a local variable of the same name, so it never changes this field.
     */
    private Area mArea;
    /**
     * Both stay 0 until a response or picker sets them, and projectId <= 0 blocks opening the
     * member picker.
     */
    private int lastRegionId,projectId;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_work_group);
        // Views must be bound before any branch below touches tvAdd or tvTitle.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this,50,null);

        // Registering here, before any request is sent, lets picker results reach the @Subscribe
        // methods below.
        EventBus.getDefault().register(this);

        // Defaults to 0, so a missing extra falls into add mode.
        int id = getIntent().getIntExtra("id",0);
        Log.e("mIsAdd",""+id);
        // Edit mode shows the top-right view as a "delete" button; the title is filled later from
        // the detail response.
        if (id > 0){
            getGroupDetail(id);
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("删除");
            isAdd = false;
        } else {
            tvTitle.setText("添加考勤组");
            isAdd = true;
            getAreaRelationship();
        }
    }

    /**
     * Asks for the current user's areas; onSuccess takes the first one as the default region for a
     * new group.
     */
    private void getAreaRelationship(){
        TreeMap treeMap = new TreeMap();
        treeMap.put("id", App.getCurrentUser().getUserId()+"");
        treeMap.put("classType",""+1);
        treeMap.put("level",  "");
        treeMap.put("time", SignUtils.getTime());
        // The sign is added last, so it is computed from a map that already holds every other
        // parameter.
        treeMap.put("sign", SignUtils.getSign(treeMap));
        sendHttpRequest(API.GET_AREA_RELATIONSHIP, treeMap, false);
    }


    //获取考勤组详情
    private void getGroupDetail(int id){
        TreeMap map = new TreeMap();
        map.put("id", "" + id);
        map.put("time",SignUtils.getTime());
        map.put("sign",SignUtils.getSign(map));
        sendHttpRequest(API.GET_WORK_GROUP_DETAIL,map,false);
    }

    //添加考勤组
    private void addGroup(){
        // Sends the form as a new group. clockType is fixed at "1", the value the detail view
        // shows as the default clock-in type.
        TreeMap map = new TreeMap();
        map.put("attendanceGroupName",editName.getText().toString());
        map.put("clockType","1");
        Gson gson = new Gson();
        map.put("caiJiUserIds",userListStr);
        map.put("groupTimeStr", gson.toJson(checkInTimeBeanList));
        map.put("lastRegionId",""+lastRegionId);
        map.put("projectId", "" + projectId);
        map.put("level","");
        map.put("time",SignUtils.getTime());
        map.put("sign",SignUtils.getSign(map));
        sendHttpRequest(API.ADD_WORK_GROUP,map,false);
    }

    //修改考勤组
    private void editGroup(){
        TreeMap map = new TreeMap();
        map.put("attendanceGroupName",editName.getText().toString());
        map.put("clockType","1");
        Gson gson = new Gson();
        map.put("caiJiUserIds",userListStr);
        map.put("groupTimeStr", gson.toJson(checkInTimeBeanList));
        map.put("lastRegionId",""+lastRegionId);
        map.put("projectId", "" + projectId);
        // Same fields as addGroup plus the loaded group's id, which tells the server which group
        // to update.
        map.put("id","" + mData.getId());
        map.put("level","");
        map.put("time",SignUtils.getTime());
        map.put("sign",SignUtils.getSign(map));
        sendHttpRequest(API.GET_WORK_GROUP_EDIT,map,false);
    }

    //删除考勤组
    private void deleteGroup(){
        // The delete button is visible before the detail response arrives, so a tap that early
        // does nothing.
        if (mData == null) {
            return;
        }
        TreeMap map = new TreeMap();
        map.put("groupId","" + mData.getId());
        map.put("time",SignUtils.getTime());
        map.put("sign",SignUtils.getSign(map));
        sendHttpRequest(API.GET_WORK_GROUP_DELETE,map,false);
    }

    /**
     * 获取项目选择列表
     */
    private void getProjectSelect() {
        // Only time and sign are sent; the response opens the project picker in onSuccess.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("time", SignUtils.getTime());
        treeMap.put("sign", SignUtils.getSign(treeMap));
        sendHttpRequest(API.GET_PROJECT_SELECT, treeMap, false);
    }


    @Override
    public void onSuccess(JSONObject response, String url, Map<String, String> map) {
        // The base class runs first. Add, edit and delete each post the same ADD_WORK_GROUP event
        // and then finish, so subscribers learn of any change.
        super.onSuccess(response, url, map);

        if (url.equals(API.GET_AREA_RELATIONSHIP)) {
            try {
                String data = response.getString("data");
                List<Area> areas = new Gson().fromJson(data, new TypeToken<List<Area>>() {}.getType());
                // An empty or null list leaves the area text blank and lastRegionId at 0.
                if (areas != null && areas.size() > 0) {
                    mArea = areas.get(0);
                    tvArea.setText(mArea.getName());
                    lastRegionId = mArea.getId();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.ADD_WORK_GROUP)){
            showToast("添加成功");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ADD_WORK_GROUP,null));
            finish();
        } else if (url.equals(API.GET_WORK_GROUP_DETAIL)){
            try {
                String data = response.getString("data");
                // Fills every form field from the saved group; timeDtos and checkInTimeBeanList
                // are the same list.
                mData = new Gson().fromJson(data,new TypeToken<CheckInListBean>(){}.getType());

                tvTitle.setText(mData.getAttendanceGroupName());

                isAdd = false;
                tvArea.setText(mData.getAreaInfo());
                lastRegionId = mData.getLastRegionId();
                editName.setText(mData.getAttendanceGroupName());
                List<CheckInTimeBean> timeDtos = mData.getTimeDtos();
                checkInTimeBeanList = mData.getTimeDtos();
                // A member choice made before this response arrived is kept rather than
                // overwritten.
                if(TextUtils.isEmpty(userListStr)){
                    userListStr = mData.getCaiJiUserIds();
                }
                List<String> timeList = new ArrayList<>();
                for (CheckInTimeBean item : timeDtos){
                    // Each slot is shown as start-end, e.g. "08:00" and "12:00" give
                    // "08:00-12:00", and slots are joined with commas.
                    timeList.add(item.getClockStartTime() + "-" + item.getClockEndTime());
                }
                String join = TextUtils.join(",",timeList);
                tvTime.setText(join);
                // Only type 1 sets the label; any other value leaves the view as it was.
                if(mData.getClockType() == 1){
                    tvCheckType.setText("默认打卡");
                }
                tvMember.setText(mData.getCount() + "人");
                tvProject.setText(mData.getProjectName());
                projectId = mData.getProjectId();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals(API.GET_WORK_GROUP_EDIT)){
            showToast("修改成功!");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ADD_WORK_GROUP,null));
            finish();
        } else if (url.equals(API.GET_WORK_GROUP_DELETE)){
            showToast("删除成功!");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ADD_WORK_GROUP,null));
            finish();
        } else if (url.equals(API.GET_PROJECT_SELECT)) {
            try {
                final String data = response.getString("data");
                        // Each project is turned into an id/name pair for the generic picker. The
                        // picker is tagged with GET_PROJECT_LIST, the message code
                        // projectSelectEvent filters on. An empty list opens nothing.
                        List<ProjectSelectBean> list = new Gson().fromJson(data, new TypeToken<List<ProjectSelectBean>>() {}.getType());
                        if (list != null && list.size() > 0) {
                            List<DefaultSelectBean> arrayList = new ArrayList<>();
                            for (ProjectSelectBean item : list) {
                                arrayList.add(new DefaultSelectBean(item.getId(), item.getProjectName()));
                            }
                            Intent intent = new Intent();
                            intent.setClass(this, DefaultSelectedActivity.class);
                            intent.putExtra("mData", (Serializable) arrayList);
                            intent.putExtra(CommType.TYPE, MessageEvent.GET_PROJECT_LIST);
                            startActivityWithAnim(intent);
                        }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject response, String url) {
        super.onFaild(response, url);
    }

    @Override
    public void onError(String url, String errMsg) {
        super.onError(url, errMsg);
    }

    /**
     * A single handler serves every bound view, and the view id decides the action.
     */
    @OnClick({R.id.btnSubmit,R.id.tvAdd,R.id.iBtn,R.id.tvArea,R.id.tvMember,R.id.tvTime,R.id.tvCheckType,R.id.tvProject})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnSubmit :
                // Checks run in order: name, members, then times, and only the first failure is
                // shown. tvMember and tvTime read as empty only when nothing has been chosen or
                // the choice was cleared.
                if(TextUtils.isEmpty(editName.getText().toString())){
                    showToast("请输入考勤组名称");
                } else if (TextUtils.isEmpty(tvMember.getText().toString())){
                    showToast("请选择考勤用户");
                }else if (TextUtils.isEmpty(tvTime.getText().toString())){
                    showToast("请选择考勤时间");
                } else {
                    Log.e("mIsAdd",""+isAdd);
                    if(isAdd){
                        addGroup();
                    } else {
                        editGroup();
                    }
                }
                break;
            case R.id.tvAdd :
                // The cancel button only dismisses the dialog, and the confirm button sends the
                // delete request.
                MMAlertDialogUtils.showDialog(this, "删除确认",
                        "确定删除当前考勤组吗?", "取消", "确定",
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteGroup();
                            }
                        });
                break;
            case R.id.iBtn :
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tvArea :
                // Members are cleared before the area picker opens, so they are reset even if the
                // user backs out without choosing.
                tvMember.setText(null);
                userListStr = "";
                Intent intent = new Intent();
                intent.setClass(this, AreaSelectedActivity.class);
                intent.putExtra("level",6);
                intent.putExtra("area",mArea);
                startActivityWithAnim(intent);
                break;
            case R.id.tvMember :
                // Members are picked per project, so a project must be chosen first.
                if (projectId <= 0) {
                    showToast("请先选择项目");
                    return;
                }
                Log.e("mLastRegionId","mLastRegionId:" + lastRegionId);
                Intent intent1 = new Intent();
                intent1.setClass(this,SelectManActivity.class);
                // In edit mode the picker also gets the group id, which requires mData to be
                // loaded.
                if(!isAdd){
                    intent1.putExtra("id",mData.getId());
                }
                intent1.putExtra("projectId", projectId);
                intent1.putStringArrayListExtra("userList", userList);
                startActivityWithAnim(intent1);
                break;
            case R.id.tvTime :
                Intent intent2 = new Intent();
                intent2.setClass(this,CheckInTimeListActivity.class);
                // Existing slots are passed only when there are some, so an empty list opens the
                // editor blank.
                if(checkInTimeBeanList != null && checkInTimeBeanList.size() > 0){
                    intent2.putExtra("dataList", (Serializable) checkInTimeBeanList);
                }
                startActivityWithAnim(intent2);
                break;
            case R.id.tvCheckType :

                break;

            case R.id.tvProject :
                // The picker opens only after the project list request succeeds.
                getProjectSelect();
                break;
        }
    }

    /**
     * 添加区域的回调
     * @param messageEvent
     */
    @Subscribe()
    public void getArea(MessageEvent<Area> messageEvent){
        // EventBus delivers every MessageEvent to each of these handlers regardless of the generic
        // type, so each one filters by message code. A null body clears the text and shows the
        // "region" hint but leaves lastRegionId unchanged, and a blank name is ignored.
        if(messageEvent.getMessage()  == MessageEvent.GET_AREA){
            Area mArea = messageEvent.getBody();
            tvArea.setTag(mArea);
            if (mArea == null){
                tvArea.setText(null);
                tvArea.setHint("地区");
            } else {
                if(!TextUtils.isEmpty (mArea.getName())){
                    tvArea.setText(mArea.getName());
                    lastRegionId = mArea.getId();
                }
            }
        }
    }

    @Subscribe()
    public void getCheckUserList(MessageEvent<ArrayList<String>> messageEvent){
        if(messageEvent.getMessage()  == MessageEvent.CHECK_USER_LIST){
            // Stored so it can be passed back to the picker. The count shown is the list size,
            // e.g. two ids give "2人".
            userList = messageEvent.getBody();
            userListStr = TextUtils.join(",",userList);
            Log.e("mJoin","userListStr:" + userListStr);
            tvMember.setText(userList.size() + "人");
        }
    }

    @Subscribe()
    public void projectSelectEvent(MessageEvent<DefaultSelectBean> messageEvent) {
        if(messageEvent.getMessage()  == MessageEvent.GET_PROJECT_LIST){
            DefaultSelectBean bean = messageEvent.getBody();
            // Clearing the project resets only the text; projectId keeps its old value.
            if (bean == null) {
                tvProject.setText(null);
                tvProject.setHint("选填");
            } else {
                if (!TextUtils.isEmpty(bean.getName())) {
                    // Choosing a different project drops the member choice, since members are
                    // picked per project. Choosing the same project again keeps it.
                    if (projectId != bean.getId()) {
                        userListStr = "";
                        tvMember.setText(null);
                    }
                    tvProject.setText(bean.getName());
                    projectId = bean.getId();
                }
            }
        }
    }

    @Subscribe()
    public void getCheckTimeList(MessageEvent<List<CheckInTimeBean>> messageEvent){
        if(messageEvent.getMessage()  == MessageEvent.CHECK_TIME_LIST){
            List<String> join = new ArrayList<>();
            // Replaces the stored slots and rebuilds the comma-joined start-end text the same way
            // the detail response does.
            checkInTimeBeanList = messageEvent.getBody();
            for (CheckInTimeBean item : checkInTimeBeanList){
                join.add(item.getClockStartTime()+"-"+item.getClockEndTime());
                item.setClockStartTime(item.getClockStartTime());
                item.setClockEndTime(item.getClockEndTime());
                item.setSignStartTime(item.getSignStartTime());
                item.setSignEndTime(item.getSignEndTime());
            }
            String date = String.join(",",join);
            tvTime.setText(date);
            Log.e("mJoin",  "join:" + date);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
