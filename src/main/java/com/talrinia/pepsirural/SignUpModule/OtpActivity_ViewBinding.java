/*
 * Connects an OtpActivity to its layout: the constructor looks up four EditText views and the
 * verify button in the source view, stores them in the activity's fields and routes button clicks
 * to verifyBtn(). unbind() reverses this by clearing those fields and the click listener, and it
 * may be called only once per binding.
 */
package com.talrinia.pepsirural.SignUpModule;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.R;

/** OtpActivity_ViewBinding.Java This class is used for otp binding.
 */
public class OtpActivity_ViewBinding implements Unbinder {
    private OtpActivity target;

    /**
     * Kept so unbind() can detach the click listener from the verify button.
     */
    private View view2131427559;

    public OtpActivity_ViewBinding(final OtpActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the id is absent or the view is not an
        // EditText.
        target.et_view_one = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'et_view_one'", EditText.class);
        target.et_view_two = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'et_view_two'", EditText.class);
        target.et_view_three = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'et_view_three'", EditText.class);
        target.et_view_four = Utils.findRequiredViewAsType(source, R.id.et_four, "field 'et_view_four'", EditText.class);
        view = Utils.findRequiredView(source, R.id.verify_btn, "method 'verifyBtn'");
        view2131427559 = view;
        // The debouncing listener drops rapid repeat clicks, so verifyBtn() is not run twice from
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyBtn();
            }
        });
    }

    @Override
    public void unbind() {
        OtpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_view_one = null;
        target.et_view_two = null;
        target.et_view_three = null;
        target.et_view_four = null;

        view2131427559.setOnClickListener(null);
        view2131427559 = null;
    }
}
