/*
 * Shows finished downloads, read from the download manager's database list, in a RecyclerView with
 * an edit mode for deleting files. The title bar's right button switches edit mode on and off,
 * which shows the delete bar and a checkbox on each row. The select-all checkbox and row taps
 * write into the adapter's checkMap, keyed by file path, and the delete button removes each
 * checked file from disk. Outside edit mode a row tap opens VideoPlayActivity for that file.
 * getList runs from doBusiness and switches mLoadView between the content view and the empty view.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.TasksManagerModel;
import com.example.yuduo.ui.fragment.MineMusicFrag;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Describe 我的下载
 */
public class MineDownLoadedAct extends BaseTitleActivity {

    /**
     * These four views are filled by MineDownLoadedAct_ViewBinding and are read by initView,
     * getList and onViewClicked.
     */
    LoadView mLoadView;
    RecyclerView recyclerView;
    RelativeLayout relDeleteEdit;
    CheckBox checkbox;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineDownLoadedAct.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_down_load_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Creates the holder on first use to carry the empty-state image and text; mLoadView is
        // null-checked, so the holder is attached only when that view exists.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(this);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        tvTitle.setText("我的下载");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        // Starts outside edit mode, with the delete bar hidden and the right button reading 编辑,
        // the text getEdit compares against.
        relDeleteEdit.setVisibility(View.GONE);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes while the delete bar is hidden, so the setChecked(false) calls
                // made when leaving edit mode, after the bar is set to GONE, do not rewrite
                // checkMap.
                if (relDeleteEdit.getVisibility() == View.GONE) {
                    return;
                }
                if (isChecked) {
                    /* 全选 */
                    if (adapter != null) {
                        // Marks every listed path true in checkMap; onBindViewHolder then sets
                        // each row's checkbox from that map.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getCheckMap().put(adapter.getData().get(i).getPath(), true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    /* 取消全选 */
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.getCheckMap().put(adapter.getData().get(i).getPath(), false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // getList uses adapter without a null check, so it must run after this assignment.
        recyclerView.setAdapter(adapter = new TaskItemAdapter());
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private TaskItemAdapter adapter;

    @Override
    protected void onDestroy() {
        adapter = null;
        // Pauses every FileDownloader task when this screen is destroyed.
        FileDownloader.getImpl().pauseAll();
        super.onDestroy();
    }

    /**
     * Reloads finished tasks from TasksManager's database list and resets all check flags through
     * setModelList. It then chooses the view by list size, so zero items shows the empty image set
     * in initView.
     */
    private void getList() {
        MineMusicFrag.TasksManager tasksManager = MineMusicFrag.TasksManager.getImpl();
        List<TasksManagerModel> models = tasksManager.getDbDownloadedList();
        adapter.setModelList(models);
        adapter.notifyDataSetChanged();
        if (models.size() > 0) {
            mLoadView.showContentView();
        } else {
            mLoadView.showEmptyView();
        }
    }

    /**
     * The binding class routes clicks on tv_right and tv_downLoad_delete here; any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                getEdit();
                break;
            case R.id.tv_downLoad_delete:
                // Deletes the checked files first, then leaves edit mode. openEditState reloads
                // the list from the database and resets every flag to false, and the final size
                // check chooses between the content view and the empty view.
                adapter.deleteCheckedData();
                tvRight.setText("编辑");
                relDeleteEdit.setVisibility(View.GONE);
                // The delete bar is already GONE here, so the select-all listener ignores this
                // uncheck.
                checkbox.setChecked(false);
                adapter.openEditState(false);
                if (adapter.getData().size() > 0) {
                    mLoadView.showContentView();
                } else {
                    mLoadView.showEmptyView();
                }
                break;
        }
    }

    /**
     * The right button's text serves as the edit-mode state: 编辑 enters edit mode and becomes 取消,
     * and 取消 does the reverse and clears select-all. Any other text does nothing.
     */
    private void getEdit() {
        String trim = tvRight.getText().toString().trim();
        if (trim.equals("编辑")) {
            tvRight.setText("取消");
            relDeleteEdit.setVisibility(View.VISIBLE);
            adapter.openEditState(true);
        } else if (trim.equals("取消")) {
            tvRight.setText("编辑");
            relDeleteEdit.setVisibility(View.GONE);
            adapter.openEditState(false);
            checkbox.setChecked(false);
        }
    }

    /**
     * Binds TasksManagerModel rows; checkMap holds one Boolean per file path, and isEditState
     * controls checkbox visibility and what a row tap does.
     */
    private static class TaskItemAdapter extends RecyclerView.Adapter<TaskItemViewHolder> {

        private List<TasksManagerModel> modelList;
        private boolean isEditState = false;
        /* 用于存储checkbox选中的状态 */
        private Map<String, Boolean> checkMap = new HashMap<>();

        /**
         * Sets every listed path to false, including paths already in the map, so loading a list
         * clears all selections for it.
         */
        public void setModelList(List<TasksManagerModel> modelList) {
            this.modelList = modelList;
            for (TasksManagerModel model : modelList) {
                checkMap.put(model.getPath(), false);
            }
        }

        public List<TasksManagerModel> getData() {
            return modelList;
        }

        /**
         * Switching mode in either direction reloads the database list, so entering and leaving
         * edit mode both start with nothing checked.
         */
        private void openEditState(boolean isEditState) {
            this.isEditState = isEditState;
            setModelList(MineMusicFrag.TasksManager.getImpl().getDbDownloadedList());
            notifyDataSetChanged();
        }

        public Map<String, Boolean> getCheckMap() {
            return checkMap;
        }

        public void setCheckMap(Map<String, Boolean> checkMap) {
            this.checkMap = checkMap;
        }

        /* 删除所有选中的数据 */
        private void deleteCheckedData() {
            // Walks checkMap rather than modelList. For each true entry it deletes the file at
            // that path and drops the entry through the iterator, which avoids
            // ConcurrentModificationException. modelList is left as it is, and the caller reloads
            // it.
            Iterator<Map.Entry<String, Boolean>> itemEntryIterator = checkMap.entrySet().iterator();
            while (itemEntryIterator.hasNext()) {
                Map.Entry<String, Boolean> item = itemEntryIterator.next();
                String key = item.getKey();
                Boolean aBoolean = item.getValue();
                if (aBoolean){
                    /* 删除本地文件 */
                    new File(key).delete();
                    itemEntryIterator.remove();
                }
            }
        }

        @Override
        public TaskItemViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
            // Listeners are set once per holder and look up the row with getAdapterPosition at
            // click time, so a recycled holder acts on the row it currently shows.
            final TaskItemViewHolder holder = new TaskItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_download_content, parent, false));
            holder.taskActionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = modelList.get(holder.getAdapterPosition()).getPath();
                    Log.d("@@@", path);
                    // Type 2 passes true; onBindViewHolder labels that same type 音频 and any other
                    // type 视频.
                    VideoPlayActivity.startActivity(parent.getContext(), modelList.get(holder.getAdapterPosition()).getType() == 2, path, modelList.get(holder.getAdapterPosition()).getTitle());
                }
            });
            holder.lin_mine_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditState) {
                        // In edit mode a tap flips that path's flag, for example false to true,
                        // and redraws so the checkbox follows. Otherwise the tap acts like a click
                        // on the action button.
                        checkMap.put(modelList.get(holder.getAdapterPosition()).getPath(), !checkMap.get(modelList.get(holder.getAdapterPosition()).getPath()));
                        notifyDataSetChanged();
                    } else {
                        holder.taskActionBtn.performClick();
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(TaskItemViewHolder viewHolder, final int position) {

            final TasksManagerModel model = modelList.get(position);
            Log.d("download", "url=null?" + (model.getUrl() == null));

            // Stores the id and position on the holder, and the action button carries the holder
            // as its tag.
            viewHolder.update(model.getId(), position);
            viewHolder.taskActionBtn.setTag(viewHolder);
            viewHolder.taskNameTv.setText(model.getName());
            // intValue truncates toward zero, so 125.9 becomes 125 before DateUtils formats it.
            int durationV = Double.valueOf(model.getDuration_time()).intValue();
            viewHolder.tv_duration.setText(DateUtils.calculateTime(durationV));
            viewHolder.tv_style.setText(model.getType() == 2 ? "音频" : "视频");
            viewHolder.taskActionBtn.setEnabled(true);

            if (isEditState) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // Unboxes the stored flag, relying on setModelList having put every listed path
                // into checkMap.
                boolean currentChecked = checkMap.get(model.getPath());
                viewHolder.checkBox.setChecked(currentChecked);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            // Each row here is a finished download, so the bar is drawn full and the info area is
            // shown instead of the progress area.
            viewHolder.updateDownloaded();
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setModelList has been called.
            return modelList == null ? 0 : modelList.size();
        }
    }

    /**
     * Caches one row's views; the only state it draws is the completed state, through
     * updateDownloaded.
     */
    private static class TaskItemViewHolder extends RecyclerView.ViewHolder {


        private CheckBox checkBox;
        private TextView tv_duration, tv_style;
        private ImageView iv_style;
        private TextView taskNameTv;
        private TextView taskStatusTv;

        private ProgressBar taskPb;
        private LinearLayout lin_mine_download;
        private TextView taskActionBtn;
        private LinearLayout ll_info;
        private LinearLayout ll_progress_bar;

        private int id;
        private int position;

        public TaskItemViewHolder(View itemView) {
            super(itemView);
            assignViews();
        }

        private View findViewById(final int id) {
            return itemView.findViewById(id);
        }

        public void update(final int id, final int position) {
            this.id = id;
            this.position = position;
        }

        public void updateDownloaded() {
            // Max 1 with progress 1 gives a full bar without needing byte counts.
            taskPb.setMax(1);
            taskPb.setProgress(1);
            taskStatusTv.setText(R.string.tasks_manager_demo_status_completed);
            taskActionBtn.setTextColor(Color.parseColor("#1698A4"));
            taskActionBtn.setText("已下载");
            showProgressBar(false);
        }

        private void assignViews() {
            checkBox = (CheckBox) findViewById(R.id.checkbox);
            tv_duration = (TextView) findViewById(R.id.tv_duration);
            tv_style = (TextView) findViewById(R.id.tv_style);
            iv_style = (ImageView) findViewById(R.id.iv_style);
            taskNameTv = (TextView) findViewById(R.id.tv_name);
            taskStatusTv = (TextView) findViewById(R.id.tv_state);
            taskPb = (ProgressBar) findViewById(R.id.task_pb);
            lin_mine_download = (LinearLayout) findViewById(R.id.lin_mine_download);
            taskActionBtn = (TextView) findViewById(R.id.task_action_btn);
            ll_info = (LinearLayout) findViewById(R.id.ll_info);
            ll_progress_bar = (LinearLayout) findViewById(R.id.ll_progress_bar);
        }


        /**
         * Shows one area at a time: true shows the progress area, false shows the info row.
         */
        private void showProgressBar(boolean isShow) {
            ll_progress_bar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            ll_info.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }
}
