/*
 * Lets a signed-in user change their password. initViews inflates the layout, binds the fields
 * through the generated SetPwdActivity_ViewBinding, sets the title and wires the back button. A
 * submit click runs submit(), which checks the three inputs in turn and then sends a signed
 * SET_PWD request. The base class calls onSuccess when the request returns, and that closes the
 * screen.
 */
package com.talletec.aftersaleclient.activity.userModule.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.talletec.aftersaleclient.util.SignUtils;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Lets the user close the screen by dragging it.
 */
@EnableDragToClose
public class SetPwdActivity extends BaseAppCompatActivity {

    @BindView(R.id.edtOldPwd) EditText edtOldPwd;

    @BindView(R.id.edtNewPwd)
    EditText edtNewPwd;
    @BindView(R.id.edtNewPwdAgain)
    EditText edtNewPwdAgain;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.iBtn)
    ImageButton iBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setpwd);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 50 , null);
        tvTitle.setText("密码修改");
        // The back button is wired by hand here; only the submit button gets its click through the
        // generated binding.
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * One map is reused for every submit attempt, so it is cleared at the start of each one.
     */
    private TreeMap<String, String> pamars = new TreeMap<>();

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        submit();
    }

    private void submit() {
        // With no signed-in user, the method returns without a toast, because the userId field
        // below could not be filled.
        if (App.getCurrentUser() == null) {
            return;
        }
        // Clearing first stops fields from an earlier attempt from leaking into this request.
        pamars.clear();
        if(TextUtils.isEmpty(edtOldPwd.getText().toString())){
            showToast("请输入旧密码");
            return;
        }
        if(TextUtils.isEmpty(edtNewPwd.getText().toString())){
            showToast("请输入新密码");
            return;
        }
        if(TextUtils.isEmpty(edtNewPwdAgain.getText().toString())){
            showToast("请再次输入新密码");
            return;
        }
        // Empty fields are caught first. The old-versus-new check then runs before the confirm
        // check, so typing the old password twice reports only the first problem.
        if(edtOldPwd.getText().toString().equals(edtNewPwd.getText().toString())){
            showToast("新旧密码不能相同");
            return;
        }
        if(!edtNewPwd.getText().toString().equals(edtNewPwdAgain.getText().toString())){
            showToast("两次输入不一致");
            return;
        }
        pamars.put("oldPassword", edtOldPwd.getText().toString());
        pamars.put("newPassword", edtNewPwd.getText().toString());
        pamars.put("userId", App.getCurrentUser().getUserId() + "");
        // The time must be added before the sign. getSign receives the map while it still holds
        // only the four fields, and the TreeMap keeps their keys in sorted order.
        pamars.put("time", SignUtils.getTime());
        pamars.put("sign", SignUtils.getSign(pamars));
        sendHttpRequest(API.SET_PWD, pamars, true);
    }

    @Override
    public void onSuccess(JSONObject json, String api, Map<String, String> pamar) {
        super.onSuccess(json, api, pamar);
        // onSuccess is shared by every request this screen could make, so only the SET_PWD reply
        // closes it.
        if (api.equals(API.SET_PWD)) {
            showToast("密码修改成功");
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    public void onFaild(JSONObject json, String api) {
        super.onFaild(json, api);
    }

}
