/*
 * Shows a result message for WeChat responses of type 2, picking a success, warning or error
 * string from the response's error code; incoming requests are ignored, and responses of any other
 * type show nothing.
 */
package com.dortatec.app.wxapi;

import android.content.Context;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class ShareResultHandler implements IWXAPIEventHandler {

    private Context context;

    public ShareResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 2: response to a message sent to WeChat
        if (baseResp.getType() == 2) {
            // Error codes outside the listed cases fall through the switch and show no message.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    MessageProxy.showSuccess(context, R.string.share_success);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    MessageProxy.showWarning(context, R.string.share_canceled);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Denied, failed-to-send, unsupported and general errors all share the one failure
                // string.
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_COMM:
                    MessageProxy.showError(context, R.string.share_failed);
                    break;
            }
        }
    }
}
