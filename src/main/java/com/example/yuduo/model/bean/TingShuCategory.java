package com.example.yuduo.model.bean;

/**
 * An audio-book category (listenCategoryList): the same {id, title} shape as the other category
 * lists, so it reuses CategoryTitleList.
 */
public class TingShuCategory extends CategoryTitleList {
}
