/*
 * Center dialog built from the reader-clock layout, showing a styled message with a confirm button
 * and a close icon. setMsg writes through tvMsg, which holds a view only after initView has bound
 * the layout.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

public class ReaderClockDialog extends CenterDialog {
    TextView tvMsg;
    private MyCallback myCallback;

    public void setMyCallback(MyCallback myCallback){
        this.myCallback=myCallback;
    }

    public ReaderClockDialog(Context context) {
        super(context);
    }

    public void setMsg(Spanned msg){
        tvMsg.setText(msg);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reader_clock, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * tv_yes goes through dismissDialog and img_close through cancelDialog. The callback is not
     * used in this method, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yes:
                dismissDialog();
                break;
            case R.id.img_close:
                cancelDialog();
                break;
        }
    }

    public interface MyCallback{
        void  getGift();
        void  seeCertificate();
    }
}
