/*
 * Callback that the mobile-change screen implements to learn of a successful change.
 */
package com.dortatec.app.account.profile.mobile;

import com.dortatec.app.support.CompleteCallback;

interface ChangeMobileView extends CompleteCallback {

    void onChangeMobileSuccess();
}
