/*
 * Toggles the detail activity's action menu on each tap.
 */
package com.dortatec.app.account.creditcard;

import android.view.View;

/**
 * 标题栏菜单：显示或关闭激活、解绑菜单.
 */
class MenuClickListener implements View.OnClickListener {

    private final CreditCardViewActivity activity;

    MenuClickListener(CreditCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionMenu.toggle();
    }
}
