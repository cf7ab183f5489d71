package com.talvelor.yunxiaohao.base;

/**
 * Base model for activity presenters; it holds the presenter passed in at construction.
 */
public abstract class BaseModel<P extends BasePresenter,CONTRACT> {
    protected P presenter;
    public BaseModel(P presenter){
        this.presenter = presenter;

    }

}
