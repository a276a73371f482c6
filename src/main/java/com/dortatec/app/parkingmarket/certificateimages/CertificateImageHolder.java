/*
 * View holder for one certificate image row: bind loads the image URL into the ImageView and
 * labels the row with its one-based position and the type's text, or clears the label when the
 * type is null. The owning adapter attaches the click listener to the image only.
 */
package com.dortatec.app.parkingmarket.certificateimages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.app.R;
import com.dortatec.imageloader.ImageLoaderHelper;

import java.text.MessageFormat;

class CertificateImageHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final TextView typeView;

    CertificateImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        typeView = (TextView) itemView.findViewById(R.id.type);
    }

    void bind(CertificateImage certificateImage) {
        ImageLoaderHelper.display(certificateImage.url, imageView);
        // Clearing the label keeps a recycled row from showing the previous item's text.
        if (certificateImage.type == null) {
            typeView.setText("");
        } else {
            // If getAdapterPosition() returns 1, the label reads "2." followed by the type's string.
            final String type = MessageFormat.format("{0}.{1}", getAdapterPosition() + 1, typeView.getContext().getString(certificateImage.type.textId));
            typeView.setText(type);
        }
    }

    void setOnClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
