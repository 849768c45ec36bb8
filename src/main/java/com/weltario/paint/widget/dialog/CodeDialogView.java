/*
 * Shows a bottom sheet where the user types a code and then either cancels or submits it.
 * ButterKnife binds the views in onCreate and sends both button taps to onClick. onClick dismisses
 * the sheet and reports the choice to the SubmitListener given through setOnClickSubmitListener.
 * Submit is refused while the field is empty, so the listener never receives an empty string.
 */
package com.weltario.paint.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.paint.R;
import com.weltario.paint.utils.CommonBizUtils;
import com.weltario.paint.widget.view.CustomerToast;

public class CodeDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_tip_dialog_et_content)
    EditText etContent;
    @BindView(R.id.layout_code_dialog_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_code_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_tip_dialog_ll_content)
    LinearLayout llContent;

    private String content;

    private Context mContext;
    private SubmitListener submitListener;

    public CodeDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.isMoveUpToKeyboard = false;//是否移动到软键盘上面
        // With drag turned off the sheet cannot be swiped down, while back presses and outside
        // taps keep the popup's defaults.
        popupInfo.enableDrag = false;
        // The bound fields stay null until this call, so nothing may read etContent before the
        // popup has been created.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_code_dialog_cancel
            , R.id.layout_code_dialog_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_code_dialog_cancel:
                this.dismiss();
                // The listener is called without a null check, so setOnClickSubmitListener must
                // run before the user can tap either button.
                submitListener.onClickCancel();
                break;
            case R.id.layout_code_dialog_commit:
                // Only a truly empty field is rejected; a field holding just a space passes
                // TextUtils.isEmpty and is submitted exactly as typed.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    CustomerToast.showToast(mContext, "验证码不能为空", false);
                } else {
                    this.dismiss();
                    // The keyboard is closed from the tapped view before the code is handed on,
                    // and the text is read again after dismiss.
                    CommonBizUtils.closeSoftInput(v);
                    submitListener.onClickSubmit(etContent.getText().toString());
                }
                break;
        }
    }

    public interface SubmitListener {

        void onClickSubmit(String code);

        void onClickCancel();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_code_dialog;
    }
}
