/*
 * Profile form fragment hosted by ProfileActivity, with a photo, name and contact fields and a
 * Next button. On creation it inflates its layout, binds the views and sets the host's title to
 * "My Profile". Next asks the host to load the fragment tagged "spokeprofile". Both steps cast the
 * host to ProfileActivity, so any other host would throw ClassCastException.
 */
package com.talrinia.pepsirural;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class RSPProfileFragment extends Fragment{

    @BindView(R.id.iv_profilepic)
    ImageView iv_profilepic;
    @BindView(R.id.et_Name)
    EditText et_Name;
    @BindView(R.id.et_ContactNumber)
    EditText et_ContactNumber;
    @BindView(R.id.bt_Next)
    Button bt_Next;

    private Activity mActivity;

    /**
     * The bundle becomes the fragment's arguments; ProfileActivity.loadFragment passes its bundle
     * through here.
     */
    public static RSPProfileFragment newInstance(Bundle bundle) {
        RSPProfileFragment rspProfileFragment = new RSPProfileFragment();
        rspProfileFragment.setArguments(bundle);

        return rspProfileFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_rspprofile, container, false);
        ButterKnife.bind(this, fragmentView);
        // Stored for onNextButtonClick, which can only run after this view exists.
        mActivity = getActivity();
        ((ProfileActivity) mActivity).setPageTitle("My Profile");

        return fragmentView;
    }

    /**
     * Passes a null bundle, and ProfileActivity.loadFragment chooses the fragment by its tag.
     */
    @OnClick(R.id.bt_Next)
    public void onNextButtonClick(){
        ((ProfileActivity) mActivity).loadFragment(null, "spokeprofile");
    }
}
