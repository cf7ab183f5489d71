/*
 * Shows a cancellable spinning "loading" dialog when a subscription starts and hides it when the
 * stream completes or fails. Each callback first passes through to ApiSubscriber, so result and
 * error handling stay in the parent class.
 */
package app.network;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.disposables.Disposable;

import subscriber.ApiSubscriber;

/**
 * 进度条观察者
 */

public class ProgressObserver extends ApiSubscriber {
    private KProgressHUD progressHud;

    private Context context;

    public ProgressObserver(Context context) {
        this.context = context;
    }

    /**
     * 隐藏加载框
     */
    private void dismissProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * 显示加载框
     */
    private void showProgress() {
        // The null check runs at subscribe time, not at construction, so a null context only fails
        // once a request is actually subscribed.
        if (context == null) {
            throw new RuntimeException("请先初始化 init 函数,或构造中传入上下文！！！");
        }


        // Each subscription replaces the previous dialog reference with a new one. Cancelling the
        // dialog only closes it; nothing here disposes the subscription, so the request keeps
        // running.
        progressHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }


    @Override
    public void onComplete() {
        super.onComplete();
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        showProgress();
    }

    @Override
    public void onNext(Object model) {
        super.onNext(model);
    }
}
