/*
 * Holds one aggregated feed response as plain fields with getters and setters. Each section is
 * either a list of its own item type or, for the hot section, a nested object that groups several
 * lists. Setters store the given reference and getters return that same reference, so a caller
 * that edits a returned list also edits the bean's state. Every field starts as null and stays
 * null for any section that was never set, so readers must null-check each section before they
 * iterate over it.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class JingXuanBean {

    private List<LiveList> live_list;

    /**
     * The only section that is not a List: one HotList object whose five category lists all use
     * the HotChildList item type.
     */
    private HotList hot_list;

    private List<ColumnList> column_list;

    private List<CollectionList> collection_list;

    private List<ElectronList> electron_list;

    private List<LatestCourseList> latest_course_list;

    /**
     * Most sections have an element type named after the section, but audio periodicals reuse
     * TingKanBean, so changes to that class affect this section too.
     */
    private List<TingKanBean> audio_periodical_list;

    private List<HomeGroupList> group_list;

    private List<HomeKillList> kill_list;

    private List<CounselList> counsel_list;

    public List<ElectronList> getElectron_list() {
        return electron_list;
    }

    public void setElectron_list(List<ElectronList> electron_list) {
        this.electron_list = electron_list;
    }

    public List<HomeGroupList> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<HomeGroupList> group_list) {
        this.group_list = group_list;
    }

    public List<HomeKillList> getKill_list() {
        return kill_list;
    }

    public void setKill_list(List<HomeKillList> kill_list) {
        this.kill_list = kill_list;
    }

    public List<CollectionList> getCollection_list() {
        return collection_list;
    }

    public void setCollection_list(List<CollectionList> collection_list) {
        this.collection_list = collection_list;
    }

    public List<TingKanBean> getAudio_periodical_list() {
        return audio_periodical_list;
    }

    public void setAudio_periodical_list(List<TingKanBean> audio_periodical_list) {
        this.audio_periodical_list = audio_periodical_list;
    }

    public List<ColumnList> getColumn_list() {
        return column_list;
    }

    public void setColumn_list(List<ColumnList> column_list) {
        this.column_list = column_list;
    }

    /**
     * An ordinary section like the others, with its getter and setter below; it is declared here,
     * after the first accessors, rather than with the other fields.
     */
    private List<FreeCourseList> free_course_list;

    public HotList getHot_list() {
        return hot_list;
    }

    public void setHot_list(HotList hot_list) {
        this.hot_list = hot_list;
    }

    public List<FreeCourseList> getFree_course_list() {
        return free_course_list;
    }

    public void setFree_course_list(List<FreeCourseList> free_course_list) {
        this.free_course_list = free_course_list;
    }

    public List<LatestCourseList> getLatest_course_list() {
        return latest_course_list;
    }

    public void setLatest_course_list(List<LatestCourseList> latest_course_list) {
        this.latest_course_list = latest_course_list;
    }

    public List<LiveList> getLive_list() {
        return live_list;
    }

    public void setLive_list(List<LiveList> live_list) {
        this.live_list = live_list;
    }

    public List<CounselList> getCounsel_list() {
        return counsel_list;
    }

    public void setCounsel_list(List<CounselList> counsel_list) {
        this.counsel_list = counsel_list;
    }

    /**
     * Nested static holder used by hot_list. All five category lists share HotChildList, so one
     * piece of code can handle every category the same way. Each list stays null until its setter
     * is called.
     */
    public static class HotList {

        private List<HotChildList> electron;

        private List<HotChildList> course;

        private List<HotChildList> column;

        private List<HotChildList> audio_periodical;

        private List<HotChildList> activity;

        public List<HotChildList> getElectron() {
            return electron;
        }

        public void setElectron(List<HotChildList> electron) {
            this.electron = electron;
        }

        public List<HotChildList> getCourse() {
            return course;
        }

        public void setCourse(List<HotChildList> course) {
            this.course = course;
        }

        public List<HotChildList> getColumn() {
            return column;
        }

        public void setColumn(List<HotChildList> column) {
            this.column = column;
        }

        public List<HotChildList> getAudio_periodical() {
            return audio_periodical;
        }

        public void setAudio_periodical(List<HotChildList> audio_periodical) {
            this.audio_periodical = audio_periodical;
        }

        public List<HotChildList> getActivity() {
            return activity;
        }

        public void setActivity(List<HotChildList> activity) {
            this.activity = activity;
        }
    }
}
