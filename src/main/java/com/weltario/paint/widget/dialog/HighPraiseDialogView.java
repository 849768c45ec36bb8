/*
 * Shows a bottom sheet that asks the user to confirm or decline and reports the choice to a
 * SubmitListener. onCreate turns off dragging, the back key and outside taps, so the sheet closes
 * only through its two buttons. Each button dismisses the sheet first and then calls the matching
 * listener method.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.paint.R;

public class HighPraiseDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;
    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;

    private String content;

    private Context mContext;
    private HighPraiseDialogView.SubmitListener submitListener;

    public HighPraiseDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // The bound TextViews stay null until this call, so they cannot be used from the
        // constructor.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_high_praise_tip_dialog_commit
            , R.id.layout_high_praise_tip_dialog_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_high_praise_tip_dialog_cancel:
                this.dismiss();
                // The listener is called with no null check, so setOnClickSubmitListener must run
                // before the sheet is shown; since the sheet has no other way out, every close
                // ends in one of the two callbacks.
                submitListener.onClickCancel();
                break;
            case R.id.layout_high_praise_tip_dialog_commit:
                this.dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    public interface SubmitListener {

        void onClickSubmit();

        void onClickCancel();
    }

    public void setOnClickSubmitListener(HighPraiseDialogView.SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_high_praise_tips_dialog;
    }
}
