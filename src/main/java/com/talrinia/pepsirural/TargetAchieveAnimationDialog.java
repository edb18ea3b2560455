/*
 * Shows a transparent, untitled dialog with a Lottie animation loaded from "firework.json", and
 * reports back to the host through AnimationDialogDismissListener. The context passed in must
 * implement that interface, or the cast throws ClassCastException when a callback fires. The host
 * is notified both when the dialog is dismissed and when the parent frame is tapped. A tap outside
 * the dialog dismisses it, which also triggers the dismiss notification.
 */
package com.talrinia.pepsirural;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

public class TargetAchieveAnimationDialog extends Dialog {

    FrameLayout flParent;
    public TargetAchieveAnimationDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_targetachieve);
        // A transparent window background leaves only the layout's content visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        flParent = (FrameLayout)findViewById(R.id.flParent);


        setCanceledOnTouchOutside(true);

        LottieAnimationView animationView = findViewById(R.id.av_loader);
        animationView.setAnimation("firework.json");


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((AnimationDialogDismissListener)context).onDialogDismiss();
            }
        });

        // Tapping the frame only notifies the host and does not dismiss the dialog itself.
        flParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AnimationDialogDismissListener)context).onDialogDismiss();
            }
        });
    }
    /**
     * The host activity must implement this interface to receive the notifications.
     */
    public interface AnimationDialogDismissListener{
        void onDialogDismiss();
    }
}
