/*
 * Receiver for request outcomes: only _onSuccess is abstract, and the other three hooks do nothing
 * by default.
 */
package com.example.yuduo.model.http;

public abstract class OnCallBack {
    public abstract void _onSuccess(String res, String msg);

    public void _onSuccessOther(String code, String msg) {
    }

    public void _onFinished() {
    }

    public void _onError(Throwable e) {
    }
}
