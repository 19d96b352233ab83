/*
 * A ViewPager adapter with one full-screen, center-cropped ImageView per drawable id. Pages are
 * created and removed on demand, and the ImageView itself is the page key. Views are built with
 * the context field, while navigation uses the activity field. When the last page is tapped, the
 * guide flag is cleared, MainAct opens with a custom transition and MyApp.removeAllActivity() is
 * called.
 */
package com.example.yuduo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.utils.SPUtils;

import java.util.List;

/**
 * Full-screen guide images from drawable ids. Tapping the last page ends the guide the same way as
 * the skip button: the first-entry flag is cleared and MainAct opens.
 */
public class GuideViewpagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Integer> images;
    private final Activity activity;

    public GuideViewpagerAdapter(Context context, List<Integer> images, Activity activity) {
        this.context = context;
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images.get(position));
        // Only the last index gets a click listener. With three images, only position 2 calls
        // enterMain().
        if (position == images.size() - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterMain();
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem.
        container.removeView((View) object);
    }

    private void enterMain() {
        // The flag is written before MainAct starts.
        SPUtils.setIsFirstInto(false);
        activity.startActivity(new Intent(activity, MainAct.class));
        // overridePendingTransition applies to the startActivity call just before it, so it must
        // come right after that call.
        activity.overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
        MyApp.removeAllActivity();
    }
}
