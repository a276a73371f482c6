/*
 * Hosts the screen listing the user's parking space applications. It sets the title and an "add"
 * action that opens RentableParkListActivity, then puts in a SpaceListFragment whose arguments are
 * the launching intent's extras; onNewIntent repeats this for each new intent.
 */
package com.dortatec.app.parkingmarket.space.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.rentablepark.list.RentableParkListActivity;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * 查看已建立车位申请的列表
 */
public class SpaceListActivity extends FragmentSupportActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.title_my_spaces);

    setActionBarRightText(R.string.add, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(SpaceListActivity.this, RentableParkListActivity.class));
      }
    });

    final Intent intent = getIntent();
    showList(intent);
  }

  /**
   * Each call adds a new fragment; the extras may carry a preloaded list under "extra-data" and an
   * ETag under "extra-e-tag", which the fragment reads when its view is created.
   */
  private void showList(final Intent intent) {
    final SpaceListFragment listFragment = new SpaceListFragment();
    // This may be null when the intent has no extras; the fragment checks for null arguments
    // before reading them.
    final Bundle args = intent.getExtras();
    listFragment.setArguments(args);
    addFragment(listFragment);
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    showList(intent);
  }
}
