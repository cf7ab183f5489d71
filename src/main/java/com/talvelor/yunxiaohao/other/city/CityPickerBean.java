/*
 * Root of the city JSON: data wraps the list of AreasBean provinces, each holding its cities.
 */
package com.talvelor.yunxiaohao.other.city;

import java.util.List;

/**
 * assets/city.json：{"data":{"areas":[省份...]}}
 */
public class CityPickerBean {

    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }
}
