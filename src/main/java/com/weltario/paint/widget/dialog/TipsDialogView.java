/*
 * Bottom popup that shows text and button labels supplied by the caller. The strings are held from
 * construction and written into the views in onCreate, after ButterKnife.bind has filled the
 * fields. Only drag is disabled, so back and outside touch can still close it without any
 * callback. Tapping the button dismisses and then calls onClickSubmit.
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

public class TipsDialogView extends BottomPopupView implements View.OnClickListener {
    private Context mContext;

    @OnClick({R.id.layout_tip_dialog_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_tip_dialog_commit:
                dismiss();
                // Runs after dismiss and has no null check, so setOnClickSubmitListener must be
                // called before the button can be tapped.
                submitListener.onClickSubmit();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.layout_tip_dialog_content)
    TextView tvContent;
    @BindView(R.id.layout_tip_dialog_commit)
    TextView tvSubmit;

    private String content;
    private String submit;
    private SubmitListener submitListener;

    /**
     * The strings are only stored here; the views do not exist yet, so they are shown once
     * onCreate runs.
     */
    public TipsDialogView(Context context,String content,String submit) {
        super(context);
        mContext = context;
        this.content = content;
        this.submit = submit;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tip_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        // Binding must come first, since tvContent and tvSubmit are null until ButterKnife.bind
        // sets them.
        tvContent.setText(content);
        tvSubmit.setText(submit);
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        submitListener = listener;
    }


    public interface SubmitListener {
        void onClickSubmit();
    }
}
