/*
 * Keeps PaymentVisibility in step with whether this empty-vehicle screen is hidden.
 */
package com.dortatec.app.state;

import com.dortatec.app.payment.PaymentVisibility;

public class EmptyVehiclePayFragment extends EmptyVehicleFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        PaymentVisibility.update(getActivity(), hidden);
    }

    /**
     * onHiddenChanged fires only on show and hide switches, so resuming re-applies the current
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        PaymentVisibility.update(getActivity(), isHidden());
    }
}
