package com.example.yuduo.base;

import android.os.Bundle;
import android.view.View;

/**
 * The steps every screen supplies: BaseActivity and BaseLazyFragment call them in the order
 * bindLayout, initView, doBusiness.
 */
public interface IBaseView {

    /**
     * @return the layout id to inflate; a non-positive id inflates nothing
     */
    int bindLayout();

    void initView(Bundle savedInstanceState, View contentView);

    void doBusiness();
}
