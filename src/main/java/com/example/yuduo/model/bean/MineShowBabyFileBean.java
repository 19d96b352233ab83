package com.example.yuduo.model.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * One child record of the user (userBabyArchives). baby_sex 1 = boy, 2 = girl; birthday as
 * "yyyy-M-d". Travels in a Bundle, and toString() gives its JSON object text, because the
 * screens send List.toString() of these records as the request's JSON array.
 */
public class MineShowBabyFileBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int user_children_id;
    public int baby_sex;
    public String birthday;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
