// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView 4.1.9, not served): a dialog with a date picker, cancel and confirm.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * A platform DatePicker dialog with cancel and confirm buttons, unlike Android-PickerView, which
 * draws wheel columns; most look-and-feel setters here only return the builder.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        final DatePicker picker = new DatePicker(context);
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button submit = new Button(context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                builder.date = picked;
                dialog.dismiss();
                builder.listener.onTimeSelect(picked.getTime(), submit);
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(submit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(picker);
        dialog.setContentView(root);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 年月日时分秒各列是否显示：此处只有年月日 */
        public Builder setType(boolean[] type) {
            return this;
        }

        /**
         * Ignored: the system date picker shows no unit labels beside its columns, unlike the
         * library's wheels.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /**
         * Ignored, since this dialog has no title bar to colour.
         */
        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        /** 外观设置（EditContactsActivity）：此替身只画系统日期选择器，不改外观 */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
