/*
 * Maps an older title-bar API onto BaseActivity's action-bar helpers and onto views inside the
 * action bar's custom view. Several methods are aliases: the first and primary actions both set
 * the right button, and the second and secondary actions both set the left button. A back
 * listener, once set, replaces the default back handling through interceptBack.
 */
package com.dortatec.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dortatec.app.R;

/**
 * 旧版界面的标题栏：左右两个按钮（第一个动作在右，第二个在左）和可点击的标题.
 */
public abstract class TitleBarActivity extends BaseActivity {

    private View.OnClickListener backListener;

    public static TitleBarActivity from(Activity activity) {
        // The activity must extend this class, or the cast fails.
        return (TitleBarActivity) activity;
    }

    private View barView(int id) {
        // Requires a support action bar whose custom view contains the given id.
        return getSupportActionBar().getCustomView().findViewById(id);
    }

    public void setBackVisible(boolean visible) {
        // setBackVisible, setBackEnabled and setHomeAsUp all pass their flag to the same helper.
        setActionBarBack(visible);
    }

    public void setBackEnabled(boolean enabled) {
        setActionBarBack(enabled);
    }

    /**
     * 返回按钮和返回键都交给这个监听器处理，不再关闭界面.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        this.backListener = listener;
    }

    @Override
    protected boolean interceptBack() {
        // The listener receives a null view, so it must not rely on its argument.
        if (backListener != null) {
            backListener.onClick(null);
            return true;
        }
        return super.interceptBack();
    }

    public void setHomeAsUp(boolean homeAsUp) {
        setActionBarBack(homeAsUp);
    }

    public void showTitleElement(int elementId) {
        setTitleElementVisibility(elementId, View.VISIBLE);
    }

    public void setTitleElementVisibility(int elementId, int visibility) {
        barView(elementId).setVisibility(visibility);
    }

    public void setLeftButton(boolean visible, int iconRes, View.OnClickListener listener) {
        if (visible) {
            setActionBarLeftIcon(iconRes, listener);
        } else {
            // A hidden button is disabled; iconRes and listener are then ignored.
            setActionBarLeftEnabled(false);
        }
    }

    public void setRightButton(boolean visible, int iconRes, View.OnClickListener listener) {
        if (visible) {
            setActionBarRightIcon(iconRes, listener);
        } else {
            setActionBarRightEnabled(false);
        }
    }

    public void setTextAction(boolean visible, int textRes, View.OnClickListener listener) {
        if (visible) {
            setActionBarRightText(textRes, listener);
        } else {
            // Hiding the text action disables the same right slot that setRightButton uses.
            setActionBarRightEnabled(false);
        }
    }

    /**
     * 标题带图标并可点击；隐藏时只去掉图标和点击.
     */
    public void setTitleButton(boolean visible, int iconRes, View.OnClickListener listener) {
        final TextView title = (TextView) barView(R.id.title);
        // Puts the icon after the title text; 0 removes it.
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? iconRes : 0, 0);
        title.setOnClickListener(visible ? listener : null);
    }

    public void setTitleAction(View.OnClickListener listener) {
        // Unlike setTitleButton, this changes only the click listener and leaves the icon as it
        // is.
        barView(R.id.title).setOnClickListener(listener);
    }

    public void setFirstAction(boolean visible, int iconRes, View.OnClickListener listener) {
        setRightButton(visible, iconRes, listener);
    }

    public void setSecondAction(boolean visible, int iconRes, View.OnClickListener listener) {
        setLeftButton(visible, iconRes, listener);
    }

    public void setPrimaryAction(boolean visible, int iconRes, View.OnClickListener listener) {
        setRightButton(visible, iconRes, listener);
    }

    public void setSecondaryAction(boolean visible, int iconRes, View.OnClickListener listener) {
        setLeftButton(visible, iconRes, listener);
    }

    /**
     * 左右按钮的点击都交给同一个监听器，按 view id（bar_left、bar_right）区分.
     */
    public void setBarListener(View.OnClickListener listener) {
        // Replaces any listeners that the left and right button helpers set earlier.
        barView(R.id.bar_left).setOnClickListener(listener);
        barView(R.id.bar_right).setOnClickListener(listener);
    }

    /**
     * 读取 "extra-data"，交给回调；数据不合法时提示并关闭界面.
     */
    @SuppressWarnings("unchecked")
    protected <T> void loadExtraData(final RetrieveCallback<T> callback) {
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // The extra is cast to T without a check, so a wrong type only fails where the
                // callback uses the value.
                callback.onResult((T) intent.getExtras().get("extra-data"));
            }
        });
    }
}
