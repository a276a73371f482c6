/*
 * Scanning screen that passes each decoded string to the presenter and slides itself in on create
 * and out on finish. The view wraps this activity and the presenter wraps the view, so the
 * presenter reaches the screen only through ScanView. Help pauses scanning until its dialog is
 * dismissed.
 */
package com.dortatec.app.scan;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.AlertHelper;
import com.dortatec.widget.scanqrcode.AbstractScanQRCodeActivity;

/**
 * 处理被扫描的二维码URL。
 */
public class ScanActivity extends AbstractScanQRCodeActivity {

    private final ScanView view = new ScanView.ScanViewImpl(this);
    /**
     * Field initializers run in textual order, so view is already built when the presenter
     * receives it.
     */
    private final ScanPresenter presenter = new ScanPresenter.ScanPresenterImpl(view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 界面切换效果
        overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_static);
    }

    @Override
    public void finish() {
        super.finish();
        // 界面切换效果
        overridePendingTransition(R.anim.activity_static, R.anim.activity_slide_down);
    }

    @Override
    protected void onScanned(String code) {
        presenter.handleCode(code);
    }

    @Override
    protected void onHelpClicked() {
        // Scanning stays stopped while the help dialog is open; its button resumes decoding.
        stopScan();
        AlertHelper.showAlert(this, getString(R.string.msg_scan_help), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startScanAndDecode();
            }
        });
    }

    /**
     * The presenter is destroyed before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        // 销毁Presenter
        presenter.destroy();
        super.onDestroy();
    }

}
