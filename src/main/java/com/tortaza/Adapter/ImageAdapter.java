/*
 * A BaseAdapter over PojoAlbum entries that shows each entry's genres_name and image in a
 * row_gallery_item view. It marks one position as selected through the view's selected state.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortaza.Model.PojoAlbum;
import com.tortaza.R;
import com.tortaza.utility.Utils;

import java.util.ArrayList;

/**
 * The Gallery's items: each entry's image and name, the selected one marked.
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PojoAlbum> arrayList;
    /**
     * Starts at 0, so the first entry is marked until setSelectedItem is called.
     */
    private int selectedItem = 0;

    public ImageAdapter(Context context, ArrayList<PojoAlbum> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
        // Redraws every row so the previously selected one is cleared. For example,
        // setSelectedItem(2) leaves only position 2 selected.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is reused and only inflated when none is given, so every field below
        // must be set on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_gallery_item, parent, false);
        }
        PojoAlbum bean = arrayList.get(position);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(bean.getGenres_name());
        Utils.getInstance().loadGlide(context, view.findViewById(R.id.iv_image), bean.getImage());
        // Set to true or false every time, so a reused view never keeps a stale selection.
        view.setSelected(position == selectedItem);
        return view;
    }
}
