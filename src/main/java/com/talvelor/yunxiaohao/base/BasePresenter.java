package com.talvelor.yunxiaohao.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView,M extends BaseModel,CONTRACT> {
    /**
     * The field initializer runs before any subclass constructor body, so createModel() must not
     * depend on the subclass's own fields.
     */
    protected M model = createModel();
    // 决定：工厂方法名为 createModel（子类中的 createPresenter / 返回 M 的 getModel 改为 createModel）
    public abstract M createModel();

    // 决定：取 model 用 getModel()
    public M getModel(){
        return model;
    }

    /**
     * Weak reference, so the presenter does not keep the activity alive; getView() may return null
     * after destroy.
     */
    private WeakReference<V> viewRef;

    // 决定：取视图用 getView()（子类中的 getActivity() 改为 getView()）
    public V getView(){
        if (null!=viewRef){
            return viewRef.get();
        }else {
            return null;
        }
    }

    public void detachView(){
        if (null!=viewRef){
            viewRef.clear();
            viewRef = null;
            System.gc();

        }
    }

    public void attachView(V view){
        viewRef = new WeakReference<V>(view);
    }

}
