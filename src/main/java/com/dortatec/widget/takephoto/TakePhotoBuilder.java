/*
 * Builds the Intent that opens TakePhotoActivity, with the output path and maximum width as extras
 * and a request code alongside. It then starts that activity from a fragment, so the result comes
 * back to that fragment's onActivityResult. getOutput reads the path back out of an intent using
 * the same "output" key.
 */
package com.dortatec.widget.takephoto;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 启动拍照功能。
 */
public class TakePhotoBuilder {
  private final Intent intent;
  /**
   * Stays 0 when withRequestCode is never called.
   */
  private int requestCode;

  private TakePhotoBuilder(Context context, Class targetActivity) {
    this.intent = new Intent(context, targetActivity);
  }

  /**
   * 实例。
   *
   * @return 链式调用实例
   */
  public static TakePhotoBuilder from(Context context) {
    return new TakePhotoBuilder(context, TakePhotoActivity.class);
  }

  /**
   * 输出图片的路径
   *
   * @param output 图片路径
   * @return 链式调用实例
   */
  public TakePhotoBuilder withOutput(String output) {
    intent.putExtra("output", output);
    return this;
  }

  /**
   * 输出图片的最大宽度
   *
   * @return 链式调用实例
   */
  public TakePhotoBuilder withOutputMaxWidth(int outputMaxWidth) {
    intent.putExtra("output-max-width", outputMaxWidth);
    return this;
  }

  /**
   * 自定义请求码
   *
   * @param requestCode 返回到 {@link Fragment#onActivityResult(int, int, Intent)} 的请求码
   * @return 链式调用实例
   */
  public TakePhotoBuilder withRequestCode(int requestCode) {
    this.requestCode = requestCode;
    return this;
  }

  public void start(Fragment fragment) {
    fragment.startActivityForResult(intent, requestCode);
  }

  public static String getOutput(Intent intent) {
    // A null intent gives null, so callers can pass the result data straight in without checking
    // it first.
    return intent == null ? null : intent.getStringExtra("output");
  }
}
