/*
 * Feeds a ViewPager with one page per More item, showing the item's title between slash and
 * backslash marks and its drawable resource as the image. Pages are inflated when needed in
 * instantiateItem and removed in destroyItem, and each page view is its own key object.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tortaza.Model.More;
import com.tortaza.R;

import java.util.ArrayList;

public class AdapterImageSlider extends PagerAdapter {

    private ArrayList<More> imageArraylist;
    private Context context;
    private ArrayList<View> views = new ArrayList<View>();

    public AdapterImageSlider(ArrayList<More> imageArraylist, Context context) {
        this.context = context;
        this.imageArraylist = imageArraylist;
    }

    @Override
    public int getCount() {
        return imageArraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_image_slider, container, false);
        TextView tv_title = rowView.findViewById(R.id.tv_title);
        ImageView iv_image = rowView.findViewById(R.id.iv_image);

        More bean = imageArraylist.get(position);

        String title = bean.getTitle();
        // The Java literal ends in two backslashes, so a title Events is shown as "/ / Events \\".
        tv_title.setText("/ / " + title + " \\\\");

        int image = bean.getImage();

        iv_image.setImageResource(image);

        container.addView(rowView);
        return rowView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        container.removeView(v);
    }

    @Override
    public int getItemPosition(Object item) {
        // Nothing in this class adds to views, so indexOf returns -1 and every page is reported as
        // POSITION_NONE. ViewPager then recreates its pages after notifyDataSetChanged.
        int index = views.indexOf(item);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }


}
