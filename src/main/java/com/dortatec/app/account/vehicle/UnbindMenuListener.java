/*
 * Sends the unbind request for the fragment's plate when an action-menu item is clicked, with
 * fragment.submitCallback as the callback; the item id is not read, so every item does the same.
 */
package com.dortatec.app.account.vehicle;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.widget.OnActionMenuClickListener;

/**
 * 解绑这辆车.
 */
class UnbindMenuListener implements OnActionMenuClickListener {

    private final VehicleVerifyFragment fragment;

    UnbindMenuListener(VehicleVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int id) {
        new ApiRequest(ApiUrls.UNBIND_VEHICLE).put("number", fragment.number).send(fragment.submitCallback);
    }
}
