/*
 * Shows a bottom sheet with cancel and commit buttons and tells an optional SubmitListener which
 * one was tapped. The sheet ignores drags, the back key and outside taps, and it does not move up
 * above the keyboard, so it closes only through the buttons. Both handlers dismiss first and then
 * check the listener, so a sheet without a listener simply closes.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.paint.R;

public class MemberTipDialogView extends BottomPopupView implements View.OnClickListener {

    private SubmitListener submitListener;

    private Context mContext;

    public MemberTipDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // The dialog has no bound fields, so this call only attaches the two click handlers.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.layout_member_tip_dialog_cancel, R.id.layout_member_tip_dialog_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_member_tip_dialog_cancel:
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;
            // The commit path matches cancel: dismiss always runs, and the callback runs only when
            // a listener has been set.
            case R.id.layout_member_tip_dialog_commit:
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
        }
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_member_tip_dialog;
    }
}
