/*
 * Receives pushes from the push service and turns each text message into a system notification.
 * onTextMessage parses the message content as JSON, reads its title, msg and type, and stores the
 * type in the static pushType for other code to read. resetPushType restores the -9 value. Each
 * notification opens MainActivity. The remaining receiver callbacks are empty.
 */
package com.dortatec.app.messages;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dortatec.app.MainActivity;
import com.dortatec.app.R;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessagePushReceiver extends XGPushBaseReceiver {

    //最新一个消息的类型
    public static int pushType = -9;

    /**
     * Puts pushType back to -9, the value it holds before any message arrives.
     */
    public static void resetPushType() {
        pushType = -9;
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult clickedResult) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult showedResult) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }


    @Override
    public void onTextMessage(final Context context, XGPushTextMessage xgPushTextMessage) {
        Log.d("XG", xgPushTextMessage.toString());
        String str = xgPushTextMessage.getContent();
        JSONObject jsonObject;
        try {
            jsonObject = com.alibaba.fastjson.JSON.parseObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable content ends the call here, so no notification is posted and pushType
            // keeps its previous value.
            return;
        }
        if (jsonObject == null) {
            // Guards the case where parsing yields no object at all, with the same effect as a
            // parse error.
            return;
        }
        String title = jsonObject.getString("title");
        String msg = jsonObject.getString("msg");
        // fastjson's getIntValue gives 0 instead of null for a missing key, so a message without
        // "type" sets pushType to 0. pushType is set before the notification is built.
        pushType = jsonObject.getIntValue("type");

        Intent mainIntent = new Intent(context, MainActivity.class);
        // Request code 0 and immutable, so every notification opens MainActivity through an intent
        // carrying no message data.
        PendingIntent resultIntent = PendingIntent.getActivity(context,0, mainIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since Android 8 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it, so repeating this
            // for every message is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel("push",
                    context.getString(R.string.label_push_messages), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The channel id "push" here must match the id created above, or the notification is
        // dropped on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true).setContentIntent(resultIntent);

        // The id is the current time truncated to an int, so messages arriving at different
        // milliseconds get distinct ids and stack instead of replacing each other.
        notificationManager.notify(((int) System.currentTimeMillis()), builder.build());
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }


}
