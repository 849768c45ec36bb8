/*
 * Shows a bottom sheet with a confirm button and a cancel button and passes the choice to a
 * SubmitListener. It uses the same view ids as the high-praise dialog but a different layout, so
 * that layout must contain views with those ids for binding to work. Only dragging is turned off,
 * so the back key and outside taps keep the popup's defaults, and a sheet closed that way calls
 * neither listener method.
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

public class PermissionDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;
    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;

    private String content;

    private Context mContext;
    private SubmitListener submitListener;

    public PermissionDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_high_praise_tip_dialog_commit
            , R.id.layout_high_praise_tip_dialog_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_high_praise_tip_dialog_cancel:
                this.dismiss();
                // The listener is called without a guard, so it must be set before the sheet is
                // shown.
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

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_permission_tip;
    }
}
