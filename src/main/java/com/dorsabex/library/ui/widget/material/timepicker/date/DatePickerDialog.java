/*
 * Shows the platform date picker inside a DialogFragment and reports the picked date through
 * OnDateSetListener. The chosen year, month and day are written back into the fields. They are
 * kept across recreation through onSaveInstanceState and onCreate, and every dialog built by
 * onCreateDialog opens on them.
 */
package com.dorsabex.library.ui.widget.material.timepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * 日期选择对话框：包着系统的 DatePicker。月份从 0 开始，同 Calendar.MONTH。
 * 同一个实例可以多次 show，每次从上次选定的日期打开。
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * The framework rebuilds the fragment through this constructor. Only the date comes back from
     * the Bundle; the callback is looked up again in onCreate.
     */
    public DatePickerDialog() {
    }

    /**
     * Fields are set directly rather than through fragment arguments, so the saved state is their
     * only route through recreation.
     */
    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = callBack;
        dialog.mYear = year;
        dialog.mMonth = monthOfYear;
        dialog.mDay = dayOfMonth;
        return dialog;
    }

    /** 界面重建时由无参构造器新建：日期从保存的状态取回，回调取宿主 Activity。 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState.
            mYear = savedInstanceState.getInt("year");
            mMonth = savedInstanceState.getInt("month");
            mDay = savedInstanceState.getInt("day");
        }
        if (mCallBack == null && getActivity() instanceof OnDateSetListener) {
            mCallBack = (OnDateSetListener) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("year", mYear);
        outState.putInt("month", mMonth);
        outState.putInt("day", mDay);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Remembering the pick makes the next show of this instance open on it.
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                if (mCallBack != null) {
                    mCallBack.onDateSet(DatePickerDialog.this, year, monthOfYear, dayOfMonth);
                }
            }
        }, mYear, mMonth, mDay);
    }
}
