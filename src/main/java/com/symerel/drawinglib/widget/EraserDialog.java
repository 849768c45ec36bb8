/*
 * Dialog for picking a size on the sbPaintSize seek bar. Tapping the done text hands the current
 * progress to the Callback and then closes the dialog. Closing it with back or an outside touch
 * skips the callback.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.DiEraserDialogBinding;
import com.symerel.utillib.custom.dialog.BaseDialog;

public class EraserDialog extends BaseDialog<DiEraserDialogBinding> {
    private final Callback callback;

    public EraserDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.DialogBase);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding.tvDone.setOnClickListener(v -> {
            callback.onSelect(binding.sbPaintSize.getProgress());
            dismiss();
        });
    }

    /**
     * super.show() runs onCreate on first display; the progress is set afterwards so every opening
     * starts at the passed value.
     */
    public void show(int value) {
        super.show();
        binding.sbPaintSize.setProgress(value);
    }

    public interface Callback{
        void onSelect(int value);
    }
}
