/*
 * Shows one bank card and a menu of actions for it. onCreate sets the layout and passes
 * ViewInitListener to loadExtraData. showCardInfo reads the card field, so card must be set first;
 * it shows the masked number, picks the enabled label or the enable link from isDefault, and
 * builds the ActionMenu anchored to the action bar's custom view. Menu item 1 opens
 * CreditCardUnbindActivity with the number under "extra-data" and request code 5177, and item 0
 * opens a confirmation dialog created on first use. RESULT_OK from the unbind screen closes this
 * screen.
 */
package com.dortatec.app.account.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.app.R;
import com.dortatec.app.support.MaskUtils;
import com.dortatec.widget.ActionMenu;
import com.dortatec.widget.ActionMenuItem;
import com.dortatec.widget.MessageDialog;
import com.dortatec.widget.OnActionMenuClickListener;
import com.dortatec.widget.TitleBarActivity;

public class CreditCardViewActivity extends TitleBarActivity
        implements OnActionMenuClickListener {

    @com.github.yoojia.fast.c.a_2(a = R.id.credit_card)
    private TextView mCard;

    @com.github.yoojia.fast.c.a_2(a = R.id.has_enabled)
    private TextView mHasEnabled;

    @com.github.yoojia.fast.c.a_2(a = R.id.to_enable)
    private TextView mToEnable;

    ActionMenu actionMenu;

    CreditCard card;

    final ApiCallback activeListener = new ViewActiveResponse(this);

    final ApiCallback unbindListener = new ViewUnbindResponse(this);

    private MessageDialog activeDialog;

    /**
     * A frozen card gets two items, activate (id 0) and then unbind (id 1); any other card gets
     * unbind only. These ids are the ones onMenuItemClick switches on.
     */
    final void updateMenu(boolean freeze) {
        if (freeze) {
            actionMenu.setItems(new ActionMenuItem(0, getString(R.string.name_active), getColorCompat(R.color.menu_green)),
                    new ActionMenuItem(1, getString(R.string.name_unbind), getColorCompat(R.color.menu_red)));
        } else {
            actionMenu.setItems(new ActionMenuItem(1, getString(R.string.name_unbind), getColorCompat(R.color.menu_red)));
        }
    }

    /**
     * actionMenu is first created here, and updateMenu and onKeyDown both use it, so this must run
     * before either. A null card throws at getNumber.
     */
    final void showCardInfo() {
        com.github.yoojia.fast.c.b.a(CreditCardViewActivity.this);
        mCard.setText(MaskUtils.maskBankCard(card.getNumber()));
        mHasEnabled.setVisibility(card.isDefault() ? View.VISIBLE : View.GONE);
        mToEnable.setVisibility(card.isDefault() ? View.GONE : View.VISIBLE);
        mToEnable.setOnClickListener(new EnableClickListener(this));
        actionMenu = new ActionMenu(this, findViewById(R.id.content));
        // The anchor is the action bar's custom view, so the bar must have one by the time this
        // runs.
        actionMenu.setAnchor(getSupportActionBar().getCustomView());
        actionMenu.setOnItemClickListener(this);
        updateMenu(card.isFreeze());
        setRightButton(true, R.drawable.icon_menu,
                new MenuClickListener(this));
    }

    private void showActiveDialog() {
        // Built once on first use and then reused, so later taps show the same dialog with its
        // listener already attached.
        if (activeDialog == null) {
            activeDialog = new MessageDialog(this);
            activeDialog.setMessage(getString(R.string.dialog_msg_active));
            activeDialog.setActionListener(new ActiveConfirmListener(this));
        }
        activeDialog.show();
    }

    @Override
    public void onMenuItemClick(int id) {
        if (id == 1) {
            final Intent intent = new Intent(this,
                    CreditCardUnbindActivity.class);
            intent.putExtra("extra-data", card.getNumber());
            // 5177 is matched in onActivityResult; results for any other request code go to the
            // superclass.
            startActivityForResult(intent, 5177);
        } else if (id == 0) {
            showActiveDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5177) {
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK closes this screen; any other result from the unbind form leaves
                // the card view open.
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_view);
        setTitle(R.string.title_credit_card);
        loadExtraData(new ViewInitListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu sees the key first, and the activity handles it only if the menu does not
        // consume it.
        return actionMenu.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
