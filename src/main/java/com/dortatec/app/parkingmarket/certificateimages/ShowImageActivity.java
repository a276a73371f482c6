/*
 * Full-screen view of one image: the URL from the intent extra is loaded into the layout's
 * ImageView, and onClick closes the screen. newIntent writes the URL under the key that onCreate
 * reads.
 */
package com.dortatec.app.parkingmarket.certificateimages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.githang.statusbar.c;
import com.dortatec.app.R;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.BaseActivity;

public class ShowImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_certificate_image);

        // Looked up before parseIntent so the consumer can capture it as a final local.
        final ImageView imageView = (ImageView) findViewById(R.id.image_view);

        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                ImageLoaderHelper.display(intent.getStringExtra("extra-data"), imageView);
            }
        });
    }

    @Override
    protected void applyStatusBar() {
        c.c(getWindow(), true);
    }

    /**
     * Public and taking a View, the signature Android requires for click handlers named in XML
     * layouts; any click routed here closes the screen.
     */
    public void onClick(View v) {
        finish();
    }

    public static Intent newIntent(Context context, String imageUrl) {
        return new Intent(context, ShowImageActivity.class)
                .putExtra("extra-data", imageUrl);
    }
}
