/*
 * One book under an audiobook home category. Its id, title, price and list_cover share their names
 * and types with GoodBook, which carries more fields for the full lists.
 */
package com.example.yuduo.model.bean;

public class HomeTingShuChildItem {
    private int id;
    private String title;
    private String price;
    private String list_cover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getList_cover() {
        return list_cover;
    }

    public void setList_cover(String list_cover) {
        this.list_cover = list_cover;
    }
}
