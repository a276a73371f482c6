/*
 * Callbacks for the password presenter: completion from CompleteCallback plus a success notice.
 */
package com.dortatec.app.account.profile.password;

import com.dortatec.app.support.CompleteCallback;

interface ChangePasswordView extends CompleteCallback {

    void onSuccess();
}
