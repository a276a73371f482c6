/*
 * Shows a system message's page in the inherited web view, marks the message read, and offers
 * sharing to WeChat from an action-bar menu. Intents from newIntent carry the message under the
 * "extra-data" key and reorder a running instance to the front, so onNewIntent reruns onBundle
 * with the new extras. The WeChat API is created on the first share, onRestart passes any WeChat
 * result intent to it, and onDestroy detaches it.
 */
package com.dortatec.app.messages.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortatec.api.service.message.objects.SystemMessage;
import com.dortatec.app.R;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.messages.MessageReader;
import com.dortatec.app.more.WebViewActivity;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.NextSubscriber;
import com.dortatec.app.support.WeChatHelper;
import com.dortatec.app.wxapi.ShareResultHandler;
import com.dortatec.app.wxapi.WXEntryActivity;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.ShareBottomSheet;
import com.tencent.mm.sdk.openapi.IWXAPI;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends WebViewActivity implements ShareBottomSheet.OnShareListener {
    /**
     * Stays null until the first share, which makes onRestart and onDestroy skip it; it is
     * assigned on an io thread and read on the main thread.
     */
    private IWXAPI wxApi;
    private SystemMessage message;
    private MessageReader messageReader;

    public ActivityDetailActivity() {
        this.messageReader = new MessageReader.Impl();
    }

    @Override
    public void onBundle(Bundle bundle) {
        // With no extras there is nothing to show, so the screen closes through the overridden
        // finish below.
        if (bundle == null) {
            finish();
        } else {
            message = bundle.getParcelable("extra-data");
            // Only a message with a non-empty url gets the share menu, the page load and the read
            // mark; with a null or empty url only the loading dialog is ensured and the message
            // stays unread.
            if (!TextUtils.isEmpty(message.url)) {
                final ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
                shareBottomSheet.setShareListener(this);

                final View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareBottomSheet.show(getSupportFragmentManager(), shareBottomSheet.getTag());
                    }
                };
                setActionBarRightIcon(R.mipmap.icon_menu, clickListener);
                loadPage(message.url, message.title);
                messageReader.markRead(message.id);
            } else {
                ensureLoadingDialog();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onBundle(intent.getExtras());
    }

    @Override
    public void shareTo(final int scene) {
        // The message is wrapped in a stream so the share work, including the thumbnail load, runs
        // on the scheduler given to observeOn(...) rather than directly in this call.
        Observable.just(message)
                .observeOn(Schedulers.io())
                .subscribe(new NextSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        shareMessage((SystemMessage) data);
                    }

                    public void shareMessage(SystemMessage message) {
                        if (wxApi == null) {
                            wxApi = WeChatHelper.createApi(ActivityDetailActivity.this);
                        }

                        // The thumbnail is fetched at 84 by 84 pixels only when WeChat is
                        // installed; otherwise the user is told it is missing and nothing is
                        // shared.
                        if (wxApi.isWXAppInstalled()) {
                            final Bitmap bitmap = ImageLoaderHelper.loadBitmapSized(message.imageUrl, 84, 84, ImageDisplayOptions.DEFAULT_LOAD);
                            WeChatHelper.shareWebPage(wxApi, message.title, message.content, message.url, bitmap, scene);
                        } else {
                            MessageProxy.showMessage(ActivityDetailActivity.this, "您未安装微信");
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The result intent is handled only when both it and the API exist; if no share was
        // started in this screen, wxApi is null and nothing happens.
        final Intent intent = WXEntryActivity.getResult();
        if (intent != null && wxApi != null) {
            wxApi.handleIntent(intent, new ShareResultHandler(this));
        }
    }

    @Override
    public void finish() {
        // When that call returns 1 or less, MainActivity is started before this screen closes.
        if (com.githang.android.snippet.b.a.b() <= 1) {
            MainActivity.toMainActivity(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (wxApi != null) {
            wxApi.detach();
        }
        super.onDestroy();
    }

    public static void show(Context context, SystemMessage message) {
        context.startActivity(newIntent(context, message));
    }

    public static Intent newIntent(Context context, SystemMessage message) {
        final Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("extra-data", message);
        // REORDER_TO_FRONT brings an existing instance forward instead of creating a new one,
        // which is why onNewIntent must reload from the new extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }
}
