/*
 * Centered consent popup that cannot be dragged, dismissed by back press or closed by an outside
 * touch, so only its buttons close it. onCreate must run ButterKnife.bind before touching
 * checkBox3, because the field is null until binding. Agreeing records a first-run flag and the
 * install date in UserDataCacheManager, dismisses, then notifies the SubmitListener. The two text
 * links set a flag and open a web page while the popup stays up.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.paint.R;
import com.weltario.paint.activity.user.WebYXActivity;
import com.weltario.paint.common.UserDataCacheManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PermissionTipsDialogView extends CenterPopupView implements View.OnClickListener {
    private Context mContext;

    @Override
    @OnClick({R.id.diolog_permission_tips_btn_agree2,R.id.diolog_permission_tips_btn_cancel,R.id.diolog_permission_tips_tv_user_Agreement,R.id.diolog_permission_tips_tv_user_yisi})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.diolog_permission_tips_btn_agree2:
                // Disabling the agree view at once stops repeated taps from running this branch
                // again while the popup is closing.
                tvAgree.setClickable(false);
                tvAgree.setEnabled(false);
                UserDataCacheManager.getInstance().setFirst();
                // Stored as text in year-month-day form with zero-padded fields, always ten
                // characters long.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date d = new Date();
                UserDataCacheManager.getInstance().setInstallDate(format.format(d));
                // dismiss runs before the callback, so the listener acts while the popup is
                // already closing; with no listener set, agree only saves and dismisses.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case R.id.diolog_permission_tips_tv_user_Agreement:
                // Both link branches set the same flag, then open WebYXActivity with a title and
                // page address; dismiss is not called, so the user can return and still answer.
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext,"用户协议", "http://www.app-docs.example/app/paintuserAgreement.html");
                break;
            case R.id.diolog_permission_tips_tv_user_yisi:
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext,"隐私策略", "http://www.app-docs.example/app/paintprivacy.html");
                break;
            // Cancel tells the listener first and dismisses afterwards, the reverse of agree's
            // order.
            case R.id.diolog_permission_tips_btn_cancel:
                if (submitListener != null) {
                    submitListener.onClickClose();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private PermissionTipsDialogView permissionTipsDialogView2;
    @BindView(R.id.diolog_permission_tips_btn_agree2)
    LinearLayout tvAgree;


    @BindView(R.id.checkBox3)
    CheckBox checkBox3;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.textView3)
    TextView textView3;


    private SubmitListener submitListener;

    public PermissionTipsDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_request;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With all three of these off, the popup closes only through the dismiss calls in onClick.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        checkBox3.setVisibility(View.GONE);
    }

    /**
     * Optional; without a listener both buttons still dismiss, but no caller is told which one was
     * chosen.
     */
    public void setOnClickSubmitListener(SubmitListener listener) {
        submitListener = listener;
    }

    /**
     * onClickSubmit follows agree and onClickClose follows cancel; the link taps call neither.
     */
    public interface SubmitListener {
        void onClickSubmit();
        void onClickClose();
    }
}
