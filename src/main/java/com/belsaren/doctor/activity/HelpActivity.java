/*
 * Shows a static help layout with a title bar. Nothing is loaded, and close finishes the screen.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belsaren.doctor.R;

/**
 * Shows the help text.
 */
public class HelpActivity extends BaseActivity {

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The title comes from a string resource and needs the layout set just before.
        initTitleBar(getText(R.string.help_title));
    }
}
