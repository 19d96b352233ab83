/*
 * Result dialog for a redeem code. initView inflates the layout and keeps the two text views, and
 * setType then fills them from the returned status. The done button only dismisses. setType writes
 * straight to tvResult and tvDesc, so it relies on initView having run first.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

/**
 * Shows the outcome of a redeem-code request (userRedeemCode "status"): 1 redeemed, 2 code already
 * used, 3 code expired; any other value means the code is invalid.
 */
public class DuiHuanResultDialog extends CenterDialog {

    /**
     * Kept from initView so setType can rewrite both lines after inflation.
     */
    private TextView tvResult;
    private TextView tvDesc;

    public DuiHuanResultDialog(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dui_huan_result, null);
        tvResult = view.findViewById(R.id.tv_result);
        tvDesc = view.findViewById(R.id.tv_desc);
        view.findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return view;
    }

    public void setType(int status) {
        switch (status) {
            case 1:
                tvResult.setText("兑换成功");
                tvDesc.setText("可在“兑换记录”中查看兑换的内容");
                break;
            case 2:
                tvResult.setText("兑换失败");
                tvDesc.setText("该兑换码已被使用");
                break;
            case 3:
                tvResult.setText("兑换失败");
                tvDesc.setText("该兑换码已过期");
                break;
            // Zero, negative values and any number above 3 land here; status 4, for example, shows
            // the invalid-code text.
            default:
                tvResult.setText("兑换失败");
                tvDesc.setText("兑换码无效，请核对后重新输入");
                break;
        }
    }
}
