/*
 * Nickname input dialog. initView keeps the EditText, cancel only dismisses, and confirm checks
 * the text before handing it on. When a callback is set, confirm leaves the dialog open, and
 * closing it is up to the callback.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

/**
 * Nickname input. "确定" passes the trimmed text to MyCallback.bind, which dismisses and saves; an
 * empty entry only toasts.
 */
public class InputNickDialog extends CenterDialog {

    private EditText edtNick;
    private MyCallback myCallback;

    public InputNickDialog(Context context) {
        super(context);
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_nick, null);
        edtNick = view.findViewById(R.id.edt_nick);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes an entry of only spaces count as empty, so "  " shows the
                // toast and never reaches bind, while " ab " arrives as "ab".
                String nickname = edtNick.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                // No dismiss here, so a save that fails can leave the entry in place for
                // correction.
                if (myCallback != null) {
                    myCallback.bind(nickname);
                } else {
                    dismissDialog();
                }
            }
        });
        return view;
    }

    public interface MyCallback {
        void bind(String nickname);
    }
}
