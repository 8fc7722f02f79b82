/*
 * Lets the user pick one RubbishChildBean from a list that the starting screen passes in, with no
 * network request. initViews reads the list from the mData intent extra and shows it. On a tap it
 * posts the chosen bean on the default EventBus under GET_RUBBISH_CHILD_TYPE before calling
 * AppManager's finishActivity, so the caller gets the choice as an event.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.adapter.ResellRubbishSelectAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.RubbishChildBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择的垃圾桶子类
 */
public class RubbishChildSelectedActivity extends BaseAppCompatActivity {


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    private ResellRubbishSelectAdapter adapter;
    private List<RubbishChildBean> mData;

    /**
     * Set to the activity in initViews and read nowhere else in this class.
     */
    private Context context;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);

        context = this;
        tvTitle.setText("请选择");

        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });

        // Unchecked cast: the extra must have been put as a Serializable list of RubbishChildBean,
        // and the result is null when the extra is absent.
        mData = (List<RubbishChildBean>) getIntent().getSerializableExtra("mData");
        adapter = new ResellRubbishSelectAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);

        // Inflated with rvList as parent but not attached, so its layout params suit the list; the
        // adapter shows it while it holds no items.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_item, rvList, false);
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is only ever given mData.
                RubbishChildBean serverman = (RubbishChildBean) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<RubbishChildBean>(MessageEvent.GET_RUBBISH_CHILD_TYPE, serverman));
                AppManager.getAppManager().finishActivity();
            }
        });
        // Without the extra the adapter stays empty, so only the empty view appears and no tap can
        // post an event.
        if (mData != null) {
            adapter.setNewInstance(mData);
        }


    }


}
