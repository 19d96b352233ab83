/*
 * Carries the VIP tab's eight section lists, each a separately typed list with a getter and setter
 * that store and return it directly. Each nested class describes one section's item, and three of
 * them reuse other beans by inheritance (PeriodicalList from TingKanBean, LiveList from
 * FindResult.LiveList, ElectronList from the package's ElectronList plus a brief), so their fields
 * come from those classes. Any list that was never set stays null, so each section must be checked
 * before it is shown.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * The VIP tab's sections (index/vip), one list per section.
 */
public class VipResult {

    /**
     * The lists are independent; an empty or null course list says nothing about the other
     * sections.
     */
    private List<CourseList> courseList;
    /**
     * Items are VipResult.PeriodicalList, which adds nothing to TingKanBean, so every TingKanBean
     * field is available on them.
     */
    private List<PeriodicalList> periodicalList;
    private List<ActivityList> activityList;
    private List<LiveList> liveList;
    private List<ReadingList> readingList;
    private List<ListenList> listenList;
    /**
     * The element type is the nested VipResult.ElectronList, not the package-level ElectronList,
     * so a List of the base type cannot be assigned here without copying its items.
     */
    private List<ElectronList> electronList;
    private List<ManagList> managList;

    /**
     * Returns the stored list itself; adding or removing items through it changes this result for
     * every holder.
     */
    public List<CourseList> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseList> courseList) {
        this.courseList = courseList;
    }

    public List<PeriodicalList> getPeriodicalList() {
        return periodicalList;
    }

    public void setPeriodicalList(List<PeriodicalList> periodicalList) {
        this.periodicalList = periodicalList;
    }

    public List<ActivityList> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityList> activityList) {
        this.activityList = activityList;
    }

    public List<LiveList> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveList> liveList) {
        this.liveList = liveList;
    }

    public List<ReadingList> getReadingList() {
        return readingList;
    }

    public void setReadingList(List<ReadingList> readingList) {
        this.readingList = readingList;
    }

    public List<ListenList> getListenList() {
        return listenList;
    }

    public void setListenList(List<ListenList> listenList) {
        this.listenList = listenList;
    }

    public List<ElectronList> getElectronList() {
        return electronList;
    }

    public void setElectronList(List<ElectronList> electronList) {
        this.electronList = electronList;
    }

    public List<ManagList> getManagList() {
        return managList;
    }

    public void setManagList(List<ManagList> managList) {
        this.managList = managList;
    }

    /**
     * A course. course_price and origin_price are text.
     */
    public static class CourseList {

        /**
         * CourseList defines its own fields instead of extending another bean, so field changes in
         * other beans do not reach it.
         */
        private int id;
        private String title;
        private String thumb;
        /**
         * Both prices are Strings; to show a saving, parse both first, for example origin 99.00
         * minus course 59.00 gives 40.00.
         */
        private String course_price;
        private String origin_price;
        /**
         * view_times matches TingKanBean's field of the same name and type.
         */
        private int view_times;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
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
    }

    /**
     * An audio-periodical issue, the same thing as TingKanBean.
     */
    public static class PeriodicalList extends TingKanBean {
    }

    /**
     * An activity. activity_type 1 = online; is_end 1 = finished.
     */
    public static class ActivityList {

        private int id;
        private String title;
        private String thumb;
        /**
         * activity_price and origin_price are Strings like CourseList's prices, so the same
         * parsing applies.
         */
        private String activity_price;
        private String origin_price;
        /**
         * activity_type and is_end are ints that start at 0; any value other than the documented 1
         * falls outside what this class describes.
         */
        private int activity_type;
        /**
         * The end date is unparsed text kept apart from is_end; nothing here keeps the two in
         * step, so a past date alongside is_end 0 is possible.
         */
        private String activity_end_date;
        private int is_end;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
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

    /**
     * A live: the same item as in the find page's answer.
     */
    public static class LiveList extends FindResult.LiveList {
    }

    /**
     * A reading club. is_free 1 = free.
     */
    public static class ReadingList {

        /**
         * id, title and thumb appear on every item type defined directly in this class except
         * ManagList, which uses manag_id.
         */
        private int id;
        private String title;
        private String thumb;
        private String brief;
        private int last_chapter;
        /**
         * is_free is ReadingList's only pricing field; it has no price strings, unlike CourseList
         * and ActivityList.
         */
        private int is_free;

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
    }

    /**
     * An audio book.
     */
    public static class ListenList {

        /**
         * ListenList carries only id, title and thumb and does not extend TingShuDetail.Detail, so
         * none of that class's prices or flags exist on these items.
         */
        private int id;
        private String title;
        private String thumb;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * An e-book, the same thing as the home page's ElectronList, plus its brief.
     */
    public static class ElectronList extends com.example.yuduo.model.bean.ElectronList {

        /**
         * brief is the only field added; every other field and accessor is inherited from the
         * package-level ElectronList.
         */
        private String brief;

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }
    }

    /**
     * A hot consultation. browse and thumbsup are the view and like counts.
     */
    public static class ManagList {

        /**
         * The key is named manag_id rather than id, unlike CourseList, ActivityList, ReadingList
         * and ListenList, so code that reads ids must use this getter.
         */
        private int manag_id;
        private String title;
        private String thumb;
        /**
         * manag_time is unparsed text; sorting it as a String orders items correctly only if every
         * value shares one fixed-width format.
         */
        private String manag_time;
        /**
         * browse and thumbsup are ints that start at 0, plain counts with no bounds checks.
         */
        private int browse;
        private int thumbsup;

        public int getManag_id() {
            return manag_id;
        }

        public void setManag_id(int manag_id) {
            this.manag_id = manag_id;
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

        public String getManag_time() {
            return manag_time;
        }

        public void setManag_time(String manag_time) {
            this.manag_time = manag_time;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public int getThumbsup() {
            return thumbsup;
        }

        public void setThumbsup(int thumbsup) {
            this.thumbsup = thumbsup;
        }
    }
}
