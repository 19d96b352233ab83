/*
 * Keeps one shared, process-wide user-info object that getUserInfo creates lazily and
 * setUserInfoBean can replace.
 */
package com.example.yuduo.model.bean;

/***
 * 用户信息 单例模式
 */
public class MineUserInfoBean {

    private static MineUserInfoBean instance;
    public String age;
    public String city;
    public String county;
    public String is_first;
    public String mobile;
    public String nikname;
    public String portrait;
    public String province;
    public int sex;
    public String vip_expire_time;

    public int ltation_number;

    public int is_vip;


    //单例模式
    private MineUserInfoBean() {
    }

    /**
     * Checks for null, then checks again inside the class lock, so two threads that both see null
     * still create only one instance.
     */
    public static MineUserInfoBean getUserInfo() {
        if (instance == null) {
            synchronized (MineUserInfoBean.class) {
                if (instance == null) {
                    instance = new MineUserInfoBean();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance, and later calls to getUserInfo return the new one. Passing
     * null makes the next getUserInfo call create a fresh empty instance.
     */
    public static void setUserInfoBean(MineUserInfoBean loginBean) {
        MineUserInfoBean.instance = loginBean;
    }


}
