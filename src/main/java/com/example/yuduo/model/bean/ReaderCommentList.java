/*
 * Plain data holder for one message. It has ids that link it to a chapter and an author, the
 * author's avatar and nickname, the text with optional image, video and audio addresses, and
 * counters for likes, check-ins and replies. Each accessor reads or writes one field as given,
 * with no validation.
 */
package com.example.yuduo.model.bean;

/**
 * One message (comment) of a reading club or chapter, or one reply (reading/commentList,
 * commentReplyList).
 */
public class ReaderCommentList {

    private int id;
    /**
     * chapter_id defaults to 0 when the key is missing, because 0 is the int default.
     */
    private int chapter_id;
    private int user_id;
    private String user_avatar;
    private String user_nickname;
    private String content;
    /**
     * image, video and audio are separate nullable strings, so a message may carry any mix of them
     * or none at all.
     */
    private String image;
    private String video;
    private String audio;
    /**
     * like_times, clock_num and reply_times are plain counters; their setters accept any int,
     * negatives included, and nothing here keeps them in step with actual likes or replies.
     */
    private int like_times;
    /**
     * create_time stays text; no date parsing happens in this class.
     */
    private String create_time;
    private int clock_num;
    private int reply_times;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getLike_times() {
        return like_times;
    }

    public void setLike_times(int like_times) {
        this.like_times = like_times;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getClock_num() {
        return clock_num;
    }

    public void setClock_num(int clock_num) {
        this.clock_num = clock_num;
    }

    public int getReply_times() {
        return reply_times;
    }

    public void setReply_times(int reply_times) {
        this.reply_times = reply_times;
    }
}
