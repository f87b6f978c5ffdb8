/*
 * Shows one event passed in by the caller. It hides the shared header, sets its own header to the
 * event title, and fills the title, the start joined to the time, the address and the image. The
 * event must not be null, since every field is read from it while the view is created.
 */
package com.tortaza.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortaza.CustomView.CustomHeader;
import com.tortaza.Model.GsonGetEvents2;
import com.tortaza.R;
import com.tortaza.utility.Utils;

/**
 * One event: its image, title, date and time and address.
 */
public class FragmentSingleEvent extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private GsonGetEvents2 bean;

    public FragmentSingleEvent(Context context, RelativeLayout rl_fragments_header, GsonGetEvents2 bean) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.bean = bean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_single_event, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        // The event title appears both in the screen header and in the body.
        CustomHeader.setScreenHeader(getActivity(), rootView, bean.getTitle());
        ((TextView) rootView.findViewById(R.id.tv_event_title)).setText(bean.getTitle());
        ((TextView) rootView.findViewById(R.id.date)).setText(bean.getStart() + " at " + bean.getTime());
        ((TextView) rootView.findViewById(R.id.tv_event_address)).setText(bean.getAddress());
        // The image is loaded through Utils.loadGlide from the event's image value.
        Utils.getInstance().loadGlide(context, rootView.findViewById(R.id.iv_event_image), bean.getImage());
        return rootView;
    }
}
