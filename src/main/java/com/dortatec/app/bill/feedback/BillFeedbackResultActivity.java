/*
 * Shows a submitted feedback record taken from the parcelable "extra-data" extra. The record
 * becomes one quoted status line built from the paid and out flags, the issues and the
 * description. A reply section is inflated from a ViewStub only when the record carries a
 * non-empty reply. Without a record, the layout stays as inflated.
 */
package com.dortatec.app.bill.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dortatec.api.service.bill.objects.BillFeedbackRecord;
import com.dortatec.api.service.bill.objects.HotIssue;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

import java.util.List;

/**
 * <p>
 * 账单反馈结果展示页面
 */
public class BillFeedbackResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_feedback_result);
        setTitle(R.string.title_bill_feedback);

        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // A missing extra leaves the record null, and nothing is filled in.
                final BillFeedbackRecord record = intent.getParcelableExtra("extra-data");
                if (record != null) {
                    showRecord(record);
                }
            }
        });
    }

    private void showRecord(BillFeedbackRecord record) {
        final TextView detailContent = (TextView) findViewById(R.id.feedback_content);
        detailContent.setText(buildStatusText(record.paid, record.out, record.issues, record.description));

        final String reply = record.reply;
        if (!TextUtils.isEmpty(reply)) {
            // A ViewStub can be inflated only once; showRecord runs once per onCreate, so that
            // holds.
            final View replyView = ((ViewStub) findViewById(R.id.view_stub_reply)).inflate();
            final TextView replyContent = (TextView) replyView.findViewById(R.id.reply);
            // The reply is wrapped in Chinese quotation marks to match the status text.
            replyContent.setText("“");
            replyContent.append(reply);
            replyContent.append("”");
        }
    }

    /**
     * For example, paid true, out false, two issues A and B and description "x" give
     * “车辆状态：已支付，未离场；A，B；x”. Issues are joined through their toString, and an empty but non-null
     * description still adds a trailing "；".
     */
    private String buildStatusText(final boolean paid, final boolean out, final List<HotIssue> issues, String description) {
        final StringBuilder sb = new StringBuilder("“车辆状态：");
        sb.append(paid ? "已支付" : "未支付").append("，")
                .append(out ? "已离场" : "未离场");
        if (issues != null && !issues.isEmpty()) {
            sb.append("；").append(TextUtils.join("，", issues));
        }
        if (description != null) {
            sb.append("；").append(description);
        }
        sb.append("”");
        return sb.toString();
    }

}
