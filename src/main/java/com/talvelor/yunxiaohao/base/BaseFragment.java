package com.talvelor.yunxiaohao.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment that inflates getLayoutId(), attaches a new presenter and loads its data once, the
 * first time it is visible.
 */
public abstract class BaseFragment<P extends FragmentPresenter,CONTRACT> extends Fragment {


    private View fg_bind_rootView;
    protected P presenter;
    /**
     * Guards lazyLoad so that it runs at most once per fragment instance.
     */
    private boolean dataLoaded = false;
    // 决定：Fragment 的 presenter 工厂方法名为 createPresenter
    public abstract P createPresenter();

    private void loadDataIfNeeded(View view, Bundle savedInstanceState) {
        // The first load happens here only if the fragment is already visible to the user;
        // otherwise it is left to setUserVisibleHint.
        if (!dataLoaded && getUserVisibleHint()) {
            lazyLoad(view, savedInstanceState);
            dataLoaded = true;
        }
    }


    // 获取状态导航栏高度
    protected int  getStatusBarHeight(){
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if(resourceId > 0){
            return getResources().getDimensionPixelSize(resourceId);
        }else {
            return 96;
        }
    }

    public void initFragment(View rootView, Bundle savedInstanceState){
        // A fresh presenter is created on every onCreateView, so view recreation replaces the old
        // one.
        presenter = createPresenter();
        presenter.attachView(this);
        fg_bind_rootView = rootView;
        initView(fg_bind_rootView, savedInstanceState);
        // Runs after initView, so lazyLoad can rely on views that are already bound.
        loadDataIfNeeded(fg_bind_rootView, savedInstanceState);
    }

    /**
     * 获取页面对应的布局id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     * <p>
     * 注意：不要进行网络请求等耗时操作，请在{@link #lazyLoad}中进行数据加载相关的操作
     *
     * @param rootView           根View
     * @param savedInstanceState 绑定数据
     */
    // 决定：初始化视图用 initView（子类中的 onViewReady 改为 initView）
    public abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * 延迟加载数据
     *
     * @param rootView 根View
     * @param bundle   绑定数据
     */
    // 决定：延迟加载用 lazyLoad（子类中的 initData / onLazyLoad 改为 lazyLoad）
    public abstract void lazyLoad(View rootView, Bundle bundle);

    public BaseFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(inflateView(inflater, getLayoutId(), container), savedInstanceState);
        return fg_bind_rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws if onCreateView never ran, because presenter would still be null.
        presenter.detachView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view exists, so an early hint does nothing and the load
        // is left to loadDataIfNeeded.
        if (isVisibleToUser && isVisible() && !dataLoaded) {
            //load data
            lazyLoad(fg_bind_rootView, null);
            dataLoaded = true;
        }
    }

    /**
     * 根据传入的布局文件，转化为View
     *
     * @param layoutId        the resource identifier of the desired layout document
     * @param inflater        inflater对象
     * @param parentViewGroup 父容器
     * @return 生成的view
     */
    private View inflateView(LayoutInflater inflater, int layoutId, ViewGroup parentViewGroup) {
        //这个地方传递了一个false的标识，避免了Fragment无法嵌套父Fragment
        return inflater.inflate(layoutId, parentViewGroup, false);
    }
}
