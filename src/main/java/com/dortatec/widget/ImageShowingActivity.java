/*
 * Shows the image URLs passed in the launching intent, each loaded through ImageLoaderHelper into
 * its own ImageView, stacked in one layout. showRecord starts the activity with that list.
 */
package com.dortatec.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortatec.app.R;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 显示停车记录的进出场图片，一张一行.
 */
public class ImageShowingActivity extends BaseActivity {

    private static final String EXTRA_IMAGES = "extra-images";

    public static void showRecord(Activity activity, ArrayList<String> imageUrls) {
        activity.startActivity(new Intent(activity, ImageShowingActivity.class)
                .putStringArrayListExtra(EXTRA_IMAGES, imageUrls));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_showing);
        setTitle(R.string.title_record_images);
        final LinearLayout imagesLayout = (LinearLayout) findViewById(R.id.images);
        // The intent must carry the list put there by showRecord; an empty list shows no images.
        for (String url : getIntent().getStringArrayListExtra(EXTRA_IMAGES)) {
            final ImageView imageView = new ImageView(this);
            // Lets each view resize to its image's aspect ratio once loaded.
            imageView.setAdjustViewBounds(true);
            imagesLayout.addView(imageView);
            ImageLoaderHelper.display(url, imageView, ImageDisplayOptions.DEFAULT_IMAGE);
        }
    }
}
