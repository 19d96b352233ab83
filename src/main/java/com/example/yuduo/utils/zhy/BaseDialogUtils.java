/*
 * Base class for full-height dialogs that inflate a given layout, size themselves to a fraction of
 * the screen width, and close on an outside tap. The constructor stores its arguments and calls
 * show() at once, which leads to onCreate and then init. init inflates the view, sizes the window,
 * then passes a Holder to the subclass's convert to look up and fill views. A subclass whose
 * convert returns true also gets dismissal on a tap on the root view.
 */
package com.example.yuduo.utils.zhy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.yuduo.R;

public abstract class BaseDialogUtils extends Dialog{

    private Context mActivity;
    private View mView;
    private int mLayoutId;
    private Holder mHolder;
    /**
     * Fraction of the screen width the window takes; 0.8 on a 1080-pixel screen gives 864 pixels.
     */
    private float mRatio = 1f;

    public BaseDialogUtils(Context activity, int layoutId, float ratio){
        super(activity,R.style.UIAlertViewStyle);
        mRatio = ratio;
        mActivity = activity;
        mLayoutId = layoutId;
        // show() comes last because it triggers onCreate, which reads the context, layout id and
        // ratio assigned above.
        show();
    }

    public BaseDialogUtils(Context activity, int layoutId){
        this(activity,layoutId,1f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        mView = LayoutInflater.from(mActivity).inflate(mLayoutId,null);
        setContentView(mView);
        Window window = getWindow();
        WindowManager.LayoutParams marginParams = window.getAttributes();
        int w = mActivity.getResources().getDisplayMetrics().widthPixels;  //屏幕宽度
        marginParams.width = (int) (w * mRatio);
        marginParams.height = WindowManager.LayoutParams.MATCH_PARENT;    //高度
        setCanceledOnTouchOutside(true);    //外面可以点击自动消失
        window.setAttributes(marginParams);

        mHolder = new Holder();
        if (convert(mHolder)) {
            mView.setOnClickListener(v -> dismiss());
        }
    }

    protected abstract boolean convert(Holder holder);

    /**
     * Holder reads from the inflated root view, so it works only after init has set mView.
     */
    public class Holder{

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id){
            // The cast is unchecked: asking for the wrong view type fails with a
            // ClassCastException at the caller.
            return (T) mView.findViewById(id);
        }

        public TextView setText(int viewId, String value) {
            TextView view = getView(viewId);
            view.setText(value);
            return view;
        }
    }

}
