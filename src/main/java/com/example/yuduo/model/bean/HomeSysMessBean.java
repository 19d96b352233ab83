package com.example.yuduo.model.bean;

/**
 * A system message row. title and create_time are what the list row shows.
 */
public class HomeSysMessBean {
    private int msg_id;
    /**
     * 1 once read; the screen sets it after opening the message.
     */
    private int status;
    private String title;
    private String create_time;

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
