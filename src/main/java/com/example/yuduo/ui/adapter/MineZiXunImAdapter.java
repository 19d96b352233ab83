/*
 * Turns a server picture field into a list of trimmed image addresses and shows each one in its
 * own RecyclerView cell. setData rebuilds urls and redraws every cell. onBindViewHolder loads the
 * address at each position through GlideUtils. The click listener, set once per holder, looks up
 * the holder's current position when tapped. urls is the one list that binding, counting and
 * clicks all read.
 */
package com.example.yuduo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.BigPhotoAct;
import com.example.yuduo.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures attached to a consultation. Tapping one opens it full screen in BigPhotoAct.
 */
public class MineZiXunImAdapter extends RecyclerView.Adapter<MineZiXunImAdapter.ImViewHolder> {

    private final Context context;
    /**
     * Final and only changed in place, so getItemCount, binding and clicks always see the same
     * list that setData last filled.
     */
    private final List<String> urls = new ArrayList<>();

    public MineZiXunImAdapter(Context context) {
        this.context = context;
    }

    /**
     * Accepts the picture field as the server sends it: a list of addresses, or one text with the
     * addresses separated by commas. Blank entries are dropped; null clears the list.
     */
    public void setData(Object pictures) {
        // Clearing first makes each call a replacement rather than an append.
        urls.clear();
        if (pictures instanceof List) {
            for (Object item : (List<?>) pictures) {
                if (item != null) {
                    addUrl(item.toString());
                }
            }
        } else if (pictures != null) {
            for (String item : pictures.toString().split(",")) {
                addUrl(item);
            }
        }
        notifyDataSetChanged();
    }

    private void addUrl(String url) {
        // Trimming before the emptiness check drops blank pieces: "a, ,b " yields "a" and "b"
        // only.
        String trimmed = url.trim();
        if (!TextUtils.isEmpty(trimmed)) {
            urls.add(trimmed);
        }
    }

    @NonNull
    @Override
    public ImViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zi_xun_im, parent, false);
        final ImViewHolder holder = new ImViewHolder(view);
        holder.imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because a holder is reused for other positions. NO_POSITION
                // appears while a data change awaits layout, and passing it to urls.get would
                // throw.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(context, BigPhotoAct.class);
                intent.putExtra("manag_picture_title", urls.get(position));
                context.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImViewHolder holder, int position) {
        GlideUtils.show(context, holder.imgPic, urls.get(position));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ImViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;

        ImViewHolder(View itemView) {
            super(itemView);
            imgPic = itemView.findViewById(R.id.img_pic);
        }
    }
}
