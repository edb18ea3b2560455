/*
 * Connects a SignUp activity to its layout. It finds the mobile number EditText and the verify
 * button, stores both in the activity's fields and sends debounced clicks on the button to
 * verifyMobileNumber(). unbind() clears the fields and the listener, and it throws if called a
 * second time.
 */
package com.talrinia.pepsirural.SignUpModule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.R;

/**SignUp_ViewBinding.java
 * This is use for bind the sign up.
 */
public class SignUp_ViewBinding implements Unbinder {
    private SignUp target;

    private View view2131427566;


    public SignUp_ViewBinding(final SignUp target, View source) {
        this.target = target;

        View view;
        target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'verifyMobileNumber'");
        // The one lookup serves both the btnVerify field and the click listener; castView checks
        // that the view is a Button.
        target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
        view2131427566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyMobileNumber();
            }
        });
    }

    @Override
    public void unbind() {
        SignUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileET = null;
        target.btnVerify = null;

        view2131427566.setOnClickListener(null);
        view2131427566 = null;

    }
}
