/*
 * Lets the user pick an area one level at a time. Each screen asks the server for the children of
 * the area it was given and lists them. Tapping a row that has further levels opens another copy
 * of this screen with that row as parent. Tapping a row with no further levels posts the area on
 * the EventBus and closes. The parent row travels down in the "area" extra, and each level puts
 * the parent's name in front of the chosen row's name, so the posted name carries the path of
 * names tapped. A row's tvSelected button posts that row at once without going deeper.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.AreaAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.Area;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.AreaType;
import com.talletec.aftersaleclient.comm.CommType;
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EnableDragToClose()
public class AreaSelectedActivity extends BaseAppCompatActivity{
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Select type stamped on rows at the first level; deeper levels are opened without this extra,
     * so there it stays null and the parent's select type is copied instead.
     */
    private String areaType;
    /**
     * Sent with every area request; defaults to 6 and is handed unchanged to each deeper level.
     */
    private int level;
    /**
     * Row chosen on the previous level, or null on the first level; its id is the parent id for
     * the request and its name is put before each chosen row's name.
     */
    private Area area;
    /**
     * Request parameters, kept in key order by the TreeMap; getArea clears the map before each
     * request.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    /**
     * Rows shown by the adapter and read back by position in the click handlers; when isFilter is
     * set, index 0 holds a null row, the "all" entry.
     */
    private List<Area> list = new ArrayList<>();
    private AreaAdapter adapter;
    private boolean isListSelect;//列表选择点击事件  true列表点击事件 false下拉确定点击
    private boolean isFilter; //true 代表需要在列表头部添加所有 false 不需要所有



    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        area = this.getIntent().getParcelableExtra("area");
        areaType = this.getIntent().getStringExtra(AreaType.AREA_TYPE);
        isFilter = this.getIntent().getBooleanExtra("isFilter",false);//是否需要添加所有
        isListSelect = this.getIntent().getBooleanExtra(CommType.IS_LIST_SELECT,true);
        level = this.getIntent().getIntExtra("level",6);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        adapter = new AreaAdapter(R.layout.layout_item,list,isListSelect);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        tvTitle.setText("地区选择");
        getArea();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Area area = list.get(position);
                // Only the tvSelected child button is handled here; it takes the row at this level
                // as the final choice even when the row has further levels.
                if (view.getId() == R.id.tvSelected) {
                    // On deeper levels the parent's name is put in front, e.g. parent "A" and row
                    // "B" give "AB", and the parent's select type is kept; on the first level
                    // areaType is used.
                    if (AreaSelectedActivity.this.area != null) {
                        String t = area.getName();
                        area.setName(AreaSelectedActivity.this.area.getName() + t);
                        area.setSelectType(AreaSelectedActivity.this.area.getSelectType());
                    }else if (area != null) {
                        area.setSelectType(areaType);
                    }
                    // GET_AREA is the event code that tells subscribers this event carries the
                    // chosen area.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GET_AREA, area));
                    AppManager.getAppManager().finishActivityAtAll(AreaSelectedActivity.class);
                }

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than FAST_CLICK_DELAY_TIME (1000 ms) after the last handled tap are
                // dropped, e.g. a tap at 0 ms is handled and one at 600 ms is ignored since 600 <
                // 1000.
                if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                    // A copy, so the parent's name is not put before the row's own name again when
                    // the user comes back to this level and taps the row once more.
                    Area area = new Gson().fromJson(new Gson().toJson(list.get(position)), Area.class);
                    // areaType is non-empty only on the first level, so deeper levels skip this
                    // and take the parent's type below.
                    if(!TextUtils.isEmpty(areaType)&&area!=null){
                        area.setSelectType(areaType);
                    }

                    // The null "all" row stays null through the Gson copy, because Gson writes
                    // null as "null" and reads it back as null, so choosing it posts a null area
                    // and closes.
                    if(area == null) {
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GET_AREA, null));
                        AppManager.getAppManager().finishActivityAtAll(AreaSelectedActivity.class);
                    }else {
                        if (AreaSelectedActivity.this.area != null) {
                            String t = area.getName();
                            area.setName(AreaSelectedActivity.this.area.getName() + t);
                            area.setSelectType(AreaSelectedActivity.this.area.getSelectType());
                        }
                        // An ifNext of "1" opens another level with this row as parent, and "0"
                        // ends the choice here; any other value only restarts the click delay.
                        if (area.getIfNext().equals("1")) {
                            // isFilter and areaType are not passed on, so the next level adds no
                            // "all" row and uses the parent's select type.
                            Intent intent = new Intent();
                            intent.putExtra("area",area);
                            intent.putExtra(CommType.IS_LIST_SELECT,isListSelect);
                            intent.putExtra("level",level);
                            intent.setClass(AreaSelectedActivity.this,AreaSelectedActivity.class);
                            startActivityWithAnim(intent);
                        } else if(area.getIfNext().equals("0")){
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GET_AREA, area));
                            AppManager.getAppManager().finishActivityAtAll(AreaSelectedActivity.class);
                        }
                    }
                    // Only handled taps update the time, so dropped taps do not stretch the wait.
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
    }
    /**
     * Time of the last handled row tap in milliseconds; 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * Only iBtn is bound here; tapping it asks the AppManager to finish the current activity.
     */
    @OnClick({R.id.iBtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * Requests the children of area: the id, which is empty on the first level, the level and a
     * time stamp are signed together.
     */
    private void getArea(){
        params.clear();
        if(area==null) {
            params.put("id", "");
        }else {
            params.put("id", area.getId() + "");
        }
        params.put("level", "" + level);
        params.put("time", SignUtils.getTime());
        // The sign is put in only after getSign runs, so the signature covers id, level and time
        // but not itself.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        sendHttpRequest(API.GET_AREA, params, true);
    }

    @Override
    public void onError(String api, String errorInfo) {
        super.onError(api, errorInfo);
    }

    @Override
    public void onSuccess(JSONObject resultJson, String api, Map<String, String> params) {
        super.onSuccess(resultJson, api, params);
        // Only GET_AREA responses are handled; the rows from "data" are appended to what the
        // adapter already holds, not swapped in.
        if(api.equals(API.GET_AREA)) {
            try {
                String data = resultJson.getString("data");
                List<Area> areaList = new Gson().fromJson(data, new TypeToken<List<Area>>(){}.getType());
                // The null placeholder goes first, so it becomes the top row that the item click
                // treats as the "all" choice.
                if (isFilter) {
                    areaList.add(0,null);
                }
                adapter.addData(areaList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFaild(JSONObject resultJson, String api) {
        super.onFaild(resultJson, api);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
