/*
 * Connects BizPotentialOnMap to its layout. The constructor looks up each view by id under the
 * given root, casts it into the screen's field and wires three clicks to the screen's methods, and
 * unbind undoes all of it. The layout must already be under the root when the constructor runs,
 * and each view is required: a missing id throws at binding time, with the quoted field or method
 * text in the message. unbind works once and a second call throws.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and click handlers of BizPotentialOnMap from the given root view, as the other
 * *_ViewBinding files do for their screens (no annotation processor runs in this build).
 */
public class BizPotentialOnMap_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so it also marks the bindings as cleared.
   */
  private BizPotentialOnMap target;

  /**
   * The three clickable views are kept so that unbind can take their listeners off again.
   */
  private View view_tv_MoreDetailCTA_Label;
  private View view_view_ShowWebView;
  private View view_iv_Close_WebView;

  /**
   * Runs on the UI thread, since it touches views.
   */
  @UiThread
  public BizPotentialOnMap_ViewBinding(final BizPotentialOnMap target, View source) {
    this.target = target;

    // Reused for each of the three click views below.
    View view;
    target.villageNameTV = Utils.findRequiredViewAsType(source, R.id.tv_ClstrName, "field 'villageNameTV'", TextView.class);
    target.tv_StateRank = Utils.findRequiredViewAsType(source, R.id.tv_ClusterRank, "field 'tv_StateRank'", TextView.class);
    target.spokeTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_SpokeType, "field 'spokeTypeTV'", TextView.class);
    // tv_MoreDetailCTA_Label is bound here as villageDetailsTV and also gets the
    // showVillageDetails click below; view_ShowWebView is likewise both coverageOnMapBtn and the
    // showWebView click.
    target.villageDetailsTV = Utils.findRequiredViewAsType(source, R.id.tv_MoreDetailCTA_Label, "field 'villageDetailsTV'", TextView.class);
    target.coverageOnMapBtn = Utils.findRequiredViewAsType(source, R.id.view_ShowWebView, "field 'coverageOnMapBtn'", TextView.class);
    target.populationTV = Utils.findRequiredViewAsType(source, R.id.tv_PopulationCountLbl, "field 'populationTV'", TextView.class);
    target.populationValueTV = Utils.findRequiredViewAsType(source, R.id.tv_PopulationValue, "field 'populationValueTV'", TextView.class);
    target.nearestSpokeTV = Utils.findRequiredViewAsType(source, R.id.tv_NearestSpokeName, "field 'nearestSpokeTV'", TextView.class);
    target.nearestSpokeDisTV = Utils.findRequiredViewAsType(source, R.id.tv_NearestSpokeDistance, "field 'nearestSpokeDisTV'", TextView.class);
    // nearestHubDisTV gets the view with id tv_NearestSpokeDistanceLabel, and tv_StateRank above
    // gets tv_ClusterRank, so go by the ids, not the field names, when changing the layout.
    target.nearestHubDisTV = Utils.findRequiredViewAsType(source, R.id.tv_NearestSpokeDistanceLabel, "field 'nearestHubDisTV'", TextView.class);
    target.nearestHubTV = Utils.findRequiredViewAsType(source, R.id.tv_NearestHubName, "field 'nearestHubTV'", TextView.class);
    target.coverageTV = Utils.findRequiredViewAsType(source, R.id.tv_TotlCoverageVal, "field 'coverageTV'", TextView.class);
    target.businessTV = Utils.findRequiredViewAsType(source, R.id.tv_TotlBusinessPoniVal, "field 'businessTV'", TextView.class);
    target.clusterPopulationTV = Utils.findRequiredViewAsType(source, R.id.tv_ClusterPopulationValue, "field 'clusterPopulationTV'", TextView.class);
    target.districtTV = Utils.findRequiredViewAsType(source, R.id.tv_DistrictName, "field 'districtTV'", TextView.class);
    target.hubTownTV = Utils.findRequiredViewAsType(source, R.id.tv_HubName, "field 'hubTownTV'", TextView.class);
    target.mPotentialDataRecycler = Utils.findRequiredViewAsType(source, R.id.rv_PotentialInfo, "field 'mPotentialDataRecycler'", RecyclerView.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.view_web_wrapper, "field 'webViewContainer'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_potential_rural, "field 'mWebView'", WebView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.villageListContainer = Utils.findRequiredViewAsType(source, R.id.ll_potential_data_wrapper, "field 'villageListContainer'", LinearLayout.class);
    target.clusterDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_ClusterDetailsLabel, "field 'clusterDetailsLabel'", TextView.class);
    target.potentialLabel = Utils.findRequiredViewAsType(source, R.id.tv_PotentialLabel, "field 'potentialLabel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted text is used only in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_MoreDetailCTA_Label, "method 'showVillageDetails'");
    view_tv_MoreDetailCTA_Label = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a reset
    // posted after the first one, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVillageDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ShowWebView, "method 'showWebView'");
    view_view_ShowWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWebView();
      }
    });
    // iv_Close_WebView is bound only for its click; the screen keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_Close_WebView, "method 'closeWebView'");
    view_iv_Close_WebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWebView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BizPotentialOnMap target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fails on any later call.
    this.target = null;

    // Nulling every field drops the screen's references to the old view tree.
    target.villageNameTV = null;
    target.tv_StateRank = null;
    target.spokeTypeTV = null;
    target.villageDetailsTV = null;
    target.coverageOnMapBtn = null;
    target.populationTV = null;
    target.populationValueTV = null;
    target.nearestSpokeTV = null;
    target.nearestSpokeDisTV = null;
    target.nearestHubDisTV = null;
    target.nearestHubTV = null;
    target.coverageTV = null;
    target.businessTV = null;
    target.clusterPopulationTV = null;
    target.districtTV = null;
    target.hubTownTV = null;
    target.mPotentialDataRecycler = null;
    target.webViewContainer = null;
    target.mWebView = null;
    target.scroll_view = null;
    target.villageListContainer = null;
    target.clusterDetailsLabel = null;
    target.potentialLabel = null;
    target.toolbar = null;

    // The listeners reach the screen through target, so they are removed as well.
    view_tv_MoreDetailCTA_Label.setOnClickListener(null);
    view_tv_MoreDetailCTA_Label = null;
    view_view_ShowWebView.setOnClickListener(null);
    view_view_ShowWebView = null;
    view_iv_Close_WebView.setOnClickListener(null);
    view_iv_Close_WebView = null;
  }
}
