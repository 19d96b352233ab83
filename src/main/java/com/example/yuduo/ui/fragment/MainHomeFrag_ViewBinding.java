/*
 * Looks up MainHomeFrag's banner, scroll and refresh containers, section lists with their
 * LinearLayouts, the top-banner counter and the ad images under source and stores them in the
 * fragment's fields, then attaches a debounced click listener to each tappable view. The binding
 * keeps its own reference to each tappable view, so unbind can null the fragment's fields and
 * still remove every listener afterwards. The constructor must have run before unbind, and unbind
 * can succeed only once.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.gcssloop.widget.RCImageView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binds the recommended home page. Every shortcut, "more" link, the back-to-top button and the
 * two ad images call onViewClicked, which branches on the view id.
 */
public class MainHomeFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on the first unbind; a null value marks the binding as
   * already released.
   */
  private MainHomeFrag target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can remove the
   * listener even after the matching target field is nulled.
   */
  private View imgTopView;

  private View ivHomeAdvertisingView;

  private View middleAdView;

  /**
   * From here on the views are bound for clicks only: the fragment gets no field for them, so
   * these references are the only way to reach them at unbind.
   */
  private View tvAllCategoryView;

  private View tvBookView;

  private View tvLiveView;

  private View tvReadMeetingView;

  private View tvRadioView;

  private View tvActivityView;

  private View tvSpellMoreView;

  private View tvKillMoreView;

  private View tvNewCourseMoreView;

  private View tvFreeCourseMoreView;

  private View tvConsultView;

  private View tvSeeMoreView;

  private View tvTingKanView;

  private View tvTingKanMoreView;

  private View tvHotColumnMoreView;

  private View tvHotLiveMoreView;

  private View tvDigitalSubjectView;

  private View tvElectronMoreView;

  private View tvCollectionMoreView;

  private View tvGroupBuyView;

  /**
   * target is final so the anonymous listeners can call it; each listener holds the fragment for
   * as long as it stays attached to its view.
   */
  public MainHomeFrag_ViewBinding(final MainHomeFrag target, View source) {
    this.target = target;

    // Reused for every view that is both a field and a click source, and for every click-only
    // view.
    View view;
    // Throws when source lacks the id or the view is not of the given class; the quoted text names
    // the field in that error.
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", MZBannerView.class);
    // Fetched as a plain View first so that one lookup serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    imgTopView = view;
    // After one tap passes, further taps are dropped until the listener re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view, refresh container and every list below are stored without listeners, so
    // unbind only has to null them.
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rvSpell = Utils.findRequiredViewAsType(source, R.id.rv_spell, "field 'rvSpell'", RecyclerView.class);
    target.rvKill = Utils.findRequiredViewAsType(source, R.id.rv_kill, "field 'rvKill'", RecyclerView.class);
    target.rvNewCourse = Utils.findRequiredViewAsType(source, R.id.rv_new_course, "field 'rvNewCourse'", RecyclerView.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    target.rvHotList = Utils.findRequiredViewAsType(source, R.id.rv_hot_list, "field 'rvHotList'", RecyclerView.class);
    target.rvHotLive = Utils.findRequiredViewAsType(source, R.id.rv_hot_live, "field 'rvHotLive'", RecyclerView.class);
    target.rvHotColumn = Utils.findRequiredViewAsType(source, R.id.rv_hot_column, "field 'rvHotColumn'", RecyclerView.class);
    target.rvTingKan = Utils.findRequiredViewAsType(source, R.id.rv_tingkan, "field 'rvTingKan'", RecyclerView.class);
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.rvElectron = Utils.findRequiredViewAsType(source, R.id.rv_electron, "field 'rvElectron'", RecyclerView.class);
    target.rvHotConsult = Utils.findRequiredViewAsType(source, R.id.rv_hot_consult, "field 'rvHotConsult'", RecyclerView.class);
    // These LinearLayouts are likewise only stored; whatever the fragment does with them happens
    // in its own code.
    target.ll_rv_spell = Utils.findRequiredViewAsType(source, R.id.ll_rv_spell, "field 'll_rv_spell'", LinearLayout.class);
    target.ll_rv_kill = Utils.findRequiredViewAsType(source, R.id.ll_rv_kill, "field 'll_rv_kill'", LinearLayout.class);
    target.ll_rv_new_course = Utils.findRequiredViewAsType(source, R.id.ll_rv_new_course, "field 'll_rv_new_course'", LinearLayout.class);
    target.ll_rv_free_course = Utils.findRequiredViewAsType(source, R.id.ll_rv_free_course, "field 'll_rv_free_course'", LinearLayout.class);
    target.ll_rv_hot_list = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_list, "field 'll_rv_hot_list'", LinearLayout.class);
    target.ll_rv_collection = Utils.findRequiredViewAsType(source, R.id.ll_rv_collection, "field 'll_rv_collection'", LinearLayout.class);
    target.ll_rv_tingkan = Utils.findRequiredViewAsType(source, R.id.ll_rv_tingkan, "field 'll_rv_tingkan'", LinearLayout.class);
    target.ll_rv_hot_column = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_column, "field 'll_rv_hot_column'", LinearLayout.class);
    target.ll_rv_hot_live = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_live, "field 'll_rv_hot_live'", LinearLayout.class);
    target.ll_rv_electron = Utils.findRequiredViewAsType(source, R.id.ll_rv_electron, "field 'll_rv_electron'", LinearLayout.class);
    target.ll_rv_hot_consult = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_consult, "field 'll_rv_hot_consult'", LinearLayout.class);
    // The same field plus click pattern as img_top, kept in ivHomeAdvertisingView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_home_advertising, "field 'ivHomeAdvertising' and method 'onViewClicked'");
    target.ivHomeAdvertising = Utils.castView(view, R.id.iv_home_advertising, "field 'ivHomeAdvertising'", ImageView.class);
    ivHomeAdvertisingView = view;
    // ButterKnife keeps the debounce flag shared by all its listeners, so a tap here right after a
    // debounced tap on any other view is dropped until the re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to RadiusTextView; if the layout uses another class for this id, construction throws.
    target.tvTopBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_top_banner_num, "field 'tvTopBannerNum'", RadiusTextView.class);
    // The same field plus click pattern again, with the view cast to RCImageView for the field.
    view = Utils.findRequiredView(source, R.id.middle_ad, "field 'middle_ad' and method 'onViewClicked'");
    target.middle_ad = Utils.castView(view, R.id.middle_ad, "field 'middle_ad'", RCImageView.class);
    middleAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView still throws when the id is missing, even though no field of the fragment
    // is written for this view.
    view = Utils.findRequiredView(source, R.id.tv_all_category, "method 'onViewClicked'");
    tvAllCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "method 'onViewClicked'");
    tvBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    tvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_meeting, "method 'onViewClicked'");
    tvReadMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio, "method 'onViewClicked'");
    tvRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'onViewClicked'");
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each view gets its own listener instance, but every one of them calls the same onViewClicked
    // with the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_spell_more, "method 'onViewClicked'");
    tvSpellMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kill_more, "method 'onViewClicked'");
    tvKillMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_course_more, "method 'onViewClicked'");
    tvNewCourseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_course_more, "method 'onViewClicked'");
    tvFreeCourseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onViewClicked'");
    tvConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ting_kan, "method 'onViewClicked'");
    tvTingKanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ting_kan_more, "method 'onViewClicked'");
    tvTingKanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_column_more, "method 'onViewClicked'");
    tvHotColumnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_live_more, "method 'onViewClicked'");
    tvHotLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_digital_subject, "method 'onViewClicked'");
    tvDigitalSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electron_more, "method 'onViewClicked'");
    tvElectronMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_more, "method 'onViewClicked'");
    tvCollectionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last binding; from here every view referenced by this class's own fields has a listener,
    // which unbind removes one by one.
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "method 'onViewClicked'");
    tvGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops every reference to the fragment's views and every listener that points back at the
   * fragment.
   */
  @Override
  public void unbind() {
    MainHomeFrag target = this.target;
    // A second call finds this.target already null and throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding itself no longer reaches the fragment.
    this.target = null;

    // Nulls the fragment's view fields in the order the constructor set them; this covers only
    // views that have a field in the fragment.
    target.bannerTop = null;
    target.imgTop = null;
    target.nsl = null;
    target.springView = null;
    target.ll = null;
    target.rvSpell = null;
    target.rvKill = null;
    target.rvNewCourse = null;
    target.rvFreeCourse = null;
    target.rvHotList = null;
    target.rvHotLive = null;
    target.rvHotColumn = null;
    target.rvTingKan = null;
    target.rvCollection = null;
    target.rvElectron = null;
    target.rvHotConsult = null;
    target.ll_rv_spell = null;
    target.ll_rv_kill = null;
    target.ll_rv_new_course = null;
    target.ll_rv_free_course = null;
    target.ll_rv_hot_list = null;
    target.ll_rv_collection = null;
    target.ll_rv_tingkan = null;
    target.ll_rv_hot_column = null;
    target.ll_rv_hot_live = null;
    target.ll_rv_electron = null;
    target.ll_rv_hot_consult = null;
    target.ivHomeAdvertising = null;
    target.tvTopBannerNum = null;
    target.middle_ad = null;

    // Listeners are removed through this binding's own references, which is why the fragment's
    // fields could be nulled first; a listener left attached would keep the fragment reachable
    // from its view.
    imgTopView.setOnClickListener(null);
    imgTopView = null;
    ivHomeAdvertisingView.setOnClickListener(null);
    ivHomeAdvertisingView = null;
    middleAdView.setOnClickListener(null);
    middleAdView = null;
    // Click-only views: the references here are the only handle on them, so each is detached and
    // then dropped.
    tvAllCategoryView.setOnClickListener(null);
    tvAllCategoryView = null;
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    tvReadMeetingView.setOnClickListener(null);
    tvReadMeetingView = null;
    tvRadioView.setOnClickListener(null);
    tvRadioView = null;
    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    tvSpellMoreView.setOnClickListener(null);
    tvSpellMoreView = null;
    tvKillMoreView.setOnClickListener(null);
    tvKillMoreView = null;
    tvNewCourseMoreView.setOnClickListener(null);
    tvNewCourseMoreView = null;
    tvFreeCourseMoreView.setOnClickListener(null);
    tvFreeCourseMoreView = null;
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
    tvTingKanView.setOnClickListener(null);
    tvTingKanView = null;
    tvTingKanMoreView.setOnClickListener(null);
    tvTingKanMoreView = null;
    tvHotColumnMoreView.setOnClickListener(null);
    tvHotColumnMoreView = null;
    tvHotLiveMoreView.setOnClickListener(null);
    tvHotLiveMoreView = null;
    tvDigitalSubjectView.setOnClickListener(null);
    tvDigitalSubjectView = null;
    tvElectronMoreView.setOnClickListener(null);
    tvElectronMoreView = null;
    tvCollectionMoreView.setOnClickListener(null);
    tvCollectionMoreView = null;
    // After this line no listener set in the constructor remains on any view.
    tvGroupBuyView.setOnClickListener(null);
    tvGroupBuyView = null;
  }
}
