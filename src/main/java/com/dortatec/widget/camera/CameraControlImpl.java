/*
 * Drives the android.hardware.Camera API for a SurfaceView. start posts configureCamera to the
 * view; that method opens the camera, picks picture and preview sizes through
 * CameraSizes.findBestSize and the CameraParams flags, may resize the view, and starts preview if
 * the surface already exists. Otherwise surfaceCreated starts preview later, so surfaceReady and
 * the camera field together decide which of the two starts it. Focus, capture and preview
 * listeners are stored in fields that fixed Camera callback objects read, and capturing blocks
 * focus and new captures until the JPEG arrives. stop releases the camera, but the cached sizes
 * survive, so a later start reuses them.
 */
package com.dortatec.widget.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dortatec.app.support.ErrorLogger;
import com.dortatec.permission.camera.CameraUtils;
import com.dortatec.widget.callback.DataCallback;
import com.dortatec.widget.callback.FrameCallback;
import com.dortatec.widget.callback.ScanCallback;
import com.dortatec.widget.callback.ToggleCallback;

import java.io.IOException;
import java.util.List;

public final class CameraControlImpl implements SurfaceHolder.Callback, CameraControl {

    /**
     * Set only when a view was passed in; without it the ratio checks use Integer.MAX_VALUE and
     * resizeView is skipped.
     */
    private boolean hasSurfaceView;
    private SurfaceView surfaceView;

    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; configureCamera starts preview only while
     * it is set, and otherwise surfaceCreated does it later.
     */
    private boolean surfaceReady;
    private CameraErrorListener errorListener;
    private ScanCallback stateListener;

    /**
     * Results of the first adaptive search; once set they are reused on every later
     * configureCamera, even after stop or a view resize. The preview cache is shared by
     * choosePreviewSize and chooseViewSize.
     */
    private Camera.Size cachedPictureSize;
    private Camera.Size cachedPreviewSize;
    /**
     * Set when a picture with a JPEG listener is requested and cleared in jpegPictureCallback;
     * while it is true, autoFocus and takePicture do nothing.
     */
    private boolean capturing;

    private FrameCallback jpegListener;
    private FrameCallback rawListener;
    private ToggleCallback autoFocusListener;

    private CameraParams cameraParams;
    /**
     * Fixed at construction from the rotation: 90 or 270 means the view's width and height are
     * swapped against the camera sizes in every ratio and size calculation.
     */
    private boolean portrait;

    CameraControlImpl(SurfaceView scanView, CameraParams cameraParams, ScanCallback listener) {
        surfaceView = scanView;
        this.cameraParams = cameraParams;
        this.stateListener = listener;

        if (surfaceView != null) {
            // 注意：这是相机预览需要的回调
            surfaceView.getHolder().addCallback(this);
            hasSurfaceView = true;
        }
        final int rotation = cameraParams.getRotation();
        portrait = (rotation == 90 || rotation == 270);
    }

    @Override
    public void start() {
        // Posting defers configuration to the view's message queue on the UI thread, so a
        // SurfaceView is required here even though the constructor accepts null.
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                configureCamera();
            }
        });
    }

    private void configureCamera() {
        try {
            // Reuses an open camera when start is called twice without stop; after stop the field
            // is null and Camera.open runs again.
            if (camera == null) {
                camera = Camera.open();
            }
            if (camera == null) {
                // 代表相机连接失败
                throw new RuntimeException("Fail to connect to camera service");
            }
            final Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(cameraParams.getPictureFormat());
            parameters.setRotation(cameraParams.getRotation());

            if (cameraParams.getFocusMode() != null) {
                parameters.setFocusMode(cameraParams.getFocusMode());
            }
            // The default applies when there is no view, so no candidate is rejected as too wide.
            // Example: a portrait view 1080 wide and 1920 high gives 1920 / 1080 ≈ 1.78, long side
            // over short side like a 1920x1080 camera size.
            float viewRatio = Integer.MAX_VALUE;
            if (hasSurfaceView) {
                if (portrait) {
                    viewRatio = (float) surfaceView.getHeight() / surfaceView.getWidth();
                } else {
                    viewRatio = (float) surfaceView.getWidth() / surfaceView.getHeight();
                }
            }
            final Camera.Size currentSize;
            // Unless screenSize is set, the picture size is chosen first and the preview is
            // matched to its aspect; with screenSize the preview is fitted to the view and the
            // picture size is left as it is.
            if (!cameraParams.isScreenSize()) {
                final Camera.Size pictureSize = choosePictureSize(parameters, viewRatio);
                currentSize = choosePreviewSize(parameters, pictureSize, viewRatio);
            } else {
                currentSize = chooseViewSize(parameters);
            }
            // Copies the values into the shared Size object that getSize hands out, so callers
            // holding it see the new values without calling again.
            this.currentSize.width = currentSize.width;
            this.currentSize.height = currentSize.height;
            if (hasSurfaceView && cameraParams.isAdjustViewBounds()) {
                resizeView(currentSize);
            }
            // Parameters are applied once, after every setter above. Any exception from opening,
            // sizing or this call lands in the catch and goes to errorListener with the
            // open-failure flag from CameraUtils.
            camera.setParameters(parameters);
            if (surfaceReady) {
                startPreview();
            }
            // Runs even when preview is still waiting for surfaceCreated, so onFinish means
            // configured, not necessarily previewing.
            notifyStarted();
        } catch (Exception ex) {
            if (errorListener != null) {
                final boolean isOpenFailed = CameraUtils.isCameraUnavailable(camera, ex);
                errorListener.onError(ex, isOpenFailed);
            }
        }
    }

    private void notifyStarted() {
        if (stateListener != null) {
            stateListener.onFinish(this);
        }
    }


    /**
     * Without adaptive, the current picture size is returned unchanged. Otherwise a supported size
     * qualifies when its width is at most ratio × height and it has at least minArea pixels. The
     * matcher never returns 0, so the largest qualifying size wins, or the camera default when
     * none qualifies. Example: with ratio 1.78 and minArea 2000000, 4000x3000 passes (4000 ≤ 5340,
     * 12000000 pixels).
     */
    private Camera.Size choosePictureSize(final Camera.Parameters cp, final float ratio) {
        Camera.Size bestSize = cp.getPictureSize();

        if (cameraParams.isAdaptive()) {
            if (cachedPictureSize == null) {
                final int minArea = cameraParams.getMinArea();

                List<Camera.Size> candidateSizes = cp.getSupportedPictureSizes();
                CameraSizes.sort(candidateSizes, CameraSizes.descendingAreaComparator);
                bestSize = CameraSizes.findBestSize(candidateSizes, bestSize, new SizeMatcher() {
                    @Override
                    public int match(int width, int height) {
                        final boolean match = !(width > ratio * height)
                                && width * height >= minArea;
                        return match ? 1 : -1;
                    }
                });
                cachedPictureSize = bestSize;
            } else {
                bestSize = cachedPictureSize;
            }
            cp.setPictureSize(bestSize.width, bestSize.height);
        }

        return bestSize;
    }

    /**
     * Preview sizes wider than ratio are dropped. When keepAspect holds, the first remaining size
     * whose aspect equals the picture's, checked by cross-multiplying, is taken at once; otherwise
     * the largest remaining size is used. Example: picture 4000x3000 gives 4000 / 3000 = 1, below
     * 1.78, and preview 1440x1080 matches because 3000 × 1440 = 4000 × 1080 = 4320000.
     */
    private Camera.Size choosePreviewSize(final Camera.Parameters cp, Camera.Size option, final float ratio) {
        final int width = option.width;
        final int height = option.height;
        // 整数除法
        final boolean keepAspect = (width / height) < ratio;

        Camera.Size bestSize = cp.getPreviewSize();
        if (cameraParams.isAdaptive()) {
            if (cachedPreviewSize == null) {
                List<Camera.Size> candidateSizes = cp.getSupportedPreviewSizes();
                CameraSizes.sort(candidateSizes, CameraSizes.descendingAreaComparator);
                bestSize = CameraSizes.findBestSize(candidateSizes, bestSize, new SizeMatcher() {
                    @Override
                    public int match(int previewWidth, int previewHeight) {
                        if (previewWidth > ratio * previewHeight) {
                            return -1;
                        }
                        if (keepAspect && height * previewWidth == width * previewHeight) {
                            return 0;
                        }
                        return 1;
                    }
                });
                cachedPreviewSize = bestSize;
            } else {
                bestSize = cachedPreviewSize;
            }
        }
        // This sits outside the adaptive block, so even the camera's current preview size is
        // written back.
        cp.setPreviewSize(bestSize.width, bestSize.height);
        return bestSize;
    }

    /**
     * Looks for a preview size at least as wide as the view and no taller than it, in camera
     * orientation. Example: for a 1920x1080 landscape view, 2048x1080 only qualifies, while
     * 1920x1080 has the same aspect and is returned at once. 2048x1080 is returned only when no
     * same-aspect size follows it.
     */
    private Camera.Size chooseViewSize(final Camera.Parameters cp) {
        final int targetWidth;
        final int targetHeight;
        if (portrait) {
            targetWidth = surfaceView.getHeight();
            targetHeight = surfaceView.getWidth();
        } else {
            targetWidth = surfaceView.getWidth();
            targetHeight = surfaceView.getHeight();
        }
        Camera.Size bestSize = cp.getPreviewSize();

        if (cameraParams.isAdaptive()) {
            if (cachedPreviewSize == null) {
                final List<Camera.Size> sizes = cp.getSupportedPreviewSizes();
                CameraSizes.sort(sizes, CameraSizes.descendingAreaComparator);
                bestSize = CameraSizes.findBestSize(sizes, bestSize, new SizeMatcher() {
                    @Override
                    public int match(int width, int height) {
                        if (width >= targetWidth && targetHeight >= height) {
                            final boolean best = targetHeight * width
                                    == targetWidth * height &&
                                    width >= targetWidth;
                            return best ? 0 : 1;
                        }
                        return -1;
                    }
                });
                cachedPreviewSize = bestSize;
            } else {
                bestSize = cachedPreviewSize;
            }
        }
        cp.setPreviewSize(bestSize.width, bestSize.height);
        return bestSize;
    }

    /**
     * Stretches the view's other dimension to the preview's aspect, in integer pixels. Example: a
     * portrait view 1080 wide with preview 1920x1080 gets height 1080 × 1920 / 1080 = 1920; a
     * landscape view 1080 high with preview 1440x1080 gets width 1440.
     */
    private void resizeView(Camera.Size previewSize) {
        final ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        if (portrait) {
            lp.height = surfaceView.getWidth() * previewSize.width
                    / previewSize.height;
        } else {
            lp.width = surfaceView.getHeight() * previewSize.width
                    / previewSize.height;
        }
        surfaceView.setLayoutParams(lp);
    }

    /**
     * Called from configureCamera and surfaceCreated, and does nothing until a camera is open. It
     * reapplies the stored preview listener because a listener set before the camera opened had no
     * camera to attach to. Only IOException is handled here; a RuntimeException goes to the
     * caller.
     */
    private void startPreview() {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.setDisplayOrientation(cameraParams.getRotation());
                camera.startPreview();
                applyPreviewCallback(previewListener);
            } catch (IOException e) {
                e.printStackTrace();
                ErrorLogger.report(e);
            }
        }
    }

    /**
     * 停止预览相机画面，并释放相机
     */
    @Override
    public void stop() {
        // With no camera, only the listener is told. Otherwise the camera is released and the
        // field is cleared even if a step throws, so a later start opens a fresh camera.
        if (camera == null) {
            notifyStopped();
        } else {
            try {
                camera.cancelAutoFocus();
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException ex) {
                ErrorLogger.report(ex);
            } finally {
                camera = null;
                notifyStopped();
            }
        }
    }

    /**
     * Reports the stop by calling the listener's onStart.
     */
    private void notifyStopped() {
        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    /**
     * One shared callback object; it forwards to whichever listener the latest accepted autoFocus
     * call stored.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (autoFocusListener != null) {
                autoFocusListener.onStateChanged(success, CameraControlImpl.this);
            }
        }
    };

    /**
     * Ignored when no camera is open or a JPEG capture is in progress; the listener is replaced on
     * each accepted call.
     */
    public void autoFocus(final ToggleCallback listener) {
        if (camera != null && !capturing) {
            autoFocusListener = listener;
            camera.autoFocus(autoFocusCallback);
        }
    }

    private Camera.PictureCallback jpegPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (jpegListener != null) {
                jpegListener.onFrame(data, CameraControlImpl.this);
            }
            capturing = false;
        }
    };

    private Camera.PictureCallback rawPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (rawListener != null) {
                rawListener.onFrame(data, CameraControlImpl.this);
            }
        }
    };

    /**
     * Only a JPEG listener sets capturing, because the flag is cleared in the JPEG callback; with
     * just a raw listener, further calls are not blocked. No shutter callback is passed.
     */
    public void takePicture(FrameCallback rawListener, FrameCallback jpegListener) {
        if (camera != null && !capturing) {
            if (jpegListener != null) {
                capturing = true;
            }
            this.rawListener = rawListener;
            this.jpegListener = jpegListener;
            camera.takePicture(null,
                    rawListener == null ? null : rawPictureCallback,
                    jpegListener == null ? null : jpegPictureCallback);
        }
    }

    /**
     * setPreviewListener sets this flag, so callbacks installed after that call deliver a single
     * frame each; another setPreviewListener call or a restart of preview installs the callback
     * again.
     */
    private boolean oneShotPreview = false;
    private DataCallback previewListener;

    public void setPreviewListener(DataCallback listener) {
        previewListener = listener;
        oneShotPreview = true;
        applyPreviewCallback(previewListener);
    }

    /**
     * Does nothing when no camera is open; the listener stays in previewListener and startPreview
     * attaches it later. A null listener clears any callback, and the wrapper passes this
     * controller along with each frame.
     */
    private void applyPreviewCallback(final DataCallback listener) {
        if (camera != null) {
            if (listener == null) {
                camera.setPreviewCallback(null);
            } else {
                final Camera.PreviewCallback callback = new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        listener.onData(data, CameraControlImpl.this);
                    }
                };
                if (oneShotPreview) {
                    camera.setOneShotPreviewCallback(callback);
                } else {
                    camera.setPreviewCallback(callback);
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // startPreview does nothing if configureCamera has not opened a camera yet; that method
        // then starts preview itself because surfaceReady is now true.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Preview is not stopped here; only later configureCamera runs skip startPreview.
        surfaceReady = false;
    }

    @Override
    public void setErrorListener(CameraErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * One instance for the object's lifetime, with zero width and height until the first
     * successful configureCamera.
     */
    private CameraParams.Size currentSize = new CameraParams.Size();

    @Override
    public CameraParams.Size getSize() {
        return currentSize;
    }

    /**
     * Reads, changes and writes back the current parameters, so other settings are kept; both
     * torch methods do nothing when no camera is open.
     */
    public void enableTorch() {
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        }
    }

    public void disableTorch() {
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }


}
