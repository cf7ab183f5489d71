/*
 * Base model for fragment presenters, holding the presenter passed at construction.
 */
package com.talvelor.yunxiaohao.base;

public abstract class ApiLogTag<P extends FragmentPresenter,CONTRACT> {

    // 决定：字段名为 presenter（与 BaseModel 相同）
    protected P presenter;
    public ApiLogTag(P presenter){
        this.presenter = presenter;
    }

}
