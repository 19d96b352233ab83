/*
 * Assigns the five views of a TingShuListAllAct layout to the activity's fields by id and clears
 * them again in unbind. No click listeners are registered, so unbind only has to null the fields.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class TingShuListAllAct_ViewBinding implements Unbinder {
  private TingShuListAllAct target;

  public TingShuListAllAct_ViewBinding(TingShuListAllAct target) {
    // Without an explicit root, the views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TingShuListAllAct_ViewBinding(TingShuListAllAct target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.categoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'categoryRv'", RecyclerView.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_recyclerView, "field 'listRv'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    TingShuListAllAct target = this.target;
    // A binding can be unbound once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tvTitle = null;
    target.categoryRv = null;
    target.listRv = null;
    target.springView = null;
  }
}
