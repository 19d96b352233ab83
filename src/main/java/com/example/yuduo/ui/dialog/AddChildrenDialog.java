package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

/**
 * Asked after a baby's sex and birthday have been picked: add another baby or save what has been
 * entered. Both choices go to MyCallback; the caller dismisses the dialog when saving succeeds.
 */
public class AddChildrenDialog extends CenterDialog {

    private MyCallback myCallback;

    public AddChildrenDialog(Context context) {
        super(context);
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_children, null);
        view.findViewById(R.id.tv_continue_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (myCallback != null) {
                    myCallback.continueAdd();
                }
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCallback != null) {
                    myCallback.save();
                }
            }
        });
        return view;
    }

    public interface MyCallback {
        /**
         * 继续添加
         */
        void continueAdd();

        /**
         * 保存
         */
        void save();
    }
}
