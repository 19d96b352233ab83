package com.example.yuduo.model.bean;

/**
 * One article in the user's browse history. browse_id is the id of the browsed article.
 */
public class MineBrowseArticleBean {

    public int browse_id;

    public String title;

    public String thumb;

    public String browse_time;
}
