/*
 * Wraps the inflated login_password layout, whose toggle image flips the password field between
 * masked and plain text, and exposes the field's trimmed input through getText.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvelor.yunxiaohao.R;

public class LoginPasswordView extends RelativeLayout {
    private EditText passwordField;
    private ImageView toggleButton;
    private boolean passwordVisible = false;
    public LoginPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public LoginPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.login_password, this);
        passwordField = view.findViewById(R.id.password_field);
        toggleButton = view.findViewById(R.id.toggle_button);
        // The toggle starts enabled, so clicks switch the password visibility.
        toggleButton.setEnabled(true);
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordField.setTypeface(Typeface.DEFAULT);
                passwordField.setTransformationMethod(new PasswordTransformationMethod());
                // passwordVisible still holds the state from before this click; it starts false,
                // so the first click shows the text.
                if (!passwordVisible) {
                    // show password
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // hide password
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                // Moves the cursor to the end of the untrimmed text after the switch; text made
                // only of spaces leaves the cursor where it is.
                if (!TextUtils.isEmpty(passwordField.getText().toString().trim())) {
                    passwordField.setSelection(passwordField.getText().length());
                }
            }
        });


    }
    /**
     * 获取输入信息
     * @return 输入信息
     */
    public String getText(){
        // Leading and trailing spaces are dropped, so input of only spaces comes back as an empty
        // string, never null.
        String text = passwordField.getText().toString().trim();
        if (TextUtils.isEmpty(text))
            text = "";
        return text;
    }
}
