/*
 * Login prompt that reports when it is abandoned. Cancel and the back key both dismiss and then
 * call FinishListener.onClose. Agree dismisses only when CommonBizUtils.isLogin is true, and it
 * never calls the listener. popupInfo turns off drag and outside-touch closing, so these three
 * paths are how the popup ends.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.paint.R;
import com.weltario.paint.utils.CommonBizUtils;

public class TipLoginDialogView extends CenterPopupView implements View.OnClickListener {
    private final Context mContext;
    private FinishListener finishListener;

    public TipLoginDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip_login;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.dialog_static_tip_login_agree, R.id.dialog_static_tip_login_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_static_tip_login_agree:
                // Until a login is reported the tap does nothing, leaving the prompt in place.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                dismiss();
                break;
            case R.id.dialog_static_tip_login_cancel:
                dismiss();
                // The listener runs after dismiss and is skipped if none was set.
                if (finishListener != null) {
                    finishListener.onClose();
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true so superclass handling is skipped; every other key
        // goes to super unchanged.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //在按下back键的操作
            dismiss();
            if (finishListener != null) {
                finishListener.onClose();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Optional; without it cancel and back still close the popup silently.
     */
    public void setOnClickFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    /**
     * onClose is called only for cancel and back, never after a successful login.
     */
    public interface FinishListener {
        void onClose();
    }
}
