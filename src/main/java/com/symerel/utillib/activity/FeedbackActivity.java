/*
 * Collects feedback text and checks it in order. If the text is empty or the network is down, it
 * shows a toast and stays open; otherwise it reports success and closes.
 */
package com.symerel.utillib.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.symerel.utillib.databinding.FeedbackActivityBinding;
import com.symerel.utillib.util.MyUtil;

public class FeedbackActivity extends BaseActivity<FeedbackActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        binding.tvDone.setOnClickListener(view -> {
            // TextUtils.isEmpty treats only zero-length text as empty, so text made only of spaces
            // passes this check.
            if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
                showMessage("意见不能为空");
                return;
            }
            // The checks run after the empty-text check, so empty input is reported even when the
            // device is offline.
            if (!MyUtil.isNetworkConnected(this)) {
                showMessage("网络未连接");
                return;
            }
            showMessage("提交成功");
            finish();
        });
    }
}
