/*
 * Shows the Daily PJP form inside ProfileActivity and moves to MainActivity when Next is pressed.
 * onCreateView inflates the layout, lets ButterKnife fill the @BindView fields, and sets the
 * host's title. The Next click is the only handler in this class.
 */
package com.talrinia.pepsirural;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;

/**
 * Daily PJP form fragment shown inside ProfileActivity (tag "dailypjp").
 */
public class DailyPJPFragment extends Fragment {

    @BindView(R.id.sp_Spoke)
    Spinner sp_Spoke;
    @BindView(R.id.sp_Outlet)
    Spinner sp_Outlet;
    @BindView(R.id.et_LastBillOrderAmount)
    EditText et_LastBillOrderAmount;
    @BindView(R.id.et_LastBillOrderValues)
    EditText et_LastBillOrderValues;
    @BindView(R.id.bt_CompetitorDetails)
    Button bt_CompetitorDetails;
    @BindView(R.id.btn_camera)
    Button btn_camera;
    @BindView(R.id.recycler_view_images)
    ExpandableHeightGridView recycler_view_images;
    @BindView(R.id.rack_view_images)
    ExpandableHeightGridView rack_view_images;
    @BindView(R.id.bt_Next)
    Button bt_Next;
    @BindView(R.id.btn_RackPhoto)
    Button btn_RackPhoto;

    private Activity mActivity;

    /**
     * The Bundle goes in through setArguments so that the system can recreate the fragment with
     * the same arguments.
     */
    public static DailyPJPFragment newInstance(Bundle bundle) {
        DailyPJPFragment dailyPJPFragment = new DailyPJPFragment();
        dailyPJPFragment.setArguments(bundle);

        return dailyPJPFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        final View fragmentView = inflater.inflate(R.layout.fragment_daily_pjp, container, false);
        // Must run before any bound field is used; it also wires bt_Next to onNextButtonClick.
        ButterKnife.bind(this, fragmentView);
        // The host must be a ProfileActivity, as for the other profile fragments.
        mActivity = getActivity();
        ((ProfileActivity) mActivity).setPageTitle("Daily PJP");

        return fragmentView;
    }

    /**
     * The profile flow ends on the main screen.
     */
    @OnClick(R.id.bt_Next)
    public void onNextButtonClick() {
        // mActivity is set in onCreateView, which runs before this click can happen; finish then
        // closes the host so that going back does not return to the form.
        startActivity(new Intent(mActivity, MainActivity.class));
        mActivity.finish();
    }
}
