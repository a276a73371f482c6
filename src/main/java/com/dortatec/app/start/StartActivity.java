/*
 * Splash screen that warms up account data and the plate keyboard, then after two seconds asks for
 * storage and phone-state permissions before moving on. When they are granted, it opens the
 * upgrade guide or the main screen, forwarding its own launch extras. Request code 10086 ties
 * together the request, the grant handler and the return from system settings, so a round trip
 * through settings asks again. Refusing with never-ask-again shows a dialog that sends the user to
 * settings or closes this screen.
 */
package com.dortatec.app.start;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.android.snippet.view.ViewHelper;
import com.dortatec.permission.PermissionDialogs;
import com.dortatec.permission.Permissions;
import com.dortatec.app.R;
import com.dortatec.app.account.AccountRefresher;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.support.NextSubscriber;
import com.dortatec.app.vehicle.keyboard.PlateKeyboard;
import com.dortatec.permission.annotation.NeverAskAgain;
import com.dortatec.permission.annotation.PermissionGranted;
import com.dortatec.permission.callback.PermissionRequester;
import com.dortatec.widget.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class StartActivity extends BaseActivity {

    /**
     * Package-visible so the start helper classes can set its text and visibility.
     */
    TextView skipView;
    private ImageView imageView;
    /**
     * Held so onDestroy can cancel the pending two-second request.
     */
    private Subscription delaySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        skipView = (TextView) findViewById(R.id.skip);
        imageView = (ImageView) findViewById(R.id.image);

        AccountRefresher.prefetch();
        PlateKeyboard.preload(getApplicationContext());

        // 8dp converted to pixels for the current screen density.
        final int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                .getDisplayMetrics());
        ViewHelper.setPadding(paddingPx, skipView);

        ensureLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancels a still-pending delay so permissions are not requested after the screen is gone.
        if (delaySubscription != null) {
            delaySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void ensureLoadingDialog() {
        // delay runs on RxJava's computation scheduler by default, so onDelayElapsed is not called
        // on the main thread.
        delaySubscription = Observable.just(0)
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribe(new NextSubscriber() {

                    @Override
                    public void onNext(Object aVoid) {
                        onDelayElapsed((Integer) aVoid);
                    }

                    public void onDelayElapsed(Integer integer) {
                        requestStoragePermission();
                    }
                });
    }

    final void requestStoragePermission() {
        requestPermission(10086, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                },
                Permissions.DEFAULT);
    }

    @PermissionGranted(requestCode = 10086)
    public void onGranted() {
        // The guide keeps being chosen until UserGuideHelper has recorded version 4.
        final Class nextAct = UserGuideHelper.shouldShowUserGuide(this) ? NewUpgradeActivity.class : MainActivity.class;
        startActivity(new Intent(this, nextAct).putExtras(getIntent()));
        finish();
    }

    @NeverAskAgain
    public void onDeniedNeverAsk() {
        // Non-cancelable, so the user must choose either settings or leaving.
        new AlertDialog.Builder(this)
                .setMessage(R.string.hey_permission_permission_denied)
                .setPositiveButton(R.string.hey_permission_go_to_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Returning from settings lands in onActivityResult under the same code,
                        // which retries the request.
                        startActivityForResult(PermissionDialogs.settingsIntent(StartActivity.this), 10086);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onShowRationale(final PermissionRequester request, final int requestCode,
                                   final String[] permissions, final boolean authorized) {
        // Posted to the UI thread because the request can start from the delay's background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionDialogs.showRationaleDialog(StartActivity.this, request, requestCode, permissions);
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries regardless of resultCode; the new request rechecks the grant state.
        if (requestCode == 10086) {
            requestStoragePermission();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
