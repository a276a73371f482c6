/*
 * Keeps one shared map camera state: a user state, a current and a saved mode, a saved camera
 * position and a screen rectangle narrowed by top and bottom paddings. bind hooks a gesture
 * detector to the map's touch events, so a one-finger scroll switches follow mode to free mode,
 * and it stores the map weakly with the screen size. whenMode and whenNotMode return a
 * CameraAction whose chained mode, save and restore calls run only if the mode test passed. The
 * padding rectangle feeds the center, anchor, outside and visible-range queries.
 */
package com.dortatec.app.main;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

public class CameraController {

    private static final CameraController INSTANCE = new CameraController();

    public static CameraController getInstance() {
        return INSTANCE;
    }

    /* 用户状态 */
    public static final int USER_IDLE = 0;         // 定义：无操作
    public static final int USER_DOUBLE_TAP = 1;   // 定义：双击
    public static final int USER_SCROLLED = 2;     // 定义：滑屏
    public static final int USER_AUTO_SCROLL = 3;  // 定义：自动移动相机

    /* 地图模式 */
    public static final int MODE_FOLLOW = 1;       // 定义：跟随
    public static final int MODE_FREE = 2;         // 定义：自由交互，完全由用户手动操作
    public static final int MODE_AUTO = 3;         // 定义：自动控制
    public static final int USER_MODE_UNLOCK = 5;  // 定义：解锁
    public static final int USER_MODE_LOCKED = 6;  // 定义：锁定

    private CameraPosition cameraPosition;             // 暂存地图位置
    /**
     * Held weakly so the singleton does not keep the map alive; each use checks that the map still
     * exists.
     */
    private WeakReference<AMap> mapRef;
    private int screenHeight;
    private int userState = USER_IDLE;                 // 用户状态，默认定义为无操作
    private int mode = MODE_FREE;                      // 默认定义为自由交互模式
    private int savedMode = MODE_FREE;
    /**
     * Screen area left after paddings, in pixels; bind sets it to the full screen, and the setters
     * then move its top and bottom edges.
     */
    private Rect padding = new Rect();

    /**
     * 绑定地图手势监听
     */
    public void bind(Context context, AMap map) {
        // Time of the last multi-finger scroll, read by later one-finger scrolls from the same
        // detector.
        final AtomicLong lastScrollTime = new AtomicLong();
        final GestureDetector gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (e2.getPointerCount() > 1) {
                            // A pinch or two-finger drag only records the time, so this branch
                            // never sets the scrolled state or leaves follow mode.
                            lastScrollTime.set(System.currentTimeMillis());
                        } else {
                            // 滑屏
                            setUserState(USER_SCROLLED);
                            // 距上次多指操作超过50毫秒
                            if ((System.currentTimeMillis() - lastScrollTime.get()) > 50L) {
                                // 滑屏触发自由交互模式
                                whenMode(MODE_FOLLOW).setMode(MODE_FREE);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // 双击
                        setUserState(USER_DOUBLE_TAP);
                        return true;
                    }
                });
        // Each bind call installs a new listener and detector and resets padding to the full
        // screen, so paddings must be set again after binding.
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                gestureDetector.onTouchEvent(event);
            }
        });
        this.mapRef = new WeakReference<>(map);
        initScreenBounds(context);
    }

    /**
     * 清除暂存的地图位置
     */
    public void clearSavedPosition() {
        cameraPosition = null;
    }

    /**
     * 设置地图模式
     *
     * @param mode MODE_FREE/MODE_FOLLOW ...
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isMode(int mode) {
        return this.mode == mode;
    }

    /**
     * 设置用户状态
     *
     * @param state USER_SCROLLED ...
     */
    public void setUserState(int state) {
        this.userState = state;
    }

    public boolean isUserState(int userState) {
        return this.userState == userState;
    }

    /**
     * Locked and unlocked are stored in the user state, not the mode, so they replace any gesture
     * state such as USER_SCROLLED.
     */
    public void setModeLocked() {
        this.setUserState(USER_MODE_LOCKED);
    }

    public void setModeUnlocked() {
        this.setUserState(USER_MODE_UNLOCK);
    }

    public void resetUserState() {
        this.userState = USER_IDLE;
    }


    private void saveCameraState() {
        // The mode is saved even when the map is gone, and the old position is then kept;
        // restoreCameraState likewise restores the mode but moves the camera only when a position
        // and the map exist.
        savedMode = mode;
        if (mapRef != null && mapRef.get() != null) {
            cameraPosition = mapRef.get().getCameraPosition();
        }
    }

    private void restoreCameraState() {
        // 恢复上一次的模式
        mode = savedMode;
        if (mapRef != null && mapRef.get() != null && cameraPosition != null) {
            // 地图位置恢复
            setUserState(USER_AUTO_SCROLL);
            mapRef.get().moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    private void initScreenBounds(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        padding.set(0, 0, width, height);
        screenHeight = height;
    }

    public CameraController setTopPadding(int topPadding) {
        // Ignored unless above the current bottom edge, which keeps top below bottom; e.g. on a
        // 1920 px tall screen, setTopPadding(200) sets top to 200.
        if (topPadding < padding.bottom) {
            padding.top = topPadding;
        }
        return this;
    }

    public CameraController setBottomPadding(int bottomPadding) {
        // Takes the bottom edge's y coordinate, ignored unless greater than top; e.g. with top
        // 200, setBottomPadding(1500) sets bottom to 1500.
        if (bottomPadding > padding.top) {
            padding.bottom = bottomPadding;
        }
        return this;
    }

    public void getCenter(Point outResult) {
        // With the example paddings on a 1080 px wide screen, the center is (540, 850).
        outResult.set(padding.centerX(), padding.centerY());
    }

    /**
     * 获得定位锚点
     */
    public void getLocationAnchor(Point outResult) {
        // Areas at least as wide as tall anchor at the top middle, taller ones at the middle of
        // the left edge; e.g. 1080 by 1300 gives (0, 850).
        if (padding.width() >= padding.height()) {
            outResult.set(padding.centerX(), padding.top);
        } else {
            outResult.set(0, padding.centerY());
        }
    }

    public boolean isOutside(Point point) {
        return !padding.contains(point.x, point.y);
    }

    public int[] getVisibleRange() {
        // Returns the top edge and the distance from the bottom edge to the screen bottom; the
        // example gives {200, 420}.
        return new int[]{padding.top, screenHeight - padding.bottom};
    }

    public CameraAction whenMode(int mode) {
        // The test uses the mode at this moment, so
        // whenMode(MODE_FOLLOW).setMode(MODE_FREE).saveState() still saves, storing MODE_FREE.
        return new CameraAction(this, this.mode == mode);
    }

    public CameraAction whenNotMode(int mode) {
        return new CameraAction(this, this.mode != mode);
    }



    /**
     * Carries one pass or fail result; each call acts on the owner only on pass and returns itself
     * for chaining.
     */
    static class CameraAction {
        private final CameraController owner;
        private final boolean pass;

        private CameraAction(CameraController locationLogic, boolean pass) {
            this.owner = locationLogic;
            this.pass = pass;
        }

        public CameraAction setMode(int mode) {
            if (pass) {
                this.owner.setMode(mode);
            }
            return this;
        }

        public CameraAction saveState() {
            if (pass) {
                this.owner.saveCameraState();
            }
            return this;
        }

        public CameraAction restoreState() {
            if (pass) {
                this.owner.restoreCameraState();
            }
            return this;
        }

        public CameraController getController() {
            return owner;
        }

    }
}
