/*
 * Saves each intent that starts or restarts this activity into a static single slot, then finishes
 * immediately without showing anything; getResult hands the intent over later.
 */
package com.dortatec.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.dortatec.widget.BaseActivity;

import java.util.concurrent.atomic.AtomicReference;

public class WXPayEntryActivity extends BaseActivity {

    private static AtomicReference<Intent> result = new AtomicReference<Intent>();

    public static void setResult(Intent result) {
        WXPayEntryActivity.result.set(result);
    }

    public static Intent getResult() {
        // Taking the value also clears it, so a second call returns null until another intent
        // arrives.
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
