/*
 * Declares the operations that return a HomeImpl; each takes zero to five String arguments, so the
 * compiler checks only how many arguments a call passes, not their order.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.HomeImpl;

public interface IHome {
    HomeImpl indexUpads();

    HomeImpl consultInfo();

    HomeImpl vipRight();

    HomeImpl homeRecommend();

    /**
     * The query string comes last, after the paging arguments; swapping page and typename still
     * compiles.
     */
    HomeImpl search(String user_id, String page, String typename, String search);

    HomeImpl liveLists();

    HomeImpl homeHotConsultListMore();

    /**
     * audioDetail, videoDetail and zAudioDetail all take course_id first, then course_hour_id.
     */
    HomeImpl audioDetail(String course_id, String course_hour_id);

    HomeImpl audioList(String course_id);

    HomeImpl videoList(String course_id);

    HomeImpl videoDetail(String course_id, String course_hour_id);

    HomeImpl updateVer();

    HomeImpl startupAdvert();

    HomeImpl userMsgLists(String user_id, String token);

    HomeImpl systemsMsg(String userId);

    /**
     * Takes a uniqueToken rather than a user_id and token, as unreadMessageNumber does.
     */
    HomeImpl systemsMsgDetails(String msg_id, String uniqueToken);

    /**
     * token and msg_id are separate strings; keep their order.
     */
    HomeImpl userMsgDetails(String user_id, String token, String msg_id);

    HomeImpl unreadMessageNumber(String uniqueToken);

    HomeImpl allComment(String user_id, String type, String content_id);

    /**
     * All five arguments are strings, so a mix-up still compiles.
     */
    HomeImpl addComment(String user_id, String type, String title, String content_id,  String reply);

    HomeImpl myService();

    HomeImpl gementVideoList(String course_id);

    HomeImpl gementAudioLists(String course_id);

    /**
     * subscribe takes the same first three arguments as search, without the trailing query string.
     */
    HomeImpl subscribe(String user_id, String page, String typename);

    HomeImpl columnDetail(String uid, String id);

    HomeImpl columnList(String category_id, String id);

    /**
     * columnLike and columnDisLike share the same userId, id parameter order.
     */
    HomeImpl columnLike(String userId, String id);

    HomeImpl columnDisLike(String userId, String id);

    HomeImpl columnTitleList(String pid);

    HomeImpl columnVideoDetail(String gement_id, String id);

    HomeImpl carousel(String carousel_id);

    HomeImpl advertLists();

    HomeImpl zAudioDetail(String course_id, String course_hour_id);

}
