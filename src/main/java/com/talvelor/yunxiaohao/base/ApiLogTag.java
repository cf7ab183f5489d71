package com.talvelor.yunxiaohao.base;

/**
 * Base model for fragment presenters; it holds the presenter passed in at construction.
 */
public abstract class ApiLogTag<P extends FragmentPresenter,CONTRACT> {

    protected P presenter;
    public ApiLogTag(P presenter){
        this.presenter = presenter;
    }

}
