/*
 * Phone-number field with an 18 dp hint that asks the platform not to open the soft keyboard on
 * focus. While the user types, it inserts spaces to form a 3-4-4 grouping and keeps the cursor at
 * the end. The two getters read the text back with the last character dropped or with all spaces
 * removed.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import common.SimpleTextWatcher;

import java.lang.reflect.Method;

public class MyTelEditView extends AppCompatEditText {

    public MyTelEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyTelEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        //Hint 属性设置大小
        SpannableString ss = new SpannableString("请输入号码或拼音");
        // true makes 18 a dip size, so the hint has its own size, independent of the field's text
        // size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18,true);
        ss.setSpan(ass,0,ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString hint = new SpannedString(ss);
        setHint(hint);
        //设置不能调用系统软键盘
        try {
            // getMethod finds only public methods; any failure, such as the method being absent on
            // the running platform, is swallowed and the keyboard behaves as usual.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(this, false);
        } catch (Exception e) {
        }
        //添加对 EditText 的监听
        this.addTextChangedListener(new SimpleTextWatcher() {
            // Length from the previous call; comparing against it means deleting back to 3 or 8
            // characters adds no space.
            private int lastLength;

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                boolean grew = str.length() > lastLength;
                lastLength = str.length();
                if (!TextUtils.isEmpty(str)) {
                    // Spaces are appended when the text grows to length 3 and 8, giving the 3-4-4
                    // grouping; setText re-enters this watcher with length 4 or 9, which matches
                    // neither check.
                    if (grew && str.length() == 3) {
                        //如果满足上面情况，则代表已经输入了3个数字，需要添加空格分隔符。
                        str = str + " ";
                        setText(str);
                    }
                    // Length 8 is "138 1234", seven digits plus the first space, so the second
                    // space follows the fourth digit of the middle group.
                    if (grew && str.length() == 8) {
                        str = str + " ";
                        setText(str);
                    }
                    //光标移到末尾
                    setSelection(str.length());
                    // 获取焦点
                    requestFocus();
                }
            }
        });
    }
    /*去掉输入内容的最后一个字符*/
    public String getPhoneNumber() {
        String phoneStr = getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) return "";
        // Trailing whitespace is trimmed first, so the dropped character is the last non-space
        // one: "138 " gives "13".
        return phoneStr.substring(0, phoneStr.length() - 1);
    }
    /*获取输入内容*/
    public String getTextStr() {
        String phoneStr = getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) return "";
        // Removes every space, e.g. "138 1234 5678" becomes "13812345678".
        return phoneStr.replace(" ","");
    }
}
