/*
 * Wraps the banner list; getList returns null, not an empty list, when the list was never set.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class BannerBeanResult {
    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }
}
