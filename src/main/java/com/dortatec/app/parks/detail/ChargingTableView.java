/*
 * A bordered vertical card for one charging table: a title followed by a container that gets one
 * ChargingTableRowView per row of the table. The constructor inflates and binds the children, puts
 * 1px horizontal dividers between them, and prepares a stroke paint. onDraw then uses that paint
 * to outline the whole view.
 */
package com.dortatec.app.parks.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.service.park.objects.ChargingRules;
import com.dortatec.app.R;

import java.util.List;

public class ChargingTableView extends LinearLayout {
    @BindView(R.id.table_title) TextView mTableTitle;
    @BindView(R.id.table_items) LinearLayout mTableItems;

    private static final int borderColor = Color.parseColor("#E5E5E5");

    /**
     * The stroke style and colour are set in the constructor. The width is 0.5dp converted to
     * pixels, so a display with density 2 gets a 1px line.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public ChargingTableView(Context context) {
        this(context, null);
    }

    public ChargingTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_charging_table, this);
        ButterKnife.bind(this);

        setOrientation(VERTICAL);
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1px_e5, null));
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        final float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0.5f,
                getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // LinearLayout lets this view draw itself because a divider drawable is set. The rectangle
        // spans the full bounds, from (0,0) to the current width and height.
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
    }

    /**
     * Sets the title, then adds one new row view per row to mTableItems after whatever it already
     * holds. A null or empty rows list leaves the container untouched.
     */
    public void bindTable(ChargingRules.ChargingTable table) {
        mTableTitle.setText(table.name);

        final List<ChargingRules.ChargingTable.ChargingRow> rows = table.rows;
        if (rows != null && !rows.isEmpty()) {
            for (ChargingRules.ChargingTable.ChargingRow row : rows) {
                final ChargingTableRowView rowView = new ChargingTableRowView(getContext());
                rowView.bindRow(row);

                mTableItems.addView(rowView);
            }
        }
    }
}
