/*
 * Shows a bottom sheet with a message and two buttons, letting a caller confirm or cancel an
 * action. The constructors may supply the message text and a label for the submit button. onCreate
 * binds the views and applies each of the two only if it is non-empty; otherwise the layout's own
 * text stays. Either button dismisses the sheet and then calls the matching SubmitListener method.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.paint.R;
import com.weltario.paint.utils.CommonBizUtils;

public class DoubleTipsDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_double_tip_dialog_content)
    TextView tvContent;
    @BindView(R.id.layout_double_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_double_tip_dialog_cancel)
    TextView tvCancel;

    private String content;
    private String submit;

    private Context mContext;
    private SubmitListener submitListener;

    public DoubleTipsDialogView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Passing null or "" as content keeps the layout's text, because onCreate only overrides
     * non-empty values.
     */
    public DoubleTipsDialogView(Context context, String content) {
        super(context);
        mContext = context;
        this.content = content;
    }

    public DoubleTipsDialogView(Context context, String content, String submit) {
        super(context);
        mContext = context;
        this.content = content;
        this.submit = submit;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        // The text is applied here and not in the constructor because the TextViews are bound only
        // by the call above.
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        if (!TextUtils.isEmpty(submit))
            tvSubmit.setText(submit);
    }

    @OnClick({R.id.layout_double_tip_dialog_commit
            , R.id.layout_double_tip_dialog_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_double_tip_dialog_cancel:
                this.dismiss();
                // The listener is called without a guard, so it must be set before the sheet is
                // shown.
                submitListener.onClickCancel();
                break;
            case R.id.layout_double_tip_dialog_commit:
                // Dismiss starts before the callback runs, and the keyboard is closed from the
                // tapped view before the caller is told.
                this.dismiss();
                CommonBizUtils.closeSoftInput(v);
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
        return R.layout.layout_double_tips_dialog;
    }
}
