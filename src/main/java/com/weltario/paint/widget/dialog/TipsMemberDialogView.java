/*
 * Shows a membership bottom sheet: the agreement link opens an in-app web page, while cancel and
 * confirm close the sheet and report the choice through SubmitListener. onCreate turns off
 * keyboard shifting and drag, then binds the three click targets.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.paint.R;
import com.weltario.paint.activity.user.WebYXActivity;

/*
开通会员dialog
* */
public class TipsMemberDialogView extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    /**
     * Must be set through setOnClickSubmitListener before cancel or confirm is tapped, because
     * onClick calls it with no null check.
     */
    private SubmitListener submitListener;

    public TipsMemberDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tips_member_dialog;
    }

    protected void onCreate() {
        super.onCreate();
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        // 绑定控件
        ButterKnife.bind(this);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    // 点击事件
    @OnClick({R.id.layout_member_tip_cancel, R.id.layout_member_tip_commit, R.id.layout_member_tip_tvXieYi})
    public void onClick(View view) {
        // The agreement branch opens the page by title and URL and does not dismiss the sheet.
        switch (view.getId()) {
            case R.id.layout_member_tip_tvXieYi:
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.paintapp.example/app/paintuserAgreement.html");
                break;
            case R.id.layout_member_tip_cancel:
                // dismiss runs before the callback, so the listener is called after the sheet has
                // started to close.
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.layout_member_tip_commit:
                dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    /**
     * The caller implements both methods; the dialog itself does nothing beyond closing.
     */
    public interface SubmitListener {
        void onClickSubmit();
        void onClickCancel();
    }
}
