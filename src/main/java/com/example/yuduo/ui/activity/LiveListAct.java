package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.LiveListBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.adapter.LiveRecListAdapter;
import com.example.yuduo.utils.SharedPreferenceUtils;

import java.io.File;
import java.util.List;

import butterknife.BindView;

public class LiveListAct extends BaseTitleActivity {

    /**
     * Bound by the view-binding library from the views of the layout returned by bindLayout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One instance is built in initPushConfig and changed again by each getPushConfig call, so
     * every push screen launched from this list gets the same object's settings.
     */
    private AlivcLivePushConfig mAlivcLivePushConfig;
    /**
     * Overwritten in startPushAct from the tapped room's landscape flag before being passed to the
     * push screen.
     */
    private AlivcPreviewOrientationEnum mOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private LiveRecListAdapter mAdapter;
    /**
     * Holds the last list parsed from the server and stays null until a successful response.
     */
    private List<LiveListBean> beans;
    /**
     * The frame rate as a plain int for LivePushActivity.startActivity, kept equal to the FPS_25
     * enum set on the config.
     */
    private int mFpsConfig;

    @Override
    public void initView(@Nullable Bundle savedInstanceState,
                         @Nullable View contextView) {
        tvTitle.setText("直播");
        initRv();
        initPushConfig();
    }

    /**
     * Fills the shared config with fixed capture, encode and audio settings and stores matching
     * bitrate hints and display mode in shared preferences.
     */
    private void initPushConfig(){
        mAlivcLivePushConfig = new AlivcLivePushConfig();
        mAlivcLivePushConfig.setExtraInfo("such_as_user_id");
        // The fallback images are picked from the orientation the new config reports at this
        // point, before portrait is set explicitly further down.
        if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation() || mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()) {
            mAlivcLivePushConfig.setNetworkPoorPushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network_land.png");
            mAlivcLivePushConfig.setPausePushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/background_push_land.png");
        } else {
            mAlivcLivePushConfig.setNetworkPoorPushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network.png");
            mAlivcLivePushConfig.setPausePushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/background_push.png");
        }

        // Called on the class rather than the instance, so it applies to the push config class as
        // a whole.
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null);
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_25);
        mAlivcLivePushConfig.setPushMirror(false);
        mAlivcLivePushConfig.setPreviewMirror(false);
        mAlivcLivePushConfig.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        mAlivcLivePushConfig.setAudioEncodeMode(AlivcEncodeModeEnum.Encode_MODE_SOFT);
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        mAlivcLivePushConfig.setAudioOnly(false);
        mAlivcLivePushConfig.setVideoOnly(false);
        mAlivcLivePushConfig.setAutoFocus(true);
        mAlivcLivePushConfig.setBeautyOn(false);
        mAlivcLivePushConfig.setEnableAutoResolution(true);
        mAlivcLivePushConfig.setEnableAutoResolution(false);
        if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation() ||
                mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()) {
            mAlivcLivePushConfig.setPausePushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/background_push_land.png");
        } else {
            mAlivcLivePushConfig.setPausePushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/background_push.png");
        }
        if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation() ||
                mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()) {
            mAlivcLivePushConfig.setNetworkPoorPushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network_land.png");
        } else {
            mAlivcLivePushConfig.setNetworkPoorPushImage(this.getFilesDir().getPath() + File.separator + "alivc_resource/poor_network.png");
        }
        // These 540P hints are written again below with the resolution-first constants that match
        // the quality mode set there.
        SharedPreferenceUtils.setHintTargetBit(getApplicationContext(), AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate());
        SharedPreferenceUtils.setHintMinBit(getApplicationContext(), AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate());
        mAlivcLivePushConfig.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000);
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_25);
        // Must track the FPS_25 above because startPushAct passes this int alongside the config.
        mFpsConfig = 25;
        mAlivcLivePushConfig.setMinFps(AlivcFpsEnum.FPS_8);
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST);
        SharedPreferenceUtils.setHintTargetBit(getApplicationContext(), AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate());
        SharedPreferenceUtils.setHintMinBit(getApplicationContext(), AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate());
        mAlivcLivePushConfig.setAudioChannels(AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO);
        mAlivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);
        // Portrait is set here regardless of any room; a landscape room changes only
        // mOrientationEnum, not this config value.
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        SharedPreferenceUtils.setDisplayFit(getApplicationContext(), AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL.getPreviewDisplayMode());
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
    }

    private void initRv(){
        // The null check keeps one adapter if initRv runs again.
        if (mAdapter == null){
            // Starts with no data, and getLiveList supplies the rows through setNewData.
            mAdapter = new LiveRecListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guarded against a null item before its push URL is read.
                LiveListBean liveListBean = (LiveListBean) adapter.getItem(position);
                if (liveListBean != null){
                    // A null return means the push URL is empty and a toast has already been
                    // shown, so nothing is launched.
                    if (getPushConfig(liveListBean) != null){
                        startPushAct(liveListBean);
                    }
                }
            }
        });
    }

    private void startPushAct(LiveListBean liveListBean){
        // contains is used, so the scheme may appear anywhere in the URL; any other non-empty URL
        // does nothing on tap.
        if (liveListBean.push_url.contains("rtmp://") || liveListBean.push_url.contains("artc://")){
            // Only landscape == 1 gives home-left; 0 or any other value gives portrait.
            mOrientationEnum = (liveListBean.landscape == 1) ? AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT
                    : AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
            // The long positional argument list is matched by position to
            // LivePushActivity.startActivity, so any edit must keep the order of the booleans and
            // strings.
            LivePushActivity.startActivity(this, getPushConfig(liveListBean),
                    liveListBean.push_url, true, false,
                    false, mOrientationEnum,
                    AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId(),
                    false, "", "", false, mAlivcLivePushConfig.isExternMainStream(), false, mFpsConfig);
        }
    }

    private void startPullAct(LiveListBean liveListBean){
        // PlayerActivity receives the room's play URL under the "pull_url" extra key.
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("pull_url", liveListBean.play_url);
        startActivity(intent);
    }

    /**
     * Returns null with a long toast when push_url is empty; otherwise it sets 540P resolution,
     * the resolution-first bitrates, and retry settings on the shared config and returns that same
     * object.
     */
    private AlivcLivePushConfig getPushConfig(LiveListBean liveListBean){
        if (liveListBean.push_url.isEmpty()){
            Toast.makeText(this, "无推流地址", Toast.LENGTH_LONG).show();
            return null;
        }
        // The bitrate constants below come from the resolution-first group, matching
        // QM_RESOLUTION_FIRST in initPushConfig.
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
        mAlivcLivePushConfig.setInitialVideoBitrate(AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_INIT_BITRATE.getBitrate());
        mAlivcLivePushConfig.setAudioBitRate(64000);
        mAlivcLivePushConfig.setMinVideoBitrate(AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate());
        mAlivcLivePushConfig.setTargetVideoBitrate(AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate());
        // Five reconnect attempts, spaced by an interval of 1000.
        mAlivcLivePushConfig.setConnectRetryCount(5);
        mAlivcLivePushConfig.setConnectRetryInterval(1000);
        return mAlivcLivePushConfig;
    }

    @Override
    public void doBusiness() {
        // The room list is loaded here rather than in initView, after the views and config exist.
        getLiveList();
    }

    private void getLiveList(){
        // Paired with dismissLoading in _onFinished.
        showLoading();
        new HomeImpl().liveLists().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                // If parsing yields null, the adapter keeps whatever rows it already had.
                beans = FastJsonUtils.getResultList(json, LiveListBean.class);
                if (beans != null){
                    mAdapter.setNewData(beans);
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    @Override
    public int bindLayout() {
        // This layout supplies the recyclerView bound above.
        return R.layout.include_rv;
    }
}
