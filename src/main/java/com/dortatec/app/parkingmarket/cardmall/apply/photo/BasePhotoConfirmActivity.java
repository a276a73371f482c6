/*
 * Shows one image named by the "extra-data" string and lets the user accept or reject it. A value
 * that URLUtil treats as a network URL is loaded through ImageLoaderHelper; anything else is read
 * as a local file path. Subclasses supply only the two button labels, as string resource ids.
 * Accepting returns RESULT_OK with the launching intent itself, so the caller gets back the same
 * extra-data it sent.
 */
package com.dortatec.app.parkingmarket.cardmall.apply.photo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.BaseActivity;

import java.io.File;

public abstract class BasePhotoConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_confirm);
        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView ok = (TextView) findViewById(R.id.ok);

        final String extraData = getIntent().getStringExtra("extra-data");
        if (URLUtil.isNetworkUrl(extraData)) {
            ImageLoaderHelper.display(extraData, imageView);
        } else {
            imageView.setImageURI(Uri.fromFile(new File(extraData)));
        }

        cancel.setText(ensureLoadingDialog());
        ok.setText(getOkText());
    }

    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.cancel) {
            // Finishing without setResult leaves the default canceled result, which UploadActivity
            // reads as a rejection.
            finish();
        } else if (id == R.id.ok) {
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    abstract int ensureLoadingDialog();

    abstract int getOkText();
}
