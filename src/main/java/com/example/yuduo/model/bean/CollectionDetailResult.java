/*
 * Models a collection detail answer as one tree: bought and collected flags, a share link, the
 * Collection record, the sections with their items, and the comments. Every class in the tree is
 * Serializable, Comment by way of CommentList, so the whole result can be written out with Java
 * serialization; a new nested type without Serializable would make that throw
 * NotSerializableException. Screens reach the items by walking content_list and then each
 * section's list.
 */
package com.example.yuduo.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Detail of a collection (专题): the collection, its sections by kind and its comments.
 */
public class CollectionDetailResult implements Serializable {
    /**
     * An int flag, while ElectronDetail keeps is_bought as a boolean, so code shared between the
     * two detail types cannot test them the same way.
     */
    private int is_buy;
    private int is_collection;
    private String shareUrl;
    /**
     * Inside this class the name Collection means the nested class below, not
     * java.util.Collection.
     */
    private Collection collection;
    /**
     * Null when absent; each entry is one section whose title names the kind of its items.
     */
    private List<ContentList> content_list;
    /**
     * Null when the field is absent; an empty list means no comments.
     */
    private List<Comment> commentList;

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * Null when the answer has no share link, so a share action must check it first.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Collection getCollection() {
        return collection;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public List<ContentList> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<ContentList> content_list) {
        this.content_list = content_list;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    /**
     * Must stay Serializable, because serializing the outer result also writes this field.
     */
    public static class Collection implements Serializable {
        private String title;
        /**
         * "abstract" is a Java keyword; Gson maps the key "abstract" here.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String thumb;
        private String content;
        /**
         * All three prices are text, so comparing price, vip_price and origin_price needs parsing,
         * and any of them may be null.
         */
        private String price;
        private String vip_price;
        private String origin_price;
        /**
         * An int here, while Electron.is_free in ElectronDetail is a boolean.
         */
        private int is_free;
        private int vip_free;
        /**
         * A plain int, so a missing value reads as 0; ElectronDetail.Electron keeps buy_friend as
         * an Integer that can be null.
         */
        private int buy_friend;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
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

        public int getBuy_friend() {
            return buy_friend;
        }

        public void setBuy_friend(int buy_friend) {
            this.buy_friend = buy_friend;
        }
    }

    /**
     * One section; title names its kind: 课程, 专栏, 电台, 直播, 活动, 听书 or 听刊.
     */
    public static class ContentList implements Serializable {
        private String title;
        /**
         * Items of this one section; DetailList carries the fields of every kind, and the ones a
         * kind does not use stay null or 0.
         */
        private List<DetailList> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DetailList> getList() {
            return list;
        }

        public void setList(List<DetailList> list) {
            this.list = list;
        }

        /**
         * One item of a section. Each kind reads only some of the fields.
         */
        public static class DetailList implements Serializable {
            /**
             * Unset int fields read as 0 and unset strings as null, so a 0 here can't be told
             * apart from an absent value.
             */
            private int id;
            private String title;
            private String thumb;
            private String brief;
            private String price;
            private String origin_price;
            /**
             * View count as text, null when absent.
             */
            private String view_times;
            /**
             * 1 online, otherwise offline.
             */
            private int activity_type;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            private String activity_start_date;
            private int is_end;
            private String start_date;
            /**
             * 1 not started, 2 live, 3 ended.
             */
            private int live_status;
            /**
             * year and period are plain ints, so a missing value reads as 0.
             */
            private int year;
            private int period;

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

            public String getView_times() {
                return view_times;
            }

            public void setView_times(String view_times) {
                this.view_times = view_times;
            }

            /**
             * An absent value reads as 0 and so counts as offline, since only 1 means online.
             */
            public int getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(int activity_type) {
                this.activity_type = activity_type;
            }

            /**
             * Returned unparsed; a parser needs the pattern in the field comment, with HH as the
             * 24-hour hour.
             */
            public String getActivity_start_date() {
                return activity_start_date;
            }

            public void setActivity_start_date(String activity_start_date) {
                this.activity_start_date = activity_start_date;
            }

            public int getIs_end() {
                return is_end;
            }

            public void setIs_end(int is_end) {
                this.is_end = is_end;
            }

            /**
             * Unlike activity_start_date, this start text has no format fixed in this class.
             */
            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            /**
             * Returns 0 when the field was absent, which matches none of 1, 2 or 3, so a switch
             * over them needs a default branch.
             */
            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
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
        }
    }

    /**
     * Same comment row as CommentList, so the comment tab can show it as one.
     */
    public static class Comment extends CommentList {
    }
}
