/*
 * Center dialog from the get-gift layout with a close icon and two action views. Taps on the
 * actions are forwarded to a caller-supplied MyCallback, while the close icon only cancels the
 * dialog.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

public class ReaderGetGiftDialog extends CenterDialog {
    private MyCallback myCallback;

    public void setMyCallback(MyCallback myCallback){
        this.myCallback=myCallback;
    }

    public ReaderGetGiftDialog(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_reader_get_gift,null);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * The certificate and gift branches call myCallback directly, so setMyCallback must run before
     * those views can be clicked, or a NullPointerException results. Neither branch closes the
     * dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                cancelDialog();
                break;
            case R.id.tv_see_certificate:
                myCallback.seeCertificate();
                break;
            case R.id.tv_get_gift:
                myCallback.getGift();
                break;
        }
    }

    public interface MyCallback{
        void  seeCertificate();
        void  getGift();
    }
}
