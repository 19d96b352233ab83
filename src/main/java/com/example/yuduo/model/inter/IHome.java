package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.HomeImpl;

/**
 * All ids and paging values are strings, so the compiler cannot catch swapped arguments.
 */
public interface IHome {
    HomeImpl indexUpads();

    HomeImpl consultInfo();

    HomeImpl vipRight();

    HomeImpl homeRecommend();

    HomeImpl search(String userId, String keyword, String page, String pageSize);

    HomeImpl liveLists();

    HomeImpl homeHotConsultListMore();

    HomeImpl audioDetail(String userId, String id);

    HomeImpl audioList(String userId);

    HomeImpl videoList(String userId);

    HomeImpl videoDetail(String userId, String id);

    HomeImpl updateVer();

    HomeImpl startupAdvert();

    HomeImpl userMsgLists(String userId, String page);

    HomeImpl systemsMsg(String userId);

    HomeImpl systemsMsgDetails(String userId, String id);

    /**
     * id and msgId are separate strings; keep their order.
     */
    HomeImpl userMsgDetails(String userId, String id, String msgId);

    HomeImpl unreadMessageNumber(String userId);

    HomeImpl allComment(String userId, String id, String page);

    /**
     * Argument order differs from the other methods here: articleId comes first and userId fourth.
     * All are strings, so a mix-up still compiles.
     */
    HomeImpl addComment(String articleId, String content, String type, String userId,  String replyId);

    HomeImpl myService();

    HomeImpl gementVideoList(String userId);

    HomeImpl gementAudioLists(String userId);

    HomeImpl subscribe(String userId, String authorId, String type);

    HomeImpl columnDetail(String userId, String id);

    HomeImpl columnList(String userId, String articleId);

    HomeImpl columnLike(String userId, String id);

    HomeImpl columnDisLike(String userId, String id);

    HomeImpl columnTitleList(String userId);

    HomeImpl columnVideoDetail(String userId, String id);

    HomeImpl carousel(String type);

    HomeImpl advertLists();

    HomeImpl zAudioDetail(String userId, String articleId);

}
