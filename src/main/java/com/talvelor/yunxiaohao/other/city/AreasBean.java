/*
 * JSON-mapped province node: its name plus a list of child entries, each carrying only a name.
 */
package com.talvelor.yunxiaohao.other.city;

import java.util.List;

/**
 * 省份及其下属城市
 */
public class AreasBean {

    public String name;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {
        public String name;
    }
}
