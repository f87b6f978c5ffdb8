/*
 * Shows a horizontal gallery of artists downloaded from the artists endpoint, with the song list
 * of the selected artist below it. init starts the artist download when a connection is reported,
 * and the result fills albumList, which setAlbum binds to the gallery. Selecting an artist goes
 * through getSongs, which waits one second and then posts the artist id, filling songList and the
 * RecyclerView. Tapping an artist opens FragmentFeaturedArtistSongs instead. onLoadSong can be
 * called from outside to re-flag which loaded song matches a given URL.
 */
package com.tortaza.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Adapter.AdapterFeaturingDjsSongs;
import com.tortaza.Adapter.ImageAdapter;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GsonFeaturingDjsSongs2;
import com.tortaza.Model.PojoAlbum;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.utility.CheckNetwork;
import com.tortaza.utility.Prefs;
import com.tortaza.utility.Utils;
import com.tortaza.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentFeaturedArtist extends Fragment {

    /**
     * Inflated in onCreateView, and init and listener look every view up from it, so both must run
     * after inflation.
     */
    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    /**
     * isOuter only decides whether onCreateView tags the shared header "Outer" or "Inner".
     */
    private boolean isOuter = false,isFragmentLoaded=false;

    private RecyclerView rv_featured_artist;

    private RelativeLayout header_screen;

    FragmentManager fm ;
    private TextView tv_title;
    private Button btn_player,btn_menu;
    private String Check_Name;
    /**
     * Shared by both download tasks: each onPreExecute creates and shows a new dialog here, and
     * each onPostExecute dismisses whatever this field holds when it runs.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Albums
     */
    ArrayList<PojoAlbum> albumList=new ArrayList<>();
    private AdapterFeaturingDjsSongs adapterFeaturingDjsSongs;
    /**
     * Null until the first songs response with status "1", and onLoadSong relies on that to do
     * nothing before then; each later successful load replaces the whole list.
     */
    ArrayList<GsonFeaturingDjsSongs2> songList;

    private Gallery gallery;

    /**
     * Used only by getSongs, to delay song requests and to drop any request still waiting.
     */
    private Handler handler=new Handler();

    /**
     * Keeps the host context, the shared header view and the fragment manager. The header is not
     * touched until onCreateView, and fm is what the tap handler in setAlbum uses to swap in the
     * songs screen.
     */
    public FragmentFeaturedArtist(Context context, RelativeLayout rl_fragments_header, boolean isOuter, FragmentManager fm) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
        this.fm=fm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_featured_artist, container,false);

        // The shared header is hidden because this layout has its own header_screen, which init
        // makes visible.
        rl_fragments_header.setVisibility(View.GONE);

        if(isOuter){
            rl_fragments_header.setTag("Outer");
        }else{
            rl_fragments_header.setTag("Inner");
        }

        init();
        listener();

        return rootView;
    }

    /**
     * Looks up the views, sets the fixed title and starts the artist download only when a
     * connection is reported. Without one, a toast is shown and the gallery gets no adapter.
     */
    private void init() {

        gallery = rootView.findViewById(R.id.gallery);
        rv_featured_artist = rootView.findViewById(R.id.rv_album);
        rv_featured_artist.setLayoutManager(new LinearLayoutManager(context));
        header_screen = rootView.findViewById(R.id.header_screen);

        tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText("FEATURED ARTIST");

        btn_player = rootView.findViewById(R.id.btn_player);
        btn_menu = rootView.findViewById(R.id.btn_menu);

        header_screen.setVisibility(View.VISIBLE);

        if(CheckNetwork.isInternetAvailable(context)){
            getFeaturedArtist();
        } else {
            Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }

        gallery.setSpacing(2);

    }

    /**
     * Exactly the entries whose URL equals url get "1" and all others get "0", so at most one URL
     * is marked as playing.
     */
    public void onLoadSong(String url) {
        Utils.getInstance().d("url" + url);
        // Songs list is only set once an artist's songs have been loaded
        if (songList == null) {
            return;
        }
        // Every entry is compared with the new URL, so a song flagged earlier is set back to "0"
        // once another URL is passed in.
        for (GsonFeaturingDjsSongs2 songs : songList) {
            if (songs.getUrl().equals(url)) {
                songs.setNowPlaying("1");
            } else {
                songs.setNowPlaying("0");
            }
            // The rows redraw from a newly built adapter over the same songList, which now holds
            // the updated flags.
            AdapterFeaturingDjsSongs songsAdapter = new AdapterFeaturingDjsSongs(context, songList, getFragmentManager());
            rv_featured_artist.setAdapter(songsAdapter);
        }
    }

    private void getSongs(final String id) {
        // Clearing every pending callback first means only the latest selection is fetched.
        // Scrolling from the first artist to the fourth, with less than a second between steps,
        // cancels the three earlier runnables and sends a single request for the fourth.
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked again when the delay ends, because it can change during
                // the wait.
                if(CheckNetwork.isInternetAvailable(context)){
                    getFeaturedArtistSongs(id);
                } else {
                    Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }

            }
        },1000);
    }

    private void listener() {

        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button hands off to the activity's back handling rather than opening a
                // menu.
                getActivity().onBackPressed();
            }
        });

        btn_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.visiblePlayer();
            }
        });

    }

    private void getFeaturedArtist() {

        // A new list on each call, so a second download never appends to the artists of an earlier
        // one.
        albumList=new ArrayList<PojoAlbum>() ;

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response=null;
                try {
                    // Any exception leaves response null, and onPostExecute then fails to parse
                    // it; its empty catch drops the result with no message.
                    response= WebInterface.getInstance().doGet("http://music-api.example/app/api/artists");
                    Log.i("mytag", "Response : " + response);
                } catch(Exception e){
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + response);

                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "1" counts as success. Any other status leaves albumList empty,
                    // so setAlbum is not reached.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int count = 0; count < jsonArray.length(); count++) {
                            // optJSONObject returns null for an entry that is not an object, and
                            // the getString calls then throw. That throw, or any missing field,
                            // jumps to the empty catch before the size check, so the gallery gets
                            // no adapter even for entries already added.
                            JSONObject jsonObjectData = jsonArray.optJSONObject(count);
                            String artist_id = jsonObjectData.getString("artist_id");
                            String artist_name = jsonObjectData.getString("artist_name");
                            String image = jsonObjectData.getString("image");
                            String insta_url = jsonObjectData.getString("insta_url");

                            // insta_url is kept on the entry so a tap can pass it to the songs
                            // screen.
                            albumList.add(new PojoAlbum(artist_id, artist_name, image, insta_url));
                        }
                    }

                    if (albumList.size() > 0) {
                        setAlbum();
                    }
                } catch (Exception e) {


                }
            }
        }.execute();
    }

    /**
     * Binds the artists to the gallery. Selecting an artist loads its songs below the gallery, and
     * tapping one opens the full songs screen.
     */
    private void setAlbum() {
        final ImageAdapter adapter = new ImageAdapter(context, albumList);
        gallery.setAdapter(adapter);
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes albumList directly, which holds because the
                // adapter was built from the same list.
                PojoAlbum pojoAlbum = albumList.get(position);
                adapter.setSelectedItem(position);
                // Routed through getSongs instead of fetching directly, so fast scrolling sends
                // only one request.
                getSongs(pojoAlbum.getGenres_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A tap on an artist opens that artist's songs.
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PojoAlbum artist = albumList.get(position);
                Bundle bundle = new Bundle();
                // The id and name travel as fragment arguments, while the Instagram URL is passed
                // through the constructor.
                bundle.putString("id", artist.getGenres_id());
                bundle.putString("name", artist.getGenres_name());
                FragmentFeaturedArtistSongs fragment = new FragmentFeaturedArtistSongs(context, rl_fragments_header, fm, artist.getInsta_url());
                fragment.setArguments(bundle);
                // addToBackStack lets back return to this gallery. commitAllowingStateLoss lets
                // the commit go through even after the activity state is saved, but then the
                // transaction is not kept in that saved state.
                fm.beginTransaction().replace(R.id.fragment, fragment).addToBackStack(null).commitAllowingStateLoss();
            }
        });
    }

    private void getFeaturedArtistSongs(final String id) {
        // Read once, before the request, so each song's flag reflects what was playing when the
        // request started. When it is null, every song gets "0".
        final PojoSongForPlayer songForPlayer = MediaController.getInstance().getPlayingSongDetail();
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                JSONObject jsonObject;
                String response = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("artist_id", id);
                    // The user id comes from preferences and defaults to an empty string when none
                    // is stored.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id",""));
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("http://music-api.example/app/api/artists/songs", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("mytag"+response);

                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // songList is replaced only on success, so on any other status the previous
                    // artist's songs stay on screen. A parse error inside the loop leaves songList
                    // holding only the entries read before it, while the RecyclerView keeps its
                    // old adapter.
                    if (jsonObject1.getString("status").equals("1")) {
                        songList = new ArrayList<>();

                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String song_id = jsonObject2.getString("song_id");
                            String like_status = jsonObject2.getString("like_status");
                            String song_time = jsonObject2.getString("song_time");
                            String total_likes = jsonObject2.getString("total_likes");
                            String song_name = jsonObject2.getString("song_name");
                            String song_url = jsonObject2.getString("song_url");
                            String image = jsonObject2.getString("image");
                            String artist_name = jsonObject2.getString("artist_name");
                            String nowPlay = "0";
                            // Example: if the player's URL equals the third song's song_url, that
                            // song gets "1" and every other song gets "0".
                            if (songForPlayer != null) {
                                if (songForPlayer.getS_url().equals(song_url)) {
                                    nowPlay = "1";
                                }
                            }
                            songList.add(new GsonFeaturingDjsSongs2(song_id, song_name, song_url, image, like_status, total_likes, song_time, artist_name, nowPlay));
                        }
                        Utils.getInstance().d("size "+songList.size());
                        // The new adapter replaces any earlier one, so switching artists swaps the
                        // whole visible list.
                        adapterFeaturingDjsSongs = new AdapterFeaturingDjsSongs(context, songList, getFragmentManager());
                        rv_featured_artist.setAdapter(adapterFeaturingDjsSongs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
