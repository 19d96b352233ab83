/*
 * Holds a baby's name, sex and age as public strings. toString prints all three inside quotes, so
 * a null field shows as 'null'.
 */
package com.example.yuduo.model.bean;

public class ActivityBabyDownBean {
    public String baby_name;
    public String baby_sex;
    public String baby_age;

    @Override
    public String toString() {
        return "ActivityBabyDownBean{" +
                "baby_name='" + baby_name + '\'' +
                ", baby_sex='" + baby_sex + '\'' +
                ", baby_age='" + baby_age + '\'' +
                '}';
    }
}
