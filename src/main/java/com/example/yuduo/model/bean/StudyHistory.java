/*
 * Acts as a wide union row: the keys of every list sit side by side, and a given reply fills only
 * some of them. The rest stay null for strings and 0 for ints. Accessors read and write single
 * fields with no checks and no links between fields. Code using a row must know which content type
 * filled it in order to read the right keys.
 */
package com.example.yuduo.model.bean;

/**
 * One content row shared by many lists: study history, browse records, collections, free
 * content, search results, my activities / lives / reading clubs. Each list fills the keys of its
 * content type; id is the row's content, content_id / course_id the collected content.
 */
public class StudyHistory {

    /**
     * Three ids sit side by side. Which one names the content depends on the list that filled the
     * row, and the others read 0.
     */
    private int id;
    private int content_id;
    private int course_id;
    private String title;
    private String thumb;
    private String brief;
    /**
     * price and origin_price are text, as in LatestCourseList, while view_times below is an int.
     */
    private String price;
    private String origin_price;
    private int view_times;
    /**
     * is_free, vip_free, is_over and is_end are int flags; nothing here restricts them to 0 and 1.
     */
    private int is_free;
    private int vip_free;
    private int is_over;
    private int last_chapter;
    /**
     * year and period read 0 when a list does not send them, so a 0 cannot be told apart from a
     * missing value.
     */
    private int year;
    private int period;
    /**
     * date is kept as raw text with no parsing.
     */
    private String date;
    /**
     * live_status uses the same key name that LiveDetailBean documents as 1 not started, 2 live, 3
     * ended.
     */
    private int live_status;
    /**
     * activity_name is separate from title, so an activity row may carry its name here and leave
     * title null.
     */
    private String activity_name;
    private int activity_type;
    /**
     * The activity dates are kept as text, with no parsing, ordering or start-before-end check
     * here.
     */
    private String activity_start_date;
    private String activity_end_date;
    private int is_end;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public int getView_times() {
        return view_times;
    }

    public void setView_times(int view_times) {
        this.view_times = view_times;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getVip_free() {
        return vip_free;
    }

    public void setVip_free(int vip_free) {
        this.vip_free = vip_free;
    }

    public int getIs_over() {
        return is_over;
    }

    public void setIs_over(int is_over) {
        this.is_over = is_over;
    }

    public int getLast_chapter() {
        return last_chapter;
    }

    public void setLast_chapter(int last_chapter) {
        this.last_chapter = last_chapter;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_start_date() {
        return activity_start_date;
    }

    public void setActivity_start_date(String activity_start_date) {
        this.activity_start_date = activity_start_date;
    }

    public String getActivity_end_date() {
        return activity_end_date;
    }

    public void setActivity_end_date(String activity_end_date) {
        this.activity_end_date = activity_end_date;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }
}
