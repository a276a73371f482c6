// Stand-in for ImageChooserManager (shrunk com.kbeanie.imagechooser.a.g) of image-chooser-library, which no registry serves.
package com.kbeanie.imagechooser.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the gallery (type 291) or the camera (type 294) with the type as request code, and turns
 * the result into an image file for the listener. Thumbnails are not made.
 */
public class g {
    private static final int REQUEST_CAPTURE_PICTURE = 294;

    private final Activity activity;
    private final Fragment fragment;
    private final int type;
    private f listener;
    private String capturePath;

    public g(Activity activity, int type, boolean createThumbnails) {
        this(activity, null, type);
    }

    public g(Fragment fragment, int type, boolean createThumbnails) {
        this(null, fragment, type);
    }

    private g(Activity activity, Fragment fragment, int type) {
        this.activity = activity;
        this.fragment = fragment;
        this.type = type;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    /** setImageChooserListener */
    public void a(f listener) {
        this.listener = listener;
    }

    /** reinitialize: the capture path kept across a restart. */
    public void a(String path) {
        capturePath = path;
    }

    /** choose: starts the picker; returns the file the camera writes to, null for the gallery. */
    public String c() throws ChooserException {
        final Intent intent;
        if (type == REQUEST_CAPTURE_PICTURE) {
            capturePath = new File(directory(context()), "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, type);
            } else {
                activity.startActivityForResult(intent, type);
            }
        } catch (ActivityNotFoundException e) {
            throw new ChooserException(e);
        }
        return type == REQUEST_CAPTURE_PICTURE ? capturePath : null;
    }

    /** submit: resolves the result on a worker thread, then calls the listener there. */
    public void a(final int requestCode, final Intent data) {
        final Context context = context().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = requestCode == REQUEST_CAPTURE_PICTURE
                            ? new File(String.valueOf(capturePath)) : copy(context, data.getData());
                    if (!file.isFile()) {
                        throw new FileNotFoundException(file.getPath());
                    }
                    listener.a(new c(file.getPath()));
                } catch (Exception e) {
                    listener.a(e.toString());
                }
            }
        }).start();
    }

    private static File directory(Context context) throws ChooserException {
        final File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new ChooserException("No directory for pictures");
        }
        return dir;
    }

    /** A file: Uri is used as it is; any other is copied into the pictures directory. */
    private static File copy(Context context, Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        final File file = new File(directory(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        final InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            final OutputStream out = new FileOutputStream(file);
            try {
                final byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
