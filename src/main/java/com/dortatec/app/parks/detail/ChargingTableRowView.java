/*
 * A horizontal row that shows one charging-table entry as three text cells (time, price and caps),
 * separated by 1px vertical dividers. The constructor inflates the row layout into the view and
 * binds the three fields, so bindRow works only after construction. ChargingTableView creates one
 * of these rows for each row of a table.
 */
package com.dortatec.app.parks.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.service.park.objects.ChargingRules;
import com.dortatec.app.R;

public class ChargingTableRowView extends LinearLayout {

    @BindView(R.id.time) TextView mTime;
    @BindView(R.id.price) TextView mPrice;
    @BindView(R.id.caps) TextView mCaps;

    public ChargingTableRowView(Context context) {
        this(context, null);
    }

    public ChargingTableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root adds the layout's children directly to it. The bind
        // call must come after this, because it looks the three cells up among those children.
        inflate(context, R.layout.view_charging_table_row, this);
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        final Resources res = getResources();
        setDividerDrawable(ResourcesCompat.getDrawable(res, R.drawable.divider_width_1px_e5, null));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setMinimumHeight(res.getDimensionPixelSize(R.dimen.charging_table_row_min_height));
    }

    public void bindRow(ChargingRules.ChargingTable.ChargingRow row) {
        mTime.setText(row.time);
        mPrice.setText(row.price);
        mCaps.setText(row.caps);
    }
}
