/*
 * Renders a level's progress: an experience line showing current and upper-limit values, a bar
 * placed between the level's lower and upper limits, and the current and next level names.
 */
package com.dortatec.app.account.profile.level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.service.account.info.LevelInfo;
import com.dortatec.app.R;
import com.dortatec.app.support.HtmlUtils;

import java.text.MessageFormat;

public class LevelProgressView extends RelativeLayout {

    @BindView(R.id.experience)
    TextView mExperience;
    @BindView(R.id.level_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.current_name)
    TextView mCurrentName;
    @BindView(R.id.next_name)
    TextView mNextName;

    public LevelProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_level_progress, this);
        ButterKnife.bind(this, this);
    }

    public void showLevel(LevelInfo levelInfo) {
        setExperience(levelInfo);
        long length = levelInfo.upperLimit - levelInfo.lowerLimit;
        // When the range is empty (upper equal to lower), one is added to both numerator and
        // denominator, so the division by zero is avoided and an exp equal to lowerLimit fills the
        // bar.
        int zero = (length > 0) ? 0 : 1;
        // Example: lower 100, upper 300 and exp 150 give 50/200 = 0.25, about a quarter of
        // Integer.MAX_VALUE. The int cast saturates a ratio above 1 at Integer.MAX_VALUE.
        int progress = (int) (((float) (levelInfo.exp - levelInfo.lowerLimit + zero) / (length + zero)) * Integer.MAX_VALUE);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max.
        mProgressBar.setMax(Integer.MAX_VALUE);
        mProgressBar.setProgress(progress);
        mCurrentName.setText(levelInfo.name);
        mNextName.setText(levelInfo.nextLevel);
    }

    private void setExperience(LevelInfo levelInfo) {
        final String experienceText = MessageFormat.format("当前经验值 (<font color=\"#418AF9\">{0}</font>/<font color=\"#333333\">{1}</font>)",
                String.valueOf(levelInfo.exp), String.valueOf(levelInfo.upperLimit));
        mExperience.setText(HtmlUtils.fromHtml(experienceText));
    }

}
