/*
 * Small UI helpers for dp-to-pixel conversion, status bar height, a check that every picture is
 * already uploaded, a themed date picker, and saving a bitmap to the gallery with a toast.
 */
package com.talletec.aftersaleclient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.talletec.aftersaleclient.R;

import java.util.List;

public class UiUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 7 dp at a
        // density of 1.5 gives 10.5 + 0.5 = 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension. If the lookup finds no resource, the
        // method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * True when every picture is already a server URL, i.e. nothing is left to upload.
     */
    public static boolean checkImgUpload(List<String> imgs) {
        // An empty list returns true. Any path not starting with "http" counts as a local file
        // that still needs uploading.
        for (String img : imgs) {
            if (!img.startsWith("http")) {
                return false;
            }
        }
        return true;
    }

    /**
     * A year-month-day picker starting at today.
     */
    public static void showTimePickerDialog(FragmentActivity activity, OnDateSetListener listener) {
        // The button and title texts are fixed Chinese strings. The wheels open on the current
        // time and do not wrap around, and the fragment tag is "year_month_day".
        new TimePickerDialog.Builder()
                .setCallBack(listener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(activity.getResources().getColor(R.color.success_text_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(activity.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(activity.getResources().getColor(R.color.success_text_color))
                .setWheelItemTextSize(12)
                .build()
                .show(activity.getSupportFragmentManager(), "year_month_day");
    }

    public static void saveToSystemGallery(Context context, Bitmap bitmap) {
        // insertImage returns null when the save fails, and the toast shows either the success or
        // the failure message to match.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        Toast.makeText(context, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
