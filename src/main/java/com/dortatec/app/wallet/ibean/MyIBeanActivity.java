/*
 * Hosts the IBean record list. It sets the screen title, adds an action bar help icon that opens
 * the IBean description page in WebViewActivity, and adds an IBeanListFragment as the content.
 */
package com.dortatec.app.wallet.ibean;

import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.more.WebViewActivity;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * 我的IBean。
 */
public class MyIBeanActivity extends FragmentSupportActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.title_ibean_list);
    setActionBarRightIcon(R.drawable.ic_nav_help_black, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        WebViewActivity.show(MyIBeanActivity.this, getString(R.string.title_ibean_description),
            "https://api.app.example:1443/app/v2/help/ibean.html", false);
      }
    });
    addFragment(new IBeanListFragment());
  }
}
