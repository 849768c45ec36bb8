/*
 * Shows a bottom sheet with a scrolling wheel of heights from 0 to 300 cm and reports the chosen
 * value as a string. onCreate fills the numbers list, builds a SinglePicker over it and adds the
 * picker's content view into flWheel. The wheel listener keeps selectNumber in step with the
 * wheel. The agree button passes that value to the SubmitListener, while the close button only
 * dismisses. Dragging, the back key and outside taps are all turned off, so the two buttons are
 * the only way out.
 */
package com.weltario.paint.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.paint.R;

import java.util.ArrayList;
import java.util.List;

public class HeightDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.dialog_water_weight_wheelview_single)
    FrameLayout flWheel;

    /**
     * Index i holds the string of i, so each wheel position maps directly to the height it shows.
     */
    private final List<String> numbers = new ArrayList<>();
    private SinglePicker<String> picker;
    public interface SubmitListener {
        void onSubmit(String number);
    }
    private SubmitListener submitListener;
    private final Context mContext;
    /**
     * Starts at "170", matching the picker's starting index of 170, so tapping agree without
     * scrolling sends the value on screen.
     */
    private String selectNumber = "170";
    public HeightDialogView(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;

        ButterKnife.bind(this);

        // Clearing first keeps the list at 301 entries, 0 through 300, if onCreate runs again on
        // the same instance.
        numbers.clear();
        for (int i = 0; i <= 300; i++) {
            numbers.add(String.valueOf(i));
        }

        flWheel.addView(getPickerView());
    }

    @OnClick({R.id.dialog_water_weight_ivClose, R.id.dialog_water_weight_agree})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_water_weight_ivClose:
                this.dismiss();
                break;
            case R.id.dialog_water_weight_agree:
                this.dismiss();
                // Submitting is guarded, so a dialog with no listener just closes.
                if (submitListener != null) {
                    submitListener.onSubmit(selectNumber);
                }
                break;
        }
    }

    public void setOnClickSubmitListener(HeightDialogView.SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public View getPickerView() {
        // mContext is cast to Activity here, so this dialog must be created with an Activity
        // context; any other Context throws ClassCastException.
        picker = new SinglePicker<>((Activity) mContext, numbers);
        picker.setOffset(1);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setLineColor(ContextCompat.getColor(mContext, R.color.colorBlack));
        picker.setTextSize(25);
        picker.setLabel("cm");
        picker.setItemWidth(100);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setOuterLabelEnable(true);
        // numbers holds "170" at index 170, so the wheel opens on 170 cm, the same value
        // selectNumber starts with.
        picker.setSelectedIndex(170);
        picker.setSelectedTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
        picker.setUnSelectedTextColor(Color.parseColor("#666666"));
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // Every wheel movement overwrites selectNumber; for example, scrolling two rows
                // down from 170 leaves "172", which agree then sends.
                selectNumber = item;
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
            }
        });
        return picker.getContentView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_water_height;
    }
}
