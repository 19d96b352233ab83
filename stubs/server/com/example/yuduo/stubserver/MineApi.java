// Stand-in for the app's server (which can't be had): the Mine area of MineImpl. So far userInfo,
// read as MineUserInfoBean by MainHomeFrag, MainVipFrag2, MainMineFrag2, UserInfoAct, OpenVipAct
// and MineToZiXunAct (nickname, portrait, sex, VIP state and expiry, first-charge flag, consults).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

final class MineApi {

    private static final String A = StubServer.HOST_A;

    private final Store store;

    MineApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/userInfo", this::userInfo);
    }

    /** MineUserInfoBean of a user. */
    static JSONObject userInfo(Store store, Store.User u) {
        boolean vip = u.isVip(store.now());
        return Shapes.obj("user_id", u.userId, "uid", u.uid, "mobile", u.mobile, "nikname", u.nikname,
                "portrait", u.portrait, "sex", u.sex, "age", u.age, "province", u.province,
                "city", u.city, "county", u.county, "is_vip", vip ? 1 : 0,
                "vip_expire_time", u.vipExpire > 0 ? Store.date(u.vipExpire) : "",
                "is_first", u.paidVip ? "2" : "1", "ltation_number", u.ltationNumber);
    }

    // userInfo (user_id, token)
    private Reply userInfo(Req req) {
        if (!req.has("user_id")) {
            return Reply.fail("请先登录");
        }
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (store.auth(req) == null) {
            return Reply.fail("-1", "登录已失效，请重新登录");
        }
        return Reply.ok(userInfo(store, u));
    }
}
