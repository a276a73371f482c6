/*
 * Text view that opens an in-app web page of auto-pay instructions when tapped, so a layout can
 * place it with no extra wiring by the hosting activity.
 */
package com.dortatec.app.wallet.autopay;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.more.WebViewActivity;

public class AutoPayInstructionsTextView extends AppCompatTextView {
    public AutoPayInstructionsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's own context, so the web page starts from whatever activity hosts
                // this view.
                WebViewActivity.show(getContext(), R.string.auto_pay_instructions,
                        "https://api.service.example:1443/app/v2/help/autopay.html");
            }
        });
    }
}
