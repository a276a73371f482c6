/*
 * A JustifyItemView row for a money amount; setValue formats an int amount with MoneyFormatter and
 * shows it as text.
 */
package com.dortatec.app.bill.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.JustifyItemView;

/***
 * 账单金额费用项。
 */
public class BillItemFeeView extends JustifyItemView {
    public BillItemFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    /**
     * 设值，并以金额格式显示。
     *
     * @param value 金额
     */
    public void setValue(int value) {
        setText(TextFormat.MoneyFormatter.formatAmount(value));
    }
}
