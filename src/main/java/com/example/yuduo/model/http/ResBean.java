package com.example.yuduo.model.http;

// Same envelope as model.bean.ResBean, under the name some files import.
public class ResBean extends com.example.yuduo.model.bean.ResBean {
}
