/*
 * Lists the lessons under one download entry and lets the user play or delete their local files.
 * doBusiness fetches the lessons with the user id and entry id. LessonAdapter keeps them beside a
 * parallel list of check flags, and it decides whether a row is downloaded by looking for the file
 * on every bind, click and select-all. Edit mode is held in the adapter and mirrored by the delete
 * bar's visibility, which the select-all listener reads to tell a user tap from the reset done by
 * setEditState.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineDownLoadContentResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.SPUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of one download entry (userDownloadCurriculum for the "download_id" extra). A lesson
 * counts as downloaded when its file exists at FileDownloader's default path. "编辑" shows a check
 * box per downloaded lesson plus the select-all/delete bar; deleting removes the checked files.
 */
public class MineDownLoadEditAct extends BaseTitleActivity {

    /**
     * Assigned by MineDownLoadEditAct_ViewBinding.
     */
    RecyclerView recyclerView;
    /**
     * Its visibility doubles as the edit-mode signal read by the select-all listener.
     */
    RelativeLayout relDeleteEdit;
    /**
     * The select-all box in the delete bar.
     */
    CheckBox checkbox;

    /**
     * Passed unchanged to mineDownLoadListContent; it is null if the extra was not given.
     */
    private String downloadId;
    private LessonAdapter adapter;

    /**
     * An empty title falls back to "我的下载" in initView.
     */
    public static void startActivity(Context context, String downloadId, String title) {
        Intent intent = new Intent(context, MineDownLoadEditAct.class);
        intent.putExtra("download_id", downloadId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_down_load_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        downloadId = getIntent().getStringExtra("download_id");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(TextUtils.isEmpty(title) ? "我的下载" : title);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        // Hidden at start, matching the adapter's initial non-edit state.
        relDeleteEdit.setVisibility(View.GONE);
        adapter = new LessonAdapter();
        // Attached before any data arrives, so the list stays empty until the request succeeds.
        recyclerView.setAdapter(adapter);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Resetting the box when leaving edit mode must not touch the selection.
                if (relDeleteEdit.getVisibility() == View.GONE) {
                    return;
                }
                adapter.checkAll(isChecked);
            }
        });
    }

    @Override
    public void doBusiness() {
        getLessons();
    }

    private void getLessons() {
        // When offline, only a toast is shown and the list stays empty; nothing in this screen
        // retries.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        showLoading();
        new MineImpl().mineDownLoadListContent(SPUtils.getUid(), downloadId).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                MineDownLoadContentResult contentResult = FastJsonUtils.getResult(result, MineDownLoadContentResult.class);
                // A failed parse or a missing list keeps the current rows unchanged.
                if (contentResult != null && contentResult.getList() != null) {
                    adapter.setData(contentResult.getList());
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Bound to tv_right (编辑/取消) and tv_downLoad_delete.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The adapter's flag decides the direction, so "编辑" and "取消" follow the real mode.
                setEditState(!adapter.isEditState());
                break;
            case R.id.tv_downLoad_delete:
                // The count covers every checked row, whether or not a file was actually removed.
                int deleted = adapter.deleteChecked();
                // When nothing is checked, the toast shows and edit mode stays on.
                if (deleted == 0) {
                    ToastUtils.showShort("请选择要删除的内容");
                    return;
                }
                ToastUtils.showShort("删除成功");
                // Rows are not removed from the list. After rebinding, a deleted lesson reads
                // "未下载" because its file no longer exists.
                setEditState(false);
                break;
        }
    }

    private void setEditState(boolean edit) {
        tvRight.setText(edit ? "取消" : "编辑");
        relDeleteEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.setEditState(edit);
        // After the bar is hidden, so the select-all listener ignores this reset.
        checkbox.setChecked(false);
    }

    /**
     * Download-service callbacks may arrive off the main thread, so the redraw is posted.
     */
    public void postNotifyDataChanged() {
        // When called on the main thread the runnable runs at once; otherwise it is queued for the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is null until initView has run.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The same URL gives the same path, so two lessons sharing a URL share one file. Returns null
     * for a null model or an empty URL.
     */
    private static String localPath(TasksManagerModel model) {
        if (model == null || TextUtils.isEmpty(model.getUrl())) {
            return null;
        }
        return FileDownloadUtils.getDefaultSaveFilePath(model.getUrl());
    }

    /**
     * The duration text as whole seconds; 0 when it is missing or not a number.
     */
    private static int durationSeconds(String durationTime) {
        try {
            // "125.9" gives 125 because the cast drops the fraction; "abc" gives 0 through the
            // catch.
            return TextUtils.isEmpty(durationTime) ? 0 : (int) Double.parseDouble(durationTime);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isDownloaded(TasksManagerModel model) {
        String path = localPath(model);
        // Only existence is checked, and on every call, so a file removed outside the app shows up
        // at the next bind.
        return path != null && new File(path).exists();
    }

    private static class LessonAdapter extends RecyclerView.Adapter<LessonHolder> {
        /**
         * Index i of checked always belongs to index i of data. setData rebuilds both lists
         * together to keep their sizes equal.
         */
        private final List<TasksManagerModel> data = new ArrayList<>();
        private final List<Boolean> checked = new ArrayList<>();
        private boolean editState;

        void setData(List<TasksManagerModel> list) {
            data.clear();
            checked.clear();
            // Needs a non-null list; getLessons checks this before calling.
            data.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                checked.add(false);
            }
            notifyDataSetChanged();
        }

        boolean isEditState() {
            return editState;
        }

        /**
         * Entering or leaving edit mode clears the selection.
         */
        void setEditState(boolean editState) {
            this.editState = editState;
            checkAll(false);
        }

        /**
         * Only downloaded lessons can be selected.
         */
        void checkAll(boolean check) {
            for (int i = 0; i < data.size(); i++) {
                // With rows [not downloaded, downloaded, not downloaded], checkAll(true) gives
                // [false, true, false].
                checked.set(i, check && isDownloaded(data.get(i)));
            }
            notifyDataSetChanged();
        }

        /**
         * Deletes the files of the checked lessons and returns how many were checked.
         */
        int deleteChecked() {
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                if (checked.get(i)) {
                    String path = localPath(data.get(i));
                    if (path != null) {
                        new File(path).delete();
                    }
                    checked.set(i, false);
                    count++;
                }
            }
            // One full refresh after the loop, rather than one per row.
            notifyDataSetChanged();
            return count;
        }

        @Override
        public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets one listener. The row is read at click time because holders are
            // reused for different positions.
            final LessonHolder holder = new LessonHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_download_lesson, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION appears while the row is being removed or before layout settles,
                    // and the click is then dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TasksManagerModel model = data.get(position);
                    // Applies in both modes, so a row that is not downloaded can never be checked
                    // by tap, matching checkAll.
                    if (!isDownloaded(model)) {
                        ToastUtils.showShort("未下载完成");
                        return;
                    }
                    if (editState) {
                        checked.set(position, !checked.get(position));
                        // Rebinds only this row, which redraws its check box from the flag.
                        notifyItemChanged(position);
                    } else {
                        // Passes true for type 2, together with the local file path and the title.
                        VideoPlayActivity.startActivity(v.getContext(), model.getType() == 2,
                                localPath(model), model.getTitle());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(LessonHolder holder, int position) {
            TasksManagerModel model = data.get(position);
            holder.tvName.setText(model.getTitle());
            // A missing or non-numeric duration shows as zero time.
            holder.tvDuration.setText(DateUtils.calculateTime(durationSeconds(model.getDuration_time())));
            holder.tvState.setText(isDownloaded(model) ? "已下载" : "未下载");
            // Check boxes appear only in edit mode; the flag is still applied while they are
            // hidden.
            holder.checkBox.setVisibility(editState ? View.VISIBLE : View.GONE);
            // Recycled holders take their state from the flag on every bind, so no stale tick
            // carries over.
            holder.checkBox.setChecked(checked.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Caches the four row views, found once per inflated item.
     */
    private static class LessonHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView tvName;
        final TextView tvDuration;
        final TextView tvState;

        LessonHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_lesson);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * One lesson of a download entry as userDownloadCurriculum returns it. type 1 is video, 2 audio;
     * duration_time is in seconds.
     */
    public static class TasksManagerModel {
        private int id;
        private String title;
        private String url;
        private int type;
        /**
         * Text rather than a number, which is why durationSeconds parses it.
         */
        private String duration_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDuration_time() {
            return duration_time;
        }

        public void setDuration_time(String duration_time) {
            this.duration_time = duration_time;
        }
    }
}
