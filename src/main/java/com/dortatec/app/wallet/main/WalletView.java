/*
 * Contract for the wallet summary view: onCreate looks up the widgets in the activity, and
 * onWallet, which must come after it, fills them.
 */
package com.dortatec.app.wallet.main;

import android.app.Activity;

import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.support.LifecycleCallback;

/**
 * 钱包视图。
 */
public interface WalletView extends LifecycleCallback {

	void onCreate(Activity activity);

	void onWallet(BalanceInfo wallet);
}
