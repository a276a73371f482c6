/*
 * Lists the certificate images passed in through the intent in a vertical RecyclerView; tapping an
 * image opens ShowImageActivity with that image's URL. newIntent packs the list under the same key
 * that onCreate reads back.
 */
package com.dortatec.app.parkingmarket.certificateimages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CertificateImagesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.see_certificate_images);
        setContentView(R.layout.activity_certificate_images);

        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // The list is null if the extra is absent; getItemCount then reports zero rows.
                final ArrayList<CertificateImage> images = intent.getParcelableArrayListExtra("extra-data");
                showImages(images);
            }
        });
    }

    private void showImages(final List<CertificateImage> images) {
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<CertificateImageHolder>() {
            @Override
            public CertificateImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(CertificateImagesActivity.this)
                        .inflate(R.layout.item_certificate_image, parent, false);
                final CertificateImageHolder holder = new CertificateImageHolder(itemView);
                // The listener is set once per created holder and reads the holder's current
                // adapter position at click time, so it follows the row through recycling.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = holder.getAdapterPosition();
                        // The URL is taken from the list captured by this adapter, indexed by that
                        // current position.
                        final String imageUrl = images.get(position).url;
                        final Intent intent = ShowImageActivity.newIntent(CertificateImagesActivity.this, imageUrl);
                        startActivity(intent);
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(CertificateImageHolder holder, int position) {
                holder.bind(images.get(position));
            }

            @Override
            public int getItemCount() {
                // Returning 0 for a null list means onBindViewHolder never indexes into it.
                return images == null ? 0 : images.size();
            }
        });
    }

    /**
     * 创建进入本Activity的Intent
     *
     * @param context 上下文Content
     * @param images  证件图片信息
     * @return Intent实例
     */
    public static Intent newIntent(Context context, ArrayList<CertificateImage> images) {
        final Intent intent = new Intent(context, CertificateImagesActivity.class);
        // An ArrayList is needed because the extra is read back with getParcelableArrayListExtra.
        intent.putParcelableArrayListExtra("extra-data", images);
        return intent;
    }
}
