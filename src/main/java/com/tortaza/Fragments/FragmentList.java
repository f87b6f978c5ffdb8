/*
 * A screen that hides the shared header, draws its own header with the given title and shows the
 * given adapter in a vertical list. The adapter arrives already filled by the caller, so this
 * screen makes no request of its own.
 */
package com.tortaza.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.CustomView.CustomHeader;
import com.tortaza.R;

/**
 * A titled screen for one of the home lists (genres, events, gallery), shown with its adapter.
 */
public class FragmentList extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private String title;
    private RecyclerView.Adapter<?> adapter;

    public FragmentList(Context context, RelativeLayout rl_fragments_header, String title, RecyclerView.Adapter<?> adapter) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.title = title;
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // The shared header is hidden because this screen's layout carries its own header, set up
        // on the next line.
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        CustomHeader.setScreenHeader(getActivity(), rootView, title);
        RecyclerView rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached as given; an empty adapter gives an empty list.
        rv_list.setAdapter(adapter);
        return rootView;
    }
}
