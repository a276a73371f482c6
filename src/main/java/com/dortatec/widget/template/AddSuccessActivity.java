/*
 * Base screen shown after an add succeeds. Its title comes from an intent extra, and leaving it
 * through any finish path reopens the list activity the subclass names.
 */
package com.dortatec.widget.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

/**
 * 抽象类：添加成功界面
 */
public abstract class AddSuccessActivity extends BaseActivity {
  private Button backButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActionBarBack(false);
    // The extra holds a string resource id; when it is absent, the default title resource is used.
    setTitle(getIntent().getIntExtra("extra-data", R.string.title_add_success));
    setContentView(R.layout.activity_add_success);
    backButton = (Button) findViewById(R.id.back_to_list);
  }

  /**
   * Only works after onCreate, since backButton is null until then.
   */
  protected void setBackButtonText(int text) {
    backButton.setText(text);
  }

  public void onClick(View view) {
    finish();
  }

  @Override
  public void finish() {
    final Intent intent = new Intent(this, getListActivity());
    // CLEAR_TOP returns to an existing list instance and closes the activities above it, instead
    // of stacking a new copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    super.finish();
  }

  /**
   * 结束时返回到的Activity
   */
  protected abstract Class<? extends Activity> getListActivity();
}
