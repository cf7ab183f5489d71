package com.talvelor.yunxiaohao.base;

/**
 * Base model for activity presenters; it holds the presenter passed in at construction.
 */
public abstract class BaseModel<P extends BasePresenter,CONTRACT> {
    // 决定：字段名为 presenter（子类中的 view / host 改为 presenter）
    protected P presenter;
    public BaseModel(P presenter){
        this.presenter = presenter;

    }

}
