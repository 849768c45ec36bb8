/*
 * Shows a bottom sheet with a wheel for choosing an age from 0 to 200, starting at 18, and a
 * confirm button that passes the choice to SubmitListener. onCreate fills numbers, builds a
 * SinglePicker over that list and adds the picker's view to flWheel. The wheel listener writes
 * each item the wheel reaches into selectNumber, which confirm then reads. Back press, outside
 * touches and drag cannot close it, so only the close or confirm buttons can.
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

public class WaterAgeDialogView extends BottomPopupView implements View.OnClickListener {

    private final Context mContext;
    /**
     * Holds 201 strings, 0 through 200, so each list index equals the age it shows.
     */
    private final List<String> numbers = new ArrayList<>();
    /**
     * Starts as the item at the wheel's initial index, so confirming without scrolling still sends
     * the value the wheel shows first.
     */
    private String selectNumber = "18";
    private SubmitListener submitListener;

    @BindView(R.id.dialog_water_weight_wheelview_single)
    FrameLayout  flWheel;
    private SinglePicker<String> picker;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_water_age;
    }

    public WaterAgeDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);

        // Cleared before filling, so a second onCreate does not add another 201 items.
        numbers.clear();
        for (int i = 0; i <= 200; i++) {
            numbers.add(String.valueOf(i));
        }
        flWheel.addView(getPickerView());
    }

    @OnClick({R.id.dialog_water_weight_ivClose, R.id.dialog_water_weight_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_water_weight_ivClose:
                dismiss();
                break;
            case R.id.dialog_water_weight_agree:
                dismiss();
                // A listener that was never set is allowed here; confirm then only closes the
                // sheet.
                if (submitListener != null) {
                    submitListener.onSubmit(selectNumber);
                }
                break;
        }
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public View getPickerView() {
        // Casts mContext to Activity, so this dialog must be built from an Activity.
        picker = new SinglePicker<>((Activity) mContext, numbers);
        picker.setOffset(1);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示上下两条线
        picker.setLineColor(ContextCompat.getColor(mContext, R.color.colorBlack));//线颜色
        picker.setTextSize(25);
        picker.setLabel("岁");
        picker.setItemWidth(100);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);

        picker.setOuterLabelEnable(true);
        // Index 18 shows the string 18, because numbers.get(i) is String.valueOf(i).
        picker.setSelectedIndex(18);
        picker.setSelectedTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));//选中字体颜色
        picker.setUnSelectedTextColor(Color.parseColor("#666666"));//未选中字体颜色
        // Only this listener updates selectNumber; the item-picked listener below is empty.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                selectNumber = item;
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

            }
        });
        // Only the picker's content view is used; onCreate places it in flWheel.
        return picker.getContentView();
    }

    public interface SubmitListener {
        void onSubmit(String age);
    }

}
