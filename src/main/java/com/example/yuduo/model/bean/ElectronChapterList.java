package com.example.yuduo.model.bean;

import com.google.gson.annotations.SerializedName;

public class ElectronChapterList {
    private int id;
    private String title;
    /**
     * "abstract" is a Java keyword; Gson maps the key "abstract" here.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * 1 when the chapter can be read as a trial.
     */
    private int is_trail;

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

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public int getIs_trail() {
        return is_trail;
    }

    public void setIs_trail(int is_trail) {
        this.is_trail = is_trail;
    }
}
