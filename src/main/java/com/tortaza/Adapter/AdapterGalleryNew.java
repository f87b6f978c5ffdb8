/*
 * Shows gallery thumbnails loaded from image URLs. Tapping one opens a dialog with a horizontal
 * slider over the same list, starting at the tapped image. The constructor builds the image
 * options once for every row. showImagesPopup sets up left and right arrows that move the slider
 * one item from the position the helper reports as last visible.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.CustomView.RecyclerViewPositionHelper;
import com.tortaza.Model.GalleryImages;
import com.tortaza.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdapterGalleryNew extends RecyclerView.Adapter<AdapterGalleryNew.ViewHolder> {


    /**
     * Used to build the popup dialog and the slider's layout manager, so it has to be able to host
     * a dialog.
     */
    private Context context;
    private ArrayList<GalleryImages> arrayList;
    private FragmentManager fragmentManager;
    /**
     * Replaced each time a popup opens. The arrow listeners read this field when clicked, not when
     * they are created.
     */
    private RecyclerViewPositionHelper mRecyclerViewHelper;
    private DisplayImageOptions options;


    public AdapterGalleryNew(Context context, ArrayList<GalleryImages> arrayList,FragmentManager fragmentManager) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;

        // Built once per adapter. The placeholder covers loading, an empty URI and a failed load,
        // and images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.cristian_placeholder) // resource or
                .showImageForEmptyUri(R.drawable.cristian_placeholder) // resource or
                .showImageOnFail(R.drawable.cristian_placeholder) // resource or
                // drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallery_new, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_gallery_image;
        public ViewHolder(View itemView) {
            super(itemView);

            iv_gallery_image = itemView.findViewById(R.id.iv_gallery_image);

        }

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

         String image = arrayList.get(position).getImage();
        ImageLoader.getInstance().displayImage(image,  holder.iv_gallery_image, options);

        // position is final, so a tap opens the popup at the index this row was bound with.
        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImagesPopup(position);

            }
        });

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private void showImagesPopup(int position) {


        // A new dialog is made for each tap. The content is set and shown first, so the dialog's
        // findViewById calls below find the views of that layout.
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.custom_dialog_image_gallery);
        dialog.show();

        RecyclerView rv_image_gallery = dialog.findViewById(R.id.rv_image_gallery);
        rv_image_gallery.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The slider gets the same list object, so both adapters show the same images in the same
        // order.
        final AdapterImagesGallerySlider adapter = new AdapterImagesGallerySlider(context, arrayList);
        rv_image_gallery.setAdapter(adapter);
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(rv_image_gallery);

        ImageView rightArrow = dialog.findViewById(R.id.iv_right);
        ImageView leftArrow = dialog.findViewById(R.id.iv_left);

        // Jumps without animation to the tapped image.
        rv_image_gallery.scrollToPosition(position);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last visible position is treated as the current image. At 0 there is no
                // earlier image, so nothing moves.
                int currentItem = mRecyclerViewHelper.findLastVisibleItemPosition();
                if (currentItem == 0)
                {
                  // Do nothing
                }
                else {
                    rv_image_gallery.scrollToPosition(currentItem - 1);

                }

            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one to the right of the last visible position while that position is below
                // the item count. For example, with 5 images and position 2 showing, the slider
                // scrolls to 3.
                int count = adapter.getItemCount();
                int currentItem = mRecyclerViewHelper.findLastVisibleItemPosition();
                if (currentItem < count)
                {
                    rv_image_gallery.scrollToPosition(currentItem + 1);

                }


            }
        });

    }


}
