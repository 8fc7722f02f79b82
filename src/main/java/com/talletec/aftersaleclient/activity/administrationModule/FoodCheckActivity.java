/*
 * Collects photos in three grids (food, condiment, storage) plus a remark, uploads every photo,
 * then sends one canteen check record. A tap on a grid's footer stores which grid was chosen in
 * selectAdapterType and goes through the permission dispatcher to the Matisse picker; picked
 * images are compressed with Luban and appended to that grid. Submitting starts a background
 * thread that uploads each image with an UploadHandler; each successful reply replaces that
 * image's entry with the returned data. Every reply counts pending down, and the record is sent
 * when it reaches zero. The selected worker arrives by EventBus, so the activity registers in
 * initViews and unregisters in onDestroy.
 */
package com.talletec.aftersaleclient.activity.administrationModule;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.talletec.aftersaleclient.API;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.activity.commSelected.ImageActivity;
import com.talletec.aftersaleclient.adapter.AddJournalAdapter;
import com.talletec.aftersaleclient.appmanager.AppManager;
import com.talletec.aftersaleclient.bean.CanteenAddBean;
import com.talletec.aftersaleclient.bean.CleanerAreaBean;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.bean.Serverman;
import com.talletec.aftersaleclient.http.FileUploadUtil;
import com.talletec.aftersaleclient.util.GlideEngine;
import com.talletec.aftersaleclient.util.MediaFile;
import com.talletec.aftersaleclient.util.SignUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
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

/**
 * 食堂-食品抽查记录
 */
public class FoodCheckActivity extends BaseAppCompatActivity implements OnItemChildClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.rgIngredients)
    RadioGroup rgIngredients;
    @BindView(R.id.rgCondiment)
    RadioGroup rgCondiment;
    @BindView(R.id.rgStorage)
    RadioGroup rgStorage;
    @BindView(R.id.recyclerview_food)
    RecyclerView recyclerview_food;
    @BindView(R.id.recyclerview_condiment)
    RecyclerView recyclerview_condiment;
    @BindView(R.id.recyclerview_storage)
    RecyclerView recyclerview_storage;
    @BindView(R.id.edtDescription)
    EditText edtDescription;

    /**
     * Passed to Matisse in getPhoto and matched in onActivityResult; the two must agree or picked
     * images are ignored.
     */
    private final static int CAMERA_REQ = 100;

    private AddJournalAdapter foodAdapter, condimentAdapter, storageAdapter;
    private List<CleanerAreaBean> rootAreaList;//区域（主区域返回）
    /**
     * 1 food, 2 condiment, 3 storage, set by a footer tap and read by getPhoto and by each
     * compression callback; this differs from the 0-based imgType used for uploads.
     */
    private int selectAdapterType;//选择了哪个type下的adapter
    /**
     * Worker id taken from GET_CLEANER_LIST events and sent as userId; stays 0 if no worker is
     * chosen.
     */
    private int cleanerId;
    /**
     * Set to the total image count in uploadImgs and decremented once per handler message; while
     * it is above zero uploadImgs returns at once.
     */
    private int pending;//未答复的上传数
    private TreeMap<String, String> params = new TreeMap<>();

    /**
     * Created in uploadImgs on the main thread, so the no-argument Handler binds to that looper
     * and handleMessage runs where adapters, dialogs and toasts may be touched.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 257 and 258 are handled; any other what value skips the switch but still counts
            // as one answer below.
            switch (msg.what) {
                case 257://上传成功
                    Bundle b = msg.getData();
                    String result = b.getString("result");
                    String imgType = b.getString("imgType");
                    String adapterPosition = b.getString("adapterPosition");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.optInt("status");
                        // Only this status counts as success; any other shows the server's msg and
                        // leaves the grid entry as its local path.
                        if (status == 10001000) {
                            String imgsData1 = jsonObject.getString("data");
                            // imgType is the grid's index in the list built by uploadImgs: 0 food,
                            // 1 condiment, 2 storage. The returned data replaces the image at its
                            // index.
                            switch (imgType) {
                                case "0":
                                    foodAdapter.setData(Integer.parseInt(adapterPosition), imgsData1);
                                    break;
                                case "1":
                                    condimentAdapter.setData(Integer.parseInt(adapterPosition), imgsData1);
                                    break;
                                case "2":
                                    storageAdapter.setData(Integer.parseInt(adapterPosition), imgsData1);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 258://上传失败
                    // On failure the image keeps its local path and only the loading dialog is
                    // hidden.
                    hideLoading();
                    break;
            }
            // The check is sent once every upload has answered.
            if (--pending == 0) addFoodCheck();
        }
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before binding, and the adapters must exist before btnSubmit can
        // reach uploadImgs.
        setContentView(R.layout.activity_food_check);
        ButterKnife.bind(this);

        StatusBarUtil.setTranslucentForImageView(this, 50, null);

        tvTitle.setText("食堂食品抽查");
        EventBus.getDefault().register(this);// EventBus注册

        initFoodAdapter();
        initCondimentAdapter();
        initStorageAdapter();
        findViewById(R.id.btnSubmit).setOnClickListener(v -> uploadImgs());
    }

    private void initFoodAdapter() {
        // Three columns per row, with vertical scrolling turned off so the grid does not scroll on
        // its own.
        recyclerview_food.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        foodAdapter = new AddJournalAdapter(FoodCheckActivity.this, 0);
        recyclerview_food.setAdapter(foodAdapter);

        // The footer is the add-photo tile; it is removed when the grid reaches 9 images and put
        // back after a delete.
        foodAdapter.addFooterView(getFooterView(recyclerview_food));
        foodAdapter.setOnItemChildClickListener(this);
    }

    private void initCondimentAdapter() {
        recyclerview_condiment.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        condimentAdapter = new AddJournalAdapter(FoodCheckActivity.this, 0);
        recyclerview_condiment.setAdapter(condimentAdapter);

        condimentAdapter.addFooterView(getFooterView(recyclerview_condiment));
        condimentAdapter.setOnItemChildClickListener(this);
    }

    private void initStorageAdapter() {
        recyclerview_storage.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        storageAdapter = new AddJournalAdapter(FoodCheckActivity.this, 0);
        recyclerview_storage.setAdapter(storageAdapter);

        storageAdapter.addFooterView(getFooterView(recyclerview_storage));
        storageAdapter.setOnItemChildClickListener(this);
    }

    public void uploadImgs() {
        // Ignores repeat taps while uploads from an earlier submit are still unanswered.
        if (pending > 0) return;
        params.clear();
        params.put("time", SignUtils.getTime());
        // The sign is computed before the sign key is put, so it covers only the time entry.
        String signTemp = SignUtils.getSign(params);
        params.put("sign", signTemp);

        final List<AddJournalAdapter> imgsAdapters = new ArrayList<>();
        imgsAdapters.add(foodAdapter);
        imgsAdapters.add(condimentAdapter);
        imgsAdapters.add(storageAdapter);
        // Example: 2 food, 0 condiment and 3 storage images give pending 5, so addFoodCheck runs
        // after the fifth handler message.
        pending = foodAdapter.getData().size() + condimentAdapter.getData().size() + storageAdapter.getData().size();
        // With no images there is nothing to wait for, so the record goes out at once.
        if (pending == 0) {
            addFoodCheck();
            return;
        }

        final UploadHandler uploadHandler = new UploadHandler();
        // Uploads run off the main thread; each result comes back as a message to uploadHandler,
        // not as a return value here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imgsAdapters.size(); i++) {
                    for (int j = 0; j < imgsAdapters.get(i).getData().size(); j++) {
                        HashMap<String, String> uploadMap = new HashMap<>();
                        uploadMap.put("file1", imgsAdapters.get(i).getData().get(j));
                        // Example: the second condiment image goes out with imgType 1 and
                        // adapterPosition 1, which the handler uses to replace that same entry.
                        uploadMap.put("adapterPosition", j + "");
                        uploadMap.put("imgType", i + "");//type
                        // pending relies on one message per upload; if an upload posts none,
                        // pending stays above zero, the record is not sent and later submits
                        // return early.
                        FileUploadUtil.uploadImageFile(API.HOST + API.UPLOAD_IMG_URL, null, uploadMap, uploadHandler);
                    }
                }
            }
        }).start();
    }

    private void addFoodCheck() {
        // Holds type 2, the worker id and the remark, then time and sign; the sign is computed
        // before it is put, so it does not cover itself.
        TreeMap<String, String> parmas = new TreeMap<>();
        parmas.put("type", "2");
        parmas.put("userId", cleanerId + "");
        parmas.put("remark", edtDescription.getText().toString());
        List<CanteenAddBean> canteenAddBeans = new ArrayList<>();//拼接3块，暂不处理
        CanteenAddBean canteenAddBean = new CanteenAddBean();
        CanteenAddBean canteenAddBean1 = new CanteenAddBean();
        CanteenAddBean canteenAddBean2 = new CanteenAddBean();
        if (canteenAddBeans.size() > 0) {
            parmas.put("areaListStr", new Gson().toJson(canteenAddBeans));
        }
        parmas.put("time", SignUtils.getTime());
        String signTemp = SignUtils.getSign(parmas);
        parmas.put("sign", signTemp);
        // The reply comes back through onSuccess with API.ADD_CANTEEN_CHECK as its method.
        sendHttpRequest(API.ADD_CANTEEN_CHECK, parmas, true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String method, Map<String, String> headers) {
        super.onSuccess(jsonObject, method, headers);
        // Replies to other requests are handled by the base class only.
        if (method.equals(API.ADD_CANTEEN_CHECK)) {
            showToast("添加成功");
            // The activity is finished before REFRESH_CANTEEN_MAIN is posted, so subscribed
            // screens can reload after the new record.
            AppManager.getAppManager().finishActivity();
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CANTEEN_MAIN, null));
        }
    }

    /**
     * EventBus matches subscribers by the erased type MessageEvent, so both subscribers here
     * receive every MessageEvent and filter on the message code.
     */
    @Subscribe
    public void projectSelectEvent(MessageEvent<Serverman> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_CLEANER_LIST) {//保洁人员列表
            Serverman cleanerPeopleBean = messageEvent.getBody();
            // A null body clears the name and restores the optional hint but leaves cleanerId
            // unchanged; a body with an empty name changes nothing.
            if (cleanerPeopleBean == null) {
                tvUserName.setText(null);
                tvUserName.setHint("选填");
            } else {
                if (!TextUtils.isEmpty(cleanerPeopleBean.getUserName())) {
                    tvUserName.setText(cleanerPeopleBean.getUserName());
                    cleanerId = cleanerPeopleBean.getUserId();
                }
            }
        }
    }

    @Subscribe
    public void areaTypeEvent(MessageEvent<List<CleanerAreaBean>> messageEvent) {
        if (messageEvent.getMessage() == MessageEvent.GET_ROOT_AREA) {//主区域列表
            // Expects a non-null list; an empty one only shows a toast and keeps any earlier
            // rootAreaList.
            if (messageEvent.getBody().size() > 0) {
                rootAreaList = messageEvent.getBody();
                Log.e("rootAreaList", rootAreaList.toString());
            } else {
                showToast("没传过来");
            }
        }
    }

    private View getFooterView(RecyclerView recyclerview) {
        // Inflated with the grid as parent but not attached, so the layout params fit the grid
        // while the adapter adds the view itself.
        View footView = getLayoutInflater().inflate(R.layout.layout_pic_item_foot, recyclerview, false);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid is found by comparing the RecyclerView instance passed in, since every
                // footer gets a listener of this same form.
                if (recyclerview_food == recyclerview) {
                    selectAdapterType = 1;
                } else if (recyclerview_condiment == recyclerview) {
                    selectAdapterType = 2;
                } else if (recyclerview_storage == recyclerview) {
                    selectAdapterType = 3;
                }
                // getPhoto runs now if camera and storage permissions are held, or later once the
                // user grants them.
                FoodCheckActivityPermissionsDispatcher.getPhotoWithPermissionCheck(FoodCheckActivity.this);
            }
        });
        return footView;
    }

    void getPhoto() {
        // Holds the number of images the chosen grid already has; stays 0 if no grid was chosen.
        int remainingCount = 0;
        switch (selectAdapterType) {
            case 1:
                remainingCount = foodAdapter.getData().size();
                break;
            case 2:
                remainingCount = condimentAdapter.getData().size();
                break;
            case 3:
                remainingCount = storageAdapter.getData().size();
                break;
        }
        // Example: with 4 food images at most 5 more can be picked, keeping each grid at 9 or
        // fewer.
        Matisse.from(FoodCheckActivity.this)
                .choose(MimeType.ofImage()) // 选择图片
                .countable(true)   // 有序选择图片
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.talletec.aftersaleclient.fileProvider"))
                .countable(true)
                .maxSelectable(9 - remainingCount) //每组最多共9张
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 不限屏幕方向
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)    // 缩放比例
                .theme(R.style.Matisse_Green)   //应用主题
                .imageEngine(new GlideEngine())    // Glide加载方式
                .forResult(CAMERA_REQ);   //请求码
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //包含Data 不包含 FooterLayout HeaderLayout
        String path = ((String) adapter.getData().get(position));
        switch (view.getId()) {
            case R.id.ivDelete: //删除图片
                // Removing an image frees a slot, so a footer taken away at 9 images is put back.
                adapter.remove(position);
                if (!adapter.hasFooterLayout()) {
                    adapter.addFooterView(getFooterView(adapter.getRecyclerView()));
                }
                break;
            case R.id.ivImg:
                if (MediaFile.isImageFileType(path)) {//查看大图
                    // Every path in this grid is joined with a bar, for example a, b, c become
                    // a|b|c, and page makes the tapped image open first.
                    String urlList = TextUtils.join("|", adapter.getData());
                    Intent intent = new Intent();
                    intent.putExtra("imgs", urlList);
                    intent.putExtra("page", position);
                    intent.setClass(FoodCheckActivity.this, ImageActivity.class);
                    startActivityWithAnim(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            try {
                List<String> pathResult = Matisse.obtainPathResult(data);
                Log.e("imgs0", "pathResult:" + pathResult.toString());
                //可循环压缩
                for (int i = 0; i < pathResult.size(); i++) {
                    // Non-image paths are skipped; each image gets its own compression request and
                    // its own callbacks.
                    if (MediaFile.isImageFileType(pathResult.get(i))) {
                        Luban.with(this).load(pathResult.get(i))
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // onStart fires for each image, so the loading dialog is
                                        // shown again for every one.
                                        showLoading("图片压缩", false);
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The grid is read from selectAdapterType when compression
                                        // finishes, not when the image was picked.
                                        switch (selectAdapterType) {
                                            case 1:
                                                foodAdapter.addData(file.getPath());
                                                // Reaching exactly 9 images removes the add-photo
                                                // footer.
                                                if (foodAdapter.getData().size() == 9) {
                                                    foodAdapter.removeAllFooterView();
                                                }
                                                foodAdapter.notifyDataSetChanged();
                                                break;
                                            case 2:
                                                condimentAdapter.addData(file.getPath());
                                                if (condimentAdapter.getData().size() == 9) {
                                                    condimentAdapter.removeAllFooterView();
                                                }
                                                condimentAdapter.notifyDataSetChanged();
                                                break;
                                            case 3:
                                                storageAdapter.addData(file.getPath());
                                                if (storageAdapter.getData().size() == 9) {
                                                    storageAdapter.removeAllFooterView();
                                                }
                                                storageAdapter.notifyDataSetChanged();
                                                break;
                                        }
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed compression drops that image and only hides the
                                        // loading dialog.
                                        hideLoading();
                                    }
                                }).launch();
                    }
                }
            } catch (Exception e) {
                // An exception while reading the picker result stops the loop; compressions
                // already launched still run.
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this); // 注销
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the dispatcher call getPhoto once the camera and storage request is answered with a
        // grant.
        FoodCheckActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
