/*
 * Stores the launching or relaunching intent in a static one-slot holder and finishes at once;
 * callers collect it afterwards through getResult.
 */
package com.dortatec.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.dortatec.widget.BaseActivity;

import java.util.concurrent.atomic.AtomicReference;

public class WXEntryActivity extends BaseActivity {

    private static AtomicReference<Intent> result = new AtomicReference<Intent>();

    public static void setResult(Intent result) {
        WXEntryActivity.result.set(result);
    }

    public static Intent getResult() {
        // getAndSet empties the slot, so each stored intent is returned once and later calls get
        // null.
        return result.getAndSet(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setResult(intent);
        finish();
    }
}
