/*
 * Binds the view fields of ReportSummaryFragment to views inside an inflated layout, and clears
 * them again on unbind. The constructor looks up each view by its resource ID under the given
 * source view and assigns it, with its expected type, to the matching field of the fragment.
 * unbind sets the same fields back to null. The two methods must stay in step: a field bound in
 * the constructor but not cleared in unbind keeps its view reachable from the fragment after
 * unbinding.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * view is torn down.
 */
public class ReportSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bindings are live; unbind sets it to null, and that is how a
   * second unbind call is detected.
   */
  private ReportSummaryFragment target;

  /**
   * source is the root view searched for every ID below, and every lookup is required, so the
   * layout passed here must contain all of the listed IDs.
   */
  public ReportSummaryFragment_ViewBinding(ReportSummaryFragment target, View source) {
    // Stored first so unbind can later reach the fragment whose fields it must clear.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the ID is not found under source,
    // naming the field from the description string, and also fails when the view is not of the
    // given class, so a layout change shows up at bind time rather than later as a null field.
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'noteTV'", TextView.class);
    target.tv_notepart2 = Utils.findRequiredViewAsType(source, R.id.tv_notepart2, "field 'tv_notepart2'", TextView.class);
    target.btnActualVisit = Utils.findRequiredViewAsType(source, R.id.btnActualVisit, "field 'btnActualVisit'", Button.class);
    target.daysWorked = Utils.findRequiredViewAsType(source, R.id.daysWorked, "field 'daysWorked'", TextView.class);
    target.yesterdayOne = Utils.findRequiredViewAsType(source, R.id.yesterdayOne, "field 'yesterdayOne'", TextView.class);
    target.yesterdayFour = Utils.findRequiredViewAsType(source, R.id.yesterdayFour, "field 'yesterdayFour'", TextView.class);
    target.yesterdayTwo = Utils.findRequiredViewAsType(source, R.id.yesterdayTwo, "field 'yesterdayTwo'", TextView.class);
    target.yesterdayThree = Utils.findRequiredViewAsType(source, R.id.yesterdayThree, "field 'yesterdayThree'", TextView.class);
    target.dynamicLytMyOverall = Utils.findRequiredViewAsType(source, R.id.dynamicLytMyOverall, "field 'dynamicLytMyOverall'", LinearLayout.class);
    target.dynamicLytSpokePerformance = Utils.findRequiredViewAsType(source, R.id.dynamicLytSpokePerformance, "field 'dynamicLytSpokePerformance'", LinearLayout.class);
    target.dynamicLytOutletPerformance = Utils.findRequiredViewAsType(source, R.id.dynamicLytOutletPerformance, "field 'dynamicLytOutletPerformance'", LinearLayout.class);
    target.dynamicLytStoresPerformance = Utils.findRequiredViewAsType(source, R.id.dynamicLytStoresPerformance, "field 'dynamicLytStoresPerformance'", LinearLayout.class);
    target.dynamicListSpokeVillagePerformance = Utils.findRequiredViewAsType(source, R.id.dynamicListSpokeVillagePerformance, "field 'dynamicListSpokeVillagePerformance'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.tv_heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tv_heading'", TextView.class);
    target.imgVw_back = Utils.findRequiredViewAsType(source, R.id.imgVw_back, "field 'imgVw_back'", ImageView.class);
    target.tvSSPTarget = Utils.findRequiredViewAsType(source, R.id.tvSSPTarget, "field 'tvSSPTarget'", TextView.class);
    target.tvSSP_MTDDate = Utils.findRequiredViewAsType(source, R.id.tvSSP_MTDDate, "field 'tvSSP_MTDDate'", TextView.class);
    target.tvMOD_MTDDate = Utils.findRequiredViewAsType(source, R.id.tvMOD_MTDDate, "field 'tvMOD_MTDDate'", TextView.class);
    target.tvRSP_MTDDate = Utils.findRequiredViewAsType(source, R.id.tvRSP_MTDDate, "field 'tvRSP_MTDDate'", TextView.class);
    target.tvMOD_TodayDate = Utils.findRequiredViewAsType(source, R.id.tvMOD_TodayDate, "field 'tvMOD_TodayDate'", TextView.class);
    target.tvRSP_TodayDate = Utils.findRequiredViewAsType(source, R.id.tvRSP_TodayDate, "field 'tvRSP_TodayDate'", TextView.class);
    target.tvSSP_TodayDate = Utils.findRequiredViewAsType(source, R.id.tvSSP_TodayDate, "field 'tvSSP_TodayDate'", TextView.class);
    target.tvHandCartNotice = Utils.findRequiredViewAsType(source, R.id.tvHandCartNotice, "field 'tvHandCartNotice'", TextView.class);
    target.ttlSpokesAssigned = Utils.findRequiredViewAsType(source, R.id.ttlSpokesAssigned, "field 'ttlSpokesAssigned'", TextView.class);
    target.ttlSpokesRegistered = Utils.findRequiredViewAsType(source, R.id.ttlSpokesRegistered, "field 'ttlSpokesRegistered'", TextView.class);
    target.ttlStores = Utils.findRequiredViewAsType(source, R.id.ttlStores, "field 'ttlStores'", TextView.class);
    target.ttlWUSStores = Utils.findRequiredViewAsType(source, R.id.ttlWUSStores, "field 'ttlWUSStores'", TextView.class);
    target.tvOutletTarget = Utils.findRequiredViewAsType(source, R.id.tvOutletTarget, "field 'tvOutletTarget'", TextView.class);
    target.tvOutlet_TodayDate = Utils.findRequiredViewAsType(source, R.id.tvOutlet_TodayDate, "field 'tvOutlet_TodayDate'", TextView.class);
    target.tvOutlet_MTDDate = Utils.findRequiredViewAsType(source, R.id.tvOutlet_MTDDate, "field 'tvOutlet_MTDDate'", TextView.class);
    target.ttlAnchors = Utils.findRequiredViewAsType(source, R.id.ttlAnchors, "field 'ttlAnchors'", TextView.class);
    target.ttlPotentialSpoke = Utils.findRequiredViewAsType(source, R.id.ttlPotentialSpoke, "field 'ttlPotentialSpoke'", TextView.class);
    target.ttlSpokesAppointed = Utils.findRequiredViewAsType(source, R.id.ttlSpokesAppointed, "field 'ttlSpokesAppointed'", TextView.class);
  }

  /**
   * Releases the fragment's view references and may be called once per binding.
   */
  @Override
  public void unbind() {
    ReportSummaryFragment target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields, so this object stops referencing the fragment as well.
    this.target = null;

    // Every field set in the constructor is nulled in this list; adding a binding in the
    // constructor needs a matching line here.
    target.noteTV = null;
    target.tv_notepart2 = null;
    target.btnActualVisit = null;
    target.daysWorked = null;
    target.yesterdayOne = null;
    target.yesterdayFour = null;
    target.yesterdayTwo = null;
    target.yesterdayThree = null;
    target.dynamicLytMyOverall = null;
    target.dynamicLytSpokePerformance = null;
    target.dynamicLytOutletPerformance = null;
    target.dynamicLytStoresPerformance = null;
    target.dynamicListSpokeVillagePerformance = null;
    target.topLayout = null;
    target.tv_heading = null;
    target.imgVw_back = null;
    target.tvSSPTarget = null;
    target.tvSSP_MTDDate = null;
    target.tvMOD_MTDDate = null;
    target.tvRSP_MTDDate = null;
    target.tvMOD_TodayDate = null;
    target.tvRSP_TodayDate = null;
    target.tvSSP_TodayDate = null;
    target.tvHandCartNotice = null;
    target.ttlSpokesAssigned = null;
    target.ttlSpokesRegistered = null;
    target.ttlStores = null;
    target.ttlWUSStores = null;
    target.tvOutletTarget = null;
    target.tvOutlet_TodayDate = null;
    target.tvOutlet_MTDDate = null;
    target.ttlAnchors = null;
    target.ttlPotentialSpoke = null;
    target.ttlSpokesAppointed = null;
  }
}
