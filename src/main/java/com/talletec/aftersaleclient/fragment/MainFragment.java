/*
 * Home screen. On first visibility it fills a banner with three bundled images and fetches a
 * signed news list. Each returned item is inflated as a row under `llContent`. It also fills a
 * four-column grid of module entries, chosen by the current user's type. Tapping an entry switches
 * on its id to start an activity. The check-in entry instead goes through
 * `MainFragmentPermissionsDispatcher`, which calls `getLocation` once location permission is held.
 */
package com.talletec.aftersaleclient.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.administrationModule.AdministrationMainActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.MainAfterSaleActivity;
import com.talletec.aftersaleclient.activity.afterSaleModule.journal.AddJournalActivity;
import com.talletec.aftersaleclient.activity.assemblingModule.AssemblingMainActivity;
import com.talletec.aftersaleclient.activity.map.CheckInMapActivity;
import com.talletec.aftersaleclient.activity.productData.ProductDataListActivity;
import com.talletec.aftersaleclient.activity.projectModule.ProjectMainActivity;
import com.talletec.aftersaleclient.activity.saleModule.SaleMainActivity;
import com.talletec.aftersaleclient.activity.userModule.NewsInfoActivity;
import com.talletec.aftersaleclient.adapter.BannerImageAdapter;
import com.talletec.aftersaleclient.adapter.MainModelAdapter;
import com.talletec.aftersaleclient.bean.HomeGridBean;
import com.talletec.aftersaleclient.bean.NewInfo;
import com.talletec.aftersaleclient.util.GlideRoundTransform;
import com.talletec.aftersaleclient.util.RequestOptionsStrategy;
import com.talletec.aftersaleclient.util.SignUtils;
import com.talletec.aftersaleclient.util.TimeUtils;
import com.talletec.aftersaleclient.view.MyGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private Context context;

    private MainModelAdapter mainModelAdapter;
    private BannerImageAdapter bannerImageAdapter;

    /**
     * Reused for every signed request, which is why `getNewsList` clears it first.
     */
    TreeMap<String, String> params = new TreeMap<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_examinemain, container, false);
        // Status bar made translucent with alpha 50 and no view to offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 50, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Set here rather than in `onCreateView`. The grid click listener uses this context, so it
        // stays null until the fragment first becomes visible.
        this.context = getActivity();

        List<Drawable> list = new ArrayList<>();
        list.add(getResources().getDrawable(R.drawable.ad1));
        list.add(getResources().getDrawable(R.drawable.ad2));
        list.add(getResources().getDrawable(R.drawable.ad3));


        bannerImageAdapter = new BannerImageAdapter(list, context);
        banner.setAdapter(bannerImageAdapter);
        //指示器
        banner.setIndicator(new RectangleIndicator(getActivity()));

        // Sent with the loading dialog; the result arrives in `onSuccess`.
        getNewsList();

        // Must run before `initData` or `initTouristData`, because both call `setNewInstance` on
        // the adapter built here.
        initAdapter();
        // User type 2 gets a reduced grid of three entries: check-in, product list and after-sale.
        if (App.getCurrentUser().getUserType() == 2) {
            initTouristData();
        }else{
            initData();
        }

    }

    private void getNewsList() {
        // Cleared so keys from an earlier call don't end up in the signature. "time" is added
        // before `getSign` runs, so the sign is computed over the map holding only the time.
        params.clear();
        params.put("time", SignUtils.getTime());
        params.put("sign", SignUtils.getSign(params));

        sendHttpRequest(API.NEWS_LIST, params, true);
    }

    @Override
    public void onSuccess(JSONObject res, String url, Map<String, String> headers) {
        // Super closes the loading dialog before the url is checked.
        super.onSuccess(res, url, headers);
        try {
            if (url.equals(API.NEWS_LIST)) {
                // "data" is read as a string holding a JSON array, and Gson parses it into a list
                // through the `TypeToken`. If "data" is missing, the `JSONException` is caught
                // below and no rows are added.
                String data = res.getString("data");
                List<NewInfo> list = new Gson().fromJson(data, new TypeToken<List<NewInfo>>() {
                }.getType());

                addNewsViews(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one inflated row per item to `llContent`. Nothing is removed, so a second call adds
     * the rows again below the first set.
     */
    private void addNewsViews(List<NewInfo> list) {

        for (NewInfo info : list) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_news_item,
                    null, true);
            ImageView ivImg = view.findViewById(R.id.ivImg);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvDate = view.findViewById(R.id.tvDate);

            // Image corners are rounded with radius 5 by `GlideRoundTransform`.
            Glide.with(getContext()).load(info.getImgurl()).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(App.mContext, 5))).into(ivImg);
            tvTitle.setText(info.getTitle());
            // `createtime` must be a decimal long string for `Long.parseLong`.
            tvDate.setText(TimeUtils.getFriendlyTimeSpanByNow(Long.parseLong(info.getCreatetime())));
            llContent.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewsInfoActivity.class);
                    // Each listener captures its own loop item, so each row opens the news with
                    // its own id.
                    intent.putExtra("newsId", info.getId());
                    startActivityWithAnim(intent);
                }
            });

        }

    }

    private void initData() {

        // Each id here is a case in the click switch in `initAdapter`; the icon and label are
        // display only.
        List<HomeGridBean> homeGridBeanList = new ArrayList<>();
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_main_sale, "销售模块", 0));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_main_after, "售后模块", 1));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_main_project, "项目模块", 2));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_main_administration, "行政模块", 3));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_daka, "签到签退", 4));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_peixun, "生产装配", 5));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_rizhi, "填写日志", 6));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_baoxiao, "成品列表", 7));

        mainModelAdapter.setNewInstance(homeGridBeanList);
    }

    private void initTouristData() {

        List<HomeGridBean> homeGridBeanList = new ArrayList<>();


        // The order differs from the full grid, but routing uses the id, not the position.
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_daka, "签到签退", 4));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_baoxiao, "成品列表", 7));
        homeGridBeanList.add(new HomeGridBean(R.drawable.ic_main_after, "售后模块", 1));

        mainModelAdapter.setNewInstance(homeGridBeanList);
    }


    private void initAdapter() {

        mainModelAdapter = new MainModelAdapter();
        // Four columns, so the eight full entries fill two rows and the tourist set fills part of
        // one.
        recyclerview.setLayoutManager(new MyGridLayoutManager(getContext(), 4));
        recyclerview.setAdapter(mainModelAdapter);

        mainModelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Switching on the item id keeps routing correct in the reordered tourist list.
                // For example, tourist position 2 holds id 1 and opens `MainAfterSaleActivity`.
                switch (mainModelAdapter.getData().get(position).getId()) {
                    case 0:
                        intent = new Intent(context, SaleMainActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 1:
                        intent = new Intent(context, MainAfterSaleActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 2:
                        intent = new Intent(context, ProjectMainActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 3:
                        intent = new Intent(context, AdministrationMainActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 4:
                        // Check-in opens the map only after the dispatcher confirms location
                        // permission.
                        MainFragmentPermissionsDispatcher.getLocationWithPermissionCheck(MainFragment.this);
                        break;
                    case 5:
                        intent = new Intent(context, AssemblingMainActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 6:
                        intent = new Intent(context, AddJournalActivity.class);
                        startActivityWithAnim(intent);
                        break;
                    case 7:
                        intent = new Intent(context, ProductDataListActivity.class);
                        startActivityWithAnim(intent);
                        // There is no default branch, so an id outside 0–7 does nothing.
                        break;
                }
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the dispatcher, which calls `getLocation` when its request
        // code matches.
        MainFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so the dispatcher in the same package can call it once permission is
     * confirmed.
     */
    void getLocation() {

        Intent intent = new Intent(getActivity(), CheckInMapActivity.class);
        startActivityWithAnim(intent);
    }
}
