/*
 * Receives the upload's result text, and inherits its loading callbacks from ProgressCallback.
 */
package com.dortatec.app.upload;

import com.dortatec.app.support.ProgressCallback;

public interface UploadView extends ProgressCallback {
    void showMessage(String message);
}
