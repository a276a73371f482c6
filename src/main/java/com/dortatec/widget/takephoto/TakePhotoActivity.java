/*
 * Shows a camera preview and, when the shutter view is tapped, saves the captured JPEG, shrunk to
 * a maximum width, to the output path that TakePhotoBuilder reads from the launch intent. onCreate
 * builds the CameraControl once; onResume starts it and onPause stops it, so the camera runs only
 * while the screen is in front. The capture reaches savePhoto through a FrameCallback, which
 * writes the file, sets the result and closes the screen.
 */
package com.dortatec.widget.takephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.callback.FrameCallback;
import com.dortatec.widget.camera.CameraBuilder;
import com.dortatec.widget.camera.CameraControl;
import com.dortatec.widget.camera.CameraErrorListener;
import com.dortatec.widget.camera.CameraParams;

import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.ButterKnife;

/**
 * 拍照：预览并拍摄一张照片，按最大宽度缩小后保存到 {@link TakePhotoBuilder} 指定的路径。
 */
public class TakePhotoActivity extends BaseActivity {

    SurfaceView mSurfaceView;
    View mViewfinder;
    View mCancel;
    View mTakePhoto;

    private CameraControl cameraControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);

        cameraControl = new CameraBuilder()
                .setSurfaceView(mSurfaceView)
                .setCameraParams(new CameraParams().setAdaptive(true).setRotation(90).setFocusMode("auto"))
                .build();
        cameraControl.setErrorListener(new CameraErrorListener.ActivityErrorListener(this));

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sets RESULT_CANCELED explicitly, whereas a failed save finishes without
                // setting any result.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraControl.takePicture(null, new FrameCallback() {
                    @Override
                    public void onFrame(byte[] frame, CameraControl controller) {
                        savePhoto(frame);
                    }
                });
            }
        });
    }

    /**
     * 保存 JPEG 数据，宽度超过最大宽度时按比例缩小.
     */
    void savePhoto(byte[] jpeg) {
        final Intent request = getIntent();
        final String output = TakePhotoBuilder.getOutput(request);
        // Read under the literal key output-max-width; the default 0 turns scaling off.
        final int maxWidth = request.getIntExtra("output-max-width", 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            // The height keeps the ratio using integer division: a 3264x2448 photo at max width
            // 1280 gives 2448*1280/3264 = 960.
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The caller reads the saved path back under the key output.
            setResult(RESULT_OK, new Intent().putExtra("output", output));
        } catch (IOException e) {
            ErrorLogger.log(e);
            MessageProxy.showError(this, R.string.msg_take_photo_failed);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraControl.start();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause, mirroring onResume, which starts the camera after
        // super.onResume.
        cameraControl.stop();
        super.onPause();
    }
}
