/*
 * Base activity that hosts fragments in a single container view. addFragment adds a fragment
 * without back-stack entries, while replaceFragment swaps fragments and records each swap. Back
 * first pops that stack through interceptBack.
 */
package com.dortatec.widget.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

/**
 * 在继承拥有Fragment支持的Activity。
 */
public abstract class FragmentSupportActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContainerLayout());
  }

  /**
   * 容器布局的资源ID
   */
  protected int getContainerLayout() {
    // An override must still provide a view with id container, because addFragment,
    // replaceFragment and setContainerBackground all look it up.
    return R.layout.activity_container;
  }

  protected void setContainerBackground(int drawableRes) {
    findViewById(R.id.container).setBackgroundResource(drawableRes);
  }

  /**
   * 添加一个Fragment。
   * <p>添加Fragment到Activity时，Fragment没有任何回退栈的支持</p>
   *
   * @param fragment 将要添加的Fragment实例
   */
  protected void addFragment(Fragment fragment) {
    // Nothing is added once the activity is no longer alive. commitAllowingStateLoss also avoids
    // the exception a plain commit throws after the state has been saved.
    if (!isActivityAlive()) {
      return;
    }
    getSupportFragmentManager().beginTransaction()
      .add(R.id.container, fragment)
      .commitAllowingStateLoss();
  }

  /**
   * 替换containerId的内容。
   * <p>该方法支持回退栈，使用系统回退键可以返回前一个Fragment</p>
   *
   * @param fragment 将要替换上的Fragment
   */
  protected void replaceFragment(Fragment fragment) {
    // Unlike addFragment, this uses plain commit, which throws if called after the activity's
    // state has been saved.
    getSupportFragmentManager().beginTransaction()
      .replace(R.id.container, fragment)
      .addToBackStack(fragment.toString())
      .commit();
  }

  @Override
  protected boolean interceptBack() {
    // True only when a back-stack entry was popped; false when the stack is empty.
    return getSupportFragmentManager().popBackStackImmediate();
  }
}
