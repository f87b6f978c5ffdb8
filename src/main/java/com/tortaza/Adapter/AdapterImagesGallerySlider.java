/*
 * Feeds the gallery slider one row_gallery_slider page per GalleryImages entry. Each entry's image
 * is loaded through Utils.loadGlide when its page is bound, and the page count is the size of the
 * list passed in.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Model.GalleryImages;
import com.tortaza.R;
import com.tortaza.utility.Utils;

import java.util.ArrayList;

/**
 * One gallery image a page of the slider dialog.
 */
public class AdapterImagesGallerySlider extends RecyclerView.Adapter<AdapterImagesGallerySlider.ViewHolder> {

    private Context context;
    private ArrayList<GalleryImages> arrayList;

    public AdapterImagesGallerySlider(Context context, ArrayList<GalleryImages> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_slider, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loading on each bind gives a recycled page the image of its new position.
        Utils.getInstance().loadGlide(context, holder.iv_slider_image, arrayList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_slider_image;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_slider_image = itemView.findViewById(R.id.iv_slider_image);
        }
    }
}
