/*
 * Shows the details of one visit record passed in the launching intent. The record's fields fill
 * the text views, and its image is loaded with rounded corners. For users whose status is not "2",
 * a button appears that opens VisitEvaluateActivity for this visit. The back button closes the
 * screen through AppManager, and tapping the image opens it in ImageActivity. onClick reads the
 * record captured in initViews.
 */
package com.talletec.aftersaleclient.activity.saleModule.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.VisitListBean;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;

public class VisitInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvVisitArea)
    TextView tvVisitArea;

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.btnPingyu)
    Button btnPingyu;
    /**
     * Set once from the "visitListBean" extra, the key VisitListActivity writes. If the extra is
     * absent it stays null, and every text view keeps its layout text.
     */
    private VisitListBean visitListBean;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visit_info);
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        ButterKnife.bind(this);
        tvTitle.setText("上门拜访详情");
        Intent intent=getIntent();
        visitListBean= (VisitListBean) intent.getSerializableExtra("visitListBean");
        if(visitListBean!=null){
            tvName.setText(visitListBean.getCustomerName());
            tvCompanyName.setText(visitListBean.getCorporateName());
            tvVisitArea.setText(visitListBean.getAreaName());
            tvAddress.setText(visitListBean.getAddress());
            tvDescription.setText(visitListBean.getRemark());
            String url=visitListBean.getImgUrl();
            // An empty or null URL makes no Glide request, so ivImg keeps whatever the layout
            // gives it. Otherwise the image is rounded with a radius of 5 through
            // GlideRoundTransform.
            if(!TextUtils.isEmpty(url)){
                Glide.with(this).load(url)
                        .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext,5)))
                        .into(ivImg);
            }
            // This line only ever shows the button; for status "2" the button keeps the visibility
            // set in the layout.
            if(!App.getCurrentUser().getUserStatus().equals("2")){
                btnPingyu.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iBtn,R.id.ivImg,R.id.btnPingyu})
    public void onClick(View view) {
        if(view.getId()==R.id.iBtn){
            AppManager.getAppManager().finishActivity();
        }else if(view.getId()==R.id.ivImg){
            if(!TextUtils.isEmpty(visitListBean.getImgUrl())){
                Intent intent=new Intent();
                // ImageActivity gets the single URL as the "imgs" extra and opens at index 0.
                intent.putExtra("imgs",visitListBean.getImgUrl());
                intent.putExtra("page",0);
                intent.setClass(this,ImageActivity.class);
                startActivityWithAnim(intent);
            }
        }else if(view.getId()==R.id.btnPingyu){
            Intent intent=new Intent(this,VisitEvaluateActivity.class);
            // The id goes under "visitId", the same key VisitListActivity uses when it opens the
            // evaluation screen from a list row.
            intent.putExtra("visitId",visitListBean.getId());
            startActivityWithAnim(intent);
        }
    }
}
