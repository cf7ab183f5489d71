/*
 * Shows the first announcement from a list as either HTML text or a remote image, and keeps the
 * user in the dialog until they tick an agree box and confirm. Back presses and outside touches
 * cannot close it. Only element 0 of the list is read, both when building the views and when the
 * image is tapped. Confirm reports onClose after dismissing, and tapping the image reports its
 * click URL through onAction without closing.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgSystemMsgBean;

import app.common.SystemCompat;
import toast.ToastUtils;

import java.util.List;

/**
 * @description: 公告弹窗
 */
public class SystemMessageDialog extends Dialog {

    /**
     * Only index 0 is used, and both setupViews and the image click handler read it, so the list
     * must hold at least one element by then.
     */
    private List<SgSystemMsgBean.DataBean> messages;
    private TextView titleView;
    private TextView subtitleView;
    private TextView confirmButton, bodyView;
    private LinearLayout container;
    private ImageView checkBox;
    private ImageView imageView;
    private FrameLayout checkboxLayout;
    // 点击回调
    private OnMessageListener messageListener;

    public SystemMessageDialog(Context context, int theme, List<SgSystemMsgBean.DataBean> messages) {
        super(context, theme);
        this.messages = messages;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_system_message);
        setCanceledOnTouchOutside(false);
        setCancelable(false); // 弹窗关闭只能点击弹窗上的确认按钮

        // With a null or empty list, the dialog closes as soon as its window is attached (dismiss
        // does nothing before show has added it), and no view is bound.
        if (messages == null || messages.size() == 0) {
            getWindow().getDecorView().post(this::dismiss);
            return;
        }

        setupViews();
        setupListeners();
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        titleView = findViewById(R.id.sysMsgTitle);
        SystemCompat.setFakeBold(titleView, true);
        confirmButton = findViewById(R.id.sysMsgConfirm);
        container = findViewById(R.id.sysMsgContainer);
        checkboxLayout = findViewById(R.id.zenteLinYtyBtn);
        checkBox = findViewById(R.id.zenteLinYtyIcon);
        subtitleView = findViewById(R.id.sysMsgSubtitle);
        bodyView = findViewById(R.id.sysMsgBody);
        imageView = findViewById(R.id.sysMsgImage);
        // 设置可滚动
        bodyView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A msgType of "1" selects the text layout, where msgBody is HTML. Any other value treats
        // msgBody as an image URL.
        if (messages.get(0).getMsgType().equals("1")) {
            // 展示文字
            titleView.setText(messages.get(0).getMsgTitle());
            String data = messages.get(0).getMsgBody();
            // Html.fromHtml renders the body's tags as spans, and the body scrolls through the
            // movement method set above.
            bodyView.setText(Html.fromHtml(data));
            // 设置可见
            titleView.setVisibility(View.VISIBLE);
            bodyView.setVisibility(View.VISIBLE);
            // 设置不可见
            imageView.setVisibility(View.GONE);
        } else {
            // 展示图片
            imageView.setVisibility(View.VISIBLE);
            // 设置不可见
            titleView.setVisibility(View.INVISIBLE);
            // The title was made INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the subtitle and body collapse.
            subtitleView.setVisibility(View.GONE);
            bodyView.setVisibility(View.GONE);
            // 加载图片
            String url = messages.get(0).getMsgBody();
            // Glide loads the URL asynchronously into imageView and shows ic_launcher both while
            // loading and if the load fails.
            Glide.with(getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .error(getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                            .placeholder(getContext().getResources().getDrawable(R.mipmap.ic_launcher)))
                    .into(imageView);
        }
    }

    /**
     * 设置点击监听
     */
    private void setupListeners() {
        // 控制checkBox的选中
        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE means unticked. The confirm handler tests the same condition, so these two
                // listeners must agree on it.
                if (checkBox.getVisibility() == View.GONE) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        });
        // 确认按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查是否勾选了协议
                if (checkBox.getVisibility() == View.GONE) {
                    ToastUtils.show(getContext(), "请勾选同意本公告后操作");
                    return;
                }
                // 已勾选，关闭弹窗
                dismiss();
                // 回调已阅读
                if (messageListener != null) {
                    messageListener.onClose();
                }
            }
        });
        // 图片添加点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = messages.get(0).getClkUrl();
                // A null or empty click URL makes the image tap do nothing. The dialog stays open
                // either way.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (messageListener != null) {
                    messageListener.onAction(messages.get(0).getClkUrl());
                }
            }
        });
    }

    /**
     * 回调
     */
    public interface OnMessageListener {
        // 关闭公告按钮点击
        void onClose();
        // 图片被点击回调跳转
        void onAction(String clkUrl);
    }
    public void setOnMessageListener(OnMessageListener listener) {
        this.messageListener = listener;
    }
}
