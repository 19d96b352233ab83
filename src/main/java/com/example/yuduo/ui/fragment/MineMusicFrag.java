/*
 * Shows the audio items the server lists for download, starts their downloads automatically and
 * keeps each one as a row in a local SQLite table. The fragment fetches the server list and hands
 * it to the TasksManager singleton, which merges it with the stored rows. The adapter is then
 * pointed at the manager's list, so both share one list instance. For one second after each load,
 * binding a row that is not downloaded starts a FileDownloader task; each task's listener finds
 * its row through the holder stored as the task tag and, on completion, drops the row and asks the
 * server to delete its record. The manager also binds the FileDownloader service and rebinds the
 * list whenever that connection changes.
 */
package com.example.yuduo.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.MineDownLoadResult;
import com.example.yuduo.model.bean.TasksManagerModel;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 音频 page of MineDownLoadAct: the audio items registered for download (userDownloadLists type 2),
 * downloaded with FileDownloader and kept in the local tasks table. Its TasksManager also serves
 * MineDownLoadedAct, which lists every completed download, audio and video.
 */
public class MineMusicFrag extends BaseLazyFragment {
    /**
     * Both views are assigned by MineMusicFrag_ViewBinding.
     */
    LoadView mLoadView;
    RecyclerView rvMineDownLoadMusic;

    /**
     * download type of audio items, both in userDownloadLists and in the local tasks table.
     */
    private static final String TYPE_AUDIO = "2";

    /**
     * Created once and reused, so later loads keep its edit state, selections and list reference.
     */
    private TaskItemAdapter mineDownLoadAdapter;

    /**
     * An existing LoadViewHolder is reused; its empty image and text are set on every call, and it
     * is attached only when the load view was bound.
     */
    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (null == mHolder) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (null != mLoadView) {
            mLoadView.setHolder(mHolder);
        }
        initDownLoadMusic();
    }

    public static MineMusicFrag newInstance(Bundle args) {
        MineMusicFrag fragment = new MineMusicFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the adapter only on the first call and reattaches it each time, so its state
     * survives a second initView.
     */
    private void initDownLoadMusic() {
        if (mineDownLoadAdapter == null) {
            mineDownLoadAdapter = new TaskItemAdapter();
        }
        rvMineDownLoadMusic.setAdapter(mineDownLoadAdapter);
    }

    /**
     * Each call refetches the server list and reruns the merge and the one-second auto-start.
     */
    @Override
    public void doBusiness() {
        getDownLoadMusic();
    }

    //获取下载的音频
    private void getDownLoadMusic() {
        // Offline, this returns before both the request and TasksManager.onCreate, so this call
        // binds no download service and leaves the current list as it was.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        // Sent with the stored user id and the audio type; the service binding below runs right
        // after sending, without waiting for the reply.
        new MineImpl().mineDownLoadList(SPUtils.getUid(), TYPE_AUDIO)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        Log.d("dbdbdbdb", "mineDownLoadList_onSuccess=" + result);
                        MineDownLoadResult mineDownLoadResult =
                                FastJsonUtils.getResult(result, MineDownLoadResult.class);
                        if (mineDownLoadResult != null && mineDownLoadResult.list != null) {
                            List<TasksManagerModel> list = mineDownLoadResult.list;
                            // The merge rewrites the manager's list and may insert database rows
                            // and send server deletes before the adapter sees the result.
                            TasksManager.getImpl().setModelList(list);
                            List<TasksManagerModel> modelList =
                                    TasksManager.getImpl().getModelList();
                            // The adapter keeps this very list object, so later changes made by
                            // the manager, such as rows removed in the completed callback, appear
                            // after the next notify.
                            mineDownLoadAdapter.setModelList(modelList);
                            Log.d("dbdbdbdb", "adapter刷新");
                            mineDownLoadAdapter.notifyDataSetChanged();
                            //开始下载任务
                            startTask();
                            // Example: three server items, one already completed locally, leave
                            // two rows and the content shows; if all three were completed, the
                            // list is empty and the empty view shows.
                            if (modelList.size() > 0) {
                                mLoadView.showContentView();
                            } else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }
                });
        // Binds the FileDownloader service and registers a connection listener holding this
        // fragment weakly, but only when the service is not yet connected.
        TasksManager.getImpl().onCreate(new WeakReference<>(this));
    }

    /**
     * Turns auto-start on and forces a rebind, so onBindViewHolder calls autoStartTask for each
     * bound row that is not downloaded; one second later it turns it off. Rows bound after that
     * second, for example when scrolled into view, show their state but start nothing until
     * tapped.
     */
    private void startTask() {
        mineDownLoadAdapter.setStartTask(true);
        mineDownLoadAdapter.notifyDataSetChanged();

        //1s后停止自动下载
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mineDownLoadAdapter.setStartTask(false);
            }
        }, 1000);
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_download_music;
    }


    /**
     * Process-wide singleton, created lazily on the first getImpl through the holder class idiom.
     * It owns the list shown by the adapter, the database controller, the live download tasks
     * keyed by id and the service connection listener.
     */
    public static class TasksManager {

        public static TasksManager getImpl() {
            return HolderClass.INSTANCE;
        }

        private static final class HolderClass {
            private static final TasksManager INSTANCE = new TasksManager();
        }

        private TasksManager() {
            initDemo();
        }

        /**
         * Creating the controller opens the writable database, so the first getImpl touches disk;
         * it is declared before dbModelList because that field's initializer queries it.
         */
        private TasksManagerDBController dbController = new TasksManagerDBController();

    /*
    model list
     */

        private List<TasksManagerModel> modelList = new ArrayList<>();
        /**
         * Returns the live list, not a copy; the adapter holds this same instance.
         */
        public List<TasksManagerModel> getModelList() {
            return modelList;
        }

        /**
         * Snapshot of the stored audio rows, refreshed at the start of each setModelList; getById
         * searches this snapshot, not modelList.
         */
        private List<TasksManagerModel> dbModelList = dbController.getAllTasks(TYPE_AUDIO);
        /**
         * Reads every row of the tasks table, audio and video, and keeps those whose download has
         * completed. This is the list of MineDownLoadedAct.
         */
        public List<TasksManagerModel> getDbDownloadedList() {
            // A row is kept only if the service reports FileDownloadStatus.completed for its id
            // and path. Completed rows leave modelList but stay in the database, which is how they
            // reach this list.
            List<TasksManagerModel> downloadedList = new ArrayList<>();
            for (TasksManagerModel downloadedModel : dbController.getAllTasks(null)) {
                final int status = getImpl().getStatus(downloadedModel.getId(), downloadedModel.getPath());
                if (getImpl().isDownloaded(status)) {
                    downloadedList.add(downloadedModel);
                }
            }
            Log.d("dbdbdbdb", "开始查找已下载数据");
            for (TasksManagerModel tasksManagerModel : downloadedList) {
                Log.d("dbdbdbdb", "查询数据库delete_id=" + tasksManagerModel.getDelete_id());
            }
            Log.d("dbdbdbdb", "查询已下载数据共" + downloadedList.size() + "条");
            Log.d("dbdbdbdb", "查询已下载数据库结束");
            return downloadedList;
        }

        /**
         * Rebuilds the shared list from the database rows of type 2 and the server list netList. A
         * server item that matches a stored row (by TasksManagerModel.equals) keeps that row. If
         * the row's download is already completed, the row is dropped and the server is told to
         * delete its record. A server item with no match is inserted with a generated id and
         * default path, then appended. Finally, every row that no longer matches any server item
         * is removed. An empty netList always leaves the list empty.
         */
        @SuppressLint("LongLogTag")
        public void setModelList(List<TasksManagerModel> netList) {
            Log.d("dbdbdbdb", "进入setModelList方法");
            //将数据库中的数据添加到modelLis中
            dbModelList = dbController.getAllTasks(TYPE_AUDIO);
            // Clearing first means only rows just read from the database, plus rows inserted
            // below, can be in the list after a reload.
            modelList.clear();
            modelList.addAll(dbModelList);
            //从net中对比数据，
            List<TasksManagerModel> needRemoveList = new ArrayList<>();
            //将新加入的数据加入到modelList中
            for (TasksManagerModel netModel : netList) {
                boolean isHasInDb = false;
                //从数据库取出数据与网络请求的做判断，如果已经存在数据库中的删掉，不存在的放入到list中
                for (TasksManagerModel dbModel : modelList) {
                    if (dbModel.equals(netModel)) {
                        isHasInDb = true;
                        // Looked up by the stored id and path, which addTask derived from the url
                        // and the default save path.
                        final int status = getImpl().getStatus(dbModel.getId(), dbModel.getPath());
                        if (getImpl().isDownloaded(status)) {
                            Log.d("dbdbdbdb", "移除了下载列表中delete_id =" + dbModel.getDelete_id() + "的数据");
                            needRemoveList.add(dbModel);
                            //已下载的需要从服务器删除记录
                            deleteNetModelItem(dbModel.getDelete_id());
                        }
                    }
                }
                //如果数据库没有对应的数据，则修改modelList和数据库，存储netModel到数据库中
                if (!isHasInDb) {
                    // Null for an empty url or a failed insert, for example a primary key clash
                    // with a row of the same generated id; such an item is not appended.
                    TasksManagerModel tasksManagerModel = this.addTask(netModel.getUrl(), netModel);
                    if (tasksManagerModel != null) {
                        modelList.add(tasksManagerModel);
                    }
                }
            }
            // Removal waits until after the loop so the for-each over modelList is not changed
            // while it runs.
            modelList.removeAll(needRemoveList);
            // With an empty server list the loop added nothing, so this drops every stored row
            // from the list; the rows stay in the database.
            if (netList.isEmpty()) {
                modelList.clear();
            } else {
                final Iterator<TasksManagerModel> modelIterator = modelList.iterator();
                while (modelIterator.hasNext()) {
                    final TasksManagerModel model = modelIterator.next();
                    // contains uses TasksManagerModel.equals, the same test as the matching loop.
                    if (!netList.contains(model)) {
                        modelIterator.remove();
                    }
                }
            }
        }

        /**
         * Offline, only a toast is shown and the server record stays in place. The id is sent as a
         * decimal string and the reply is only logged.
         */
        private void deleteNetModelItem(int mId) {
            Log.d("dbdbdbdb", "进入deleteNetModelItem方法");
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.network_no_connect);
                return;
            }
            new MineImpl().deleteUserDownload(SPUtils.getUid(), ""+mId)
                    .setOnCallBack(new OnCallBack() {
                        @Override
                        public void _onSuccess(String result, String msg) {
                            Log.d("dbdbdbdb", "删除net数据成功_onSuccess="+result);

                        }
                    });
        }

        /**
         * Removes the row at position from the shared list (remove by equals drops the first
         * match) and asks the server to delete its record; the database row and the file are kept.
         * A position outside the list makes get throw IndexOutOfBoundsException.
         */
        private void deleteItemOnSuccess(int position) {
            Log.d("dbdbdbdb", "进入deleteItemOnSuccess方法");
            TasksManagerModel modelTemp = getImpl().get(position);
            modelList.remove(modelTemp);
            //通知服务器删除该项
            deleteNetModelItem(modelTemp.getDelete_id());
        }

        private void initDemo() {
            final int size = modelList.size();
        }

        private List<BaseDownloadTask> downloadTaskList = new ArrayList<>();

        /**
         * Registers a running task under its id so updateViewHolder can find it; a later task with
         * the same id replaces the earlier one.
         */
        public void addTaskForViewHolder(final BaseDownloadTask task) {
            taskSparseArray.put(task.getId(), task);
        }

        public SparseArray<BaseDownloadTask> getTaskSparseArray() {
            return taskSparseArray;
        }

        /**
         * Called by the listener on error, pause and completion, so the next tap creates a fresh
         * task.
         */
        public void removeTaskForViewHolder(final int id) {
            taskSparseArray.remove(id);
        }

        /**
         * Tags the registered task with the holder now showing that id, so listener callbacks
         * update the current row; an id with no registered task is ignored.
         */
        public void updateViewHolder(final int id, final TaskItemViewHolder holder) {
            final BaseDownloadTask task = taskSparseArray.get(id);
            if (task == null) {
                return;
            }

            task.setTag(holder);
        }


        /**
         * Maps task id to the live task; tasks are added only by the adapter, when it starts them.
         */
        private SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();

        /**
         * Drops the references only; the downloads themselves are not paused or cancelled here.
         */
        public void releaseTask() {
            taskSparseArray.clear();
        }

        private FileDownloadConnectListener listener;

        /**
         * Keeps at most one listener: any earlier one is removed before the new one is added. The
         * fragment is held weakly so the singleton does not keep a destroyed fragment alive; once
         * it is collected, callbacks return early.
         */
        private void registerServiceConnectionListener(final WeakReference<MineMusicFrag> fragmentWeakReference) {
            if (listener != null) {
                FileDownloader.getImpl().removeServiceConnectListener(listener);
            }

            listener = new FileDownloadConnectListener() {

                // Connect and disconnect both just rebind every row, since onBindViewHolder shows
                // a loading state and disables the button while isReady is false.
                @Override
                public void connected() {
                    if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                        return;
                    }

                    fragmentWeakReference.get().postNotifyDataChanged();
                }

                @Override
                public void disconnected() {
                    if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                        return;
                    }

                    fragmentWeakReference.get().postNotifyDataChanged();
                }
            };

            FileDownloader.getImpl().addServiceConnectListener(listener);
        }

        /**
         * Leaving listener null means the next register adds a fresh one without removing anything
         * first.
         */
        private void unregisterServiceConnectionListener() {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
            listener = null;
        }

        /*
        database controller
         */
        private static class TasksManagerDBController {
            /**
             * Used by every query, by the CREATE statement and by onUpgrade.
             */
            public final static String TABLE_NAME = "tasksmanger";

            private final SQLiteDatabase db;

            /**
             * Opens the database writable, using the application context, when the manager is
             * first created; the singleton holds this handle from then on.
             */
            public TasksManagerDBController() {
                db = new TasksManagerDBOpenHelper(MyApp.getInstance()).getWritableDatabase();
            }

            /**
             * Rows of the given type ("1" video, "2" audio), or every row when type is null.
             */
            public List<TasksManagerModel> getAllTasks(String type) {
                // The type is bound as a query argument, not joined into the SQL text.
                @SuppressLint("Recycle") final Cursor cursor = type == null
                        ? db.rawQuery("SELECT * FROM " + TABLE_NAME, null)
                        : db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE type = ?", new String[]{type});
                List<TasksManagerModel> list = new ArrayList<>();
                try {
                    // moveToLast then moveToPrevious walks the rows backwards, so the list is in
                    // reverse of the query's row order. An empty result returns an empty list; the
                    // finally block still closes the cursor and logs zero rows.
                    if (!cursor.moveToLast()) {
                        return list;
                    }
                    do {
                        TasksManagerModel model = new TasksManagerModel();
                        // Each column is looked up by name, so these names must match the columns
                        // created in TasksManagerDBOpenHelper.onCreate.
                        model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        model.setDownload_time(cursor.getString(cursor.getColumnIndex("download_time")));
                        model.setType(cursor.getInt(cursor.getColumnIndex("type")));
                        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        model.setUser_download_id(cursor.getInt(cursor.getColumnIndex("user_download_id")));
                        model.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                        model.setView_times(cursor.getString(cursor.getColumnIndex("view_times")));
                        model.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                        model.setIs_download(cursor.getInt(cursor.getColumnIndex("is_download")));
                        model.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                        model.setDownload_type(cursor.getInt(cursor.getColumnIndex("download_type")));
                        model.setName(cursor.getString(cursor.getColumnIndex("name")));
                        model.setOrigin_price(cursor.getString(cursor.getColumnIndex("origin_price")));
                        model.setChapter_count(cursor.getInt(cursor.getColumnIndex("chapter_count")));
                        model.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                        model.setDelete_id(cursor.getInt(cursor.getColumnIndex("delete_id")));
                        model.setDuration_time(cursor.getString(cursor.getColumnIndex("duration_time")));
                        model.setPath(cursor.getString(cursor.getColumnIndex("path")));

                        list.add(model);
                    } while (cursor.moveToPrevious());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    Log.d("dbdbdbdb", "开始查找所有数据库数据");
                    for (TasksManagerModel tasksManagerModel : list) {
                        Log.d("dbdbdbdb", "查询数据库delete_id=" + tasksManagerModel.getDelete_id());
                    }
                    Log.d("dbdbdbdb", "查询数据库共" + list.size() + "条");
                    Log.d("dbdbdbdb", "查询数据库结束");
                }
                return list;
            }

            /**
             * Builds a copy of model with a new id and the given path and inserts it. Returns null
             * for an empty url or path, or when the insert fails.
             */
            public TasksManagerModel addTask(String url, final String path, TasksManagerModel model) {
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
                    return null;
                }

                // FileDownloader gives a task created on the same url and path this same id, which
                // lets getStatus and the completed callback match rows to tasks.
                final int id = FileDownloadUtils.generateId(url, path);

                final TasksManagerModel newModel = new TasksManagerModel();
                newModel.setId(id);
                newModel.setDownload_time(model.getDownload_time());
                newModel.setType(model.getType());
                newModel.setTitle(model.getTitle());
                newModel.setUser_download_id(model.getUser_download_id());
                // The url is copied from model; the url argument only feeds the id.
                newModel.setUrl(model.getUrl());
                newModel.setView_times(model.getView_times());
                newModel.setUser_id(model.getUser_id());
                newModel.setIs_download(model.getIs_download());
                newModel.setPrice(model.getPrice());
                newModel.setDownload_type(model.getDownload_type());
                newModel.setName(model.getName());
                newModel.setOrigin_price(model.getOrigin_price());
                newModel.setChapter_count(model.getChapter_count());
                newModel.setStatus(model.getStatus());
                newModel.setDelete_id(model.getDelete_id());
                newModel.setDuration_time(model.getDuration_time());
                newModel.setPath(path);

                // Relies on toContentValues using the same column names; SQLiteDatabase.insert
                // reports errors by returning -1 rather than throwing.
                final boolean succeed = db.insert(TABLE_NAME, null, newModel.toContentValues()) != -1;
                Log.d("dbdbdbdb", "添加数据delete_id=" + newModel.getDelete_id()+(succeed?"(成功)":"(失败)"));
                return succeed ? newModel : null;
            }
        }

        /*
        database open helper
         */
        private static class TasksManagerDBOpenHelper extends SQLiteOpenHelper {
            public final static String DATABASE_NAME = "tasksmanager.db";
            /**
             * Raising this number makes SQLiteOpenHelper run onUpgrade on existing databases.
             */
            public final static int DATABASE_VERSION = 2;

            public TasksManagerDBOpenHelper(Context context) {
                super(context, DATABASE_NAME, null, DATABASE_VERSION);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // Eighteen columns, with id as the integer primary key, so two tasks with the same
                // generated id cannot both be stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TasksManagerDBController.TABLE_NAME
                        + String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s INTEGER, %s VARCHAR, %s INTEGER, %s VARCHAR, %s VARCHAR, %s INTEGER, %s INTEGER, %s VARCHAR, %s INTEGER, %s VARCHAR, %s VARCHAR, %s INTEGER, %s INTEGER, %s INTEGER, %s VARCHAR, %s VARCHAR )",
                        "id",
                        "download_time",
                        "type",
                        "title",
                        "user_download_id",
                        "url",
                        "view_times",
                        "user_id",
                        "is_download",
                        "price",
                        "download_type",
                        "name",
                        "origin_price",
                        "chapter_count",
                        "status",
                        "delete_id",
                        "duration_time",
                        "path"));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only the step from 1 to 2 is handled: it deletes every row but keeps the table,
                // so any other pair of versions leaves data and schema unchanged.
                if (oldVersion == 1 && newVersion == 2) {
                    // 清空数据库
                    db.delete(TasksManagerDBController.TABLE_NAME, null, null);
                }
            }
        }
        /*
        convenient methods
         */

        /**
         * get model
         *
         * @param position position in model list
         * @return TasksManagerModel
         */
        public TasksManagerModel get(int position) {
            // Indexes the shared list; an out-of-range position throws IndexOutOfBoundsException.
            return modelList.get(position);
        }

        /**
         * get model
         *
         * @param id id
         * @return TasksManagerModel
         */
        public TasksManagerModel getById(int id,TasksManagerModel model) {
            // Searches the dbModelList snapshot, so rows inserted since the last setModelList are
            // not found; both equals and the id must match, else null.
            for (TasksManagerModel model1 : dbModelList) {
                if (model1.equals(model)&&id == model1.getId()) {
                    return model1;
                }
            }
            return null;
        }


        /**
         * False until the FileDownloader service connects; the adapter checks it before trusting
         * any status.
         */
        public boolean isReady() {
            return FileDownloader.getImpl().isServiceConnected();
        }

        public int getStatus(int id, String path) {
            return FileDownloader.getImpl().getStatus(id, path);
        }

        public long getTotal(int id) {
            return FileDownloader.getImpl().getTotal(id);
        }

        public long getSoFar(int id) {
            return FileDownloader.getImpl().getSoFar(id);
        }

        public int getTaskCounts() {
            return modelList.size();
        }

        public TasksManagerModel addTask(String url, TasksManagerModel model) {
            // The path is FileDownloader's default save path for the url; an empty url gives a
            // null path and so a null result.
            return addTask(url, createPath(url), model);
        }

        public TasksManagerModel addTask(String url, String path, TasksManagerModel model) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
                return null;
            }
            return dbController.addTask(url, path, model);
        }

        /**
         * If the service is already connected, nothing is bound and no listener is registered for
         * the given fragment.
         */
        public void onCreate(WeakReference<MineMusicFrag> fragmentWeakReference) {
            if (!FileDownloader.getImpl().isServiceConnected()) {
                FileDownloader.getImpl().bindService();
                registerServiceConnectionListener(fragmentWeakReference);
            }

        }

        /**
         * Clears the shared list in place, so an adapter holding it shows no items after its next
         * notify; running downloads are not stopped, only their references are dropped.
         */
        public void onDestroy() {
            unregisterServiceConnectionListener();
            releaseTask();
            if (modelList != null) {
                modelList.clear();
            }
        }

        /**
         * Like addTask, but the stored row is also appended to the shared list.
         */
        public TasksManagerModel add2DownloadedList(String url, String path, TasksManagerModel model) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
                return null;
            }
            TasksManagerModel taskModel = dbController.addTask(url, path, model);
            if (taskModel != null) {
                modelList.add(taskModel);
            }
            return taskModel;
        }

        public String createPath(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            return FileDownloadUtils.getDefaultSaveFilePath(url);
        }


        /**
         * Only completed counts; paused, error and in-progress statuses do not.
         */
        public boolean isDownloaded(int status) {
            return status == FileDownloadStatus.completed;
        }

    }

    /**
     * 适配器
     */
    private static class TaskItemAdapter extends RecyclerView.Adapter<TaskItemViewHolder> {
        //该字段为是否开始自动下载
        private boolean startTask;

        public boolean isStartTask() {
            return startTask;
        }

        public void setStartTask(boolean startTask) {
            this.startTask = startTask;
        }

        /**
         * Set by the load callback to the manager's list; null until then, which getItemCount
         * treats as empty.
         */
        private List<TasksManagerModel> modelList;

        public void setModelList(List<TasksManagerModel> modelList) {
            this.modelList = modelList;
        }

        public List<TasksManagerModel> getData() {
            return modelList;
        }

        /**
         * Selections are keyed by adapter position; openEditState clears them whenever edit mode
         * changes.
         */
        private boolean isEditState = false;
        private SparseBooleanArray checkMap = new SparseBooleanArray();

        private void openEditState(boolean isEdit) {
            isEditState = isEdit;
            checkMap.clear();
            notifyDataSetChanged();
        }

        public SparseBooleanArray getCheckMap() {
            return checkMap;
        }

        public void setCheckMap(SparseBooleanArray checkMap) {
            this.checkMap = checkMap;
        }

        /**
         * Walks keys 0 to checkMap.size() - 1 and, for each key marked true, deletes the file at
         * the path of the manager row at that position. The row stays in the list, the database
         * and on the server, so when rebound with neither the file nor its temp file present it
         * shows as not downloaded.
         */
        private void deleteCheckedData() {
            for (int i = 0; i < checkMap.size(); i++) {
                if (checkMap.get(i)) {
                    //删除本地文件
                    TasksManagerModel model = TasksManager.getImpl().get(i);
                    File file = new File(model.getPath());
                    file.delete();

                    //更新当前列表
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * One listener shared by every task this adapter starts; each callback reaches its row
         * through the holder stored as the task's tag.
         */
        private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

            private TaskItemViewHolder checkCurrentHolder(final BaseDownloadTask task) {
                // A recycled holder now showing another id makes the callback skip its UI update;
                // that row catches up when rebound.
                final TaskItemViewHolder tag = (TaskItemViewHolder) task.getTag();
                if (tag.id != task.getId()) {
                    return null;
                }

                return tag;
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                final TaskItemViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateDownloading(FileDownloadStatus.pending, soFarBytes
                        , totalBytes);
                holder.taskStatusTv.setText(R.string.tasks_manager_demo_status_pending);
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                final TaskItemViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                holder.taskStatusTv.setText(R.string.tasks_manager_demo_status_started);
                holder.taskActionBtn.setTextColor(Color.parseColor("#0A3ABC"));
                holder.taskActionBtn.setText("正在下载");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue
                    , int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                final TaskItemViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateDownloading(FileDownloadStatus.connected, soFarBytes
                        , totalBytes);
                holder.taskStatusTv.setText(R.string.tasks_manager_demo_status_connected);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                final TaskItemViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateDownloading(FileDownloadStatus.progress, soFarBytes
                        , totalBytes);

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The error callback carries no byte counts, so they are read from the task
                // itself.
                super.error(task, e);
                final TaskItemViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }

                holder.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes()
                        , task.getLargeFileTotalBytes());
                // Unregistering lets the next tap on 下载出错 build a new task.
                TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                final TaskItemViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
                holder.taskStatusTv.setText(R.string.tasks_manager_demo_status_paused);
                TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                final TaskItemViewHolder holder = checkCurrentHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateDownloaded();
                // The log reads the row before deleteItemOnSuccess removes it. After the removal,
                // holder.position would point at a different row or past the end.
                // The row is looked up by task id, since holder.position is only as fresh as the
                // last bind.
                int position = -1;
                // Example: rows with ids 7, 9 and 11 and task 9 completing give position 1; if the
                // row is already gone, position stays -1 and only the task is unregistered.
                final List<TasksManagerModel> list = TasksManager.getImpl().getModelList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == task.getId()) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    Log.d("dbdbdbdb", "条目delete_id="+list.get(position).getDelete_id()+"下载完成");
                    TasksManager.getImpl().deleteItemOnSuccess(position);
                }
                TasksManager.getImpl().removeTaskForViewHolder(task.getId());
                //自动完成后刷新列表

                setModelList(TasksManager.getImpl().getModelList());
                notifyDataSetChanged();
            }
        };

        /**
         * Picks the action from the button's current text, so these strings must stay identical to
         * those set by the holder's update methods.
         */
        private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }

                final TaskItemViewHolder holder = (TaskItemViewHolder) v.getTag();
                CharSequence action = ((TextView) v).getText();
                if (action.equals("正在下载")) {
                    // Pauses by task id; the paused callback then shows 已暂停 and unregisters the
                    // task.
                    FileDownloader.getImpl().pause(holder.id);
                } else if (action.equals("下载出错") || action.equals("已暂停") || action.equals("未下载")) {
                    // holder.position is the position at the last bind.
                    final TasksManagerModel model = TasksManager.getImpl().get(holder.position);
                    final BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                            .setPath(model.getPath())
                            .setCallbackProgressTimes(100);
                    task.setListener(taskDownloadListener);
                    // Registering comes before updateViewHolder, which only tags tasks already in
                    // the array, and start comes last so the first callbacks already find the tag.
                    TasksManager.getImpl().addTaskForViewHolder(task);
                    TasksManager.getImpl().updateViewHolder(holder.id, holder);
                    task.start();

                } else if (action.equals("已下载")) {

                }
            }
        };

        @Override
        public TaskItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final TaskItemViewHolder holder = new TaskItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_download_content, parent, false));
            holder.taskActionBtn.setOnClickListener(taskActionOnClickListener);
            holder.lin_mine_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap toggles the selection; otherwise a tap on the row acts as
                    // a tap on the action button.
                    if (isEditState) {
                        // The completed check runs only while the service is connected; before
                        // that, any row can be toggled.
                        if (TasksManager.getImpl().isReady()) {
                            final int status = TasksManager.getImpl().getStatus(modelList.get(holder.getAdapterPosition()).getId(),
                                    modelList.get(holder.getAdapterPosition()).getPath());
                            if (!TasksManager.getImpl().isDownloaded(status)) {
                                ToastUtils.showShort("未下载完成，无法删除");
                                return;
                            }
                        }
                        // Toggles the flag at the holder's current adapter position; a missing key
                        // reads as false, so the first tap selects.
                        checkMap.put(holder.getAdapterPosition(), !checkMap.get(holder.getAdapterPosition()));
                        notifyDataSetChanged();
                    } else {
                        holder.taskActionBtn.performClick();
                    }

                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final TaskItemViewHolder holder, final int position) {
            // Reads the manager's list, not the adapter's field; both are the same object once the
            // load callback has run.
            final TasksManagerModel model = TasksManager.getImpl().get(position);
            holder.update(model.getId(), position);
            holder.taskActionBtn.setTag(holder);
            holder.taskNameTv.setText(model.getName());
            // getDuration_time must hold numeric text: Double.valueOf throws on null or
            // non-numeric text, and intValue drops the fraction.
            holder.tv_duration.setText(DateUtils.calculateTime(Double.valueOf(model.getDuration_time()).intValue()));
            // Type 2 shows 音频; any other value shows 视频.
            holder.tv_style.setText(model.getType() ==2?"音频":"视频");
            // Retags any registered task for this id with this holder, so a recycled holder takes
            // over that task's callbacks.
            TasksManager.getImpl().updateViewHolder(holder.id, holder);
            holder.taskActionBtn.setEnabled(true);

            if(isEditState){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(checkMap.get(position));
            }else{
                holder.checkBox.setVisibility(View.GONE);
            }

            // Branch order matters: active statuses first, then missing files, then completed,
            // then progress, then everything else. Example: a paused download whose temp file
            // exists falls through to the last branch, shows as paused at its saved percent and
            // restarts if auto-start is on. A completed status whose file was deleted hits the
            // missing-file branch and is downloaded again.
            if (TasksManager.getImpl().isReady()) {
                final int status = TasksManager.getImpl().getStatus(model.getId(), model.getPath());
                if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {
                    // start task, but file not created yet
                    holder.updateDownloading(status, TasksManager.getImpl()
                            .getSoFar(model.getId()), TasksManager.getImpl().getTotal(model.getId()));
                } else if (!new File(model.getPath()).exists() &&
                        !new File(FileDownloadUtils.getTempPath(model.getPath())).exists()) {
                    //没有下载
                    // not exist file
                    holder.updateNotDownloaded(status, 0, 0);
                    //自动下载
                    autoStartTask(holder, model);

                } else if (TasksManager.getImpl().isDownloaded(status)) {
                    // already downloaded and exist
                    holder.updateDownloaded();
                } else if (status == FileDownloadStatus.progress) {
                    // downloading
                    holder.updateDownloading(status, TasksManager.getImpl()
                            .getSoFar(model.getId())
                            , TasksManager.getImpl().getTotal(model.getId()));

                } else {
                    holder.updateNotDownloaded(status, TasksManager.getImpl()
                            .getSoFar(model.getId())
                            , TasksManager.getImpl().getTotal(model.getId()));
                    //自动下载
                    autoStartTask(holder, model);
                }
            } else {

                // Before the service connects, statuses are unknown, so the row shows loading and
                // the button is disabled; the connection listener's rebind replaces this.
                holder.taskStatusTv.setText(R.string.tasks_manager_demo_status_loading);
                holder.taskActionBtn.setEnabled(false);
            }
        }

        /**
         * Does nothing once the one-second window has closed; creation, registration, tagging and
         * start follow the same order as a tap on the button.
         */
        private void autoStartTask(final TaskItemViewHolder holder, final TasksManagerModel model) {
            if (startTask) {
                final BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                        .setPath(model.getPath())
                        .setCallbackProgressTimes(100);
                task.setListener(taskDownloadListener);
                TasksManager.getImpl().addTaskForViewHolder(task);
                TasksManager.getImpl().updateViewHolder(holder.id, holder);
                task.start();
            }
        }

        @Override
        public int getItemCount() {

            // A null list counts as zero rows, so the adapter can be attached before the first
            // load.
            return modelList == null ? 0 : modelList.size();
        }

    }

    /**
     * Posts the notify to the activity's UI thread, whichever thread calls this; a detached
     * fragment or a missing adapter skips it, and the adapter is checked again when the runnable
     * runs.
     */
    public void postNotifyDataChanged() {
        final Activity activity = getActivity();
        if (mineDownLoadAdapter != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mineDownLoadAdapter != null) {
                        mineDownLoadAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * 条目的ViewHolder
     */
    private static class TaskItemViewHolder extends RecyclerView.ViewHolder {
        private TextView taskNameTv;
        private TextView taskStatusTv;
        private ProgressBar taskPb;
        /**
         * Its text doubles as the row state that the click listener reads.
         */
        private TextView taskActionBtn;
        private CheckBox checkBox;
        // 视频|音频
        private TextView tv_style;
        // 时长
        private TextView tv_duration;
        private ImageView iv_style;
        //整个条目的跟布局
        private LinearLayout lin_mine_download;
        private LinearLayout ll_info;
        private LinearLayout ll_progress_bar;

        /**
         * view当前item的id以及当前的position
         */
        private int id;
        /**
         * Set at bind time and read by the action click listener; it goes stale if the list
         * changes without a rebind.
         */
        private int position;

        public TaskItemViewHolder(View itemView) {
            super(itemView);
            assignViews();
        }

        private View findViewById(final int id) {
            return itemView.findViewById(id);
        }


        public void update(int id, int position) {
            this.id = id;
            this.position = position;
        }


        /**
         * Max 1 with progress 1 fills the bar, then the bar section is hidden in favour of the
         * info section.
         */
        public void updateDownloaded() {
            taskPb.setMax(1);
            taskPb.setProgress(1);
            taskStatusTv.setText(R.string.tasks_manager_demo_status_completed);
            taskActionBtn.setTextColor(Color.parseColor("#1698A4"));
            taskActionBtn.setText("已下载");

            showProgressBar(false);
        }

        /**
         * Example: sofar 250 and total 1000 give 0.25 and progress 25 of 100; any zero or negative
         * count shows an empty bar of max 1. Error and paused keep the bar visible; any other
         * status shows the info section and the text 未下载.
         */
        public void updateNotDownloaded(final int status, final long sofar, final long
                total) {
            if (sofar > 0 && total > 0) {
                final float percent = sofar
                        / (float) total;
                taskPb.setMax(100);
                taskPb.setProgress((int) (percent * 100));
            } else {
                taskPb.setMax(1);
                taskPb.setProgress(0);
            }

            switch (status) {
                case FileDownloadStatus.error:
                    taskStatusTv.setText(R.string.tasks_manager_demo_status_error);
                    taskActionBtn.setTextColor(Color.parseColor("#F54731"));
                    taskActionBtn.setText("下载出错");
                    showProgressBar(true);
                    break;
                case FileDownloadStatus.paused:
                    taskStatusTv.setText(R.string.tasks_manager_demo_status_paused);
                    taskActionBtn.setTextColor(Color.parseColor("#F54731"));
                    taskActionBtn.setText("已暂停");
                    showProgressBar(true);
                    break;
                default:
                    taskStatusTv.setText(R.string.tasks_manager_demo_status_not_downloaded);
                    taskActionBtn.setTextColor(Color.parseColor("#F54731"));
                    taskActionBtn.setText("未下载");
                    showProgressBar(false);
                    break;
            }
        }

        /**
         * Total is not checked: 300 of 1200 gives 25, while 0 of 0 gives NaN, which casts to 0.
         * Every status sets the button to 正在下载, and only the status line differs; a status outside
         * the listed cases is passed to a format string.
         */
        public void updateDownloading(final int status, final long sofar, final long
                total) {
            final float percent = sofar
                    / (float) total;
            taskPb.setMax(100);
            taskPb.setProgress((int) (percent * 100));

            switch (status) {
                case FileDownloadStatus.pending:
                    taskStatusTv.setText(R.string.tasks_manager_demo_status_pending);
                    taskActionBtn.setTextColor(Color.parseColor("#0A3ABC"));
                    taskActionBtn.setText("正在下载");
                    break;
                case FileDownloadStatus.started:
                    taskStatusTv.setText(R.string.tasks_manager_demo_status_started);
                    taskActionBtn.setTextColor(Color.parseColor("#0A3ABC"));
                    taskActionBtn.setText("正在下载");
                    break;
                case FileDownloadStatus.connected:
                    taskStatusTv.setText(R.string.tasks_manager_demo_status_connected);
                    taskActionBtn.setTextColor(Color.parseColor("#0A3ABC"));
                    taskActionBtn.setText("正在下载");
                    break;
                case FileDownloadStatus.progress:
                    taskStatusTv.setText(R.string.tasks_manager_demo_status_progress);
                    taskActionBtn.setTextColor(Color.parseColor("#0A3ABC"));
                    taskActionBtn.setText("正在下载");
                    break;
                default:
                    taskStatusTv.setText(MyApp.getInstance().getString(R.string
                            .tasks_manager_demo_status_downloading, status));
                    taskActionBtn.setTextColor(Color.parseColor("#0A3ABC"));
                    taskActionBtn.setText("正在下载");
                    break;
            }
            showProgressBar(true);
        }

        /**
         * findViewById returns null for an id missing from the inflated layout, and the first call
         * on that field would then throw.
         */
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
         * The progress section and the info section are exclusive: exactly one of them is visible.
         */
        private void showProgressBar(boolean isShow) {
            ll_progress_bar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            ll_info.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

}
