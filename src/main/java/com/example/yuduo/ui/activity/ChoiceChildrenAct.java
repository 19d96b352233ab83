/*
 * Lets the user choose how many children to set up, and opens ChoiceSexAct for that choice. Every
 * option sends pageType 2, a selectBabyCount of 1, 2 or 3, and the save_ value this screen
 * received.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;

import butterknife.OnClick;

public class ChoiceChildrenAct extends BaseTitleActivity {

  private String save_ = "";

  @Override
  public int bindLayout() {
    return R.layout.act_choice_children;
  }

  @Override
  public void initView(Bundle savedInstanceState, View contentView) {
    tvTitle.setText("选择孩子");
    // getStringExtra returns null when the extra is absent, and that null is forwarded unchanged
    // to ChoiceSexAct.
    save_ = getIntent().getStringExtra("save_");


  }

  @Override
  public void doBusiness() {

  }


  @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_more})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_one:
        Intent intent1 = new Intent(mContext, ChoiceSexAct.class);
        intent1.putExtra("pageType", 2);
        intent1.putExtra("selectBabyCount", 1);
        intent1.putExtra("save_", save_);
        startActivity(intent1);
        break;
      case R.id.tv_two:
        Intent intent2 = new Intent(mContext, ChoiceSexAct.class);
        intent2.putExtra("pageType", 2);
        intent2.putExtra("selectBabyCount", 2);
        intent2.putExtra("save_", save_);
        startActivity(intent2);
        break;
      case R.id.tv_more:
        // A count above 2 makes ChoiceSexAct offer another child after every birthday.
        Intent intent3 = new Intent(mContext, ChoiceSexAct.class);
        intent3.putExtra("pageType", 2);
        intent3.putExtra("selectBabyCount", 3);
        intent3.putExtra("save_", save_);
        startActivity(intent3);
        break;
    }
  }
}
