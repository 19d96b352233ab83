package com.example.yuduo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.AbstractList;
import java.util.List;

/**
 * The picked files of an upload form, followed by a "+" cell while fewer than maxNumber are
 * picked. Each cell reports child clicks on img_pic (picture or "+": open the picker) and iv_clear
 * (remove that file); the host edits its own list and notifies this adapter.
 */
public class PlusImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private final PlusList plusList;

    /**
     * Number of rows the RecyclerView was last told about. When the host removes a file from a
     * full list, the "+" cell comes back, so one more row exists than notifyItemRemoved announced;
     * the observer below announces it.
     */
    private int shownCount;
    private boolean reconciling;

    public PlusImageAdapter(List<LocalMedia> imgList, int maxNumber) {
        this(new PlusList(imgList, maxNumber));
    }

    private PlusImageAdapter(PlusList plusList) {
        super(R.layout.item_plus_image, plusList);
        this.plusList = plusList;
        this.shownCount = plusList.size();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!reconciling) {
                    shownCount = getItemCount();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (!reconciling) {
                    shownCount += itemCount;
                    reconcile();
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (!reconciling) {
                    shownCount -= itemCount;
                    reconcile();
                }
            }
        });
    }

    /**
     * Points the adapter at the host's new list (the picker returns a new list object) and redraws.
     */
    public void setImgList(List<LocalMedia> imgList) {
        plusList.images = imgList;
        notifyDataSetChanged();
    }

    private void reconcile() {
        int actual = getItemCount();
        if (actual == shownCount) {
            return;
        }
        reconciling = true;
        if (actual > shownCount) {
            notifyItemRangeInserted(shownCount, actual - shownCount);
        } else {
            notifyItemRangeRemoved(actual, shownCount - actual);
        }
        shownCount = actual;
        reconciling = false;
    }

    /**
     * item is null for the "+" cell.
     */
    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imgPic = helper.getView(R.id.img_pic);
        View ivClear = helper.getView(R.id.iv_clear);
        if (item == null) {
            imgPic.setScaleType(ImageView.ScaleType.CENTER);
            imgPic.setImageResource(android.R.drawable.ic_input_add);
            ivClear.setVisibility(View.GONE);
        } else {
            imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.showLocal(mContext, imgPic, item.getPath(), android.R.drawable.ic_menu_gallery);
            ivClear.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.img_pic, R.id.iv_clear);
    }

    /**
     * Live view of the host's list plus a trailing null ("+") while it holds fewer than max files.
     * It reads through to the host list, so the host's own add and remove calls show up at once.
     */
    private static class PlusList extends AbstractList<LocalMedia> {
        private List<LocalMedia> images;
        private final int max;

        PlusList(List<LocalMedia> images, int max) {
            this.images = images;
            this.max = max;
        }

        private int imageCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public LocalMedia get(int index) {
            if (index < imageCount()) {
                return images.get(index);
            }
            if (index == imageCount() && imageCount() < max) {
                return null;
            }
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
        }

        @Override
        public int size() {
            return imageCount() < max ? imageCount() + 1 : imageCount();
        }
    }
}
