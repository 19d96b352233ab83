/*
 * Wraps a list of HotChildList entries under one of five section types so that a multi-type list
 * adapter can choose a layout for each section. The type is fixed in the constructor and returned
 * by getItemType.
 */
package com.example.yuduo.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotItem implements MultiItemEntity{

    /**
     * Section types 0 to 4. A caller passes one of them to the constructor, but nothing checks
     * that the int given is one of these values.
     */
    public static final int COURSE = 0;//商城
    public static final int COLUMN = 1;//专栏

    public static final int TINGKAN = 2;//听见了吗
    public static final int ELECTRON = 3;//电子书
    public static final int ACTIVITY = 4;//线下活动

    private int fieldType;
    private List<HotChildList> childList;

    /**
     * Null until setChildList is called, because the constructor sets only the type.
     */
    public List<HotChildList> getChildList() {
        return childList;
    }

    public void setChildList(List<HotChildList> childList) {
        this.childList = childList;
    }


    public HotItem(int fieldType) {
        this.fieldType=fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }
}
