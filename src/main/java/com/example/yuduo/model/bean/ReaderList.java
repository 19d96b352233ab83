/*
 * Holds one club's identity, texts, list cover, chapter number and pricing flags behind plain
 * getters and setters.
 */
package com.example.yuduo.model.bean;

/**
 * One reading club of the club list (reading/readingList).
 */
public class ReaderList {

    private int id;
    private String title;
    private String brief;
    private String list_cover;
    /**
     * last_chapter is an int and reads 0 when missing.
     */
    private int last_chapter;
    /**
     * is_free and member_is_free are separate int flags; this class does not combine them, so code
     * deciding access has to read both.
     */
    private int is_free;
    private int member_is_free;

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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getList_cover() {
        return list_cover;
    }

    public void setList_cover(String list_cover) {
        this.list_cover = list_cover;
    }

    public int getLast_chapter() {
        return last_chapter;
    }

    public void setLast_chapter(int last_chapter) {
        this.last_chapter = last_chapter;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getMember_is_free() {
        return member_is_free;
    }

    public void setMember_is_free(int member_is_free) {
        this.member_is_free = member_is_free;
    }
}
