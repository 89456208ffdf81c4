/*
 * Chooses one of two agreement texts from the int extra "type" and shows it with a matching title
 * bar. The close button, wired by initTitleBar, finishes the screen.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belsaren.doctor.R;

/**
 * Shows the user agreement (type 2) or the privacy policy (type 3).
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Pass 3 for the privacy policy. Any other value, 2 included, gives the user agreement,
     * because onCreate tests only for 3.
     */
    public static void openActivity(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initTitleBar looks up title_tv and close_iv in it.
        setContentView(R.layout.activity_agreement);
        TextView agreementText = findViewById(R.id.agreement_text);
        // A missing extra defaults to 2, so the screen falls back to the user agreement.
        if (getIntent().getIntExtra("type", 2) == 3) {
            initTitleBar(getText(R.string.agreement_privacy_title));
            agreementText.setText(R.string.agreement_privacy_text);
        } else {
            initTitleBar(getText(R.string.agreement_user_title));
            agreementText.setText(R.string.agreement_user_text);
        }
    }
}
