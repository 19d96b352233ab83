package com.example.yuduo.model.bean;

import java.util.List;

/**
 * A consultation with its replies (userTationDetails, under the key "list" of
 * MineZiXunDetailResult). manag_picture is the attached image address (several are
 * comma-separated) or empty; manag_picture_title is the cover image.
 */
public class MineZiXunDetailBean {

    public String manag_title;
    public String manag_time;
    public String manag_content;
    public String manag_picture_title;
    public String manag_picture;
    public int thumbsup;
    public boolean is_thumbs_up;
    public List<ManagReplyBean> manag_reply;

    /**
     * One reply in the consultation thread.
     */
    public static class ManagReplyBean {

        public String portrait;
        public String nikname;
        public String manag_reply_time;
        public String manag_reply;
    }
}
