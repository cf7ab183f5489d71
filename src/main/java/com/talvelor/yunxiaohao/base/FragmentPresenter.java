package com.talvelor.yunxiaohao.base;

import java.lang.ref.WeakReference;

/**
 * Presenter层基类
 */

public abstract class FragmentPresenter<V extends BaseFragment,M extends ApiLogTag,CONTRACT> {
    /**
     * The field initializer runs before any subclass constructor body, so createModel() must not
     * depend on the subclass's own fields.
     */
    protected M model = createModel();
    public abstract M createModel();

    /**
     * Weak reference, so the presenter does not keep a destroyed fragment alive; getView() may
     * return null.
     */
    private WeakReference<V> viewRef;

    public V getView(){
        if (null!=viewRef){
            return viewRef.get();
        }else {
            return null;
        }
    }

    /**
     * Safe to call repeatedly; after detach, getView() returns null until attachView is called
     * again.
     */
    public void detachView(){
        if (null!=viewRef){
            viewRef.clear();
            viewRef = null;
            System.gc();

        }
    }

    public void attachView(V view){
        viewRef = new WeakReference<>(view);
    }

}
