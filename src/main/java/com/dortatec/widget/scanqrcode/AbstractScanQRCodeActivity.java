/*
 * Runs a QR code scanner screen: camera preview frames pass through a gate in dataCallback, are
 * cropped to the on-screen scan square and decoded off the main thread, and the text is handed to
 * the subclass through onScanned. The scanState field lets only one frame be decoded at a time.
 * Each failed or errored decode re-arms the gate through startScanAndDecode, and stopScan closes
 * it. A light sensor listener tracks low light: it can switch the torch on once automatically, and
 * it shows a tip below the scan square while the room is dark and the torch is off.
 */
package com.dortatec.widget.scanqrcode;

import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dortatec.app.R;
import com.dortatec.app.support.NextSubscriber;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.camera.CameraBuilder;
import com.dortatec.widget.camera.CameraControl;
import com.dortatec.widget.camera.CameraErrorListener;
import com.dortatec.widget.camera.CameraParams;
import com.dortatec.widget.callback.DataCallback;
import com.dortatec.widget.callback.ScanCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbstractScanQRCodeActivity extends BaseActivity {
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.scan_view)
    ScanView mScanView;
    @BindView(R.id.torch)
    ToggleButton mTorch;

    /**
     * Gate for decoding: 1 lets the next preview frame through, onData moves it to 2 so later
     * frames are ignored while one is decoded, and stopScan sets 4 so a decode still in flight is
     * discarded.
     */
    private int scanState = 1;

    private CameraControl cameraControl;
    private DataCallback dataCallback;
    private SensorManager sensorManager;
    private boolean autoTorchEnabled;
    private boolean lowLight;
    /**
     * Tracks ambient light; lowLight holds the last reading's classification so the bottom tip is
     * only refreshed when it flips.
     */
    private SensorEventListener lightListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
                // Readings below 10 count as low light; values[0] is the light level reported by a
                // TYPE_LIGHT sensor.
                boolean lowLight = sensorEvent.values[0] < 10;
                // setChecked fires onTorchChanged through the bound listener, and that clears
                // autoTorchEnabled, so the automatic switch-on can happen at most once.
                if (autoTorchEnabled && lowLight) {
                    mTorch.setChecked(true);
                }
                if (AbstractScanQRCodeActivity.this.lowLight != lowLight) {
                    AbstractScanQRCodeActivity.this.lowLight = lowLight;
                    updateBottomText();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        ButterKnife.bind(this);
        final CameraParams cp = new CameraParams()
                .setAdaptive(true)
                .setFocusMode("continuous-video")
                .setRotation(90)
                .setScreenSize(true);
        cameraControl = new CameraBuilder()
                .setSurfaceView(mSurfaceView)
                .setCameraParams(cp)
                .setStateListener(new ScanCallback() {
                    @Override
                    public void onStart() {
                        sensorManager.unregisterListener(lightListener);
                        mTorch.setChecked(false);
                    }

                    @Override
                    public void onFinish(CameraControl cameraControl) {
                        sensorManager.registerListener(
                                lightListener,
                                sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                                SensorManager.SENSOR_DELAY_FASTEST);
                    }
                })
                .build();
        final CameraErrorListener.ActivityErrorListener errorListener = new CameraErrorListener.ActivityErrorListener(this);
        cameraControl.setErrorListener(errorListener);
        // Frames are only decoded while scanState is 1; flipping it to 2 before decoding drops
        // every other frame until the result is handled.
        dataCallback = new DataCallback() {
            @Override
            public void onData(byte[] data, CameraControl cameraControl) {
                if (scanState == 1) {
                    scanState = 2;
                    decode(data);
                }
            }
        };
        startScanAndDecode();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        autoTorchEnabled = true;
    }

    /**
     * Crops, binarizes and decodes on the computation scheduler, then delivers to onDecoded on the
     * main thread; a null result means no QR code was found in this frame.
     */
    private void decode(byte[] data) {
        Observable.just(data)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<byte[], String>() {
                    @Override
                    public String call(byte[] data) {
                        CameraParams.Size size = cameraControl.getSize();
                        // Maps the on-screen scan square into camera pixel coordinates, so only
                        // that region of the frame is fed to the reader.
                        Rect pr = mScanView.computeCameraRect(size.width, size.height);
                        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                                data,
                                size.width, size.height,
                                pr.left, pr.top, pr.width(), pr.height(), false);
                        BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                        QRCodeReader reader = new QRCodeReader();
                        String resultText;
                        try {
                            resultText = reader.decode(bitmap).getText();
                        } catch (NotFoundException | ChecksumException | FormatException e) {
                            resultText = null;
                        }
                        return resultText;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        AbstractScanQRCodeActivity.this.onDecoded(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An unexpected error re-arms scanning instead of leaving the gate stuck
                        // at 2.
                        super.onError(e);
                        startScanAndDecode();
                    }
                });
    }

    private void onDecoded(String result) {
        // stopScan was called while this frame was decoding, so the result is dropped and scanning
        // is not restarted.
        if (scanState == 4) {
            return;
        }
        if (result == null) {
            // Nothing found: reopen the gate so the next preview frame is tried.
            startScanAndDecode();
        } else {
            // scanState stays at 2 here, so no further frames are decoded until the subclass calls
            // startScanAndDecode.
            onScanned(result);
        }
    }

    /**
     * Re-arms the gate before attaching the callback, so the first frame delivered is accepted.
     */
    public void startScanAndDecode() {
        scanState = 1;
        cameraControl.setPreviewListener(dataCallback);
    }

    /**
     * Setting 4 also makes any decode still running discard its result in onDecoded.
     */
    public void stopScan() {
        scanState = 4;
        cameraControl.setPreviewListener(null);
    }

    @Override
    protected void applyStatusBar() {
        com.githang.statusbar.c.c(getWindow(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraControl.start();
    }

    /**
     * The sensor listener is unregistered before the camera stops; onResume only restarts the
     * camera, and the listener is registered again through the onFinish state callback.
     */
    @Override
    protected void onStop() {
        sensorManager.unregisterListener(lightListener);
        cameraControl.stop();
        super.onStop();
    }

    @OnCheckedChanged(R.id.torch)
    void onTorchChanged(boolean checked) {
        // Any torch change, whether from the user or from the light listener, turns automatic
        // torch control off for the rest of this activity.
        if (autoTorchEnabled) {
            autoTorchEnabled = false;
        }
        if (checked) {
            cameraControl.enableTorch();
        } else {
            cameraControl.disableTorch();
        }
        updateBottomText();
    }

    private void updateBottomText() {
        // The tip is shown only when it is dark and the torch is off; for example, checking the
        // torch in the dark clears it.
        if (lowLight && !mTorch.isChecked()) {
            mScanView.setBottomText(getString(R.string.tip_turn_of_flashlight));
        } else {
            mScanView.setBottomText(null);
        }
    }

    /**
     * Called on the main thread with non-empty decoded text; call startScanAndDecode to scan
     * again.
     */
    protected abstract void onScanned(String result);

    @OnClick(R.id.help)
    protected abstract void onHelpClicked();

    @Override
    @OnClick(R.id.close)
    public void finish() {
        super.finish();
    }
}
