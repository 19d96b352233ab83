package com.example.yuduo.model.bean;

/**
 * A study category of BookImpl.categoryList. No screen reads it yet; it has the same {id, title}
 * shape as the other category lists, so it reuses CategoryTitleList.
 */
public class BookCategoryList extends CategoryTitleList {
}
