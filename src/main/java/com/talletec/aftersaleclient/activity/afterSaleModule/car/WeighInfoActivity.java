/*
 * Lets the user edit two scale fields of a CarBean passed in the intent, the box spec and the
 * equipment product number, and hands the result back over EventBus. initViews fills the two edit
 * boxes from the bean. The submit button copies the text back into that bean, posts it as a
 * WEIGH_INFO message and closes the screen.
 */
package com.talletec.aftersaleclient.activity.afterSaleModule.car;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CarBean;
import com.talletec.aftersaleclient.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class WeighInfoActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;   
    @BindView(R.id.tvBox)
    EditText tvBox;       //包装规格
    @BindView(R.id.tvGoodsNumWeigh)
    EditText tvGoodsNumWeigh;  //秤上物料号

    /**
     * Null when the intent carries no CarBean extra; submit then posts a message with a null body.
     */
    private CarBean data;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weigh_info);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        tvTitle.setText("完整电子秤信息");
        data = getIntent().getParcelableExtra("CarBean");
        if (data != null) {
            tvBox.setText(data.getBoxNumSpec());
            tvGoodsNumWeigh.setText(data.getProductNoEquip());
        }
    }

    @OnClick({R.id.btnSubmit, R.id.iBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                addWeight();
                break;

            case R.id.iBtn:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void addWeight() {

        if (data != null) {
            data.setBoxNumSpec(tvBox.getText().toString());
            data.setProductNoEquip(tvGoodsNumWeigh.getText().toString());
        }
        // Posted before the activity finishes, carrying the bean read from the intent, which now
        // holds the edited values.
        EventBus.getDefault().post(new MessageEvent<CarBean>(MessageEvent.WEIGH_INFO, data));
        AppManager.getAppManager().finishActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
