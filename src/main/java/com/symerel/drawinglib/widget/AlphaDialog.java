/*
 * Shows a cancelable dialog whose seek bar picks an opacity, labelled as a percentage while it
 * moves. show(alpha) opens the dialog and then sets the bar. Pressing done hands the chosen value
 * to the callback as a 0 to 1 fraction and dismisses; cancelling reports nothing.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.DiAlphaDialogBinding;
import com.symerel.utillib.custom.dialog.BaseDialog;

/**
 * 透明度对话框
 */
public class AlphaDialog extends BaseDialog<DiAlphaDialogBinding> {

    private final Callback callback;

    public AlphaDialog(Context mContext, Callback callback) {
        super(mContext, R.style.DialogBase);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding.sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvValue.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 点击完成
        binding.tvDone.setOnClickListener(view -> {
            // Progress is read as a percentage, so 40 becomes 0.4f.
            float alpha = binding.sbAlpha.getProgress() / 100f;
            callback.onAlphaChanged(alpha);
            dismiss();
        });

    }

    public void show(float alpha) {
        // Showing first lets onCreate run on the first display, so the listener is in place and
        // the label updates when progress is set below.
        super.show();

        // The cast truncates, e.g. 0.257f becomes 25.
        binding.sbAlpha.setProgress((int) (alpha * 100));
    }

    public interface Callback {
        void onAlphaChanged(float alpha);
    }
}
