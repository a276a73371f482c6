/*
 * Builds marker bitmaps for AMap: a plain bill marker, and park markers whose colour reflects the
 * number of free spaces and which carry a ¥ sign plus the hourly price. Each bitmap is scaled to a
 * fixed dp size for its selected or normal state. It is stored through ImageLoaderHelper under a
 * key built from colour, state, text and size, so a later call with the same inputs reuses the
 * cached bitmap instead of decoding and drawing it again. The public descriptor methods wrap these
 * bitmaps for AMap, and getMarkerScale gives a scale factor for each state.
 */
package com.dortatec.app.main.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.dortatec.api.service.park.objects.ChargingRules;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.R;
import com.dortatec.imageloader.ImageLoaderHelper;

public class MarkerIconHelper {

    /**
     * colorRed is used only as part of the bill marker's cache key, never as a drawing colour; the
     * other three colours also serve as keys into the icon tables below.
     */
    private final static int colorRed    = Color.parseColor("#F94E41");
    private final static int colorBlue   = Color.parseColor("#418AF9");
    private final static int colorOrange = Color.parseColor("#F9B94A");
    private final static int colorGrey   = Color.parseColor("#AAAAAA");

    /**
     * This must be declared before the dp sizes below: static initialisers run in text order and
     * dpToPx reads this field.
     */
    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    private final static float yenSizeNormal      = dpToPx(12);
    private final static float yenSizeSelected    = dpToPx(14);
    private final static float priceSizeNormal    = dpToPx(14);
    private final static float priceSizeSelected  = dpToPx(16);
    private final static float selectedMarkerWidth    = dpToPx(44);
    private final static float selectedMarkerHeight   = dpToPx(62);
    private final static float normalMarkerWidth      = dpToPx(37);
    private final static float normalMarkerHeight     = dpToPx(50);
    /**
     * The cast truncates to whole pixels. At a density of 3.0 the selected marker is 132×186 px
     * and the normal one 111×150 px.
     */
    private final static ImageSize selectedMarkerSize = new ImageSize((int) selectedMarkerWidth, (int) selectedMarkerHeight);
    private final static ImageSize normalMarkerSize   = new ImageSize((int) normalMarkerWidth, (int) normalMarkerHeight);

    /**
     * Each table maps a marker colour to its drawable. pickMarkerColor only returns colours that
     * are keys here, so get never falls back to its default of 0.
     */
    private final static SparseIntArray normalMarkerIcons;
    private final static SparseIntArray selectedMarkerIcons;

    static {
        normalMarkerIcons = new SparseIntArray(3);
        normalMarkerIcons.put(colorBlue,   R.drawable.marker_blue_normal);
        normalMarkerIcons.put(colorOrange, R.drawable.marker_orange_normal);
        normalMarkerIcons.put(colorGrey,   R.drawable.marker_grey_normal);

        selectedMarkerIcons = new SparseIntArray(3);
        selectedMarkerIcons.put(colorBlue,   R.drawable.marker_blue_selected);
        selectedMarkerIcons.put(colorOrange, R.drawable.marker_orange_selected);
        selectedMarkerIcons.put(colorGrey,   R.drawable.marker_grey_selected);
    }

    /**
     * The key concatenates colour, state and text before ".png". Blue, selected and price "12"
     * give String.valueOf(colorBlue) + "true12.png", which MemoryCacheUtils.generateKey then
     * combines with the target size.
     */
    private static String buildCacheUri(int color, boolean selected, String input, ImageSize size) {
        return MemoryCacheUtils.generateKey(String.valueOf(color) + selected + input + ".png", size);
    }

    public static BitmapDescriptor createMarkerDescriptor(Context context, boolean selected) {
        return BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(context, selected));
    }

    /**
     * 创建Marker的位图
     *
     * @param context 上下文
     * @param selected 是否为选中状态
     */
    private static Bitmap createMarkerBitmap(Context context, boolean selected) {
        ImageSize targetMarkerSize;
        if (selected) {
            targetMarkerSize = selectedMarkerSize;
        } else {
            targetMarkerSize = normalMarkerSize;
        }

        // Fixed inputs of red and ¥ give the bill marker a key that differs from every park marker
        // key, because park keys only use blue, orange or grey.
        String cacheUri = buildCacheUri(colorRed, selected, "\u00a5", targetMarkerSize);
        Bitmap markerBitmap = ImageLoaderHelper.getCachedBitmap(cacheUri);
        if (markerBitmap == null) {
            int sourceResource;
            if (selected) {
                sourceResource = R.drawable.marker_bill_selected;
            } else {
                sourceResource = R.drawable.marker_bill_normal;
            }

            Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), sourceResource);

            // A drawable that already has the target pixel size is cached as is. Otherwise a
            // scaled bitmap is cached and the source recycled; the identity check covers the case
            // where createScaledBitmap returns the same object.
            if (srcBitmap.getWidth() == targetMarkerSize.getWidth() && srcBitmap.getHeight() == targetMarkerSize.getHeight()) {
                ImageLoaderHelper.saveBitmap(cacheUri, srcBitmap);
                markerBitmap = srcBitmap;
            } else {
                markerBitmap = Bitmap.createScaledBitmap(srcBitmap, targetMarkerSize.getWidth(), targetMarkerSize.getHeight(), true);

                if (srcBitmap != markerBitmap && !srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                }

                ImageLoaderHelper.saveBitmap(cacheUri, markerBitmap);
            }
        }
        return markerBitmap;
    }

    public static BitmapDescriptor createParkMarkerDescriptor(Context context, Park park, boolean selected) {
        return BitmapDescriptorFactory.fromBitmap(createParkMarkerBitmap(context, park, selected));
    }

    /**
     * 根据给出的车场信息，创建出Marker图标的位图
     *
     * @param context 上下文
     * @param park  车场信息
     * @param selected 是否为选中状态
     */
    private static Bitmap createParkMarkerBitmap(Context context, Park park, boolean selected) {
        int paintColor = pickMarkerColor(park.space);

        ChargingRules chargingRules = park.chargingRules;
        // The price is shown in whole units through integer division by 100: 1250 becomes "12" and
        // 99 becomes "0". Missing charging rules also give "0".
        int pricePerHour = chargingRules == null ? 0 : chargingRules.pricePerHour;
        String price = Integer.toString(pricePerHour / 100);

        ImageSize targetMarkerSize;
        if (selected) {
            targetMarkerSize = selectedMarkerSize;
        } else {
            targetMarkerSize = normalMarkerSize;
        }

        // The key is built from the space colour before selected markers switch their text to
        // white, so selected markers of different colours still get distinct keys.
        String cacheUri = buildCacheUri(paintColor, selected, price, targetMarkerSize);
        Bitmap markerBitmap = ImageLoaderHelper.getCachedBitmap(cacheUri);

        if (markerBitmap == null) {
            int targetMarkerRes;
            float yenSize;
            float priceSize;
            if (selected) {
                // The selected icon is looked up by space colour before paintColor is overwritten
                // with white for the text.
                targetMarkerRes = selectedMarkerIcons.get(paintColor);
                yenSize   = yenSizeSelected;
                priceSize = priceSizeSelected;
                paintColor = Color.WHITE;
            } else {
                targetMarkerRes = normalMarkerIcons.get(paintColor);
                yenSize   = yenSizeNormal;
                priceSize = priceSizeNormal;
            }

            Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), targetMarkerRes);
            // Converts the scaled bitmap to a mutable ARGB_8888 copy, because the Canvas below
            // draws into it and Canvas requires a mutable bitmap.
            markerBitmap = Bitmap.createScaledBitmap(srcBitmap, targetMarkerSize.getWidth(), targetMarkerSize.getHeight(), true).copy(Bitmap.Config.ARGB_8888, true);

            // Recycle the bitmap which has be scaled
            if (!srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }

            // Text layout: the ¥ sign is centred at markerX minus half the price's width, and the
            // price at markerX plus half the ¥ width, so together they straddle the centre. Both
            // are centred vertically on markerY by subtracting half of ascent plus descent. With
            // markerX 66 and a price 20 px wide, the ¥ sign is centred at 56.
            Canvas canvas = new Canvas(markerBitmap);
            int markerX = targetMarkerSize.getWidth()/2;
            int markerY = targetMarkerSize.getWidth()/2;

            Paint yenPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            yenPaint.setTextSize(yenSize);
            yenPaint.setTextAlign(Paint.Align.CENTER);
            yenPaint.setColor(paintColor);
            yenPaint.setFakeBoldText(true);

            Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            pricePaint.setTextSize(priceSize);
            pricePaint.setTextAlign(Paint.Align.CENTER);
            pricePaint.setColor(paintColor);
            pricePaint.setFakeBoldText(true);

            // 获取文字宽度，用于设置x轴开始坐标
            float yenWidth = yenPaint.measureText("\u00a5");

            // 绘制对角的￥符号
            canvas.drawText("\u00a5", markerX - pricePaint.measureText(price) / 2, markerY-(int)(yenPaint.ascent()+yenPaint.descent())/2, yenPaint);

            // 绘制具体收费数量
            canvas.drawText(price, yenWidth / 2 + markerX, markerY-(int)(pricePaint.ascent()+pricePaint.descent())/2, pricePaint);

            ImageLoaderHelper.saveBitmap(cacheUri, markerBitmap);
        }
        return markerBitmap;
    }

    /**
     * Grey when there is no space info, no free space, or more free spaces than total; orange for
     * 1 to 19 free; blue for 20 or more. With total 100 and empty 5 the colour is orange; with
     * total 10 and empty 12 it is grey.
     */
    private static int pickMarkerColor(Park.SpaceInfo spaceInfo) {
        int paintColor;
        if (spaceInfo == null) {
            paintColor = colorGrey;
        } else {
            int total = spaceInfo.total;
            int empty = spaceInfo.empty;
            if (empty <= 0 || empty > total) {
                paintColor = colorGrey;
            } else if(empty < 20) {
                paintColor = colorOrange;
            } else {
                paintColor = colorBlue;
            }
        }
        return paintColor;
    }

    private static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Selected markers get a scale of 0.96, and all others keep 1.0.
     */
    public static float getMarkerScale(boolean selected) {
        return selected ? 0.96f : 1.0f;
    }
}
