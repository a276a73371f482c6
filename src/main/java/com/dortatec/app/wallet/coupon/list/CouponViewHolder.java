/*
 * Holds the views of one coupon row and fills them from a Coupon. The constructor looks up each
 * child once and fixes the checkbox visibility. bindCoupon then picks the unit labels and value
 * text by coupon type and sets the name, end time and usage text.
 */
package com.dortatec.app.wallet.coupon.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;

public class CouponViewHolder extends ViewBinder.ViewHolder {

    public final TextView nameText;
    public final TextView timeText;
    public final TextView unitLeftText;
    public final TextView unitRightText;
    public final TextView valueText;
    public final TextView usageText;
    public final CheckBox checkBox;

    public CouponViewHolder(View itemView, boolean selectable) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.name);
        timeText = (TextView) itemView.findViewById(R.id.time);
        unitLeftText = (TextView) itemView.findViewById(R.id.unit_left);
        unitRightText = (TextView) itemView.findViewById(R.id.unit_right);
        valueText = (TextView) itemView.findViewById(R.id.value);
        usageText = (TextView) itemView.findViewById(R.id.usage);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout is the same
        // whether or not selection is enabled.
        checkBox.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
    }

    public void bindCoupon(Coupon coupon) {
        // type
        switch (coupon.type) {
            case TIME:
                unitLeftText.setVisibility(View.GONE);
                unitRightText.setText(R.string.unit_HOURS);
                // The value is widened to double for the hours formatter.
                valueText.setText(TextFormat.CountFormatter.formatHours((double) coupon.value));
                break;
            case MONEY:
                unitLeftText.setVisibility(View.VISIBLE);
                unitRightText.setText("");
                // Only the money case shows the left unit and formats the value as a whole amount.
                valueText.setText(TextFormat.MoneyFormatter.formatWholeAmount(coupon.value));
                break;
            case TIMES:
                unitLeftText.setVisibility(View.GONE);
                unitRightText.setText(R.string.unit_TIMES);
                valueText.setText(String.valueOf(coupon.value));
                break;
            default:
                unitLeftText.setVisibility(View.GONE);
                unitRightText.setText("");
                valueText.setText("");
                break;
        }
        // name
        nameText.setText(coupon.name);

        // The end time is passed as the argument of the format_coupon_end_time string resource.
        timeText.setText(
                timeText.getResources().getString(R.string.format_coupon_end_time, coupon.timeEnd)
        );

        usageText.setText(coupon.usage);
    }

}
