/*
 * Converts JSON strings, org.json objects and org.json arrays into typed objects or lists with
 * fastjson. On a parse error it prints the stack trace and returns a fallback instead of throwing.
 * The org.json overloads go through toString() first. A stream helper joins the lines of an
 * InputStream into one string.
 */
package com.example.yuduo.model.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FastJsonUtils {
    /**
     * 将json字符串解析为指定类型的对象，解析失败返回null
     *
     * @param jsonstr
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getResult(String jsonstr, Class<T> clazz) {
        T result = null;
        try {
            result = JSON.parseObject(jsonstr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getResult(JSONObject jsonstr, Class<T> clazz) {
        T result = null;
        try {
            // A null JSONObject throws NullPointerException inside the try, so it also yields
            // null.
            result = JSON.parseObject(jsonstr.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> List<T> getResultList(String jsonstr, Class<T> clazz) {
        // When parsing throws, the assignment never happens, so the method returns this fresh
        // empty ArrayList rather than null.
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(jsonstr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            list.clear();
        }
        return list;
    }

    public static <T> List<T> getResultList(JSONArray array, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(array.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            list.clear();
        }
        return list;
    }

    public static <T> List<Map<String, Object>> getResultListMap1(String jsonstr) {
        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        try {
            // The anonymous TypeReference subclass keeps List<Map<String, Object>> available at
            // runtime, which a plain class literal cannot do because of erasure.
            listMap = JSON.parseObject(jsonstr, new TypeReference<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listMap;
    }

    // 将InputStream转换成String
    public static String inputStream2String(InputStream in) throws IOException {
        StringBuffer out = new StringBuffer();
        BufferedReader breader = new BufferedReader(new InputStreamReader(in));
        // readLine strips line terminators, so the input lines "a" and "b" come back as "ab". The
        // reader uses the platform default charset.
        for (String line = null; (line = breader.readLine()) != null; ) {
            out.append(line);
        }
        return out.toString();
    }
}
