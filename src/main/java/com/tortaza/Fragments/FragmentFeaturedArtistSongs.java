/*
 * Shows one featured artist's songs in a list. onCreateView reads the artist id and name from the
 * fragment arguments. init binds the header views and, when a connection is available, starts
 * getFeaturedArtistSongs; listener wires the back, player and Instagram buttons. The fetch posts
 * the artist id and stored user id on a background thread. Back on the main thread it parses the
 * reply into songList, flags the entry whose URL matches the song the MediaController reports as
 * playing, and attaches a new adapter.
 */
package com.tortaza.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Adapter.AdapterFeaturingDjsSongs;
import com.tortaza.CustomView.CustomHeader;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GsonFeaturingDjsSongs2;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.utility.CheckNetwork;
import com.tortaza.utility.Prefs;
import com.tortaza.utility.Utils;
import com.tortaza.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentFeaturedArtistSongs extends Fragment {


    private View rootView;

    private ProgressDialog mProgressDialog;
    private RecyclerView rv_featured_djs_song;

    private String id, title, insta_url;
    private Button btn_player;
    private Button btn_menu;
    private AdapterFeaturingDjsSongs adapter;
    ArrayList<GsonFeaturingDjsSongs2> songList = new ArrayList<>();
    private boolean isFragmentLoaded = false;
    private TextView tv_single_album_name;
    private TextView tv_title;
    private RelativeLayout header_screen;
    private Context context;
    private RelativeLayout rl_fragments_header;
    FragmentManager fm;

    /**
     * Only the Context, the shared header, the FragmentManager and the Instagram link are passed
     * in; the artist id and title come from the arguments bundle in onCreateView.
     */
    public FragmentFeaturedArtistSongs(Context context, RelativeLayout rl_fragments_header, FragmentManager fm,
                                       String insta_url) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.fm = fm;
        this.insta_url = insta_url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_featured_djs_song, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        // With no arguments set, bundle is null and the next line throws a NullPointerException,
        // so callers must supply a bundle holding the keys id and name.
        Bundle bundle = this.getArguments();
        id = bundle.getString("id");
        title = bundle.getString("name");

        // init must run before listener, because listener uses the button fields that init looks
        // up.
        init();
        listener();

        return rootView;
    }


    private void init() {

        rv_featured_djs_song = rootView.findViewById(R.id.rv_featured_djs_song);
        rv_featured_djs_song.setLayoutManager(new LinearLayoutManager(context));

        header_screen = rootView.findViewById(R.id.header_screen);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_single_album_name = rootView.findViewById(R.id.tv_single_album_name);
        tv_title.setText(title);
        tv_single_album_name.setText(title);
        btn_player = rootView.findViewById(R.id.btn_player);
        btn_menu = rootView.findViewById(R.id.btn_menu);
        header_screen.setVisibility(View.VISIBLE);
        /*
         * Check if internet is available or not
         */
        if (CheckNetwork.isInternetAvailable(context)) {
            getFeaturedArtistSongs();
        } else {
            // Offline, no request is made and the list stays empty.
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    private void listener() {


        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().onBackPressed();
            }
        });

        btn_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.visiblePlayer();
            }
        });

        ImageView iv_instagram = rootView.findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens insta_url in whichever app the system resolves for ACTION_VIEW on that
                // URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(insta_url));
                startActivity(intent);

            }
        });
    }


    private void getFeaturedArtistSongs() {

        // Read once, before the request starts, so the now-playing flag reflects the song playing
        // when the fetch began; a null result leaves every flag "0".
        final PojoSongForPlayer songDetail = MediaController.getInstance().getPlayingSongDetail();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created and shown on the main thread before the background work.
                // Back can dismiss it but touching outside cannot, and onPostExecute dismisses it
                // when the reply arrives.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                String response = null;
                JSONObject jsonObject;

                try {

                    jsonObject = new JSONObject();
                    jsonObject.put("artist_id", id);
                    // u_id comes from the saved preference user_id, falling back to an empty
                    // string when none is stored.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    // Any exception here, including a failed request, is only printed and leaves
                    // response null.
                    response = WebInterface.getInstance().doPostRequest(
                            "http://djapp.example/app/api/artists/songs", jsonObject.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("mytag" + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);

                mProgressDialog.dismiss();

                try {
                    // A null or non-JSON response throws here and is caught below, so the list and
                    // adapter stay as they were.
                    JSONObject rootObject = new JSONObject(response);

                    String status = rootObject.getString("status");
                    // Any status other than "1" leaves songList and the adapter unchanged.
                    if (status.equals("1")) {

                        JSONArray jsonArray = rootObject.getJSONArray("data");
                        // The same list object is refilled rather than replaced. A missing key in
                        // a later entry throws from getString and stops the loop, leaving the
                        // entries parsed so far in the list with no new adapter set.
                        songList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String song_id = jsonObject.getString("song_id");
                            String like_status = jsonObject.getString("like_status");
                            String song_time = jsonObject.getString("song_time");
                            String total_likes = jsonObject.getString("total_likes");
                            String song_name = jsonObject.getString("song_name");
                            String song_url = jsonObject.getString("song_url");
                            String image = jsonObject.getString("image");
                            String artist_name = jsonObject.getString("artist_name");

                            String nowplaying = "0";

                            // Example: if the player is on a song whose URL equals the third
                            // entry's song_url, that entry gets "1", while entries with other URLs
                            // keep "0".
                            if (songDetail != null && songDetail.getS_url().equals(song_url)) {
                                nowplaying = "1";
                            }


                            songList.add(new GsonFeaturingDjsSongs2(song_id, song_name, song_url, image,
                                    like_status, total_likes, song_time, artist_name, nowplaying));

                        }


                        // A fresh adapter is built and set on each successful reply.
                        adapter = new AdapterFeaturingDjsSongs(context, songList,
                                getFragmentManager());
                        rv_featured_djs_song.setAdapter(adapter);

                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }.execute();
    }


}
