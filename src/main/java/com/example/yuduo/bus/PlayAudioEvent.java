/*
 * Bundles the state of one playing audio or video item into a mutable message: text and artwork,
 * ids, a link and a path, timing values, flags, and references to the widgets that show elapsed
 * time, seek position and play state. A sender creates an instance, fills only the fields it needs
 * through setters and passes it on, and a receiver reads them back. No method does more than read
 * or write one field. Unset fields keep Java defaults: null for objects, 0 for ints and false for
 * booleans.
 */
package com.example.yuduo.bus;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.yuduo.model.bean.ColumnDetailBean;

public class PlayAudioEvent {
    /**
     * One of three independent int codes, with code and viewCode. Nothing in this class compares
     * or converts between them, so a receiver must know which one the sender filled.
     */
    private int audioCode;
    private String audioTitle;
    private String audioDes;
    private String audioCover;
    /**
     * Size and duration are kept as strings, apart from the int duration field below. Nothing here
     * keeps the two durations in step.
     */
    private String audioSize;
    private String audioDuration;
    //是否播放
    private boolean isPlay;
    //用于区别来自哪个页面
    private String pageType;
    private String typeFragment;
    private String is_collection;
    private String img;
    private int sex;
    private int rl_bootm_visible_gone;
    private String audio;//音频链接
    private ColumnDetailBean columnDetailBean;//专栏数据实体类
    private String type;//数据类型,来区分是视频还是音频
    private String course_id;//课程id或者获取音频用id
    private String course_hour_id;//课时id
    /**
     * A second location string beside audio. Setting one does not change the other.
     */
    private String path;//播放地址
    private String brief;//描述
    private int code;//code值
    /**
     * Timing values are plain ints with no unit fixed here, so a receiver must use the sender's
     * unit. Each reads 0 until set, so an unset seekTo looks the same as a request to seek to 0.
     */
    private int duration;//总时长
    private int curPosition;//当前播放位置
    private int seekTo;//seekto指定拖动位置
    private int progress;//进度
    /**
     * Live widget references let a receiver write straight into the sender's views. Android allows
     * such view updates only on the thread that created the views, normally the main thread.
     */
    private TextView tvCurrentTime;//当前播放时间
    private SeekBar mSeekBar;
    private ImageView imgPlayState;
    private int viewCode;
    /**
     * Primitive, so an event that never calls setShowDownloadIcon reports false and the icon stays
     * hidden.
     */
    private boolean showDownloadIcon;//是否显示下载图标，true:显示 false:隐藏

    /**
     * 是否显示下载按钮
     */
    public boolean isShowDownloadIcon() {
        return showDownloadIcon;
    }

    public void setShowDownloadIcon(boolean showDownloadIcon) {
        this.showDownloadIcon = showDownloadIcon;
    }

    public int getAudioCode() {
        return audioCode;
    }

    public void setAudioCode(int audioCode) {
        this.audioCode = audioCode;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    /**
     * The field isPlay is exposed as isPlay() and setPlay(boolean), which is the JavaBeans form
     * for a boolean property named play.
     */
    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public ColumnDetailBean getColumnDetailBean() {
        return columnDetailBean;
    }

    public void setColumnDetailBean(ColumnDetailBean columnDetailBean) {
        this.columnDetailBean = columnDetailBean;
    }

    public String getTypeFragment() {
        return typeFragment;
    }

    public void setTypeFragment(String typeFragment) {
        this.typeFragment = typeFragment;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRl_bootm_visible_gone() {
        return rl_bootm_visible_gone;
    }

    public void setRl_bootm_visible_gone(int rl_bootm_visible_gone) {
        this.rl_bootm_visible_gone = rl_bootm_visible_gone;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_hour_id() {
        return course_hour_id;
    }

    public void setCourse_hour_id(String course_hour_id) {
        this.course_hour_id = course_hour_id;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public int getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public TextView getTvCurrentTime() {
        return tvCurrentTime;
    }

    public void setTvCurrentTime(TextView tvCurrentTime) {
        this.tvCurrentTime = tvCurrentTime;
    }

    /**
     * The accessor names keep the field's m prefix, so any code that looks the property up by name
     * must use mSeekBar.
     */
    public SeekBar getmSeekBar() {
        return mSeekBar;
    }

    public void setmSeekBar(SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
    }

    public ImageView getImgPlayState() {
        return imgPlayState;
    }

    public void setImgPlayState(ImageView imgPlayState) {
        this.imgPlayState = imgPlayState;
    }

    public int getViewCode() {
        return viewCode;
    }

    public void setViewCode(int viewCode) {
        this.viewCode = viewCode;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getAudioDes() {
        return audioDes;
    }

    public void setAudioDes(String audioDes) {
        this.audioDes = audioDes;
    }

    public String getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(String audioCover) {
        this.audioCover = audioCover;
    }
}
