/*
 * Shows an authorization prompt whose confirm button is gated by an agree toggle. onCreate
 * inflates the layout and then runs bindViews, which fills the view fields that setupLinkText and
 * setupListeners use, so that order must hold. The agree state lives only in the check icon's
 * visibility. Tapping the check layout toggles it, and confirm reads it to either open
 * ZenteLinActivity and dismiss, or show a toast and stay open. Two spannable texts are styled
 * bold, colored and underlined over their bracketed phrases, but only the one in linkText is
 * clickable.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;

import app.common.SystemCompat;
import toast.ToastUtils;

/**
 * @description: 授权弹窗
 */
public class AuthorizationDialog extends Dialog {

    /**
     * All view fields stay null until bindViews runs in onCreate, so none of them may be used
     * before the dialog is created.
     */
    private TextView titleView, cancelButton, confirmButton, linkText, checkboxText;
    private ImageView checkBox;
    private FrameLayout checkboxLayout;

    public AuthorizationDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_authorization);

        bindViews();
        setupLinkText();
        setupListeners();
    }

    /**
     * 初始化视图，并绑定id
     */
    private void bindViews() {
        titleView = findViewById(R.id.authDialogTitle);
        cancelButton = findViewById(R.id.authDialogCancel);
        confirmButton = findViewById(R.id.authDialogConfirm);
        checkboxLayout = findViewById(R.id.authDialogCheckLayout);
        checkBox = findViewById(R.id.authDialogCheckIcon);
        checkboxText = findViewById(R.id.authDialogAgreeText);
        linkText = findViewById(R.id.authDialogLink);
    }

    /**
     * 设置文本链接
     */
    private void setupLinkText() {
        // 加粗标题
        SystemCompat.setFakeBold(titleView, true);

        // protocolLink文字
        String protocolStr = "更多使用方法请参考首页【新手指导】";
        // The span range 11 to 17 covers exactly 【新手指导】 with both brackets. 【 is at index 11 and
        // the string is 17 characters long, so the exclusive end stops just after 】.
        SpannableString protocolSpanStr = new SpannableString(protocolStr);
        // 为【新手指导】添加点击事件
        ClickableSpan linkClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 点击后打开新手指导
                Intent intent = new Intent(getContext(), SgWebActivity.class);
                // The guide page is passed to SgWebActivity under the "url" extra. The activity is
                // started from the dialog's context and the dialog is not dismissed.
                intent.putExtra("url", "http://203.0.113.10:9998/help/");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Runs whenever the span is drawn. After the default link styling, the paint is
                // forced to fake bold and the sg_auth_link color, and underline is switched on
                // explicitly.
                ds.setFakeBoldText(true);
                ds.setColor(getContext().getResources().getColor(R.color.sg_auth_link));
                // 下划线覆盖【新手指导】
                ds.setUnderlineText(true);
            }
        };
        // 单独设置下划线对应的相关参数
        protocolSpanStr.setSpan(linkClickSpan,
                11,
                17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setText(protocolSpanStr);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // tapping the guide phrase would do nothing.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());

        // protocolText文字添加点击事件
        String protocolText = "用户您好，完成【实名认证和缴纳押金】开通授权后，即可购号使用。";
        // Indices 7 to 18 span 【实名认证和缴纳押金】 with its brackets. The five characters 用户您好， fill
        // indices 0 to 4 and 完成 fills 5 and 6, so 【 is at 7 and 】 is at 17.
        SpannableString protocolTextSpan = new SpannableString(protocolText);
        // 改变颜色
        ClickableSpan textClickSpan = new ClickableSpan() {
            // The click handler is empty and checkboxText gets no LinkMovementMethod, so this span
            // only restyles the phrase.
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(getContext().getResources().getColor(R.color.sg_auth_link));
                ds.setUnderlineText(true);
            }
        };
        // 给指定位置的文字添加超链接
        protocolTextSpan.setSpan(textClickSpan,
                7,
                18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkboxText.setText(protocolTextSpan);
    }

    /**
     * 设置点击监听
     */
    private void setupListeners() {
        // 控制protocolCheck的选中
        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's visibility is the only record of agreement. It is not saved anywhere
                // else, and confirm reads the same visibility.
                if (checkBox.getVisibility() == View.VISIBLE) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
            }
        });

        // 取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 确认按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the icon is visible, confirm starts ZenteLinActivity and then dismisses.
                // Otherwise the dialog stays open and only a toast is shown.
                if (checkBox.getVisibility() == View.VISIBLE) {
                    // 跳转到授权页面
                    Intent intent = new Intent(getContext(), ZenteLinActivity.class);
                    getContext().startActivity(intent);
                    AuthorizationDialog.this.dismiss();
                } else {
                    ToastUtils.show(getContext(), "请阅读并同意授权须知");
                }
            }
        });
    }
}
