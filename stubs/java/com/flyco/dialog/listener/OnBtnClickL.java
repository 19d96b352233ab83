// Stand-in for FlycoDialog, com.flyco.dialog (not served for this code): told when a button of a
// NormalDialog is tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
