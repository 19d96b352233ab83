/*
 * Groups one programme, its comment list and a share address into a single reply object, and the
 * nested Broadcast holds the programme's own data. All accessors are plain reads and writes. A
 * missing part stays null for objects, lists and strings, and 0 for is_favorite.
 */
package com.example.yuduo.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A radio programme with its comments (broadcast/detail).
 */
public class RadioDetailResult {

    private Broadcast broadcast;
    /**
     * comment_list reuses the CommentList row type and is null rather than empty when never set,
     * so code that loops over it must check for null first.
     */
    private List<CommentList> comment_list;
    private String shareUrl;

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    public List<CommentList> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentList> comment_list) {
        this.comment_list = comment_list;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The programme. is_favorite 1 = in the user's favourites; audio is the audio address.
     * "abstract" is a Java keyword, so the key is held in abstractX.
     */
    public static class Broadcast {

        private String title;
        @SerializedName("abstract")
        private String abstractX;
        private String thumb;
        private String audio;
        private int is_favorite;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstractX() {
            return abstractX;
        }

        /**
         * Whatever is set here is what Gson writes out under the key "abstract".
         */
        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }
    }
}
