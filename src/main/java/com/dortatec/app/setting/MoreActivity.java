/*
 * Shows the "more" menu of table rows: about, user guide, usage, feedback and update. Each row
 * gets its own click-listener class built with this activity. The update row displays the
 * hard-coded version text. onCreate also creates an UmengUpdateListener and keeps it in a field.
 */
package com.dortatec.app.setting;

import android.os.Bundle;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.github.yoojia.fast.widget.TableTextFieldView;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;
import com.umeng.update.UmengUpdateListener;

public class MoreActivity extends BaseActivity {

    @a_2(a = R.id.about_us)
    TableTextFieldView mAbout;

    @a_2(a = R.id.user_guide)
    TableTextFieldView mUserGuide;

    @a_2(a = R.id.usage)
    TableTextFieldView mUsage;

    @a_2(a = R.id.feedback)
    TableTextFieldView mFeedback;

    @a_2(a = R.id.update)
    TableTextFieldView mUpdate;


    /**
     * Stays null until onCreate has run.
     */
    UmengUpdateListener updateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        setTitle(R.string.label_more);
        b.a(this);

        mAbout.setOnClickListener(new AboutClickListener(this));
        mUserGuide.setOnClickListener(new UserGuideClickListener(this));
        mUsage.setOnClickListener(new UsageClickListener(this));
        mFeedback.setOnClickListener(new FeedbackClickListener(this));
        // This is the same literal shown in AboutUsActivity, so change the two together.
        mUpdate.setText("2.5.2");
        mUpdate.setOnClickListener(new UpdateClickListener(this));

        updateListener = new UpdateListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
