/*
 * Runs the consent splash. A frame animation plays on the logo, then the content rotates in and
 * five views fade in one after another through Handler messages 0 to 4. The agreement text carries
 * two clickable spans that open the user agreement and privacy policy in SgWebActivity. Agree asks
 * the presenter's dispatcher to load city data and check maintenance, and onMaintenanceResult
 * routes to the maintenance screen or the login intro. Disagree opens a PrivacyDialog that
 * finishes the activity on refusal.
 */
package com.talvelor.yunxiaohao.activity.qy;

import com.talvelor.yunxiaohao.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.FrameAnimationHelper;
import app.consent.PrivacyDialog;
import app.splash.SplashContract;
import app.splash.SplashView;

import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.activity.welcome.MaintainActivity;
import com.talvelor.yunxiaohao.base.BaseView;

/**
 * 启动页(注册页)
 */
public class QySplashZcActivity extends BaseView<SplashView, SplashContract> {
    private ImageView logoImage;
    private View contentLayout;
    private TextView firstLineText;
    private TextView secondLineText;
    private TextView agreementText;
    private TextView agreeButton;
    private TextView disagreeButton;
    /**
     * Created in setUpViewAndData and released and nulled in onDestroy.
     */
    private FrameAnimationHelper.FrameAnimator animationController;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A new animation is loaded for every message, so views fading in at the same time do
            // not share one instance.
            Animation linearAnimation = AnimationUtils.loadAnimation(QySplashZcActivity.this, R.anim.splash_text_fade_in);
            switch (msg.what) {
                case 0:
                    firstLineText.setVisibility(View.VISIBLE);
                    firstLineText.startAnimation(linearAnimation);
                    break;
                case 1:
                    secondLineText.setVisibility(View.VISIBLE);
                    secondLineText.startAnimation(linearAnimation);
                    break;
                case 2:
                    agreementText.setVisibility(View.VISIBLE);
                    agreementText.startAnimation(linearAnimation);
                    break;
                case 3:
                    agreeButton.setVisibility(View.VISIBLE);
                    agreeButton.startAnimation(linearAnimation);
                    break;
                case 4:
                    disagreeButton.setVisibility(View.VISIBLE);
                    disagreeButton.startAnimation(linearAnimation);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for request code 153 finishes this screen with RESULT_OK, whatever the
        // child's resultCode.
        if (requestCode == 153) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (animationController != null) {
            animationController.release();
            animationController = null;
        }
        if (messageHandler != null) {
            // A null token removes every pending message, so reveal steps still queued from onStop
            // do not touch views after destruction.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_qy_splash_zc);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConstraintLayout container = findViewById(R.id.container);
            container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(), container.getPaddingRight(), container.getPaddingBottom());
        }

        // The content view is found by the ConstraintLayout library's parent id; it becomes
        // visible only in onLoopEnd.
        contentLayout = findViewById(android.support.constraint.R.id.parent);
        logoImage = findViewById(R.id.icon);
        firstLineText = findViewById(com.talvelor.yunxiaohao.R.id.tv_first_line);
        secondLineText = findViewById(com.talvelor.yunxiaohao.R.id.tv_second_line);
        agreementText = findViewById(com.talvelor.yunxiaohao.R.id.tv_agreement_content);
        agreeButton = findViewById(com.talvelor.yunxiaohao.R.id.tv_agree);
        disagreeButton = findViewById(com.talvelor.yunxiaohao.R.id.tv_disagree);

        agreementText.setText("欢迎使用云小号！在你使用前，请你认真阅读并了解最终用户许可协议和隐私政策,以了解我们的服务内容和我们在收集和使用你相关个人信息时的处理规则。我们将严格按照");
        SpannableString spannableString1 = new SpannableString("《最终用户许可协议》");
        // Each span covers its whole bracketed title, from 0 to that string's length.
        spannableString1.setSpan(new UserAgreementSpan(), 0, "《最终用户许可协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        spannableString2.setSpan(new PrivacyPolicySpan(), 0, "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.append(spannableString1);
        agreementText.append("和");
        agreementText.append(spannableString2);
        agreementText.append("为你提供服务，保护你的个人信息。");

        // Built from the splash_frames array resource and bound to the logo image; its listener
        // drives the text reveal.
        animationController = FrameAnimationHelper.getInstance(R.array.splash_frames, 40).createAnimator(logoImage);
        animationController.setListener(new FrameAnimationHelper.FrameListener() {
            @Override
            public void onStop() {
                // The second line appears at once, then the agreement, agree and disagree views at
                // 100, 200 and 300 ms, staggered 100 ms apart.
                messageHandler.sendEmptyMessage(1);
                messageHandler.sendEmptyMessageDelayed(2, 100);
                messageHandler.sendEmptyMessageDelayed(3, 200);
                messageHandler.sendEmptyMessageDelayed(4, 300);
            }

            @Override
            public void onLoopEnd() {
                // The first line, message 0, is revealed here together with the rotating content,
                // before onStop reveals the rest.
                Animation rotateAnimation = AnimationUtils.loadAnimation(QySplashZcActivity.this, R.anim.splash_content_rotate);
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.startAnimation(rotateAnimation);
                messageHandler.sendEmptyMessage(0);
            }
        });
        animationController.start();

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // City data loads before the maintenance check; consent (isFirst) is stored later by
                // QyLoginBeforeActivity. The result arrives in onMaintenanceResult.
                p.getSplashDispatcher().loadCityData();
                p.getSplashDispatcher().checkMaintenance();
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a refusal finishes the activity; if the user agrees, the splash stays open
                // so Agree can be tapped.
                PrivacyDialog dialog = new PrivacyDialog(QySplashZcActivity.this);
                dialog.setListener(new PrivacyDialog.PrivacyListener() {
                    @Override
                    public void onResult(boolean isAgree) {
                        if (!isAgree) {
                            finish();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public SplashContract getContract() {
        return new SplashContract() {
            @Override
            public void onMaintenanceResult(String type, String prompt, boolean open) {
                // Routes to maintenance when open is false or type is "1". For example, open true
                // with type "0" opens the login intro, and open true with type "1" opens
                // maintenance.
                if (!open || type.equals("1")) {
                    Intent intent = new Intent(QySplashZcActivity.this, MaintainActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("desc", prompt);
                    startActivity(intent);
                    // The maintenance path finishes the splash; the login path below leaves it in
                    // the back stack.
                    finish();
                } else {
                    startActivity(new Intent(QySplashZcActivity.this, QyLoginSqActivity.class));
                }
            }
        };
    }

    @Override
    public SplashView getPresenter() {
        // Each call returns a new SplashView, whose dispatcher the agree button uses.
        return new SplashView();
    }

    /**
     * Opens the user agreement in SgWebActivity, passing the page URL and a title as extras.
     */
    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(QySplashZcActivity.this, SgWebActivity.class);
            intent.putExtra("url", "https://api.service.example/userAgreement/");
            intent.putExtra("titleStr", "用户协议");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.sg_agreement_link));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Same pattern as UserAgreementSpan, but for the privacy policy page.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(QySplashZcActivity.this, SgWebActivity.class);
            intent.putExtra("url", "https://api.service.example/privacyPolicy/");
            intent.putExtra("titleStr", "隐私政策");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.sg_agreement_link));
            ds.setUnderlineText(true);
        }
    }
}
