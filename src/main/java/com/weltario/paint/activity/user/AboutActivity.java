/*
 * Shows an about screen built from values carried in the launching Intent. start packs the app
 * name, version, company, logo resource and qq into extras, and onCreate reads them back under the
 * same keys to fill the views. onCreate also wires the back, feedback and contact buttons.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.activity.ContactActivity;
import com.symerel.utillib.databinding.AboutActivityBinding;
import com.weltario.paint.R;
import com.weltario.paint.utils.CommonBizUtils;

public class AboutActivity extends BaseActivity<AboutActivityBinding> {

    public static void startActivity(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        start(context, context.getString(R.string.app_name), versionName, context.getString(R.string.company),
                R.mipmap.ic_launcher, context.getString(R.string.qq));
    }

    public static void start(Context context, String appName, String versionName, String company, int logoId, String qq) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("version_name", versionName);
        intent.putExtra("company", company);
        intent.putExtra("logo_id", logoId);
        intent.putExtra("qq", qq);
        context.startActivity(intent);
    }
    /**
     * super.onCreate must run first, because BaseActivity creates binding there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        String appName = getIntent().getStringExtra("app_name");
        String versionName = getIntent().getStringExtra("version_name");
        String company = getIntent().getStringExtra("company");
        // If the extra is absent, logoId is -1, and that value goes straight to setImageResource
        // below.
        int logoId = getIntent().getIntExtra("logo_id", -1);
        String qq = getIntent().getStringExtra("qq");

        binding.tvName.setText("应用名称：" + appName);
        binding.tvVersion.setText("应用版本：" + versionName);
        binding.tvCompany.setText(company);
        binding.ivLogo.setImageResource(logoId);

        binding.tvFeedback.setOnClickListener(view -> {
            if (!CommonBizUtils.isLogin(this)) {
                return;
            }
            FeedbackActivity.startActivity(this);
        });

        binding.tvContact.setOnClickListener(view -> {
            // Passes on the qq value received from the extras; ContactActivity shows it and lets
            // the user copy it.
            ContactActivity.start(this, qq);
        });
    }
}
