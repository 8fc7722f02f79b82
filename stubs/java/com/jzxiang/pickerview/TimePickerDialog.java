// Stand-in for jzxiang TimePickerDialog (not served): a DialogFragment over the platform date or time picker (Type.ALL: the date, then the time).
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Type type = Type.ALL;
    private long currentMillis = System.currentTimeMillis();
    private String title;
    private OnDateSetListener callBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentMillis);
        Dialog dialog;
        // Only HOURS_MINS gets a time picker, so YEAR_MONTH and YEAR_MONTH_DAY both show the full
        // platform date picker and YEAR_MONTH still asks for a day, unlike the library's wheels,
        // which show only the fields the type names.
        if (type == Type.HOURS_MINS) {
            dialog = new android.app.TimePickerDialog(requireContext(), (view, hour, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                onSet(c);
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        } else {
            dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
                c.set(year, month, day);
                if (type == Type.ALL) {
                    // The time follows the date, in a time picker of its own.
                    new Builder().setType(Type.HOURS_MINS).setCurrentMillseconds(c.getTimeInMillis()).setTitleStringId(title)
                            .setCallBack(callBack).build().show(getParentFragmentManager(), getTag());
                } else {
                    onSet(c);
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        dialog.setTitle(title);
        return dialog;
    }

    private void onSet(Calendar c) {
        if (callBack != null) {
            callBack.onDateSet(this, c.getTimeInMillis());
        }
    }

    public static class Builder {

        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillis = millseconds;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        /**
         * This setter and the ones down to setWheelItemTextSize are ignored in this stub, while
         * the library uses them to label, colour and size its wheel picker.
         */
        public Builder setCancelStringId(String text) {
            return this;
        }

        public Builder setSureStringId(String text) {
            return this;
        }

        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            return this;
        }

        public Builder setDayText(String text) {
            return this;
        }

        public Builder setHourText(String text) {
            return this;
        }

        public Builder setMinuteText(String text) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
