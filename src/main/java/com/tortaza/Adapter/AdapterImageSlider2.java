/*
 * Feeds a ViewPager with one page per More2 item. Each page shows the title in the same
 * slash-and-backslash frame as AdapterImageSlider, but the image comes from a string loaded
 * through Utils.loadGlideForSlider rather than a resource id. Each page view is created in
 * instantiateItem, added to the container and returned as its own key, and destroyItem detaches
 * it.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tortaza.Model.More2;
import com.tortaza.R;
import com.tortaza.utility.Utils;

import java.util.ArrayList;

public class AdapterImageSlider2 extends PagerAdapter {

    private ArrayList<More2> imageArraylist;
    private Context context;
    private ArrayList<View> views = new ArrayList<View>();

    public AdapterImageSlider2(ArrayList<More2> imageArraylist, Context context) {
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

        More2 bean = imageArraylist.get(position);

        String title = bean.getTitle();
        tv_title.setText("/ / " + title + " \\\\");

        String image = bean.getImage();

        // The image string is passed on unchanged, and loading it into the view is left to this
        // helper.
        Utils.getInstance().loadGlideForSlider(context,iv_image,  image);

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
        // Nothing in this class fills views, so indexOf gives -1 and every page counts as
        // POSITION_NONE. The pager therefore rebuilds its pages after notifyDataSetChanged.
        int index = views.indexOf(item);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }


}
