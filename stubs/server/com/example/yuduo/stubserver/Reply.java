// Stand-in for the app's server (which can't be had): an answer, with helpers for the envelope
// {"code":"1","msg":"...","data":...} that the app's Impl classes read (code "1" = success; other
// codes carry a msg the screens toast).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    public static final String JSON_TYPE = "application/json;charset=UTF-8";

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The envelope's code, if this is an envelope. */
    final String code;

    private Reply(int status, String contentType, byte[] body, String code) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.code = code;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Success envelope; data is a map, a list or a string and goes under "data". */
    public static Reply ok(Object data, String msg) {
        JSONObject env = new JSONObject(true);
        env.put("code", "1");
        env.put("msg", msg == null ? "" : msg);
        env.put("data", data == null ? new JSONObject() : data);
        return json(env, "1");
    }

    public static Reply ok(Object data) {
        return ok(data, "请求成功");
    }

    /**
     * Success envelope whose fields also stand at the top level, for the callers that parse the
     * whole answer into a bean instead of reading "data" (e.g. startupAdvert, indexUpads).
     */
    public static Reply okFlat(Map<String, Object> fields, String msg) {
        JSONObject env = new JSONObject(true);
        env.put("code", "1");
        env.put("msg", msg == null ? "" : msg);
        env.putAll(fields);
        env.put("data", fields);
        return json(env, "1");
    }

    /** Failure envelope with code "0". */
    public static Reply fail(String msg) {
        return fail("0", msg);
    }

    public static Reply fail(String code, String msg) {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", new JSONObject());
        return json(env, code);
    }

    /** Any JSON answer; code is what the request log records as its code (may be null). */
    public static Reply json(Object value, String code) {
        String text = JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(200, JSON_TYPE, text.getBytes(StandardCharsets.UTF_8), code);
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body, null);
    }

    public static Reply text(int status, String contentType, String body) {
        return new Reply(status, contentType, body.getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply empty(int status) {
        return new Reply(status, null, new byte[0], null);
    }

    static Reply notFound(String what) {
        return text(404, "text/plain;charset=UTF-8", "no route for " + what);
    }

    static Reply error(Exception e) {
        StringWriter w = new StringWriter();
        e.printStackTrace(new PrintWriter(w));
        return text(500, "text/plain;charset=UTF-8", "Internal Server Error\n" + w);
    }
}
