/*
 * Shows a list of items handed over by the caller, posts the tapped one on the EventBus under the
 * event code the caller chose, and then closes. Nothing is requested from the server. The items
 * come in the "mData" extra and the code in the CommType.TYPE extra.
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
import com.talletec.aftersaleclient.adapter.DefaultItemAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.DefaultSelectBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.comm.CommType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DefaultSelectedActivity extends BaseAppCompatActivity {
    private Context context;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private DefaultItemAdapter adapter;
    /**
     * Items from the caller; when the extra is missing this is null, nothing is set on the adapter
     * and only the empty view shows.
     */
    private List<DefaultSelectBean> mData;
    /**
     * Event code for the posted item; defaults to 0 when the caller sets none, so subscribers tell
     * selections apart only if the caller passes a code.
     */
    private int BusType;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        context = this;
        tvTitle.setText("请选择");
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // The cast is unchecked, so the caller has to put a serializable List of DefaultSelectBean
        // under "mData".
        mData= (List<DefaultSelectBean>) getIntent().getSerializableExtra("mData");
        BusType= getIntent().getIntExtra(CommType.TYPE,0);// event code posted with the selected item
        adapter = new DefaultItemAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_item, rvList, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is posted as it is under BusType, and the screen finishes right
                // after.
                DefaultSelectBean serverman = (DefaultSelectBean) adapter.getData().get(position);
                EventBus.getDefault().post(new MessageEvent<>(BusType, serverman));
                AppManager.getAppManager().finishActivity();
            }
        });
        if(mData!=null){
            adapter.setNewInstance(mData);
        }
    }


}
