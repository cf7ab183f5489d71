/*
 * Keeps the subscription's Disposable in a protected field so subclasses can cancel it. By
 * default, items and completion are ignored and errors are only printed.
 */
package subscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口请求观察者基类：子类重写 onNext / onError 处理结果
 */
public class ApiSubscriber implements Observer<Object> {

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(Object obj) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
