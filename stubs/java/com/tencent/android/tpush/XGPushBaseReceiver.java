// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushBaseReceiver): a plain
// receiver base; no push service sends it anything. A broadcast with the SDK's message action
// (extras title, content, custom_content), as a test sends it, is handed to onTextMessage.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    private static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        XGPushManager.keepContext(context);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            final XGPushTextMessage message = new XGPushTextMessage();
            message.setTitle(intent.getStringExtra("title"));
            message.setContent(intent.getStringExtra("content"));
            message.setCustomContent(intent.getStringExtra("custom_content"));
            onTextMessage(context, message);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
