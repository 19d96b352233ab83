/*
 * Represents one download task. It is used as a bean, as a key in equality checks and as a
 * database row. The fields are public and also have getters and setters. equals and hashCode look
 * at only download_type and delete_id, so two tasks with different titles, URLs or paths still
 * count as the same task. toContentValues copies every field except user_download_id under the
 * matching string key constant, so those constants must stay in step with the field names.
 */
package com.example.yuduo.model.bean;

import android.content.ContentValues;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class TasksManagerModel implements Serializable {

    public int id;
    public String download_time;
    public int type;
    public String title;
    public int user_download_id;
    public String url;
    public String view_times;
    public int user_id;
    public int is_download;
    public String price;
    public int download_type;
    public String name;
    public String origin_price;
    public int chapter_count;
    public int status;
    public int delete_id;
    public String duration_time;
    public String path;

    public String getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    //删除id
    public int getDelete_id() {
        return delete_id;
    }

    public void setDelete_id(int delete_id) {
        this.delete_id = delete_id;
    }


    public String getDownload_time() {
        return download_time;
    }

    public void setDownload_time(String download_time) {
        this.download_time = download_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_download_id() {
        return user_download_id;
    }

    public void setUser_download_id(int user_download_id) {
        this.user_download_id = user_download_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getView_times() {
        return view_times;
    }

    public void setView_times(String view_times) {
        this.view_times = view_times;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_download() {
        return is_download;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDownload_type() {
        return download_type;
    }

    public void setDownload_type(int download_type) {
        this.download_type = download_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Equal when the argument is a TasksManagerModel, or a subclass of it, with the same
     * download_type and delete_id. All other fields are ignored, so sets and maps treat such tasks
     * as duplicates.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if(o == null){
            return false;
        }
        if (o instanceof TasksManagerModel) {
            TasksManagerModel mode = (TasksManagerModel) o;
            return this.download_type == mode.download_type && this.delete_id == mode.delete_id ;
        }
        return false;
    }

    /**
     * Built from the same two fields that equals compares, so equal tasks get equal hashes. For
     * example, download_type 2 with delete_id 5 gives 31*2+5 = 67.
     */
    @Override
    public int hashCode() {
        return 31 * download_type + delete_id;
    }

    /**
     * Treats null and empty as the same: two empty-or-null strings match. Otherwise source must be
     * non-empty and equal to target.
     */
    private boolean equalsStr(String source, String target) {
        if (StringUtils.isEmpty(source) && StringUtils.isEmpty(target)) {
            return true;
        }
        return !StringUtils.isEmpty(source) && source.equals(target);
    }
    /**
     * Column keys used by toContentValues, each spelled the same as its field.
     */
    public static final String STATUS = "status";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String PATH = "path";
    public static final String IS_DOWNLOAD = "is_download";
    public static final String DOWNLOAD_TIME = "download_time";
    public static final String DOWNLOAD_TYPE = "download_type";
    public static final String VIEW_TIMES = "view_times";
    public static final String USER_ID = "user_id";
    public static final String PRICE = "price";
    public static final String ORIGIN_PRICE = "origin_price";
    public static final String CHAPTER_COUNT = "chapter_count";
    public static final String DELETE_ID = "delete_id";
    public static final String TITLE = "title";
    public static final String DURATION_TIME = "duration_time";
    public static final String USER_DOWNLOAD_ID = "user_download_id";
    public static final String TYPE = "type";

    /**
     * Builds a fresh ContentValues from the current fields on each call, putting every column
     * except user_download_id. Null String fields are stored as null values rather than skipped,
     * and later changes to this object do not affect a ContentValues that was already returned.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(ID, id);
        cv.put(DOWNLOAD_TIME, download_time);
        cv.put(TYPE, type);
        cv.put(TITLE, title);
        // The USER_DOWNLOAD_ID key is put twice: once here as user_download_id and again a few
        // lines down with url as its value. The later put overwrites the earlier one, so the
        // returned ContentValues holds url under that key and no URL key at all.
        cv.put(USER_DOWNLOAD_ID, user_download_id);
        cv.put(URL, url);
        cv.put(VIEW_TIMES, view_times);
        cv.put(USER_ID, user_id);
        cv.put(IS_DOWNLOAD, is_download);
        cv.put(PRICE, price);
        cv.put(DOWNLOAD_TYPE, download_type);
        cv.put(NAME, name);
        cv.put(ORIGIN_PRICE, origin_price);
        cv.put(CHAPTER_COUNT, chapter_count);
        cv.put(STATUS, status);
        cv.put(DELETE_ID, delete_id);
        cv.put(DURATION_TIME, duration_time);
        cv.put(PATH, path);
        return cv;
    }

}
