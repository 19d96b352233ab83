package com.example.yuduo.model.bean;

/**
 * One personal message (userMsgLists): a system message's row, and link_type / link_id that say
 * which content the message opens.
 */
public class MyMessageBean extends HomeSysMessBean {

    private int link_type;
    private int link_id;

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getLink_id() {
        return link_id;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }
}
