/*
 * A full-screen popup offers a two-entry menu, camera or album, over a faded background. show
 * places it at the top of the parent and plays the enter animations. dismiss only starts the exit
 * animations, and the real PopupWindow dismissal happens when the list's exit animation ends. The
 * animating flag, true while that exit runs, stops repeated dismiss calls from restarting it.
 * setParent must be called before show.
 */
package com.dortatec.widget.takephoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dortatec.app.R;

public class TakePhotoMenuPopup extends PopupWindow {
  /**
   * Anchor for showAtLocation; it is null until setParent is called.
   */
  private ViewGroup parent;
  private View contentView;
  private View backgroundImg;
  private View tipBox;
  private ListView menuList;

  private Animation listEnterAnim;
  private Animation listExitAnim;
  private Animation backgroundEnterAnim;
  private Animation backgroundExitAnim;

  private OnMenuItemClickListener listener;

  /**
   * True only between the start and end of listExitAnim.
   */
  private boolean animating;

  public TakePhotoMenuPopup(Context context) {
    super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    initAnimations(context);
    initViews(context);
  }

  private void initAnimations(Context context) {
    listEnterAnim = AnimationUtils.loadAnimation(
      context, R.anim.activity_slide_up);

    listExitAnim = AnimationUtils.loadAnimation(
      context, R.anim.activity_slide_down);
    listExitAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        animating = false;
        // Calls the superclass dismiss directly, because the overridden dismiss would start the
        // exit animations again.
        dismissInternal(); // 退出不再播放动画
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    backgroundEnterAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    backgroundExitAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
  }

  private void initViews(Context context) {
    // The transparent background drawable, together with outside-touchable and focusable, lets
    // PopupWindow route outside touches and Back to dismiss, which here plays the exit animation.
    setOutsideTouchable(true);
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    contentView = View.inflate(context, com.dortatec.app.R.layout.menu_take_photo, null);
    // The content fills the screen, so a tap on the content view itself, rather than on the list,
    // counts as an outside tap and closes the menu.
    contentView.setOnClickListener(outsideClickListener);

    setContentView(contentView);

    tipBox = contentView.findViewById(com.dortatec.app.R.id.tip_box);
    backgroundImg = contentView.findViewById(com.dortatec.app.R.id.background_img);
    menuList = (ListView) contentView.findViewById(com.dortatec.app.R.id.menu_list);

    // The order of this array must match the positions handled in the item click listener below.
    String[] labels = context.getResources().getStringArray(R.array.take_photo_menu);
    menuList.setAdapter(new ArrayAdapter<>(context, com.dortatec.app.R.layout.item_menu_take_photo, labels));

    menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 means camera and 1 means album; any other position, or a null listener, only
        // closes the menu.
        if (listener != null) {
          if (position == 0)
            listener.onTakeFromCamera();
          else if (position == 1)
            listener.onPickFromAlbum();
        }
        // Every item click ends in the animated exit, after the listener has run.
        dismiss();
      }
    });
  }

  public void setParent(ViewGroup parent) {
    this.parent = parent;
  }

  public void setListener(OnMenuItemClickListener listener) {
    this.listener = listener;
  }

  public void show() {
    // parent must be set and attached to a window, or the popup cannot be shown.
    showAtLocation(parent, Gravity.TOP, 0, 0);

    // The background and the tip box share one fade animation instance, so they fade together.
    backgroundImg.startAnimation(backgroundEnterAnim);
    tipBox.startAnimation(backgroundEnterAnim);
    menuList.startAnimation(listEnterAnim);
  }

  @Override
  public void dismiss() {
    // Calls made while the exit animation runs are ignored, so repeated taps do not restart it.
    if (!animating) {
      backgroundImg.startAnimation(backgroundExitAnim);
      tipBox.startAnimation(backgroundExitAnim);
      menuList.startAnimation(listExitAnim);
    }
  }

  private void dismissInternal() {
    super.dismiss();
  }

  private View.OnClickListener outsideClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      dismiss();
    }
  };

  public interface OnMenuItemClickListener {
    void onTakeFromCamera();

    void onPickFromAlbum();
  }
}
