// Stand-in for the app's server (which can't be had): the login set of LoginImpl — userLogin,
// useRegister, ConfigSmsCode, userRetrievePassword, socialite, bindMobile, registerAgree and
// useTinueRegister; and the baby profile of ChoiceSexAct / ChildrenInfoAct (MineImpl, MineImpl2):
// updateBabyBirthday, userBabyArchives and userEmptyArchives. Answers are shaped for
// LoginAct, RegisterAct, ForgetPwdAct, BindPhoneAct, UMUtils.thirdLogin, ChoiceSexAct, H5Act,
// AgreeActivity and ChildrenInfoAct (LoginBean, BindPhoneBean, H5Bean, MineShowBabyFileBean).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.regex.Pattern;

final class LoginApi {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Birthdays as the pickers give them: 2020-03-07 or 2020-3-7. */
    private static final Pattern BIRTHDAY = Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}$");
    private static final String A = StubServer.HOST_A;

    private final Store store;

    LoginApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/userLogin", this::login);
        server.route(A, "/index/useRegister", this::register);
        server.route(A, "/index/ConfigSmsCode", this::sendSms);
        server.route(A, "/index/userRetrievePassword", this::resetPassword);
        server.route(A, "/index/socialite", this::social);
        server.route(A, "/index/bindMobile", this::bindMobile);
        server.route(A, "/index/registerAgree", this::agreement);
        server.route(A, "/index/useTinueRegister", this::familyProfile);
        server.route(A, "/index/updateBabyBirthday", this::saveBabies);
        server.route(A, "/index/userBabyArchives", this::babies);
        server.route(A, "/index/userEmptyArchives", this::deleteBaby);
    }

    /** LoginBean: uid, user_id, token, is_first (1 = first login), is_body_info, is_bind_mobile. */
    private JSONObject loginBean(Store.User u, String socialId) {
        return Shapes.obj("uid", u.uid, "user_id", u.userId, "token", u.token,
                "is_first", u.logins <= 1 ? 1 : 2, "is_body_info", u.bodyInfo,
                "is_bind_mobile", u.mobile != null && !u.mobile.isEmpty(),
                "social_id", socialId == null ? "" : socialId);
    }

    private static String passwordProblem(String password) {
        if (password.isEmpty()) {
            return "请输入密码";
        }
        if (password.length() < 6 || password.length() > 16) {
            return "密码长度为6-16位";
        }
        return null;
    }

    private static String mobileProblem(String mobile) {
        if (mobile.isEmpty()) {
            return "请输入手机号";
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return "手机号格式不正确";
        }
        return null;
    }

    // userLogin (mobile, password)
    private Reply login(Req req) {
        String mobile = req.param("mobile");
        String password = req.param("password");
        String problem = mobileProblem(mobile);
        if (problem != null) {
            return Reply.fail(problem);
        }
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!u.password.equals(password)) {
            return Reply.fail("密码错误");
        }
        u.logins++;
        store.newToken(u);
        return Reply.ok(loginBean(u, u.socials.isEmpty() ? "" : u.socials.values().iterator().next()), "登录成功");
    }

    // useRegister (mobile, password, code)
    private Reply register(Req req) {
        String mobile = req.param("mobile");
        String password = req.param("password");
        String code = req.param("code");
        String problem = mobileProblem(mobile);
        if (problem == null) {
            problem = passwordProblem(password);
        }
        if (problem != null) {
            return Reply.fail(problem);
        }
        if (store.userByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册，请直接登录");
        }
        if (!store.smsMatches(mobile, "R", code)) {
            return Reply.fail("验证码错误或已过期");
        }
        store.useSms(mobile);
        Store.User u = store.createUser(mobile, password);
        u.logins = 1;
        store.newToken(u);
        return Reply.ok(loginBean(u, ""), "注册成功");
    }

    // ConfigSmsCode (mobile, code = "R" register or bind, "Q" reset). The callers parse the whole
    // answer as ResBean and take code "OK" as sent, else toast msg (SMS gateway style).
    private Reply sendSms(Req req) {
        String mobile = req.param("mobile");
        String type = req.param("code").toUpperCase();
        if (!MOBILE.matcher(mobile).matches()) {
            return Reply.json(Shapes.obj("code", "isv.MOBILE_NUMBER_ILLEGAL", "msg", "手机号格式不正确"), "isv.MOBILE_NUMBER_ILLEGAL");
        }
        if (!"R".equals(type) && !"Q".equals(type)) {
            return Reply.json(Shapes.obj("code", "isv.TEMPLATE_MISSING", "msg", "验证码类型错误"), "isv.TEMPLATE_MISSING");
        }
        if ("Q".equals(type) && store.userByMobile(mobile) == null) {
            return Reply.json(Shapes.obj("code", "0", "msg", "该手机号未注册"), "0");
        }
        // The code is only handed to the store, where register, resetPassword and bindMobile later
        // check it with smsMatches under the same R or Q type; this handler itself sends no text
        // message.
        store.issueSms(mobile, type);
        return Reply.json(Shapes.obj("code", "OK", "msg", "OK", "RequestId", Long.toHexString(store.now())), "OK");
    }

    // userRetrievePassword (mobile, code, password)
    private Reply resetPassword(Req req) {
        String mobile = req.param("mobile");
        String password = req.param("password");
        String problem = mobileProblem(mobile);
        if (problem == null && req.param("code").isEmpty()) {
            problem = "请输入验证码";
        }
        if (problem == null && password.isEmpty()) {
            problem = "请输入新密码";
        }
        if (problem == null) {
            problem = passwordProblem(password);
        }
        if (problem != null) {
            return Reply.fail(problem);
        }
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!store.smsMatches(mobile, "Q", req.param("code"))) {
            return Reply.fail("验证码错误或已过期");
        }
        store.useSms(mobile);
        u.password = password;
        u.token = null; // old sessions end
        return Reply.ok(Shapes.obj(), "密码修改成功");
    }

    // socialite (social_type "wechat"/"qq", social_id)
    private Reply social(Req req) {
        String type = req.param("social_type");
        String socialId = req.param("social_id");
        if (type.isEmpty() || socialId.isEmpty()) {
            return Reply.fail("授权信息不完整");
        }
        Store.User u = store.userBySocial(type, socialId);
        if (u == null) {
            // Not bound yet: the app goes on to BindPhoneAct with this social_id.
            return Reply.ok(Shapes.obj("uid", 0, "user_id", "", "token", "", "is_first", 1,
                    "is_body_info", false, "is_bind_mobile", false, "social_id", socialId), "请绑定手机号");
        }
        u.logins++;
        store.newToken(u);
        return Reply.ok(loginBean(u, socialId), "登录成功");
    }

    // bindMobile (mobile, password, code, social_type, social_id): binds to the mobile's account
    // (its password must match) or opens one.
    private Reply bindMobile(Req req) {
        String mobile = req.param("mobile");
        String password = req.param("password");
        String type = req.param("social_type");
        String socialId = req.param("social_id");
        String problem = mobileProblem(mobile);
        if (problem == null && req.param("code").isEmpty()) {
            problem = "请输入验证码";
        }
        if (problem == null) {
            problem = passwordProblem(password);
        }
        if (problem == null && (type.isEmpty() || socialId.isEmpty())) {
            problem = "授权信息不完整";
        }
        if (problem != null) {
            return Reply.fail(problem);
        }
        if (!store.smsMatches(mobile, "R", req.param("code"))) {
            return Reply.fail("验证码错误或已过期");
        }
        Store.User other = store.userBySocial(type, socialId);
        Store.User u = store.userByMobile(mobile);
        if (other != null && other != u) {
            return Reply.fail("该账号已绑定其他手机号");
        }
        if (u != null && !u.password.equals(password)) {
            return Reply.fail("密码错误");
        }
        store.useSms(mobile);
        if (u == null) {
            u = store.createUser(mobile, password);
        }
        u.socials.put(type, socialId);
        u.logins++;
        store.newToken(u);
        return Reply.ok(Shapes.obj("user_id", u.userId, "token", u.token, "is_body_info", u.bodyInfo ? 1 : 0), "绑定成功");
    }

    // registerAgree: AgreeActivity / H5Act parse the whole answer as H5Bean (content).
    private Reply agreement(Req req) {
        return Reply.okFlat(Shapes.obj("content", store.text("agreement")), "请求成功");
    }

    // useTinueRegister (user_id, sex = role 1 father / 2 mother, children_number, babyinfo = JSON
    // array of {user_children_id, baby_sex, birthday}); token checked.
    private Reply familyProfile(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("-1", "登录已失效，请重新登录");
        }
        JSONArray babies;
        try {
            String text = req.param("babyinfo");
            babies = text.isEmpty() ? new JSONArray() : JSON.parseArray(text);
        } catch (RuntimeException e) {
            return Reply.fail("宝宝信息格式错误");
        }
        int sex = req.intParam("sex", 0);
        if (sex == 1 || sex == 2) {
            u.sex = sex;
        }
        for (int i = 0; i < babies.size(); i++) {
            JSONObject b = babies.getJSONObject(i);
            int babySex = b.getIntValue("baby_sex");
            String birthday = b.getString("birthday");
            if (birthday == null || birthday.isEmpty()) {
                return Reply.fail("请选择宝宝生日");
            }
            store.addBaby(u, babySex, birthday);
        }
        u.bodyInfo = true;
        return Reply.ok(Shapes.obj("user_id", u.userId, "children_number", u.babies.size()), "保存成功");
    }

    private static Reply loginExpired() {
        return Reply.fail("-1", "登录已失效，请重新登录");
    }

    private static Store.Baby babyOf(Store.User u, int id) {
        for (Store.Baby b : u.babies) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    // updateBabyBirthday (user_id, babyinfo = JSON array of {user_children_id, baby_sex, birthday}):
    // a record with an id updates that baby, one with id 0 adds a baby. ChildrenInfoAct reads the
    // data's own "msg" to toast it.
    private Reply saveBabies(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        JSONArray list;
        try {
            list = JSON.parseArray(req.param("babyinfo"));
        } catch (RuntimeException e) {
            return Reply.fail("宝宝信息格式错误");
        }
        if (list == null || list.isEmpty()) {
            return Reply.fail("请选择宝宝信息");
        }
        // Checked first, so a bad record changes nothing.
        for (int i = 0; i < list.size(); i++) {
            JSONObject b = list.getJSONObject(i);
            int id = b.getIntValue("user_children_id");
            if (id != 0 && babyOf(u, id) == null) {
                return Reply.fail("宝宝信息不存在");
            }
            int sex = b.getIntValue("baby_sex");
            if (sex != 1 && sex != 2) {
                return Reply.fail("请选择宝宝性别");
            }
            String birthday = b.getString("birthday");
            if (birthday == null || !BIRTHDAY.matcher(birthday).matches()) {
                return Reply.fail("请选择宝宝生日");
            }
        }
        int added = 0;
        for (int i = 0; i < list.size(); i++) {
            JSONObject b = list.getJSONObject(i);
            int id = b.getIntValue("user_children_id");
            if (id == 0) {
                store.addBaby(u, b.getIntValue("baby_sex"), b.getString("birthday"));
                added++;
            } else {
                Store.Baby baby = babyOf(u, id);
                baby.sex = b.getIntValue("baby_sex");
                baby.birthday = b.getString("birthday");
            }
        }
        u.bodyInfo = true;
        String msg = added == list.size() ? "添加成功" : "修改成功";
        return Reply.ok(Shapes.obj("msg", msg, "children_number", u.babies.size()), msg);
    }

    // userBabyArchives (user_id): ChildrenInfoAct parses the whole answer as the list of
    // MineShowBabyFileBean, so it is a bare array.
    private Reply babies(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        JSONArray out = new JSONArray();
        for (Store.Baby b : u.babies) {
            out.add(Shapes.obj("user_children_id", b.id, "baby_sex", b.sex, "birthday", b.birthday));
        }
        return Reply.json(out, null);
    }

    // userEmptyArchives (user_id, user_children_id)
    private Reply deleteBaby(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        int id = req.intParam("user_children_id", 0);
        for (Iterator<Store.Baby> it = u.babies.iterator(); it.hasNext(); ) {
            if (it.next().id == id) {
                it.remove();
                return Reply.ok(Shapes.obj("children_number", u.babies.size()), "删除成功");
            }
        }
        return Reply.fail("宝宝信息不存在");
    }
}
