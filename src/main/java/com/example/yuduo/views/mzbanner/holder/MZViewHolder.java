package com.example.yuduo.views.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds its view once, onBind fills it with the item at position.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
