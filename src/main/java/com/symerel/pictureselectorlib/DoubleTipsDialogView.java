/*
 * Shows a bottom popup with a message and two buttons; either button first dismisses the popup and
 * then reports the choice to the listener given to setOnClickSubmitListener.
 */
package com.symerel.pictureselectorlib;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

public class DoubleTipsDialogView extends BottomPopupView {

    private Context mContext;

    private SubmitListener submitListener;

    TextView tvCancel;
    TextView tvContent;
    TextView tvSubmit;

    /**
     * Message from the two-argument constructor; stays null with the one-argument constructor.
     */
    private String content;

    public DoubleTipsDialogView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DoubleTipsDialogView(@NonNull Context context, String content) {
        super(context);
        mContext = context;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lib_tips_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Turns off dragging of this bottom popup.
        popupInfo.enableDrag = false;
        tvCancel = findViewById(R.id.layout_double_tip_dialog_cancel);
        tvContent = findViewById(R.id.layout_double_tip_dialog_content);
        tvSubmit = findViewById(R.id.layout_double_tip_dialog_commit);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the callback, so anything the callback opens starts after
                // this popup begins closing.
                DoubleTipsDialogView.this.dismiss();
                submitListener.onClickCancel();
            }
        });
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DoubleTipsDialogView.this.dismiss();
                submitListener.onClickSubmit();
            }
        });
        // A null or empty message keeps the text the layout already shows.
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Gets one call per button tap, after the popup is dismissed.
     */
    public interface SubmitListener {
        void onClickCancel();

        void onClickSubmit();
    }
}
