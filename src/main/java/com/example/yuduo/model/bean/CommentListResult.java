/*
 * Holds one page of comments: a total count, a page count and the comment list. All three are
 * read-only and stay null until filled.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListResult implements Serializable {

    private Integer total;
    private Integer pages;

    public Integer getTotal() {
        return total;
    }

    public Integer getPages() {
        return pages;
    }

    private List<CommentList> list;


    /**
     * Returns the field named list despite the getter's name.
     */
    public List<CommentList> getComment_list() {
        return list;
    }

}
