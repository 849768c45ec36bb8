/*
 * Centered login prompt that cannot be dragged, dismissed by back press or closed by an outside
 * touch, so its two buttons are the only way out. ButterKnife.bind in onCreate routes both buttons
 * to onClick, which tells them apart by view id.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.paint.R;
import com.weltario.paint.utils.CommonBizUtils;

public class StaticTipLoginDialogView extends CenterPopupView implements View.OnClickListener {
    private final Context mContext;

    public StaticTipLoginDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_static_tip_login;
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
                // Agree closes the popup only once CommonBizUtils.isLogin reports a login;
                // otherwise the tap is ignored and the prompt stays up.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                dismiss();
                break;
            // Cancel dismisses with no login check and no callback.
            case R.id.dialog_static_tip_login_cancel:
                dismiss();
                break;
        }
    }
}
