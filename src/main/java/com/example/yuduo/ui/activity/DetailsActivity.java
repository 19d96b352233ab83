/*
 * Shows the detail page for the track at mMp3Utils' current position: its title, cover image and
 * HTML description, plus a list of every entry in mMp3Utils' data list. The seek bar, load view
 * and time labels are handed to mMp3Utils. Tapping a row either starts that track and refreshes
 * the header and web content, or opens a pay dialog; the choice depends on the player's free,
 * purchase and member flags and on the row's own flags. The share button builds a link from the
 * current track's type and id. hideWindow is called on entry, and onDestroy calls showWindow and
 * clears the item-change callback.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.dialog.VipPayDialog;
import com.example.yuduo.utils.zhy.Mp3Utils;
import com.example.yuduo.utils.zhy.MySeekBar;
import com.example.yuduo.utils.zhy.RoundImageView;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.recycleview.ZhyRecycleView;
import com.example.yuduo.utils.zhy.recycleview.adapter.RecycleHolder;
import com.example.yuduo.utils.zhy.recycleview.adapter.RecyclerBaseAdapter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailsActivity extends BaseTitleActivity {
    @BindView(R.id.m_icon)
    RoundImageView mIcon;
    @BindView(R.id.m_web)
    WebView mWeb;
    @BindView(R.id.m_list)
    ZhyRecycleView mList;
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.m_play)
    ImageView mPlay;
    @BindView(R.id.m_seek)
    MySeekBar mSeek;
    @BindView(R.id.m_time)
    TextView mTime;
    @BindView(R.id.m_total_time)
    TextView mTotalTime;
    @BindView(R.id.m_name)
    TextView mName;
    private RecyclerBaseAdapter<Mp3Bean> mAdapter;
    private ShareDialog shareDialog;
    /**
     * Copied once in initView from mMp3Utils; when true, every row hides both the lock label and
     * the trial label.
     */
    private boolean isVipFree;

    @Override
    public int bindLayout() {
        return R.layout.activity_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText("课程详情");
        // The seek bar, load view and time labels are passed to mMp3Utils here so it can update
        // them during playback.
        mMp3Utils.hideWindow();
        mMp3Utils.setLoadView(mLoadView);
        mMp3Utils.setSeek(mSeek);
        mMp3Utils.setTime(mTime, mTotalTime);
        isVipFree = mMp3Utils.ismVipFree();
        Log.d("@@@@", "detail" + mMp3Utils.ismVipFree());
        Glide.with(mContext).load(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).thumb).into(mIcon);
        mName.setText(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).title);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDefaultTextEncodingName("UTF -8");
        // The description goes through getNewContent first so embedded images scale to the page
        // width, and it is loaded with no base URL.
        mWeb.loadDataWithBaseURL(null, getNewContent(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).content), "text/html", "UTF-8", null);
        showData();
        // Keeps the name label in step whenever mMp3Utils reports an item change; onDestroy
        // replaces this with an empty callback.
        mMp3Utils.setOnItemChangeListener(() -> mName.setText(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).title));
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.img_right, R.id.m_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // This fallback link is kept for any type other than 0 to 3. Otherwise the type
                // picks one of four share paths and the track id is appended, e.g. type 2 with id
                // 15 gives the course share path ending in ?id=15.
                String url = "http://app.example";
                Mp3Bean bean = mMp3Utils.getmDataList().get(mMp3Utils.getPosition());
                if (bean.type == 0) {
                    url = "http://app.example/web/share/shareAudioPeriodical?id=" + bean.id;
                } else if (bean.type == 1) {
                    url = "http://app.example/web/share/shareAudioBook?id=" + bean.id;
                } else if (bean.type == 2) {
                    url = "http://app.example/web/share/shareCourse?id=" + bean.id;
                } else if (bean.type == 3) {
                    url = "http://app.example/web/share/shareGement?id=" + bean.id;
                }
                shareDialog.setContent(bean.title, bean.content, bean.thumb, url);
                shareDialog.showDialog();
                break;
            case R.id.m_play:
                // Both play-state icons are passed in, and mMp3Utils decides which one is shown
                // after the toggle.
                mMp3Utils.startAndPause(mPlay, R.mipmap.details_play, R.mipmap.details_puse);
                break;
        }
    }

    private void showData() {
        // Later calls only refresh the adapter that was created on the first call.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mAdapter = new RecyclerBaseAdapter<Mp3Bean>(this, mList, mMp3Utils.getmDataList(), R.layout.item_details_list) {
            @Override
            public void convert(RecycleHolder holder, Mp3Bean item, int position) {
                // Row 0 hides its top view; every other row shows it.
                holder.getView(R.id.m_top_view).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // Titles that begin with the 【 bracket are shown as they are; all others get two
                // leading spaces.
                holder.setText(R.id.m_title, item.title.startsWith("【") ? item.title : "  " + item.title);
                holder.setText(R.id.m_time, Mp3Utils.formatTimeS(item.audio_duration));
                holder.setText(R.id.m_look, item.view_times + "人浏览");
                TextView freeSee = (TextView) holder.getView(R.id.tv_free_see);
                TextView tv_lock = (TextView) holder.getView(R.id.tv_lock);
                // course_hour_type 1 selects the first label text, and every other value gets the
                // second.
                if (item.course_hour_type == 1) {
                    freeSee.setText("试看");
                } else {
                    freeSee.setText("试听");
                }
                // Member-free (isVipFree) hides both labels first, then a free hour hides both,
                // then a trial hour shows only the trial label, and otherwise only the lock shows.
                // E.g. with isVipFree false, course_hour_free 0 and course_hour_trysee 1, the row
                // shows the trial label and no lock.
                if (isVipFree) {
                    tv_lock.setVisibility(View.GONE);
                    freeSee.setVisibility(View.GONE);
                } else if (item.course_hour_free == 1) {
                    tv_lock.setVisibility(View.GONE);
                    freeSee.setVisibility(View.GONE);
                } else if (item.course_hour_trysee == 1) {
                    tv_lock.setVisibility(View.GONE);
                    freeSee.setVisibility(View.VISIBLE);
                } else {
                    tv_lock.setVisibility(View.VISIBLE);
                    freeSee.setVisibility(View.GONE);
                }
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, Mp3Bean item, int position) {
                // Tapping the row that is already current does nothing, so that track is not
                // restarted.
                if (mMp3Utils.getPosition() == position) {
                    return;
                }
                // Plays the row if isFree() is 1, the item is purchased, or the row itself is
                // marked free or trial.
                if (mMp3Utils.isFree() == 1 | mMp3Utils.isPurchase() | item.course_hour_free == 1 | item.course_hour_trysee == 1) {
                    //免费、已购买或可试看
                    mMp3Utils.start(position);
                    // getPosition() is read back after start(position), so the header shows
                    // whichever item mMp3Utils actually selected.
                    mName.setText(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).title);
                    Glide.with(mContext).load(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).thumb).into(mIcon);
                    mPlay.setImageResource(R.mipmap.details_puse);
                    mWeb.loadDataWithBaseURL(null, getNewContent(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).content), "text/html", "UTF-8", null);
                } else if (mMp3Utils.isFree() == 2) {
                    if (item.type == 2) {//课程
                        if (mMp3Utils.getMember_is_free() == 1) {
                            // Reads is_vip straight off getUserInfo(), so a null user here would
                            // throw NullPointerException.
                            if (MineUserInfoBean.getUserInfo().is_vip == 1) {//会员用户
                                //是会员
                                mMp3Utils.start(position);
                                mName.setText(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).title);
                                Glide.with(mContext).load(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).thumb).into(mIcon);
                                mPlay.setImageResource(R.mipmap.details_puse);
                                mWeb.loadDataWithBaseURL(null, getNewContent(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).content), "text/html", "UTF-8", null);
                            } else {
                                //非会员
                                VipPayDialog.payDialog(mContext, mList, "本专栏为付费专栏，请购买或开通vip后观看");
                            }
                        } else if (item.course_hour_trysee == 1) {
                            //可试看
                            mMp3Utils.start(position);
                            mName.setText(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).title);
                            Glide.with(mContext).load(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).thumb).into(mIcon);
                            mPlay.setImageResource(R.mipmap.details_puse);
                            mWeb.loadDataWithBaseURL(null, getNewContent(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).content), "text/html", "UTF-8", null);
                        } else {
                            VipPayDialog.payDialog(mContext, mList, "本专栏为付费专栏，请购买后观看");
                        }

                    } else {
                        if (mMp3Utils.getMember_is_free() == 1) {
                            if (MineUserInfoBean.getUserInfo().is_vip == 1
                            ) {//会员用户
                                //是会员
                                mMp3Utils.start(position);
                                mName.setText(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).title);
                                Glide.with(mContext).load(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).thumb).into(mIcon);
                                mPlay.setImageResource(R.mipmap.details_puse);
                                mWeb.loadDataWithBaseURL(null, getNewContent(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).content), "text/html", "UTF-8", null);
                            } else {
                                //非会员
                                VipPayDialog.payDialog(mContext, mList, "本课程为付费课程，请购买或开通vip后观看");
                            }
                        } else if (item.course_hour_trysee == 1) {
                            //可试听
                            mMp3Utils.start(position);
                            mName.setText(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).title);
                            Glide.with(mContext).load(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).thumb).into(mIcon);
                            mPlay.setImageResource(R.mipmap.details_puse);
                            mWeb.loadDataWithBaseURL(null, getNewContent(mMp3Utils.getmDataList().get(mMp3Utils.getPosition()).content), "text/html", "UTF-8", null);
                        } else {
                            VipPayDialog.payDialog(mContext, mList, "本课程为付费课程，请购买后观看");
                        }
                    }

                }
            }
        };
        mList.setAdapter(mAdapter);
    }

    /**
     * Parses the HTML with Jsoup, sets width 100% and height auto on every img tag, then
     * serialises the whole document. E.g. a bare img tag comes back carrying those two attributes
     * inside a full html/head/body document. Any exception returns the input unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shows the window again and swaps in an empty listener, so later item changes no longer
        // reach this destroyed screen's views.
        mMp3Utils.showWindow();
        mMp3Utils.setOnItemChangeListener(() -> { });
    }
}
