/*
 * Main screen with a four-tab RadioGroup. Each tab shows one fragment in R.id.container. selectTab
 * records the tab, resets the title-bar buttons and sets the title. It then asks stateForTab for a
 * TabState; for the payment and record tabs that state depends on login and on the cached vehicle
 * list. showTab adds the chosen fragment on first use and hides all other tracked fragments in one
 * transaction. On every resume, restoreTab picks the tab from the pending push type or from the
 * last selected tab. The activity also starts the background service when it is not already
 * started, and caches an avatar size from the screen width.
 */
package com.dortatec.app;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.github.yoojia.fast.ExitConfirm;
import com.dortatec.app.account.profile.ProfileFragment;
import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.messages.MessagePushReceiver;
import com.dortatec.app.parks.NearbyListFragment;
import com.dortatec.app.payment.PayByNameFragment;
import com.dortatec.app.payment.PaymentFragment;
import com.dortatec.app.records.RecordMainFragment;
import com.dortatec.app.state.EmptyVehicleFragment;
import com.dortatec.app.state.EmptyVehiclePayFragment;
import com.dortatec.app.state.NeedLoginFragment;
import com.dortatec.app.state.NotVerifyVehicleFragment;
import com.dortatec.app.support.AppInitializer;
import com.dortatec.app.support.BackgroundService;
import com.dortatec.widget.LoadingFragment;
import com.dortatec.widget.TitleBarActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主Activity
 */
public class MainActivity extends TitleBarActivity {

    /**
     * 对应TabBar ID
     */
    private final SparseIntArray titleIds = new SparseIntArray(4);

    /**
     * 导航菜单条
     */
    private RadioGroup tabBar;

    /**
     * 对话框:退出确认
     */
    private ExitConfirm exitDialog;

    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;

    /**
     * 已经添加到FragmentManager中的Fragment
     */
    private final Set addedFragments = new HashSet();

    /**
     * Tab fragments are created lazily by the add* methods and stay null until their state is
     * first shown; after that the same instance is reused.
     */
    private PaymentFragment paymentFragment;
    private NearbyListFragment nearbyFragment;
    private RecordMainFragment recordFragment;
    private ProfileFragment profileFragment;


    /**
     * Fragments shown in place of a tab's content when the user is not logged in or has no usable
     * vehicle.
     */
    private EmptyVehicleFragment emptyVehicleFragment;
    private EmptyVehiclePayFragment emptyVehiclePayFragment;
    private NotVerifyVehicleFragment notVerifyVehicleFragment;
    private NeedLoginFragment needLoginFragment;
    private PayByNameFragment payByNameFragment;

    /**
     * 车辆状态
     */
    private final int stateNormal = 0;
    /**
     * These are final ints with constant initializers, so they are compile-time constants and can
     * be used as case labels in stateForTab.
     */
    private final int stateEmptyVehicle = 1;
    private final int stateNotLogin = 2;
    private final int stateNoVerifiedVehicle = 3;

    /**
     * The last tab id passed to selectTab; restoreTab selects it again on resume so that its state
     * is re-evaluated.
     */
    private int currentTabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragments. That matches the fragment fields, which start null, so the add* methods
        // create fresh fragments.
        super.onCreate(null);
        setContentView(R.layout.activity_tab_main);

        exitDialog = new ExitConfirm(this, R.string.msg_confirm_exit);

        // Must run before onResume, because restoreTab reads the checked id from tabBar.
        initTabBar();

        setBackVisible(false);
        AppInitializer.init(this);
        WangApplication.unlockAppRestart();
        // Starts the service only once; onDestroy stops it.
        if (!BackgroundService.isStarted()) {
            BackgroundService.start(this);
        }

        // 缓存图片宽高边界
        initAvatarSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundService.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit confirmation sees the key first. If it consumes the key and returns true, the
        // default handling is skipped.
        return exitDialog.handleKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title-bar buttons are cleared before the tab is restored, so the fragment that is shown
        // starts from a blank bar.
        resetTabStates();
        restoreTab();
    }

    /**
     * 根据当前TabId显示对应的Fragment
     *
     * @param tabId
     */
    void selectTab(int tabId) {
        currentTabId = tabId;
        resetTabStates();
        // SparseIntArray.get returns 0 for an id that is not in titleIds.
        setTitle(titleIds.get(tabId));
        TabState state = stateForTab(tabId);
        showTab(state);
    }

    /**
     * Maps a tab id to a TabState. The payment tab tells apart only empty-vehicle and
     * not-logged-in. For example, a logged-in user whose vehicles are all unverified gets state 3,
     * which falls to default, so Payment is shown. The record tab also handles state 3, as
     * RecordsNoVerifiedVehicle.
     */
    private TabState stateForTab(int tabId) {
        TabState state;
        switch (tabId) {
            case R.id.payment: {
                switch (checkVehicleState()) {
                    case stateEmptyVehicle:
                        state = TabState.PaymentEmptyVehicle;
                        break;
                    case stateNotLogin:
                        state = TabState.PaymentNotLogin;
                        break;
                    default:
                        state = TabState.Payment;
                        break;
                }
            }
            break;
            case R.id.nearby: {
                state = TabState.NearbyParks;
            }
            break;
            case R.id.record: {
                switch (checkVehicleState()) {
                    case stateEmptyVehicle:
                        state = TabState.RecordsEmptyVehicle;
                        break;
                    case stateNotLogin:
                        state = TabState.RecordsNotLogin;
                        break;
                    case stateNoVerifiedVehicle:
                        state = TabState.RecordsNoVerifiedVehicle;
                        break;
                    default:
                        state = TabState.Records;
                        break;
                }
            }
            break;
            case R.id.profile: {
                state = TabState.Profile;
            }
            break;
            // Any unknown tab id, including 0, shows the nearby parks list.
            default: {
                state = TabState.NearbyParks;
            }
            break;
        }
        return state;
    }

    private void checkTab(int tabId) {
        tabBar.check(tabId);
    }

    @Override
    public void showTitleElement(int elementId) {
        // Title elements are not supported on this screen; any call to this method, or to the two
        // overrides below, throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTitleElementVisibility(int elementId, int visibility) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setHomeAsUp(boolean homeAsUp) {
        throw new UnsupportedOperationException();
    }

    /**
     * Every add* method follows the same rule. It creates the fragment only once, records it in
     * addedFragments so switchFragment can hide it later, and adds it to the pending transaction.
     * Later calls change nothing, so each fragment is added to the container at most once.
     */
    private void addEmptyVehicleFragment(FragmentTransaction transaction) {
        if (emptyVehicleFragment == null) {
            emptyVehicleFragment = new EmptyVehicleFragment();
            addedFragments.add(emptyVehicleFragment);
            transaction.add(R.id.container, emptyVehicleFragment);
        }
    }


    private void addEmptyVehiclePayFragment(FragmentTransaction transaction) {
        if (emptyVehiclePayFragment == null) {
            emptyVehiclePayFragment = new EmptyVehiclePayFragment();
            addedFragments.add(emptyVehiclePayFragment);
            transaction.add(R.id.container, emptyVehiclePayFragment);
        }
    }

    private void addNotVerifyVehicleFragment(FragmentTransaction transaction) {
        if (notVerifyVehicleFragment == null) {
            notVerifyVehicleFragment = new NotVerifyVehicleFragment();
            addedFragments.add(notVerifyVehicleFragment);
            transaction.add(R.id.container, notVerifyVehicleFragment);
        }
    }

    private void addNeedLoginFragment(FragmentTransaction transaction) {
        if (needLoginFragment == null) {
            needLoginFragment = new NeedLoginFragment();
            addedFragments.add(needLoginFragment);
            transaction.add(R.id.container, needLoginFragment);
        }
    }

    private void addPaymentFragment(FragmentTransaction transaction) {
        if (paymentFragment == null) {
            paymentFragment = PaymentFragment.newInstance();
            addedFragments.add(paymentFragment);
            transaction.add(R.id.container, paymentFragment);
        }
    }

    private void addPayByNameFragment(FragmentTransaction transaction) {
        if (payByNameFragment == null) {
            payByNameFragment = PayByNameFragment.newInstance();
            addedFragments.add(payByNameFragment);
            transaction.add(R.id.container, payByNameFragment);
        }
    }

    private void addNearbyFragment(FragmentTransaction transaction) {
        if (nearbyFragment == null) {
            nearbyFragment = NearbyListFragment.newInstance();
            addedFragments.add(nearbyFragment);
            transaction.add(R.id.container, nearbyFragment);
        }
    }

    private void addRecordFragment(FragmentTransaction transaction) {
        if (recordFragment == null) {
            recordFragment = RecordMainFragment.create();
            addedFragments.add(recordFragment);
            transaction.add(R.id.container, recordFragment);
        }
    }

    private void addProfileFragment(FragmentTransaction transaction) {
        if (profileFragment == null) {
            profileFragment = ProfileFragment.newInstance();
            addedFragments.add(profileFragment);
            transaction.add(R.id.container, profileFragment);
        }
    }

    private void initTabBar() {
        // The keys are the RadioButton ids, which selectTab uses to look up the title.
        titleIds.put(R.id.payment, R.string.name_tab_payment);
        titleIds.put(R.id.nearby, R.string.name_tab_nearby);
        titleIds.put(R.id.record, R.string.name_tab_record);
        titleIds.put(R.id.profile, R.string.name_tab_profile);

        tabBar = (RadioGroup) findViewById(R.id.tab_bar);
        tabBar.setOnCheckedChangeListener(new TabCheckedListener(this));
        // Leaves no button checked, so getCheckedRadioButtonId returns -1. restoreTab's default
        // branch takes that as the first display and checks payment.
        tabBar.clearCheck();
    }

    /**
     * 获得当前车辆状态:1: 没有车辆信息;2:用户未登录;3: 没有验证的车辆信息;
     *
     * @return
     */
    private int checkVehicleState() {
        // Returns 0 when logged in with at least one vehicle whose status is VALIDATION_PASSED. It
        // returns 1 when logged in with an empty vehicle cache, and 3 when logged in with vehicles
        // but none of them passed. For example, three cached vehicles with statuses other than
        // VALIDATION_PASSED give vCount 0, so the result is 3; one that passed gives 0. A user who
        // is not logged in gets 2 whatever the cache holds.
        int state = stateNormal;
        if (AppSession.isLoggedIn()) {
            List<Vehicle> vehicles = ListCache.get(Vehicle.class);
            if (vehicles.isEmpty()) {
                state = stateEmptyVehicle;
            } else {
                int vCount = 0;
                for (Vehicle v : vehicles) {
                    vCount = v.status == ValidationState.VALIDATION_PASSED ? vCount + 1 : vCount;
                }
                if (vCount == 0) {
                    state = stateNoVerifiedVehicle;
                }
            }
        } else {
            state = stateNotLogin;
        }
        return state;
    }

    private void restoreTab() {
        // Push types 0 and 1 lead to the record tab. RadioGroup.check does nothing for a button
        // that is already checked, so when record is already checked, selectTab is called directly
        // to refresh it.
        switch (MessagePushReceiver.pushType) {
            case 0:
            case 1:
                if (tabBar.getCheckedRadioButtonId() == R.id.record) {
                    selectTab(R.id.record);
                } else {
                    checkTab(R.id.record);
                }
                break;
            case 2:
                // Push type 2 opens the payment tab.
                checkTab(R.id.payment);
                break;
            default: {
                if (tabBar.getCheckedRadioButtonId() == -1) {
                    checkTab(R.id.payment);
                } else {
                    // Reselecting the current tab re-runs stateForTab, so a login, logout or
                    // vehicle change made elsewhere shows up on return.
                    selectTab(currentTabId);
                }
                break;
            }
        }
        // Clears the push type once it has been handled, so a later resume does not jump to the
        // same tab again.
        MessagePushReceiver.resetPushType();
    }

    /**
     * 显示组件
     *
     * @param state
     */
    private void showTab(TabState state) {
        // One transaction does all the work: it adds the target fragment if it is new, hides the
        // others, shows the target and is committed at the end.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LoadingFragment newState = null;
        switch (state) {
            case Payment: {
                addPaymentFragment(transaction);
                newState = paymentFragment;
            }
            break;
            case NearbyParks: {
                addNearbyFragment(transaction);
                newState = nearbyFragment;
            }
            break;
            case Records: {
                addRecordFragment(transaction);
                newState = recordFragment;
            }
            break;
            case Profile: {
                addProfileFragment(transaction);
                newState = profileFragment;
            }
            break;


            case PaymentNotLogin: {
                addPayByNameFragment(transaction);
                newState = payByNameFragment;
            }
            break;
            case PaymentEmptyVehicle: {
                addEmptyVehiclePayFragment(transaction);
                newState = emptyVehiclePayFragment;
            }
            break;

            case RecordsEmptyVehicle: {
                addEmptyVehicleFragment(transaction);
                newState = emptyVehicleFragment;
            }
            break;
            case RecordsNotLogin: {
                addNeedLoginFragment(transaction);
                newState = needLoginFragment;
            }
            break;
            case RecordsNoVerifiedVehicle: {
                addNotVerifyVehicleFragment(transaction);
                newState = notVerifyVehicleFragment;
            }
            break;
        }
        // Reached only if the state matched none of the cases above.
        if (newState == null) {
            throw new IllegalStateException("Impossible state !");
        }

        switchFragment(newState, transaction);
        transaction.commit();
    }

    private void switchFragment(Fragment target, FragmentTransaction transaction) {
        // When the target is already current, nothing is hidden or shown, and the commit that
        // follows carries an empty transaction.
        if (this.currentFragment != target) {
            this.currentFragment = target;
            // Hides every other tracked fragment, both tab and state fragments, so only the target
            // is visible in the shared container.
            for (Object f : addedFragments) {
                if (target != f) {
                    transaction.hide((Fragment) f);
                }
            }
            transaction.show(target);
        }
    }

    private void resetTabStates() {
        // Hides the left, right and title buttons; the fragment that is shown next can turn them
        // back on.
        setLeftButton(false, 0, null);
        setRightButton(false, 0, null);
        setTitleButton(false, 0, null);
    }

    private void initAvatarSize() {
        final Display display = getWindowManager().getDefaultDisplay();
        final float density = getResources().getDisplayMetrics().density;
        final float paddingLeftAndRight = 20;
        // PaddingLeftAndRight=20; 宽高比=4:3; 单位:像素
        final float avatarWidth = ((display.getWidth() - (paddingLeftAndRight * density)) + 0.5f);
        // The height is 3/4 of the unrounded width: 1020.5 × 0.75 = 765.375, stored as 765.
        final float avatarHeight = avatarWidth * 0.75f;
        WangApplication.avatarSize.set((int) avatarWidth, (int) avatarHeight);
    }
}
