/*
 * Builds the home screen: a top carousel, a middle advert image and a stack of content sections
 * filled from network calls, with taps routed to detail screens, list screens or EventBus tab
 * switches. initView attaches an adapter and click listener to every RecyclerView. doBusiness and
 * pull-to-refresh then fetch data, and the callbacks fill those adapters and hide any section
 * whose list comes back empty. A single Handler serves two jobs: it delays the advert popup, and
 * it redraws the flash-sale list once a second until onDestroyView stops it. Tapping a live item
 * runs initPushConfig and then getPushConfig, in that order, before the push screen opens.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.BannerBean;
import com.example.yuduo.model.bean.BannerBeanResult;
import com.example.yuduo.model.bean.CollectionList;
import com.example.yuduo.model.bean.ColumnList;
import com.example.yuduo.model.bean.CounselList;
import com.example.yuduo.model.bean.ElectronList;
import com.example.yuduo.model.bean.FreeCourseList;
import com.example.yuduo.model.bean.HomeGroupList;
import com.example.yuduo.model.bean.HomeKillList;
import com.example.yuduo.model.bean.HotChildList;
import com.example.yuduo.model.bean.HotItem;
import com.example.yuduo.model.bean.IndexAdvertisementBean;
import com.example.yuduo.model.bean.JingXuanBean;
import com.example.yuduo.model.bean.LatestCourseList;
import com.example.yuduo.model.bean.LiveList;
import com.example.yuduo.model.bean.LiveListBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.TingKanBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.activity.ActH5Advertisement;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.ActivityListAct;
import com.example.yuduo.ui.activity.ChoiceSexAct;
import com.example.yuduo.ui.activity.CollectionDetailAct;
import com.example.yuduo.ui.activity.CollectionListAct;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.ColumnListAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.CourseListAct;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.activity.FreeSubscribeAct;
import com.example.yuduo.ui.activity.GroupListAct;
import com.example.yuduo.ui.activity.HomeAllAct;
import com.example.yuduo.ui.activity.KillListAct;
import com.example.yuduo.ui.activity.LiveListAct;
import com.example.yuduo.ui.activity.LivePushActivity;
import com.example.yuduo.ui.activity.MineZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunDetailAct;
import com.example.yuduo.ui.activity.PlayerActivity;
import com.example.yuduo.ui.activity.ReaderListAct;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.adapter.ElectronAdapter;
import com.example.yuduo.ui.adapter.FreeCourseAdapter;
import com.example.yuduo.ui.adapter.HomeCollectionAdapter;
import com.example.yuduo.ui.adapter.HomeKillAdapter;
import com.example.yuduo.ui.adapter.HotColumnAdapter;
import com.example.yuduo.ui.adapter.HotConsultAdapter;
import com.example.yuduo.ui.adapter.HotListAdapter;
import com.example.yuduo.ui.adapter.HotLiveAdapter;
import com.example.yuduo.ui.adapter.NewCourseAdapter;
import com.example.yuduo.ui.adapter.SpellAdapter;
import com.example.yuduo.ui.adapter.TingKanListAdapter;
import com.example.yuduo.ui.popup.IndexAdvertisementPopu;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.ui.viewholder.HomeTopBannerVH2;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.SharedPreferenceUtils;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.example.yuduo.views.mzbanner.holder.MZHolderCreator;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class MainHomeFrag extends BaseLazyFragment {
    @BindView(R.id.banner_top)
    MZBannerView bannerTop;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_spell)
    RecyclerView rvSpell;
    @BindView(R.id.rv_kill)
    RecyclerView rvKill;
    @BindView(R.id.rv_new_course)
    RecyclerView rvNewCourse;
    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;
    @BindView(R.id.rv_hot_list)
    RecyclerView rvHotList;
    @BindView(R.id.rv_hot_live)
    RecyclerView rvHotLive;
    @BindView(R.id.rv_hot_column)
    RecyclerView rvHotColumn;
    @BindView(R.id.rv_tingkan)
    RecyclerView rvTingKan;
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.rv_electron)
    RecyclerView rvElectron;
    @BindView(R.id.rv_hot_consult)
    RecyclerView rvHotConsult;
    /**
     * Each ll_rv_* container wraps the matching rv_* list. homeRecommend toggles the container
     * between VISIBLE and GONE, and the list inside it only receives adapter data.
     */
    @BindView(R.id.ll_rv_spell)
    LinearLayout ll_rv_spell;
    @BindView(R.id.ll_rv_kill)
    LinearLayout ll_rv_kill;
    @BindView(R.id.ll_rv_new_course)
    LinearLayout ll_rv_new_course;
    @BindView(R.id.ll_rv_free_course)
    LinearLayout ll_rv_free_course;
    @BindView(R.id.ll_rv_hot_list)
    LinearLayout ll_rv_hot_list;
    @BindView(R.id.ll_rv_collection)
    LinearLayout ll_rv_collection;
    @BindView(R.id.ll_rv_tingkan)
    LinearLayout ll_rv_tingkan;
    @BindView(R.id.ll_rv_hot_column)
    LinearLayout ll_rv_hot_column;
    @BindView(R.id.ll_rv_hot_live)
    LinearLayout ll_rv_hot_live;
    @BindView(R.id.ll_rv_electron)
    LinearLayout ll_rv_electron;
    @BindView(R.id.ll_rv_hot_consult)
    LinearLayout ll_rv_hot_consult;
    @BindView(R.id.iv_home_advertising)
    ImageView ivHomeAdvertising;
    /**
     * Each adapter is created once per fragment instance with no data. If the view is rebuilt and
     * its init method runs again, the same adapter and whatever data it already holds are attached
     * to the new RecyclerView.
     */
    private HomeKillAdapter killAdapter;
    private NewCourseAdapter newCourseAdapter;
    private FreeCourseAdapter freeCourseAdapter;
    private HotListAdapter hotListAdapter;
    private HomeCollectionAdapter collectionAdapter;
    private TingKanListAdapter tingKanAdapter;
    private HotColumnAdapter hotColumnAdapter;
    private HotLiveAdapter hotLiveAdapter;
    private ElectronAdapter electronAdapter;
    private HotConsultAdapter hotConsultAdapter;
    /**
     * intent and myEvent are shared scratch fields. Each click path overwrites them before use,
     * and no value is carried between clicks.
     */
    private Intent intent;
    private AlertDialog dialog;
    private MyEvent myEvent;
    /**
     * adUrl is sent as the "url" extra when the home advert image is tapped.
     */
    private String adUrl;
    @BindView(R.id.tv_top_banner_num)
    RadiusTextView tvTopBannerNum;
    @BindView(R.id.middle_ad)
    RCImageView middle_ad;
    /**
     * topBannerList is filled by getTopBannerList and read by the banner click listener. The same
     * list instance is passed to setPages, so page index i and list index i refer to the same
     * banner.
     */
    private List<BannerBean> topBannerList=new ArrayList<>();
    /**
     * Message 1 is the only one handled. initView sends it after a delay, and it triggers the
     * index advert request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Drops any other queued message 1, so several pending sends produce only one
                    // advert request.
                    handler.removeMessages(1);
                    indexAdvertisement();
            }
        }
    };
    /**
     * countDown redraws every row of the flash-sale list, then reposts itself for 1000 ms later.
     * It keeps looping until onDestroyView removes it from the handler.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (killAdapter != null){
                killAdapter.notifyDataSetChanged();
            }
            // Reposting from inside run() is what makes this a repeating one-second tick. Without
            // it the list would be redrawn only once.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * initPushConfig fills these fields and getPushConfig and startPushAct read them. mFpsConfig
     * mirrors the FPS_25 setting as a plain int, because the push screen takes the frame rate as
     * its last argument.
     */
    private AlivcLivePushConfig mAlivcLivePushConfig;
    private int mFpsConfig;
    /**
     * Starts as portrait. startPushAct replaces it for each live item according to that item's
     * landscape flag.
     */
    private AlivcPreviewOrientationEnum mOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;

    /**
     * Opens ChoiceSexAct with a pageType of 1 and the string "true" under the save_ key.
     */
    private void startChoiceSexAct() {
        intent = new Intent(mContext, ChoiceSexAct.class);
        intent.putExtra("pageType", 1);
        intent.putExtra("save_", "true");
        startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_main_home;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Every RecyclerView gets its adapter and listener here, before doBusiness or a refresh
        // can deliver data. The data callbacks call setNewData on these adapters and assume they
        // already exist.
        initNsl();
        initTopBanner();
        initSpellRv();
        initKillRv();
        initNewCourseRv();
        initFreeCourseRv();
        initHotListRv();
        initCollectionRv();
        initTingKanRv();
        initHotColumnRv();
        initHotLiveRv();
        initElectronRv();
        initHotConsultRv();
        initSpringView();

        // The index advert popup is requested only while the stored logo-visibility value is
        // empty. The 500 ms delay goes through message 1 on the shared handler.
        if (TextUtils.isEmpty(SPUtils.getLogoVisi())) {
            handler.sendEmptyMessageDelayed(1,500);
        }
    }

    /**
     * Clicking a latest-course item opens CourseDetailAct. The extras carry the item id as a
     * string, the current user id, the price and the member-free flag.
     */
    private void initNewCourseRv() {
        if (newCourseAdapter == null) {
            newCourseAdapter = new NewCourseAdapter(null);
        }
        rvNewCourse.setAdapter(newCourseAdapter);
        newCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item click checks connectivity first. When offline it shows a toast and
                // returns, so no detail screen opens.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                LatestCourseList newModel = (LatestCourseList) adapter.getItem(position);
                if (newModel != null) {
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    // Prefixing "" turns the numeric id into a String, which the detail screen
                    // reads under column_id.
                    intent.putExtra("column_id", "" + newModel.getId());
                    intent.putExtra("user_id", SPUtils.getUid());
                    intent.putExtra("course_price", newModel.getPrice());
                    intent.putExtra("is_free", ("" + newModel.getMember_is_free()));
                    intent.putExtra("member_is_free", "" + newModel.getMember_is_free());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Clicking a free-course item opens the same CourseDetailAct as the latest-course list, but
     * sends only the id and user id, without price or free flags.
     */
    private void initFreeCourseRv() {
        if (freeCourseAdapter == null) {
            freeCourseAdapter = new FreeCourseAdapter(null);
        }
        rvFreeCourse.setAdapter(freeCourseAdapter);
        freeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                FreeCourseList newModel = (FreeCourseList) adapter.getItem(position);
                if (newModel != null) {
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    intent.putExtra("column_id", "" + newModel.getId());
                    intent.putExtra("user_id", SPUtils.getUid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The hot list adapter reports two kinds of tap. A footer tap opens the list for a whole
     * group, and a child tap opens one entry.
     */
    private void initHotListRv() {
        if (hotListAdapter == null) {
            hotListAdapter = new HotListAdapter(null);
        }
        rvHotList.setAdapter(hotListAdapter);

        hotListAdapter.setHotListClickListener(new HotListAdapter.onHotListClickListener() {
            @Override
            public void onFooterClick(HotItem item) {
                // Course and column groups open list activities. Audio periodical and e-book
                // groups post a MyEvent code on EventBus so a subscriber can switch tabs. Activity
                // groups open ActivityListAct.
                switch (item.getItemType()) {
                    case HotItem.COURSE://课程
                        intent = new Intent(mContext, CourseListAct.class);
                        startActivity(intent);
                        break;
                    case HotItem.COLUMN://专栏
                        intent = new Intent(mContext, ColumnListAct.class);
                        startActivity(intent);
                        break;
                    case HotItem.TINGKAN://听刊
                        myEvent = new MyEvent();
                        myEvent.setCode(IntConstants.jump_ting_kan_tab);
                        EventBus.getDefault().post(myEvent);
                        break;
                    case HotItem.ELECTRON://电子书
                        myEvent = new MyEvent();
                        myEvent.setCode(IntConstants.jump_electron_tab);
                        EventBus.getDefault().post(myEvent);
                        break;
                    case HotItem.ACTIVITY://活动
                        ActivityUtils.startActivity(ActivityListAct.class);
                        break;
                }
            }

            @Override
            public void onChildItemClick(HotChildList childItem) {
                // contentType is stamped by getHotItemList: 0 is a course, 2 an audio periodical,
                // 3 an e-book and 4 an activity. Case 1 opens a column, and getHotItemList never
                // assigns that value. Any value outside these cases falls through and does
                // nothing.
                switch (childItem.getContentType()) {
                    case 0:
                        intent = new Intent(mContext, CourseDetailAct.class);
                        intent.putExtra("column_id", "" + childItem.getId());
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mContext, ColumnDetailAct.class);
                        intent.putExtra("column_id", "" + childItem.getId());
                        startActivity(intent);
                        break;
                    case 2:
                        TingKanDetailAct.startActivity(mContext, "" + childItem.getId());
                        break;
                    case 3:
                        ElectronDetailAct.startActivity(mContext, "" + childItem.getId());
                        break;
                    case 4:
                        intent = new Intent(mContext, ActivityDetailAct.class);
                        intent.putExtra("activity_id", "" + childItem.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Opens the collection detail for the tapped item, passing the item id as a string.
     */
    private void initCollectionRv() {
        if (collectionAdapter == null) {
            collectionAdapter = new HomeCollectionAdapter(null);
        }
        rvCollection.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CollectionList item = (CollectionList) adapter.getItem(position);
                if (item != null) {
                    CollectionDetailAct.startActivity(mContext, "" + item.getId());
                }
            }
        });
    }

    /**
     * Opens the audio periodical detail screen for the tapped item, identified by its id as a
     * string.
     */
    private void initTingKanRv() {
        if (tingKanAdapter == null) {
            tingKanAdapter = new TingKanListAdapter(null);
        }
        rvTingKan.setAdapter(tingKanAdapter);
        tingKanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                TingKanBean item = (TingKanBean) adapter.getItem(position);
                if (item != null) {
                    TingKanDetailAct.startActivity(mContext, "" + item.getId());
                }
            }
        });
    }

    /**
     * Opens ColumnDetailAct with the column id as a string and the current user id.
     */
    private void initHotColumnRv() {
        if (hotColumnAdapter == null) {
            hotColumnAdapter = new HotColumnAdapter(null);
        }
        rvHotColumn.setAdapter(hotColumnAdapter);
        hotColumnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                ColumnList hotColumn = (ColumnList) adapter.getItem(position);
                if (hotColumn != null) {
                    intent = new Intent(mContext, ColumnDetailAct.class);
                    intent.putExtra("column_id", "" + hotColumn.getId());
                    intent.putExtra("user_id", SPUtils.getUid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A live item tap leads to the streaming push screen, not a player.
     */
    private void initHotLiveRv() {
        if (hotLiveAdapter == null) {
            hotLiveAdapter = new HotLiveAdapter(null);
        }
        rvHotLive.setAdapter(hotLiveAdapter);
        hotLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // initPushConfig must run before startPushAct. getPushConfig and startPushAct both
                // read mAlivcLivePushConfig, and this call creates it. The call sits before the
                // null check, so a fresh config is built even when the item is missing.
                initPushConfig();
                LiveList liveList = (LiveList) adapter.getItem(position);
                if (liveList != null) {
                    startPushAct(liveList);
                }
            }
        });
    }

    /**
     * Builds a new AlivcLivePushConfig on every call, replacing the previous one. It sets the
     * frame rate, encoders, camera, mirroring, images, bitrate hints, audio format and
     * orientation. The 540p resolution and bitrates are added later in getPushConfig.
     */
    private void initPushConfig() {
        mAlivcLivePushConfig = new AlivcLivePushConfig();
        mAlivcLivePushConfig.setExtraInfo("such_as_user_id");

        // The orientation read here is the fresh config's default, because setPreviewOrientation
        // is only called near the end of this method. The image paths point under the app's
        // internal files directory, into alivc_resource.
        if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()
                || mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()) {
            mAlivcLivePushConfig.setNetworkPoorPushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network_land.png");
            mAlivcLivePushConfig.setPausePushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/background_push_land.png");
        } else {
            mAlivcLivePushConfig.setNetworkPoorPushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network.png");
            mAlivcLivePushConfig.setPausePushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/background_push.png");
        }
        // Clears the static screen-recording permission data held by AlivcLivePushConfig. That
        // state is class-wide, not tied to this instance.
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null); //录屏推流权限置空
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_25);
        // 设置推流时是否开启镜像功能，默认不开启镜像
        mAlivcLivePushConfig.setPushMirror(false);
        // 设置预览时是否开启镜像功能，默认不开启镜像
        mAlivcLivePushConfig.setPreviewMirror(false);
        // 设置视频编码方式 默认为软编(AlivcEncodeModeEnum.Encode_MODE_SOFT)
        mAlivcLivePushConfig.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        mAlivcLivePushConfig.setAudioEncodeMode(AlivcEncodeModeEnum.Encode_MODE_SOFT);
        // 设置摄像头 是前置还是后置 默认为前置(AlivcLivePushCameraTypeFront)
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        // 只推音频流
        mAlivcLivePushConfig.setAudioOnly(false);
        // 只推视频流
        mAlivcLivePushConfig.setVideoOnly(false);
        // 是否自动对焦
        mAlivcLivePushConfig.setAutoFocus(true);  //默认自动对焦
        // 美颜是否开启，默认是开启
        mAlivcLivePushConfig.setBeautyOn(false);
        // 是否开启分辨率自适应
        mAlivcLivePushConfig.setEnableAutoResolution(true);
        // The later call is the one that counts, so adaptive resolution ends up disabled on every
        // config built here.
        mAlivcLivePushConfig.setEnableAutoResolution(false);

        // 设置自定义暂停图片
        if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()
                || mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()) {
            mAlivcLivePushConfig.setPausePushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/background_push_land.png");
        } else {
            mAlivcLivePushConfig.setPausePushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/background_push.png");
        }
        // 设置弱网自定义显示图片
        if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()
                || mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()) {
            mAlivcLivePushConfig.setNetworkPoorPushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network_land.png");
        } else {
            mAlivcLivePushConfig.setNetworkPoorPushImage(
                    mContext.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network.png");
        }

        // These preference writes store the plain 540p target and minimum bitrates. Both are
        // overwritten further down by the 540p resolution-first values, so the resolution-first
        // pair is what finally stays stored.
        SharedPreferenceUtils.setHintTargetBit(mContext.getApplicationContext()
                , AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate());
        // 最小码率
        SharedPreferenceUtils.setHintMinBit(mContext.getApplicationContext()
                , AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate());

        //音频采样率的设置
        mAlivcLivePushConfig.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000);
        // The frame rate is set to 25 a second time. mFpsConfig keeps the same number for the push
        // screen, and the minimum of 8 fps is the lower bound the config is given.
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_25);
        mFpsConfig = 25;
        mAlivcLivePushConfig.setMinFps(AlivcFpsEnum.FPS_8);
        // Resolution-first quality mode is why the resolution-first bitrate constants are used
        // both here and in getPushConfig.
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST);  //分辨率优先
        //分辨率为540时，码率切换重新设置目标码率
        // 目标码率
        SharedPreferenceUtils.setHintTargetBit(mContext.getApplicationContext(),
                AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate());

        // 最小码率
        SharedPreferenceUtils.setHintMinBit(mContext.getApplicationContext(),
                AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate());
        //声道选择
        mAlivcLivePushConfig.setAudioChannels(AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO);
        // GOP_TWO sets the keyframe-interval option of the video encoder. The preview orientation
        // is fixed to portrait after the image paths were already chosen from the default
        // orientation.
        mAlivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);

        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        // The aspect-fill display mode is written to the config and also saved to preferences
        // under the display-fit key.
        SharedPreferenceUtils.setDisplayFit(mContext.getApplicationContext(),
                AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL.getPreviewDisplayMode());
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);  //音频编码格式
    }

    /**
     * Requires initPushConfig to have run. It returns null and shows a long toast when push_url is
     * empty. Otherwise it adds 540p resolution, the resolution-first initial, minimum and target
     * bitrates, and a 64000 audio bitrate to the shared config, then returns that same object.
     */
    private AlivcLivePushConfig getPushConfig(LiveList liveList) {
        if (liveList.getPush_url().isEmpty()) {
            Toast.makeText(mContext, "无推流地址", Toast.LENGTH_LONG).show();
            return null;
        }
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
        mAlivcLivePushConfig.setInitialVideoBitrate(AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_INIT_BITRATE.getBitrate());
        mAlivcLivePushConfig.setAudioBitRate(64000); //设置音频码率
        mAlivcLivePushConfig.setMinVideoBitrate(AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate());
        mAlivcLivePushConfig.setTargetVideoBitrate(AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate());
        // The SDK is told to retry a failed connection up to 5 times with 1000 ms between
        // attempts. For example, a dead server gives about five one-second waits before the SDK
        // gives up.
        mAlivcLivePushConfig.setConnectRetryCount(5);  //配置SDK重试次数
        mAlivcLivePushConfig.setConnectRetryInterval(1000);  //配置SDK重试间隔ms
        return mAlivcLivePushConfig;
    }

    private void startPushAct(LiveList liveListBean) {
        if ((liveListBean.push_url.contains("rtmp://"))
                || (liveListBean.push_url.contains("artc://"))) {
            // A landscape value of exactly 1 selects home-left landscape. Any other value, such as
            // 0 or 2, keeps portrait.
            mOrientationEnum = liveListBean.getLandscape() == 1 ? AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT : AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
            // The config comes from getPushConfig(liveListBean), and the orientation and frame
            // rate are passed as separate arguments. The rear-stream flag is read back from the
            // shared config with isExternMainStream.
            LivePushActivity.startActivity(mContext, getPushConfig(liveListBean), liveListBean.push_url,
                    true, false, false, mOrientationEnum, AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId(), false,
                    "", "", false, mAlivcLivePushConfig.isExternMainStream(), false, mFpsConfig);
        }
    }

    /**
     * Opens PlayerActivity with the item's play_url sent as the pull_url extra.
     */
    private void startPullAct(LiveListBean liveListBean) {
        Intent intent = new Intent(mContext, PlayerActivity.class);
        intent.putExtra("pull_url", liveListBean.play_url);
        startActivity(intent);
    }

    /**
     * Opening an e-book needs both a connection and a logged-in user.
     */
    private void initElectronRv() {
        if (electronAdapter == null) {
            electronAdapter = new ElectronAdapter(null);
        }
        rvElectron.setAdapter(electronAdapter);
        electronAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }

                // When not logged in, the login popup is anchored on the ll container and the
                // detail screen is not opened.
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(mContext, ll);
                    return;
                }

                ElectronList item = (ElectronList) adapter.getItem(position);
                if (item != null) {
                    ElectronDetailAct.startActivity(mContext, "" + item.getId());
                }
            }
        });
    }

    /**
     * Opens the news detail screen, passing the item id under the manag_id key.
     */
    private void initHotConsultRv() {
        if (hotConsultAdapter == null) {
            hotConsultAdapter = new HotConsultAdapter(null);
        }
        rvHotConsult.setAdapter(hotConsultAdapter);
        hotConsultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CounselList item = (CounselList) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, MineZiXunDetailAct.class);
                    intent.putExtra("manag_id", "" + item.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * spellAdapter is declared here but follows the same create-once pattern as the other
     * adapters.
     */
    private SpellAdapter spellAdapter;

    private void initSpellRv() {
        if (spellAdapter == null) {
            spellAdapter = new SpellAdapter(null);
        }
        rvSpell.setAdapter(spellAdapter);
        spellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                HomeGroupList item = (HomeGroupList) adapter.getItem(position);
                if (item != null) {
                    // Hands the goods id and goods type to GroupListAct, which chooses the detail
                    // screen by category.
                    GroupListAct.jumpDetailByCategory(mContext, item.getGoods_id(), item.getGoods_id(), item.getGoods_type());
                }
            }
        });
        // The child-click listener has an empty body, so taps on child views inside a group-buy
        // row trigger nothing here.
        spellAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * The flash-sale adapter is the one countDown redraws every second once homeRecommend has data
     * for it.
     */
    private void initKillRv() {
        if (killAdapter == null) {
            killAdapter = new HomeKillAdapter(null);
        }
        rvKill.setAdapter(killAdapter);
        killAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                HomeKillList item = (HomeKillList) adapter.getItem(position);
                if (item != null) {
                    // Unlike the group-buy list, this passes the item's own id first and the goods
                    // id second, along with the goods type.
                    KillListAct.jumpDetailByCategory(mContext, item.getId(), item.getGoods_id(), item.getGoods_type());
                }
            }
        });
    }

    /**
     * Fetches the index advert and shows it as a popup anchored on ll only when the JSON parses to
     * a non-null bean. IndexAdvertisementPopu.dismiss in onDestroyView closes it.
     */
    private void indexAdvertisement() {
        new HomeImpl().indexUpads().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String message) {
                IndexAdvertisementBean indexAdvertisementBean = FastJsonUtils.getResult(json, IndexAdvertisementBean.class);
                if (indexAdvertisementBean != null) {
                    IndexAdvertisementPopu.indexPopu(mContext, indexAdvertisementBean, ll);
                }
            }
        });
    }

    /**
     * Shows a dialog offering the overlay permission. The checkbox stores "1" when checked and "2"
     * when unchecked through SPUtils. OK opens the system overlay settings for this package, and
     * both buttons close the dialog.
     */
    private void getSuspensionWindow() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // 获取布局
        final View view = getLayoutInflater().inflate(R.layout.popu_supension, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        builder.setCancelable(true);

        // The preference is written on every toggle, not when OK is pressed, so it is saved even
        // if the user only cancels.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SPUtils.setSuspensionWindows("1");
                } else {
                    SPUtils.setSuspensionWindows("2");
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The "package:" URI scopes the overlay-permission settings page to this app. The dialog
        // field is read at click time, and it is assigned by builder.create() before show, so it
        // is set whenever a button can be pressed.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // The inflated view, with its listeners already set, becomes the dialog content before the
        // dialog is created and shown.
        builder.setView(view);
        // 创建一个popu浮窗
        dialog = builder.create();
        // 以Dialog的方式弹出
        dialog.show();
    }

    /**
     * One handler serves every shortcut, "more" link and advert image on the page, chosen by view
     * id.
     */
    @OnClick({R.id.img_top, R.id.tv_all_category, R.id.tv_book, R.id.tv_live, R.id.tv_read_meeting, R.id.tv_radio, R.id.tv_activity, R.id.tv_spell_more, R.id.tv_kill_more, R.id.tv_new_course_more, R.id.tv_free_course_more, R.id.tv_consult, R.id.tv_see_more, R.id.tv_ting_kan, R.id.tv_ting_kan_more, R.id.tv_hot_column_more, R.id.tv_hot_live_more, R.id.tv_digital_subject, R.id.tv_electron_more,
            R.id.tv_collection_more, R.id.tv_group_buy, R.id.middle_ad, R.id.iv_home_advertising})
    public void onViewClicked(View view) {
        // Scroll-to-top is handled before the connectivity check, so it still works offline.
        // fling(0) replaces any running fling before the smooth scroll to the top.
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
            return;
        }
        // All other targets need a connection. When offline this shows a toast and stops before
        // the switch.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

        switch (view.getId()) {
            case R.id.tv_all_category://全部分类
                HomeAllAct.startActivity(mContext);
                break;
            case R.id.tv_book://课程
                intent = new Intent(mContext, CourseListAct.class);
                startActivity(intent);
                break;
            case R.id.tv_live://直播
                intent = new Intent(mContext, LiveListAct.class);
                startActivity(intent);
                break;
            case R.id.tv_read_meeting://读书会
                ReaderListAct.startActivity(mContext);
                break;
            case R.id.tv_radio://听刊
                // Posts a MyEvent carrying the radio-tab code on the default EventBus. Changing
                // tabs is left to whichever subscriber handles that code.
                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_radio_tab);
                EventBus.getDefault().post(myEvent);
                break;
            case R.id.tv_activity://活动
                ActivityListAct.startActivity(mContext);
                break;
            case R.id.tv_spell_more://拼团更多
                GroupListAct.startActivity(mContext);
                break;
            case R.id.tv_kill_more://秒杀更多
                KillListAct.startActivity(mContext);
                break;
            case R.id.tv_new_course_more://最新课程更多
                ActivityUtils.startActivity(CourseListAct.class);
                break;
            case R.id.tv_free_course_more://免费课程更多
                FreeSubscribeAct.startActivity(mContext);
                break;
            case R.id.tv_consult:
            case R.id.tv_see_more://资讯查看更多
                ActivityUtils.startActivity(MineZiXunAct.class);
                break;
            case R.id.tv_ting_kan:
            case R.id.tv_ting_kan_more://听刊查看更多
                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_ting_kan_tab);
                EventBus.getDefault().post(myEvent);
                break;
            case R.id.tv_hot_column_more://热门专栏查看更多
                ActivityUtils.startActivity(ColumnListAct.class);
                break;
            case R.id.tv_hot_live_more://热门直播查看更多
                // The hot-live "more" link only shows a short toast and opens no screen.
                ToastUtils.showShort("开发中..");
                break;
            case R.id.tv_digital_subject:
            case R.id.tv_electron_more://电子书查看更多
                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_electron_tab);
                EventBus.getDefault().post(myEvent);
                break;
            case R.id.tv_collection_more://文集查看更多
                CollectionListAct.startActivity(mContext);
                break;
            case R.id.tv_group_buy:
            // The group-buy shortcut and the middle advert image share this branch and post the
            // same group-buy tab code.
            case R.id.middle_ad:
                myEvent = new MyEvent();
                myEvent.setCode(IntConstants.jump_group_buy_tab);
                EventBus.getDefault().post(myEvent);
                break;
            case R.id.iv_home_advertising:
                // Opens the H5 advert screen and passes adUrl as the url extra.
                intent = new Intent(mContext, ActH5Advertisement.class);
                intent.putExtra("url",adUrl);
                startActivity(intent);
                break;

        }
    }

    /**
     * Pauses the carousel and requests carousel type "8". The banner restarts only when a
     * non-empty list arrives; otherwise it stays paused until onResume starts it.
     */
    private void getTopBannerList() {
        bannerTop.pause();
        new HomeImpl().carousel("8")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String message) {
                        BannerBeanResult bannerBeanResult = FastJsonUtils.getResult(json, BannerBeanResult.class);
                        // The bannerTop null check guards against the response arriving after the
                        // views are gone. A null result leaves the current pages as they are.
                        if (bannerBeanResult != null && bannerTop != null) {
                            List<BannerBean> list = bannerBeanResult.getList();
                            // An empty or null list keeps the old banners instead of clearing
                            // them. A non-empty list fully replaces topBannerList before the pages
                            // are reset.
                            if (list != null && !list.isEmpty()) {
                                topBannerList.clear();
                                topBannerList.addAll(list);
                                bannerTop.setPages(topBannerList, new MZHolderCreator<HomeTopBannerVH2>() {
                                    @Override
                                    public HomeTopBannerVH2 createViewHolder() {
                                        return new HomeTopBannerVH2();
                                    }
                                });
                                bannerTop.start();
                            }
                        }
                    }
                });
    }

    /**
     * Requests the profile for the stored user id and passes any non-null parsed result to
     * MineUserInfoBean.setUserInfoBean. Nothing on this screen reads it afterwards.
     */
    private void getUser() {
        new MineImpl().mineUserInfo(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String message) {
                MineUserInfoBean userInfoBean = FastJsonUtils.getResult(json, MineUserInfoBean.class);
                if (userInfoBean != null) {
                    MineUserInfoBean.setUserInfoBean(userInfoBean);
                }
            }
        });
    }

    /**
     * Creates the fragment and attaches args as its arguments bundle.
     */
    public static MainHomeFrag newInstance(Bundle args) {
        MainHomeFrag fragment = new MainHomeFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {
        getTopBannerList();//顶部广告
        getMiddleBanner();//中间广告
        homeRecommend();//精选
        getUser();//用户信息
    }
    /**
     * Loads the middle advert image from the "picture" field of the raw JSON response.
     */
    private void getMiddleBanner() {
        new HomeImpl().advertLists()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String message) {
                        if (json != null && middle_ad != null){
                            try{
                                // The advert is made visible before parsing. If picture is empty
                                // it stays visible without a new image. Only a parse failure hides
                                // it again.
                                middle_ad.setVisibility(View.VISIBLE);
                                JSONObject jsonObject = new JSONObject(json);
                                if (!TextUtils.isEmpty(jsonObject.optString("picture"))) {
                                    String path =jsonObject.optString("picture");
                                    GlideUtils.show(mContext, middle_ad, path);
                                    Log.e("haha",jsonObject.optString("picture"));
                                }
                            }catch (Exception e){
                                // Any failure while parsing JSON or loading the image lands here
                                // and hides the advert.
                                e.printStackTrace();
                                middle_ad.setVisibility(View.GONE);
                            }
                        }

                    }
                });


    }

    /**
     * Pausing the carousel here, and starting it in onResume, keeps it from auto-scrolling while
     * the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerTop.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerTop.start();
    }

    /**
     * Pulling down refreshes the home data, and pulling up only shows a "no more data" toast,
     * because the page has no paging.
     */
    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The spring header is collapsed right away, before any request returns. The
                // loading indicator from homeRecommend is what covers the wait.
                springView.onFinishFreshAndLoad();
                getTopBannerList();
                getMiddleBanner();
                homeRecommend();
            }

            @Override
            public void onLoadmore() {
                // The one-second delay lets the footer animation show before it closes and the
                // toast appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        // FOLLOW makes the header and footer move with the content. BOTH enables pulling from the
        // top and from the bottom.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    /**
     * 滚动超过屏幕高度的九成时显示回到顶部按钮
     */
    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer arithmetic multiplies before dividing. For example, a 1920-pixel screen
                // gives 1920 * 9 / 10 = 1728, so the back-to-top button shows once scrollY passes
                // 1728.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The numeric page counter is hidden, and the banner's own indicator is used instead.
     */
    private void initTopBanner() {
        tvTopBannerNum.setVisibility(View.GONE);
        // 设置指示器是否可见
        bannerTop.setIndicatorVisible(true);
        // Pages auto-advance every 3000 ms while the banner is started.
        bannerTop.setDelayedTime(3000);
        // 设置点击监听事件
        bannerTop.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The index i lines up with topBannerList because that same list was passed to
                // setPages. The course type and id choose the destination screen.
                if (topBannerList != null) {
                    com.example.yuduo.utils.ActivityUtils.bannerDetailJump(mContext, topBannerList.get(i).getCourse_type(), "" + topBannerList.get(i).getId());
                }
            }
        });

        // The page-change listener has empty bodies, so page changes trigger nothing beyond the
        // banner's own behaviour.
        bannerTop.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * jingXuanBean keeps the most recent home recommendation response. Each refresh replaces it.
     */
    private JingXuanBean jingXuanBean;

    /**
     * Shows the loading indicator, fetches the home recommendation and fills each section in turn.
     * _onFinished dismisses the indicator whatever the outcome.
     */
    private void homeRecommend() {
        showLoading();
        new HomeImpl().homeRecommend()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String message) {
                        // This response is parsed with Gson, while the other responses in this
                        // file go through FastJsonUtils.
                        jingXuanBean = new Gson().fromJson(json, JingXuanBean.class);
                        // ll_rv_spell being non-null is taken as the sign that the bound views
                        // still exist. If it is null, every section update is skipped.
                        if (jingXuanBean != null && ll_rv_spell != null) {
                            //商品精选--拼团
                            List<HomeGroupList> list = jingXuanBean.getGroup_list();
                            // Every section follows the same rule: a non-empty list shows the
                            // container and replaces the adapter data, and an empty list hides the
                            // container.
                            if (list.size() > 0) {
                                ll_rv_spell.setVisibility(View.VISIBLE);
                                spellAdapter.setNewData(list);
                            } else {
                                ll_rv_spell.setVisibility(View.GONE);
                            }

                            //商品精选--秒杀
                            List<HomeKillList> kill_list = jingXuanBean.getKill_list();
                            if (kill_list.size() > 0) {
                                ll_rv_kill.setVisibility(View.VISIBLE);
                                killAdapter.setNewData(kill_list);
                                // Starts the one-second redraw loop for the flash-sale rows, first
                                // tick after 1000 ms.
                                handler.postDelayed(countDown, 1000);
                            } else {
                                ll_rv_kill.setVisibility(View.GONE);
                            }

                            //最新课程
                            List<LatestCourseList> newCourseList = jingXuanBean.getLatest_course_list();
                            if (newCourseList.size() > 0) {
                                ll_rv_new_course.setVisibility(View.VISIBLE);
                                newCourseAdapter.setNewData(newCourseList);
                            } else {
                                ll_rv_new_course.setVisibility(View.GONE);
                            }

                            //免费课程
                            List<FreeCourseList> freeCourseList = jingXuanBean.getFree_course_list();
                            if (freeCourseList.size() > 0) {
                                ll_rv_free_course.setVisibility(View.VISIBLE);
                                freeCourseAdapter.setNewData(freeCourseList);
                            } else {
                                ll_rv_free_course.setVisibility(View.GONE);
                            }

                            //热门专区
                            JingXuanBean.HotList hotList = jingXuanBean.getHot_list();
                            // The hot zone is not a flat list. getHotItemList regroups the hot
                            // lists into HotItem groups first, and the section shows only if at
                            // least one group was built.
                            List<HotItem> hotItemList = getHotItemList(hotList);
                            if (hotItemList.size() > 0) {
                                ll_rv_hot_list.setVisibility(View.VISIBLE);
                                hotListAdapter.setNewData(hotItemList);
                            } else {
                                ll_rv_hot_list.setVisibility(View.GONE);
                            }

                            //文集全套购买
                            List<CollectionList> collectionList = jingXuanBean.getCollection_list();
                            if (collectionList.size() > 0) {
                                ll_rv_collection.setVisibility(View.VISIBLE);
                                collectionAdapter.setNewData(collectionList);
                            } else {
                                ll_rv_collection.setVisibility(View.GONE);
                            }

                            //听刊
                            List<TingKanBean> tingKanlist = jingXuanBean.getAudio_periodical_list();
                            if (tingKanlist.size() > 0) {
                                ll_rv_tingkan.setVisibility(View.VISIBLE);
                                tingKanAdapter.setNewData(tingKanlist);
                            } else {
                                ll_rv_tingkan.setVisibility(View.GONE);
                            }

                            //热门专栏
                            List<ColumnList> columnList = jingXuanBean.getColumn_list();
                            if (columnList.size() > 0) {
                                ll_rv_hot_column.setVisibility(View.VISIBLE);
                                hotColumnAdapter.setNewData(columnList);
                            } else {
                                ll_rv_hot_column.setVisibility(View.GONE);
                            }

                            //热门直播
                            List<LiveList> liveList = jingXuanBean.getLive_list();
                            if (liveList.size() > 0) {
                                ll_rv_hot_live.setVisibility(View.VISIBLE);
                                hotLiveAdapter.setNewData(liveList);
                            } else {
                                ll_rv_hot_live.setVisibility(View.GONE);
                            }

                            //电子书
                            List<ElectronList> electronList = jingXuanBean.getElectron_list();
                            if (electronList.size() > 0) {
                                ll_rv_electron.setVisibility(View.VISIBLE);
                                electronAdapter.setNewData(electronList);
                            } else {
                                ll_rv_electron.setVisibility(View.GONE);
                            }

                            //热门资讯
                            List<CounselList> consultList = jingXuanBean.getCounsel_list();
                            if (consultList.size() > 0) {
                                ll_rv_hot_consult.setVisibility(View.VISIBLE);
                                hotConsultAdapter.setNewData(consultList);
                            } else {
                                ll_rv_hot_consult.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Runs after the request ends, so the loading indicator is dismissed after
                    // both success and failure.
                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds hot-zone groups in a fixed order: course, audio periodical, activity, e-book. Null or
     * empty lists are skipped, so the result can be empty. Each child is changed in place: it gets
     * its row type, the contentType used by onChildItemClick, and its 1-based rank.
     */
    private List<HotItem> getHotItemList(JingXuanBean.HotList hotList) {
        List<HotItem> hotItemList = new ArrayList<>();
        if (hotList != null) {
            List<HotChildList> courseList = hotList.getCourse();
            if (courseList != null && courseList.size() > 0) {
                HotItem hotItem = new HotItem(HotItem.COURSE);
                for (int i = 0; i < courseList.size(); i++) {
                    HotChildList childList = courseList.get(i);
                    // The first child of each group gets row type 0 and the rest get 1. For a
                    // three-course list the row types are 0, 1, 1 and the numbers 1, 2, 3.
                    if (i == 0) {
                        childList.setItemType(0);
                    } else {
                        childList.setItemType(1);
                    }
                    // contentType 0 routes a tap on this child to CourseDetailAct in
                    // onChildItemClick. The other groups use 2, 4 and 3.
                    childList.setContentType(0);
                    childList.setNumber(i+1);
                }
                hotItem.setChildList(courseList);
                hotItemList.add(hotItem);
            }

            List<HotChildList> audioPeriodicalList = hotList.getAudio_periodical();
            if (audioPeriodicalList != null && audioPeriodicalList.size() > 0) {
                HotItem hotItem = new HotItem(HotItem.TINGKAN);
                for (int i = 0; i < audioPeriodicalList.size(); i++) {
                    HotChildList childList = audioPeriodicalList.get(i);
                    if (i == 0) {
                        childList.setItemType(0);
                    } else {
                        childList.setItemType(1);
                    }
                    childList.setContentType(2);
                    childList.setNumber(i+1);
                }
                hotItem.setChildList(audioPeriodicalList);
                hotItemList.add(hotItem);
            }

            List<HotChildList> activityList = hotList.getActivity();
            if (activityList != null && activityList.size() > 0) {
                HotItem hotItem = new HotItem(HotItem.ACTIVITY);
                for (int i = 0; i < activityList.size(); i++) {
                    HotChildList childList = activityList.get(i);
                    if (i == 0) {
                        childList.setItemType(0);
                    } else {
                        childList.setItemType(1);
                    }
                    childList.setContentType(4);
                    childList.setNumber(i+1);
                }
                hotItem.setChildList(activityList);
                hotItemList.add(hotItem);
            }

            List<HotChildList> electronList = hotList.getElectron();
            if (electronList != null && electronList.size() > 0) {
                HotItem hotItem = new HotItem(HotItem.ELECTRON);
                for (int i = 0; i < electronList.size(); i++) {
                    HotChildList childList = electronList.get(i);
                    if (i == 0) {
                        childList.setItemType(0);
                    } else {
                        childList.setItemType(1);
                    }
                    childList.setContentType(3);
                    childList.setNumber(i+1);
                }
                hotItem.setChildList(electronList);
                hotItemList.add(hotItem);
            }
        }
        return hotItemList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IndexAdvertisementPopu.dismiss();
        handler.removeCallbacks(countDown);
    }

}
