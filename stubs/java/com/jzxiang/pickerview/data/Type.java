// Stand-in for jzxiang TimePickerDialog (not served): which fields the picker asks for.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH, HOURS_MINS
}
