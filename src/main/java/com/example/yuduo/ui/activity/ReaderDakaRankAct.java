/*
 * Shows the check-in ranking for one reader item. startActivity bundles the item id and an
 * optional serialized detail; initView takes the share title, brief, cover and link from that
 * detail and sets up the pull view and an empty adapter. doBusiness then fetches the ranking with
 * ReaderImpl.commentRank(id), and Gson parses the JSON reply into ReaderRankResult, whose reading
 * info fills the cover, title and listen count and whose list replaces the adapter's data. Taps
 * close the screen, open the share dialog for logged-in users, or start ReaderCommentAct to post a
 * check-in for the same item.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ReaderDetailResult;
import com.example.yuduo.model.bean.ReaderRankResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.adapter.ReaderRankListAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

//陪读打卡排行榜
public class ReaderDakaRankAct extends BaseTitleActivity {
    @BindView(R.id.ll_)
    LinearLayout ll_;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_listen_num)
    TextView tvListenNum;
    @BindView(R.id.tv_daka)
    TextView tvDaka;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String id;
    private ReaderRankResult rankResult;

    private ReaderDetailResult readerDetailResult;

    private List<ReaderRankResult.RankItem> dataList = new ArrayList<>();
    private ReaderRankListAdapter mAdapter;
    private String title, brief, urlIm, shareUrl;
    private int page = 1;
    private int pages;
    private int total;


    /**
     * The id goes in with putSerializable but is read back with getStringExtra, which works
     * because the stored value is a String.
     */
    public static void startActivity(Context context, String id,ReaderDetailResult readerDetailResult) {
        Intent intent = new Intent(context, ReaderDakaRankAct.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("id",id);
        bundle.putSerializable("detail",readerDetailResult);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_daka_rank;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText("打卡排行榜");
        id = getIntent().getStringExtra("id");
        readerDetailResult= (ReaderDetailResult) getIntent().getSerializableExtra("detail");
        // Without a detail the share fields stay null, and a share tap then opens nothing.
        if (readerDetailResult!=null){
            ReaderDetailResult.Detail detail=readerDetailResult.getDetail();
            shareUrl=readerDetailResult.getShareUrl();
            title=detail.getTitle();
            brief=detail.getBrief();
            urlIm=detail.getList_cover();
        }

        //下拉上拉刷新
        initSpringView();
        //初始化列表
        initRv();

        KeyboardHelper.with(this).setEnable();

    }

    private void initSpringView() {
        //下拉刷新设置
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Load-more never requests another page: after one second it shows a no-more-data
                // toast and ends the loading animation, since the whole ranking arrives in the
                // single request made by getRankList.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.NONE);
    }

    //填充封面数据
    private void fillData() {
        // Called only after a non-null parse, so rankResult is set when this runs.
        ReaderRankResult.ReadingInfo readerInfo = rankResult.getReadingInfo();
        GlideUtils.show(mContext, imgCover, readerInfo.getList_cover(), R.mipmap.tingshu_ad);
        tvTitle2.setText(readerInfo.getTitle());

        // The listen count gets a fixed suffix, so 12 becomes "12人听过".
        tvListenNum.setText(String.format("%s人听过", readerInfo.getListen_times() + ""));
    }

    private void initRv() {

        // The adapter is created once with no data and filled later through setNewData; item
        // clicks are registered but do nothing.
        if (mAdapter == null) {
            mAdapter = new ReaderRankListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public void doBusiness() {
        getRankList();
    }

    @OnClick({R.id.ll_reader_item, R.id.img_right, R.id.tv_daka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reader_item:
                finish();
                break;
            case R.id.img_right:
                // Sharing needs a login; otherwise the login popup opens, anchored on ll_.
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                } else {
                    //填充数据，分享
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(mContext);
                    }
                    if (readerDetailResult!=null){
                        shareDialog.setContent(title, brief, urlIm, shareUrl);
                        shareDialog.showDialog();
                    }

                }
                break;

            case R.id.tv_daka:
                // Type 1 makes the comment screen post against this item's id; the chapter id is
                // passed as an empty string and is not put in the intent.
                ReaderCommentAct.startActivity(this, id, "", 1);
                break;
        }
    }

    /**
     * 获取打卡排行榜
     */
    private void getRankList() {
        showLoading();
        new ReaderImpl()
                .commentRank(id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // Gson returns null for an empty reply, so the null check guards both
                        // fillData and the list update.
                        rankResult = new Gson().fromJson(result, ReaderRankResult.class);
                        if (rankResult != null) {
                            fillData();
                            List<ReaderRankResult.RankItem> list = rankResult.getList();
                            if (list != null) {
                                // The list is cleared and refilled, so a repeated load replaces
                                // entries instead of appending to them.
                                dataList.clear();
                                dataList.addAll(list);
                                mAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        // Hides the loading indicator that getRankList showed before sending the
                        // request.
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    private ShareDialog shareDialog;
    private OrderBean orderBean;
    private PayTypeDialog payTypeDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private String price;
    private String is_free;
    private String member_is_free;
    private boolean isBuy;

    private String purseType = "1";


}
