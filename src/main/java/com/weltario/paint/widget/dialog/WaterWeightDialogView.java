/*
 * Shows a bottom popup with a kilogram wheel picker over the whole numbers 0 to 300 and reports
 * the chosen value as a string to a registered SubmitListener. onCreate binds the views, fills the
 * list and adds the picker's content view to flWheel. Wheel scrolls update selectNumber. The
 * confirm button dismisses the popup before handing selectNumber over, while the close button only
 * dismisses.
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

public class WaterWeightDialogView extends BottomPopupView implements View.OnClickListener {
    private final Context mContext;
    @BindView(R.id.dialog_water_weight_wheelview_single)
    FrameLayout flWheel;
    private final List<String> numbers = new ArrayList<>();
    private SinglePicker<String> picker;
    /**
     * Kept equal to the picker's starting entry, so confirming without scrolling submits "60".
     */
    private String selectNumber = "60";
    private SubmitListener submitListener;

    public WaterWeightDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.dialog_water_weight_ivClose, R.id.dialog_water_weight_agree})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close only dismisses; the listener hears nothing, so no value is reported.
            case R.id.dialog_water_weight_ivClose:
                dismiss();
                break;
            case R.id.dialog_water_weight_agree:
                dismiss();
                if (submitListener != null) {
                    submitListener.onSubmit(selectNumber);
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With drag, back press and outside taps disabled, the two buttons are the only way out.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;

        ButterKnife.bind(this);

        numbers.clear();
        // The loop includes 300, giving 301 entries where index i holds the text of i, e.g. index
        // 75 holds "75".
        for (int i = 0; i <= 300; i++) {
            numbers.add(String.valueOf(i));
        }

        flWheel.addView(getPickerView());
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public View getPickerView() {

        // Needs an Activity context; other Context types fail the cast.
        picker = new SinglePicker<>((Activity) mContext, numbers);
        picker.setOffset(1);
        picker.setCanLoop(false);
        //设置分割线
        picker.setLineVisible(true);
        picker.setLineColor(ContextCompat.getColor(mContext, R.color.colorBlack));
        picker.setTextSize(25);
        picker.setLabel("kg");
        picker.setItemWidth(100);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setOuterLabelEnable(true);
        // Because index equals value, index 60 shows "60", matching the default selectNumber.
        picker.setSelectedIndex(60);
        picker.setSelectedTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
        picker.setUnSelectedTextColor(Color.parseColor("#666666"));

        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // This is the only place selectNumber changes; onItemPicked below is empty.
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
        return R.layout.dialog_water_weight;
    }

    public interface SubmitListener {
        void onSubmit(String value);
    }
}
