/*
 * Guide screen shown for a new version: its enter button records the guide as seen, opens the main
 * screen and closes itself, and back is ignored so that enter is the only way on.
 */
package com.dortatec.app.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.main.MainActivity;
import com.dortatec.widget.BaseActivity;

/**
 * 全新版本更新向导页
 *
 */
public class NewUpgradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upgrade);

        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked before leaving, so StartActivity stops routing here on the next launch.
                UserGuideHelper.markUserGuideShown(NewUpgradeActivity.this);
                startActivity(new Intent(NewUpgradeActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Ignore back pressed event.
    }
}
