package com.example.yuduo.base;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner (activity or service) only weakly, so queued
 * messages do not keep the owner alive. Subclasses read the owner through ref.get(), which
 * returns null once the owner is gone.
 */
public class UIHandler<T> extends Handler {
    protected WeakReference<T> ref;

    public UIHandler(T owner) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(owner);
    }

    public T getRef() {
        return ref != null ? ref.get() : null;
    }

    public void setRef(T owner) {
        ref = new WeakReference<>(owner);
    }
}
