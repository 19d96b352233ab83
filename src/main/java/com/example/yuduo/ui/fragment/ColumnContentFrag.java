/*
 * Shows a column's or course's lesson catalogue as two lists, videos above and audio below, and
 * checks login and the paid, VIP and trial rules before each tap plays anything. initView reads
 * the bundle built by newInstance and wires both adapters. doBusiness then loads videos and, once
 * that reply arrives, audio, so the empty label is judged after both lists are filled. A video tap
 * opens MediaAct with the lesson's details. An audio tap copies the whole audio list into Mp3Bean
 * entries and hands it to mMp3Utils for in-place playback. pageType "2" selects the column
 * endpoints and column-worded dialogs; any other value uses the course ones.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.MediaAct;
import com.example.yuduo.ui.adapter.ColumnContentAdapter2;
import com.example.yuduo.ui.dialog.VipPayDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏课程详情目录
 */
public class ColumnContentFrag extends BaseLazyFragment {
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    LinearLayout ll_video;
    LinearLayout ll_audio;
    TextView tv_empty;
    private ColumnContentAdapter2 mAdapter;
    private ColumnContentAdapter2 mAdapter2;
    private AlertDialog dialog;
    /**
     * Lesson last tapped in either list; startActivity reads its ids and video URL from here, so a
     * tap handler must set it first.
     */
    private ColumnDetailBean.ChildrenBean bean;
    private List<ColumnDetailBean.ChildrenBean> childrenBeans;
    /**
     * Column or course header whose is_free, is_purchase and member_is_free flags drive every
     * access check; the loaders and listeners dereference it without a null check, so the bundle
     * must carry it.
     */
    private ColumnDetailBean beans;
    private String pageType = "";
    private String course_price;
    /**
     * Overwritten with "1" or "2" by each list's tap handler before it is used, replacing the
     * bundle value.
     */
    private String type;//1代表视频 2代表音频
    private String course_details_cover;
    private String brief;
    /**
     * Playlist built from the audio adapter on the first audio tap and kept afterwards, so later
     * taps reuse that first build.
     */
    private List<Mp3Bean> mMp3List = new ArrayList<>();
    private PlayAudioEvent playAudioEvent;

    /**
     * Expected bundle keys: childrenBeans, bean, course_price, pageType, brief,
     * course_details_cover and type.
     */
    public static ColumnContentFrag newInstance(Bundle bundle) {
        ColumnContentFrag mColumnContentFrag = new ColumnContentFrag();
        mColumnContentFrag.setArguments(bundle);
        return mColumnContentFrag;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        // All state below comes from the bundle; beans is required by the loaders and by both
        // click handlers.
        if (getArguments() != null) {
            childrenBeans = (List<ColumnDetailBean.ChildrenBean>) getArguments().getSerializable("childrenBeans");
            beans = (ColumnDetailBean) getArguments().getSerializable("bean");
            course_price = getArguments().getString("course_price");
            pageType = getArguments().getString("pageType");
            brief = getArguments().getString("brief");
            course_details_cover = getArguments().getString("course_details_cover");
            type = getArguments().getString("type");
        }
        initRv();
    }

    private void initRv() {
        // Adapters are created once and reused if the view is rebuilt; they start empty until the
        // loaders fill them.
        if (mAdapter == null) {
            mAdapter = new ColumnContentAdapter2(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in the field so startActivity can read the tapped lesson.
                bean = (ColumnDetailBean.ChildrenBean) adapter.getItem(position);
                    if (bean != null) {
                        // Login is checked before any access rule; a guest sees the login popup
                        // anchored on the video list, and nothing plays.
                        if (!SPUtils.isLogin()) {
                            LoginPopuUtils.loginPopu(mContext, recyclerView);
                            return;
                        }
                        type = "1";
                        // Open access when any one holds: the column is free (is_free 1), already
                        // purchased, the lesson is free, or the lesson is a trial.
                        if (beans.is_free == 1 | beans.is_purchase | bean.course_hour_free == 1 | bean.course_hour_trysee == 1) {
                            startActivity(bean.course_hour_trysee == 1);
                        } else {
                            // The remaining branches differ only in dialog wording: pageType "2"
                            // uses column text, anything else uses course text. If is_free is
                            // neither 1 nor 2, the tap does nothing.
                            if (pageType.equals("2")) {//专栏
                                if (beans.is_free == 2) {//收费
                                    // Example: is_free 2, member_is_free 1, user not VIP, no
                                    // trial, so the pay dialog offering purchase or VIP is shown.
                                    if (beans.member_is_free == 1) {//会员免费
                                        if (MineUserInfoBean.getUserInfo().is_vip == 1 | bean.course_hour_trysee==1 ) {
                                            startActivity(bean.course_hour_trysee==1 ? true : false);
                                        } else {
                                            if (MineUserInfoBean.getUserInfo().is_vip != 1 | !SPUtils.isLogin()) {
                                                VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买或开通vip后观看");
                                            }
                                        }
                                    } else {
                                        // Without member-free pricing only a trial lesson plays;
                                        // otherwise the dialog offers purchase only.
                                        if (bean.course_hour_trysee == 1) {
                                            startActivity(bean.course_hour_trysee == 1 ? true : false);
                                        } else {
                                            VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买后观看");
                                        }
                                    }
                                }
                            } else {
                                if (beans.is_free == 2) {//收费
                                    if (beans.member_is_free == 1) {//会员免费
                                        if (MineUserInfoBean.getUserInfo().is_vip == 1 | bean.course_hour_trysee==1) {
                                            startActivity(bean.course_hour_trysee==1 ? true : false);
                                        } else {
                                            if (MineUserInfoBean.getUserInfo().is_vip != 1 | !SPUtils.isLogin()) {
                                                VipPayDialog.payDialog(mContext, recyclerView, "本课程为付费课程，请购买或开通vip后观看");
                                            }
                                        }
                                    } else {
                                        if (bean.course_hour_trysee == 1) {
                                            startActivity(bean.course_hour_trysee == 1 ? true : false);
                                        } else {
                                            VipPayDialog.payDialog(mContext, recyclerView, "本课程为付费课程，请购买后观看");
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        });
        if (mAdapter2 == null) {
            mAdapter2 = new ColumnContentAdapter2(null);
        }
        recyclerView2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same decision tree as the video list, but success calls startPlay instead of
                // opening MediaAct, passing 3 for columns and 2 for courses as the playlist type.
                bean = (ColumnDetailBean.ChildrenBean) adapter.getItem(position);
                    if (bean != null) {
                        if (!SPUtils.isLogin()) {
                            // This popup is also anchored on the video list.
                            LoginPopuUtils.loginPopu(mContext, recyclerView);
                            return;
                        }
                        type = "2";
                        if (beans.is_free == 1 | beans.is_purchase | bean.course_hour_free == 1 | bean.course_hour_trysee == 1) {
                            // Example: pageType "2" gives type 3, so every Mp3Bean built in
                            // startPlay is tagged 3.
                            startPlay(position,pageType.equals("2")?3:2);
                        } else {
                            if (pageType.equals("2")) {//专栏
                                if (beans.is_free == 2) {//收费
                                    if (beans.member_is_free == 1) {//会员免费
                                        if (MineUserInfoBean.getUserInfo().is_vip == 1 | bean.course_hour_trysee==1) {
                                            startPlay(position,3);
                                        } else {
                                            if (MineUserInfoBean.getUserInfo().is_vip != 1 | !SPUtils.isLogin()) {
                                                VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买或开通vip后观看");
                                            }
                                        }
                                    } else {
                                        if (bean.course_hour_trysee == 1) {
                                            startPlay(position,3);
                                        } else {
                                            VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买后观看");
                                        }
                                    }
                                }
                            } else {
                                if (beans.is_free == 2) {//收费
                                    if (beans.member_is_free == 1) {//会员免费
                                        if (MineUserInfoBean.getUserInfo().is_vip == 1 | bean.course_hour_trysee==1) {
                                            startPlay(position,2);
                                        } else {
                                            if (MineUserInfoBean.getUserInfo().is_vip != 1 | !SPUtils.isLogin()) {
                                                VipPayDialog.payDialog(mContext, recyclerView, "本课程为付费课程，请购买或开通vip后观看");
                                            }
                                        }
                                    } else {
                                        if (bean.course_hour_trysee == 1) {
                                            startPlay(position,2);
                                        } else {
                                            VipPayDialog.payDialog(mContext, recyclerView, "本课程为付费课程，请购买后观看");
                                        }
                                    }
                                }
                            }
                        }
                    }

            }
        });
    }

    private void startPlay(int positon,int type) {
        // Built only while the list is empty; if the audio list is later reloaded, the playlist
        // keeps its first entries and positions map to them.
        if (mMp3List.size() == 0) {
            for (int i = 0; i < mAdapter2.getItemCount(); i++) {
                Mp3Bean mp3Bean = new Mp3Bean();
                // This local shadows the beans field; uses of the field resume after the loop.
                ColumnDetailBean.ChildrenBean beans = mAdapter2.getItem(i);
                mp3Bean.id = beans.course_hour_id;
                mp3Bean.title = beans.course_hour_name;
                mp3Bean.audio_url = beans.course_hour_video;
                mp3Bean.thumb = beans.audio_picture;
                mp3Bean.content = beans.content;
                // Duration is set to 10 rather than read from the lesson.
                mp3Bean.audio_duration = 10;
                mp3Bean.audio_size = beans.size;
                mp3Bean.view_times = beans.view_times + "";
                mp3Bean.type = type;
                mp3Bean.course_hour_free = beans.course_hour_free;
                mp3Bean.course_hour_trysee = beans.course_hour_trysee;
                mp3Bean.course_hour_type = beans.course_hour_type;
                mMp3List.add(mp3Bean);
            }
            // The playlist is registered with the player only on this first build.
            mMp3Utils.init(mMp3List);
        }
        // Logs the same vip-free value that is passed on the next line.
        Log.d("@@@@", "" + (beans.member_is_free == 1 && MineUserInfoBean.getUserInfo().is_vip == 1 || beans.is_purchase));
        // Precedence reads this as (member_is_free 1 and user VIP) or purchased; e.g.
        // member_is_free 1, non-VIP, purchased gives true. Column free status is passed separately
        // through setFree.
        mMp3Utils.setVipFree(beans.member_is_free == 1 && MineUserInfoBean.getUserInfo().is_vip == 1 || beans.is_purchase ? true : false);
        mMp3Utils.setFree(beans.is_free);
        mMp3Utils.setPurchase(beans.is_purchase);
        mMp3Utils.setMember_is_free(beans.member_is_free);
        // The position indexes mMp3List, which matches the adapter index because the list copies
        // the adapter in order.
        mMp3Utils.start(positon);
    }


    /**
     * Opens MediaAct for the lesson in bean; both bean and beans must already be set by a tap.
     */
    private void startActivity(boolean is) {
        Intent intent = new Intent(mContext, MediaAct.class);
        intent.putExtra("course_id", bean.course_id);
        intent.putExtra("course_hour_id", bean.course_hour_id);
        intent.putExtra("course_price", course_price);
        intent.putExtra("pageType", pageType);
        //课程简介
        intent.putExtra("brief", brief);
        intent.putExtra("pathUrl", bean.course_hour_video);
        intent.putExtra("is_collection", beans.is_collection + "");
        // The + "" turns a null cover into the text "null" instead of a null extra.
        intent.putExtra("audio_picture", course_details_cover + "");

        intent.putExtra("type", type + "");
        intent.putExtra("beans", beans);
        intent.putExtra("is_try_see", false);
        // Same vip_free rule as the audio player: VIP on a member-free column, or already
        // purchased.
        intent.putExtra("vip_free", beans.member_is_free == 1 && MineUserInfoBean.getUserInfo().is_vip == 1 || beans.is_purchase ? true : false);
        startActivity(intent);
    }

    @Override
    public void doBusiness() {
        getVideoList();
    }

    /**
     * Both visibility resets let a reload start from shown sections; the callbacks hide the
     * sections that come back empty.
     */
    private void getVideoList() {
        ll_video.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.GONE);
        if (pageType.equals("2")) {//专栏
            new HomeImpl().gementVideoList(beans.id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String message) {
                    logJson(data);
                    List<ColumnDetailBean.ChildrenBean> resultList = FastJsonUtils.getResultList(data, ColumnDetailBean.ChildrenBean.class);
                    // A null result leaves the video section visible and the adapter unchanged,
                    // but audio is still loaded.
                    if (resultList != null) {
                        if (resultList.size() == 0) {
                            ll_video.setVisibility(View.GONE);
                        } else {
                            ll_video.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(resultList);
                            // Unlike the vip_free extra, this adapter flag also counts a free
                            // column (is_free 1).
                            mAdapter.setVipFree((beans.member_is_free == 1 && MineUserInfoBean.getUserInfo().is_vip == 1||beans.is_purchase)||beans.is_free==1 );
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Called here so audio loads only after the video reply succeeds, which keeps
                    // the empty check in getAudioList last.
                    getAudioList();
                }
            });
        } else {
            // Course endpoint; handled the same way as the column branch, without logging.
            new HomeImpl().videoList(beans.id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String message) {
                    List<ColumnDetailBean.ChildrenBean> resultList = FastJsonUtils.getResultList(data, ColumnDetailBean.ChildrenBean.class);
                    if (resultList != null) {
                        if (resultList.size() == 0) {
                            ll_video.setVisibility(View.GONE);
                        } else {
                            ll_video.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(resultList);
                            mAdapter.setVipFree((beans.member_is_free == 1 && MineUserInfoBean.getUserInfo().is_vip == 1||beans.is_purchase)||beans.is_free==1 );
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    getAudioList();
                }
            });
        }
    }

    private void getAudioList() {
        ll_audio.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.GONE);
        if (pageType.equals("2")) {
            new HomeImpl().gementAudioLists(beans.id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String message) {
                    logJson(data);
                    List<ColumnDetailBean.ChildrenBean> resultList = FastJsonUtils.getResultList(data, ColumnDetailBean.ChildrenBean.class);
                    // Here null and empty results are treated alike and both hide the audio
                    // section.
                    if (resultList == null || resultList.size() == 0) {
                        ll_audio.setVisibility(View.GONE);
                    } else {
                        ll_audio.setVisibility(View.VISIBLE);
                        mAdapter2.setNewData(resultList);
                        mAdapter2.setVipFree((beans.member_is_free == 1 && MineUserInfoBean.getUserInfo().is_vip == 1||beans.is_purchase)||beans.is_free==1 );
                        mAdapter2.notifyDataSetChanged();
                    }
                    mAdapter.getData();
                    mAdapter2.getData();
                    // The empty label appears only if both lists hold nothing, e.g. 0 videos + 0
                    // audio; one item in either list keeps it hidden.
                    if (mAdapter.getData().size() + mAdapter2.getData().size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Course audio endpoint; handled the same way as the column branch, without logging.
            new HomeImpl().audioList(beans.id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String message) {
                    List<ColumnDetailBean.ChildrenBean> resultList = FastJsonUtils.getResultList(data, ColumnDetailBean.ChildrenBean.class);
                    if (resultList == null || resultList.size() == 0) {
                        ll_audio.setVisibility(View.GONE);
                    } else {
                        ll_audio.setVisibility(View.VISIBLE);
                        mAdapter2.setNewData(resultList);
                        mAdapter2.setVipFree((beans.member_is_free == 1 && MineUserInfoBean.getUserInfo().is_vip == 1||beans.is_purchase)||beans.is_free==1 );
                        mAdapter2.notifyDataSetChanged();
                    }
                    mAdapter.getData();
                    mAdapter2.getData();
                    if (mAdapter.getData().size() + mAdapter2.getData().size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public int bindLayout() {
        // The layout must contain the five views bound by the matching view binding.
        return R.layout.include_course_content;
    }
}
