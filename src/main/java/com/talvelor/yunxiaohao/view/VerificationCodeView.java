/*
 * Numeric text field capped at six characters that reports its text after every change: onComplete
 * when the field holds exactly six characters, and onIncomplete for any other length, including an
 * empty field.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import common.SimpleTextWatcher;

/**
 * desc: 短信验证码输入框，输满 6 位回调 onComplete，删改到不足 6 位回调 onIncomplete
 */
public class VerificationCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnCodeCompleteListener listener;

    public interface OnCodeCompleteListener {
        void onComplete(String code);

        void onIncomplete(String code);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter rejects input beyond six characters, so a length equal to CODE_LENGTH is
        // the only complete case. setFilters replaces any filters set earlier, including a
        // maxLength from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported later.
                if (listener == null) return;
                if (s.length() == CODE_LENGTH) {
                    listener.onComplete(s.toString());
                } else {
                    listener.onIncomplete(s.toString());
                }
            }
        });
    }

    public void setOnVerificationCodeCompleteListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }
}
