/*
 * Lets a bottom panel be dragged by touch or moved by the vertical nested scroll of a scrolling
 * view inside it, and shows or hides the panel's second child as its shadow. Touch events go
 * through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper, whose callback keeps the
 * top between halfExpandedOffset and collapsedOffset and picks a resting offset on release. Nested
 * scrolls move the panel in onNestedPreScroll and settle it in onStopNestedScroll. Both paths
 * animate through SettleRunnable and report through setStateInternal, which updates the shadow and
 * the StateChangeCallback. The drag, nested-scroll and collapse paths read the offsets and view
 * references that onLayoutChild fills in.
 */
package com.dortatec.app.main.behaviors;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.math.MathUtils;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dortatec.app.R;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 该类用于控制底部面板的拖拽、嵌套滚动以及其阴影的显示
 */
public class ScrollLayoutBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior<V> {
    /**
     * 滚动状态定义
     */
    private static final int OFFSET_EXPANDED = 3;       // 完全展开
    private static final int OFFSET_HALF_EXPANDED = 4;  // 半展开
    private static final int OFFSET_DRAGGING = 5;       // 正在被用户拖拽
    private static final int OFFSET_SETTLING = 6;       // 释放拖拽之后自动恢复
    private static final int OFFSET_COLLAPSED = 2;      // 被折叠，只显示顶部
    private static final int OFFSET_HIDDEN = 1;         // 完全被隐藏

    /**
     * Callback for monitoring events about bottom panels.
     */
    public static abstract class StateChangeCallback {

        /**
         * Called when the view position changes
         * 注：该回调方法在滚动时多次被调用
         */
        public abstract void onSlide(ViewGroup bottomLayoutLayout, ScrollLayoutBehavior bottomLayoutBehavior,
                                     int slideOffset);

        /**
         * 状态改变时回调
         */
        public abstract void onStateChanged(ViewGroup bottomLayoutView, int oldState, int newState);
    }

    /**
     * Shared by the drag helper created in onLayoutChild or onTouchEvent, and reads and writes
     * this behavior's offsets and state directly.
     */
    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {

            // Capture is refused while a drag is running and whenever the press landed on the
            // inner scrolling view. When half expanded, it is also refused for the pointer that
            // went down on that view while the view can still scroll up. Only the view this
            // behavior last laid out can be captured.
            return state != OFFSET_DRAGGING && !draggingChild && (state != OFFSET_HALF_EXPANDED
                    || activePointerId != pointerId ||
                    (nestedScrollingChildRef.get() == null
                            || !nestedScrollingChildRef.get().canScrollVertically(-1)))
                    && viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
            // Every position change, including settle frames, goes through dispatchOnSlide, so the
            // shadow and the callback follow the top.
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the start of a drag is mapped here; the resting and settling states come from
            // onViewReleased and SettleRunnable.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(OFFSET_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top;
            int targetState;
            int bottomLayoutTop = releasedChild.getTop();

            // An upward fling (yvel < 0) settles at halfExpandedOffset when the top is already
            // above expandedOffset, and at expandedOffset otherwise. A downward fling goes to
            // expandedOffset from above it and to collapsedOffset otherwise.
            if (yvel < 0) {
                if (bottomLayoutTop < expandedOffset) {
                    top = halfExpandedOffset;
                    targetState = OFFSET_HALF_EXPANDED;
                } else {
                    top = expandedOffset;
                    targetState = OFFSET_EXPANDED;
                }
            } else if (yvel == 0.f) {
                // With no velocity, the nearest of the three offsets wins and ties go to the
                // higher one, given halfExpandedOffset <= expandedOffset <= collapsedOffset. For
                // example, with offsets of 200, 800 and 1700, a top of 1000 is 800, 200 and 700
                // away from them, so the panel settles at expandedOffset.
                int expandedDelta = Math.abs(bottomLayoutTop - halfExpandedOffset);
                int collapsedDelta = Math.abs(bottomLayoutTop - expandedOffset);
                int expandedDelta2 = Math.abs(bottomLayoutTop - collapsedOffset);
                if (expandedDelta <= collapsedDelta) {
                    top = halfExpandedOffset;
                    targetState = OFFSET_HALF_EXPANDED;
                } else if (collapsedDelta <= expandedDelta2) {
                    top = expandedOffset;
                    targetState = OFFSET_EXPANDED;
                } else {
                    top = collapsedOffset;
                    targetState = OFFSET_COLLAPSED;
                }
            } else {
                if (bottomLayoutTop < expandedOffset) {
                    top = expandedOffset;
                    targetState = OFFSET_EXPANDED;
                } else {
                    top = collapsedOffset;
                    targetState = OFFSET_COLLAPSED;
                }
            }

            // A true result means an animation is needed, so the state stays SETTLING until
            // SettleRunnable sees the helper stop and then applies targetState.
            if (viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                setStateInternal(OFFSET_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, targetState));
            } else {
                setStateInternal(targetState);
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // halfExpandedOffset is the smallest top a drag allows, so the panel can't go above
            // it, or below the collapsed position.
            return MathUtils.clamp(top, halfExpandedOffset, collapsedOffset);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning the current left locks horizontal movement.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range lets the helper treat vertical movement past the touch slop as a
            // drag.
            return collapsedOffset - halfExpandedOffset;
        }
    };

    /**
     * Filled in onLayoutChild; topChildRef and bottomChildRef point at the panel's first and
     * second children, and the second one serves as the shadow.
     */
    private WeakReference<V> viewRef;
    private WeakReference<View> topChildRef;
    private WeakReference<View> bottomChildRef;
    private WeakReference<View> anchorRef;
    private StateChangeCallback callback;  // 状态改变回调
    /**
     * Created lazily in onLayoutChild or onTouchEvent, then kept so that a running settle keeps
     * its state.
     */
    private ViewDragHelper viewDragHelper;
    private int maxFlingVelocity;

    private int expandedOffset;         // 完全展开时距离`top`的高度
    private int halfExpandedOffset;     // 半展开时的top，设置了锚点时为锚点View的bottom
    private int collapsedOffset;        // 折叠时的top
    private int peekHeight;             // 折叠时露出的高度
    private int parentHeight;           // CoordinatorLayout的高度
    private int state = OFFSET_HIDDEN;  // 默认隐藏
    private int anchorId;               // 锚点View的id
    /**
     * Y of the last ACTION_DOWN, compared with the touch slop on later moves.
     */
    private int initialY;
    private int halfExpandedRange;      // CoordinatorLayout.bottom - halfExpandedOffset
    private int expandedRange;          // CoordinatorLayout.bottom - expandedOffset

    /**
     * Set when a gesture starts outside both the panel and the inner scrolling view, or while the
     * panel isn't shown; it is cleared on that gesture's UP or CANCEL.
     */
    private boolean ignoreTouches;
    private boolean draggingChild;         // 触摸点是否落在内部滚动View上
    int activePointerId;            // 触摸点的id

    private boolean nestedScrolled = false;  // 是否协同滚动过
    private int lastNestedDy;               // 上次协作滚动的距离

    private VelocityTracker velocityTracker;

    /**
     * The first view inside the panel that has nested scrolling enabled, found on each layout;
     * nested callbacks from any other target are ignored.
     */
    private WeakReference<View> nestedScrollingChildRef;

    public ScrollLayoutBehavior() {
    }

    public ScrollLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 读取各状态的偏移量以及锚点View的id
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollLayoutBehavior_Layout);
        expandedOffset = a.getDimensionPixelSize(2, 0);
        halfExpandedOffset = a.getDimensionPixelSize(1, 0);
        anchorId = a.getResourceId(0, -1);
        a.recycle();

        final ViewConfiguration vc = ViewConfiguration.get(context);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // Passes the parent's fitsSystemWindows flag down, so the panel gets the same insets
        // handling.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            ViewCompat.setFitsSystemWindows(child, true);
        }

        // Saved before the parent's layout moves the child, so that a drag or settle in progress
        // can be put back.
        int savedTop = child.getTop();
        // first let layout do it's work
        parent.onLayoutChild(child, layoutDirection);
        topChildRef = new WeakReference<>(child.getChildAt(0));
        bottomChildRef = new WeakReference<>(child.getChildAt(1));
        // During a drag, a saved top at the collapsed position also hides the shadow;
        // getCollapsedOffset still holds the previous pass's value here.
        if (state == OFFSET_COLLAPSED || (state == OFFSET_DRAGGING && savedTop == getCollapsedOffset())) {
            // 折叠时隐藏阴影
            bottomChildRef.get().setVisibility(View.GONE);
        } else {
            bottomChildRef.get().setVisibility(View.VISIBLE);
        }
        // 各高度
        parentHeight = parent.getHeight();
        // With an anchor, halfExpandedOffset is replaced by the anchor's bottom on every layout,
        // and the anchor is raised above its siblings once, when it is first found.
        if (anchorId != View.NO_ID) {
            if (anchorRef == null || anchorRef.get() == null) {
                View anchorView = parent.findViewById(anchorId);
                anchorView.bringToFront();
                anchorRef = new WeakReference<>(anchorView);
            }
            halfExpandedOffset = anchorRef.get().getBottom();
        }

        halfExpandedRange = parentHeight - halfExpandedOffset;
        expandedRange = parentHeight - expandedOffset;

        // The collapsed panel shows its first child plus its vertical padding; e.g. a 1920 parent
        // with a 160px first child and 20px padding at top and bottom gives a peek of 200 and a
        // collapsed top of 1720.
        int paddingTop = child.getPaddingTop();
        int paddingBottom = child.getPaddingBottom();

        // bottomSheet在折叠时露出的高度
        peekHeight = paddingTop + paddingBottom + topChildRef.get().getHeight();

        // bottomSheet在折叠时的y坐标
        collapsedOffset = parentHeight - peekHeight;

        // The offsets are added to the top the parent just assigned, so the panel lands on the
        // named offset when the parent placed it at 0. Dragging and settling restore savedTop, and
        // hidden moves the top to parentHeight.
        if (state == OFFSET_HALF_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, halfExpandedOffset);
        } else if (state == OFFSET_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, expandedOffset);
        } else if (state == OFFSET_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedOffset);
        } else if (state == OFFSET_DRAGGING || state == OFFSET_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else if (state == OFFSET_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, parentHeight - child.getTop());
        }

        viewRef = new WeakReference<>(child);
        // Searched again on every layout, so a replaced inner list is picked up.
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));

        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }

        // 内部滚动View重置到顶部
        if (nestedScrollingChildRef.get() != null) {
            // Every layout scrolls the inner view back to its top.
            nestedScrollingChildRef.get().scrollTo(0, 0);
        }
        return true;
    }

    /**
     * 查找第一个支持嵌套滚动的View
     *
     * @param view 起始View
     * @return 支持嵌套滚动的View，没有则为null
     */
    private View findScrollingChild(View view) {
        // Depth first, with children taken in index order; the start view itself is returned if it
        // qualifies.
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }

        if (view instanceof ViewGroup) {    // ViewGroup
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // While the panel is hidden, the gesture is marked ignored and its events pass through.
        if (!child.isShown()) {
            ignoreTouches = true;   // 不可见时忽略触摸事件
            return false;
        }

        final int action = event.getActionMasked();
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture drops the old pointer id and velocity history.
            resetTouchState();
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        // 记录按下的位置，以及是否落在内部滚动View上
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL ends the gesture; an ignored gesture is cleared here and is never
                // intercepted.
                draggingChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // 若无视触摸事件，则不分发触摸事件
                if (ignoreTouches) {
                    ignoreTouches = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                initialY = (int) event.getY();

                // The pointer is tracked only when the press lands on the inner scrolling view,
                // and draggingChild then keeps the drag helper from capturing it.
                View scroll = nestedScrollingChildRef == null ? null : nestedScrollingChildRef.get();
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                    activePointerId = event.getPointerId(event.getActionIndex());
                    draggingChild = true;
                }
                // A press outside the panel and off the inner view is ignored for the whole
                // gesture; activePointerId is still INVALID here unless the check above set it,
                // since resetTouchState ran on this DOWN.
                ignoreTouches = activePointerId == MotionEvent.INVALID_POINTER_ID &&
                        !parent.isPointInChildBounds(child, initialX, initialY);
                break;
        }
        // The drag helper gets the first say; it starts intercepting once its own slop check
        // passes and tryCaptureView accepts.
        if (!ignoreTouches && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }

        // 在内部滚动View之外移动超过touchSlop时拦截
        View scroll = nestedScrollingChildRef.get();
        // Otherwise, a move whose current point lies outside the inner scrolling view and that has
        // travelled past the touch slop vertically is taken over, so that onTouchEvent can capture
        // the panel.
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreTouches && state
                != OFFSET_DRAGGING && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY()) &&
                Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }

        int action = event.getActionMasked();
        // A new press during a drag is consumed without reaching the drag helper.
        if (state == OFFSET_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }

        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewDragHelper.processTouchEvent(event);

        if (action == MotionEvent.ACTION_DOWN) {
            resetTouchState();
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
        // to capture the sheet in case it is not captured and the touch slop is passed.
        if (action == MotionEvent.ACTION_MOVE && !ignoreTouches && Math.abs(initialY - event.getY())
                > viewDragHelper.getTouchSlop()) {
            viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        // Consuming the events keeps the rest of a gesture that isn't ignored coming to this
        // behavior.
        return !ignoreTouches;
    }

    private void resetTouchState() {
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 只接受竖直方向的嵌套滚动
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Each nested scroll starts with no recorded direction, so onStopNestedScroll only settles
        // after at least one pre-scroll.
        lastNestedDy = 0;
        nestedScrolled = false;
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * 内部滚动View滚动前，bottomLayout先移动
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
                                  View target, int dx, int dy, int[] consumed) {
        // Only the inner view found during layout drives the panel.
        if (target != nestedScrollingChildRef.get()) {
            return;
        }

        // For positive dy (upward), the panel moves up by the full dy until its top would pass
        // halfExpandedOffset, where it consumes only the distance left and stops; e.g. top 300,
        // halfExpandedOffset 200 and dy 150 consume 100 and end at 200.
        int currentTop = child.getTop();
        int newTop = currentTop - dy;

        if (dy > 0) { // Upward
            if (newTop < halfExpandedOffset) {
                consumed[1] = currentTop - halfExpandedOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(OFFSET_HALF_EXPANDED);
            } else {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(OFFSET_DRAGGING);
            }
        } else if (dy < 0) { // Downward
            // 内部滚动View已到顶部时，bottomSheet跟随下移，最多移动至折叠状态
            if (!target.canScrollVertically(-1)) {
                // The panel moves down only while the inner view is at its top; otherwise dy is
                // left for the view to scroll its content. The panel stops at collapsedOffset,
                // consuming just the distance remaining.
                if (newTop <= collapsedOffset) {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(OFFSET_DRAGGING);
                } else {
                    consumed[1] = currentTop - collapsedOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(OFFSET_COLLAPSED);
                }
            }
        }
        // The slide is dispatched and the direction recorded even when nothing was consumed.
        dispatchOnSlide(child.getTop());
        lastNestedDy = dy;
        nestedScrolled = true;
    }

    /**
     * Unlike setStateInternal, this decides the shadow by position: it is hidden only at exactly
     * collapsedOffset.
     */
    private void dispatchOnSlide(int top) {
        if (top == getCollapsedOffset()) {
            // 折叠时隐藏阴影
            bottomChildRef.get().setVisibility(View.GONE);
        } else {
            bottomChildRef.get().setVisibility(View.VISIBLE);
        }

        ViewGroup bottomLayoutLayout = viewRef.get();
        if (bottomLayoutLayout != null && callback != null) {
            callback.onSlide(bottomLayoutLayout, this, top);
        }
    }

    /**
     * 嵌套滚动结束后，根据最后的滚动方向停靠到对应位置
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        int top;
        int targetState;
        // A top at halfExpandedOffset ends the scroll there with no settling, whatever the target.
        if (child.getTop() == halfExpandedOffset) {
            setStateInternal(OFFSET_HALF_EXPANDED);
            return;
        }
        if (nestedScrollingChildRef == null || target != nestedScrollingChildRef.get() || !nestedScrolled) {
            return;
        }

        // Same choice as a drag release, with the last pre-scroll dy in place of velocity:
        // positive dy acts as an upward fling, zero picks the nearest offset, and negative goes to
        // expandedOffset or collapsedOffset.
        if (lastNestedDy > 0) {
            if (child.getTop() < expandedOffset) {
                top = halfExpandedOffset;
                targetState = OFFSET_HALF_EXPANDED;
            } else {
                top = expandedOffset;
                targetState = OFFSET_EXPANDED;
            }
        } else if (lastNestedDy == 0) {
            int currentTop = child.getTop();
            int expandedDelta = Math.abs(currentTop - halfExpandedOffset);
            int collapsedDelta = Math.abs(currentTop - expandedOffset);
            int expandedDelta2 = Math.abs(currentTop - collapsedOffset);
            if (expandedDelta <= collapsedDelta) {
                top = halfExpandedOffset;
                targetState = OFFSET_HALF_EXPANDED;
            } else if (collapsedDelta <= expandedDelta2) {
                top = expandedOffset;
                targetState = OFFSET_EXPANDED;
            } else {
                top = collapsedOffset;
                targetState = OFFSET_COLLAPSED;
            }
        } else if (child.getTop() < expandedOffset) {
            top = expandedOffset;
            targetState = OFFSET_EXPANDED;
        } else {
            top = collapsedOffset;
            targetState = OFFSET_COLLAPSED;
        }

        // smoothSlideViewTo starts an animation without a captured view, and SettleRunnable drives
        // it frame by frame.
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(OFFSET_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
        } else {
            setStateInternal(targetState);
        }
        nestedScrolled = false;
    }

    /**
     * 半展开时由父类处理fling，其余状态消耗内部滚动View的fling
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child,
                                    View target, float velocityX, float velocityY) {
        // Flings from other targets are never consumed.
        return target == nestedScrollingChildRef.get() &&
                (state != OFFSET_HALF_EXPANDED ||
                        super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
    }

    private void setStateInternal(int newState) {
        // Repeated states are dropped, so the callback fires only on real changes. The shadow is
        // hidden for collapsed and hidden and shown for every other state, including dragging and
        // settling; this needs bottomChildRef from a prior layout.
        if (state == newState) {
            return;
        }

        if (newState == OFFSET_COLLAPSED || newState == OFFSET_HIDDEN) {
            // 折叠或隐藏时都需要隐藏阴影
            bottomChildRef.get().setVisibility(View.GONE);
        } else {
            bottomChildRef.get().setVisibility(View.VISIBLE);
        }

        int oldState = state;
        state = newState;

        ViewGroup bottomSheet = viewRef.get();
        if (bottomSheet != null && callback != null) {
            callback.onStateChanged(bottomSheet, oldState, newState);
        }
    }

    /**
     * 隐藏bottomSheet
     */
    public void hide() {
        // Jumps without animation to a top of parentHeight, putting the panel entirely below the
        // parent; nothing happens before the first layout.
        final int top = parentHeight;
        if (viewRef != null && viewRef.get() != null) {
            ViewGroup child = viewRef.get();
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
            setStateInternal(OFFSET_HIDDEN);
        }
    }

    /**
     * 完全折叠bottomSheet
     */
    public void collapse() {
        // Jumps without animation, using viewRef and collapsedOffset from a prior layout.
        ViewGroup child = viewRef.get();
        ViewCompat.offsetTopAndBottom(child, collapsedOffset - child.getTop());
        setStateInternal(OFFSET_COLLAPSED);
    }

    /**
     * 是否处于展开状态(包括半展开)
     */
    public boolean isExpanded() {
        return state == OFFSET_EXPANDED || state == OFFSET_HALF_EXPANDED;
    }

    public int getState() {
        return state;
    }

    /**
     * Before the first layout, only the four resting states are stored, for onLayoutChild to
     * apply. After it, the panel animates to the state, and the move is posted while a layout is
     * pending so that it uses current offsets.
     */
    public void setState(final int state) {
        if (state == this.state) {
            return;
        }

        if (viewRef == null) {
            if (state == OFFSET_HIDDEN || state == OFFSET_COLLAPSED
                    || state == OFFSET_EXPANDED || state == OFFSET_HALF_EXPANDED) {
                this.state = state;
            }
        } else {
            final ViewGroup child = viewRef.get();
            if (child == null) {
                return;
            }

            ViewParent parent = child.getParent();
            if (parent != null && parent.isLayoutRequested() && ViewCompat.isLaidOut(child)) {
                child.post(new Runnable() {
                    @Override
                    public void run() {
                        settleToState(child, state);
                    }
                });
            } else {
                settleToState(child, state);
            }
        }
    }

    /**
     * Maps a resting state to its top and animates there; DRAGGING, SETTLING or any other value
     * throws IllegalArgumentException.
     */
    void settleToState(View child, int state) {
        int top;
        if (state == OFFSET_COLLAPSED) {
            top = collapsedOffset;
        } else if (state == OFFSET_EXPANDED) {
            top = expandedOffset;
        } else if (state == OFFSET_HALF_EXPANDED) {
            top = halfExpandedOffset;
        } else if (state == OFFSET_HIDDEN) {
            top = parentHeight;
        } else {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(OFFSET_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            setStateInternal(state);
        }
    }

    /**
     * Returns halfExpandedOffset, the highest top that dragging or nested scrolling reaches.
     */
    public int getExpandedOffset() {
        return halfExpandedOffset;
    }

    /**
     * Returns expandedOffset, the resting top between halfExpandedOffset and collapsedOffset on
     * release.
     */
    public int getHalfExpandedOffset() {
        return expandedOffset;
    }

    public int getCollapsedOffset() {
        return collapsedOffset;
    }

    /**
     * BottomSheet状态转换的Callback
     */
    public void setCallback(StateChangeCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public static <V extends ViewGroup> ScrollLayoutBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ScrollLayoutBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ScrollLayoutBehavior");
        }
        return (ScrollLayoutBehavior<V>) behavior;
    }


    /**
     * Reposts itself every animation frame while the helper keeps settling, and only then commits
     * targetState, so the state reads SETTLING for the whole animation.
     */
    private class SettleRunnable implements Runnable {

        private final View targetView;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.targetView = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(targetView, this);
            } else {
                setStateInternal(targetState);
            }
        }
    }

}
