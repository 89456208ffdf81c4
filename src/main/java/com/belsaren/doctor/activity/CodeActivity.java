/*
 * Reads the installed package's version name when the screen is created and shows it under a fixed
 * title.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.belsaren.doctor.R;

/**
 * Shows the app's version name.
 */
public class CodeActivity extends BaseActivity {

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        TextView codeText = findViewById(R.id.code_text);
        initTitleBar("版本信息");
        // getPackageInfo on the app's own package name declares NameNotFoundException. If it
        // throws, the trace is printed and code_text keeps whatever text the layout gave it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            codeText.setText("当前版本：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
