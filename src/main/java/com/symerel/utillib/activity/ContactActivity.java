/*
 * Shows the qq string passed by start in the "qq" extra and lets the user copy it with
 * MyUtil.copyText under the label "qq".
 */
package com.symerel.utillib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.symerel.utillib.databinding.ContactActivityBinding;
import com.symerel.utillib.util.MyUtil;

public class ContactActivity extends BaseActivity<ContactActivityBinding> {

    public static void start(Context context, String qq) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("qq", qq);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        String qq = getIntent().getStringExtra("qq");
        // If the activity is launched without the extra, qq is null.
        binding.tvQq.setText(qq);

        binding.tvCopyQq.setOnClickListener(view -> {
            MyUtil.copyText(this, "qq", qq);
        });
    }
}
