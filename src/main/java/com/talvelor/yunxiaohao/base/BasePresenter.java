package com.talvelor.yunxiaohao.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView,M extends BaseModel,CONTRACT> {
    /**
     * The field initializer runs before any subclass constructor body, so createModel() must not
     * depend on the subclass's own fields.
     */
    protected M model = createModel();
    public abstract M createModel();

    /**
     * Weak reference, so the presenter does not keep the activity alive; getView() may return null
     * after destroy.
     */
    private WeakReference<V> viewRef;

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
