/*
 * Base presenter for fragments: it builds its model once through createModel and holds the
 * fragment weakly, so getView returns null before attachView or after detachView.
 */
package com.talvelor.yunxiaohao.base;

import java.lang.ref.WeakReference;

/**
 * Presenter层基类
 */

public abstract class FragmentPresenter<V extends BaseFragment,M extends ApiLogTag,CONTRACT> {
    /**
     * Runs before subclass constructors, so createModel must not rely on subclass fields.
     */
    protected M model = createModel();
    // 决定：工厂方法名为 createModel（与 BasePresenter 相同）
    public abstract M createModel();

    // 决定：取 model 用 getModel()
    public M getModel(){
        return model;
    }

    private WeakReference<V> viewRef;

    // 决定：取视图用 getView()（getActivity() 改为 getView()）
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
        viewRef = new WeakReference<>(view);
    }

}
