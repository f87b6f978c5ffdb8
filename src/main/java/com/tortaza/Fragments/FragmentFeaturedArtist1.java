/*
 * Same screen as the featured-artist one, but fed by the categories endpoint and titled as music
 * categories. init downloads the categories when online, and setAlbum binds them to the gallery
 * through albumList. Each selection is debounced by getSongs and then posts the category id to the
 * songs-by-category endpoint, which fills songList and the RecyclerView. Tapping a category does
 * nothing beyond selecting it. onLoadSong re-flags which loaded song matches a URL given from
 * outside.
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

public class FragmentFeaturedArtist1 extends Fragment {

    /**
     * Inflated in onCreateView, and both init and listener depend on it, so they run only after
     * inflation.
     */
    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    /**
     * isOuter decides only the tag ("Outer" or "Inner") put on the shared header.
     */
    private boolean isOuter = false,isFragmentLoaded=false;

    private RecyclerView rv_featured_artist;

    private RelativeLayout header_screen;

    FragmentManager fm ;
    private TextView tv_title;
    private Button btn_player,btn_menu;
    private String Check_Name;
    /**
     * Both download tasks share this field. Each onPreExecute stores and shows a fresh dialog, and
     * each onPostExecute dismisses whatever the field holds at that moment.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Albums
     */
    ArrayList<PojoAlbum> albumList=new ArrayList<>();
    private AdapterFeaturingDjsSongs adapterFeaturingDjsSongs;
    /**
     * Null until a songs response with status "1" arrives, which is why onLoadSong returns early
     * before then. Every later success replaces it.
     */
    ArrayList<GsonFeaturingDjsSongs2> songList;

    private Gallery gallery;
    private ImageAdapter adapter;
    /**
     * getSongs posts delayed song requests here and clears any that are still waiting.
     */
    private Handler handler=new Handler();

    /**
     * Stores the context, the shared header and the fragment manager. Nothing is drawn or touched
     * until onCreateView runs.
     */
    public FragmentFeaturedArtist1(Context context, RelativeLayout rl_fragments_header, boolean isOuter, FragmentManager fm) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
        this.fm=fm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_featured_artist, container,false);

        // Hidden because this layout carries its own header_screen, shown in init.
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
     * Binds views, sets the title and downloads the categories only when a connection is reported.
     * Otherwise it shows a toast and leaves the gallery without an adapter.
     */
    private void init() {

        gallery = rootView.findViewById(R.id.gallery);
        rv_featured_artist = rootView.findViewById(R.id.rv_album);
        rv_featured_artist.setLayoutManager(new LinearLayoutManager(context));
        header_screen = rootView.findViewById(R.id.header_screen);

        tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText("MUSIC CATEGORIES");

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
     * Only entries whose URL equals url are flagged "1", and all the rest get "0".
     */
    public void onLoadSong(String url) {
        Utils.getInstance().d("url" + url);
        // Songs list is only set once a category's songs have been loaded
        if (songList == null) {
            return;
        }
        // Each loaded song is checked against the URL, so a previous "1" is reset to "0" whenever
        // a different URL comes in.
        for (GsonFeaturingDjsSongs2 songs : songList) {
            if (songs.getUrl().equals(url)) {
                songs.setNowPlaying("1");
            } else {
                songs.setNowPlaying("0");
            }
            // Rows redraw through a newly built adapter over the same songList.
            AdapterFeaturingDjsSongs songsAdapter = new AdapterFeaturingDjsSongs(context, songList, getFragmentManager());
            rv_featured_artist.setAdapter(songsAdapter);
        }
    }

    private void getSongs(final String id) {
        // Dropping every waiting callback first means only the last selection is fetched. Flinging
        // past five categories, with less than a second between selections, results in one
        // request, for the category the gallery stops on.
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked at the moment the delayed request would be sent, not
                // when the category was selected.
                if(CheckNetwork.isInternetAvailable(context)){
                    getCategorySongs(id);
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
                // Back handling is left to the activity.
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

        // Fresh list each call, so repeated downloads never stack categories twice.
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
                    // On any exception response stays null, and parsing it in onPostExecute throws
                    // into an empty catch, so nothing is shown.
                    response= WebInterface.getInstance().doGet("http://music-api.example/app/api/categories");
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
                    // Categories are read only when status is "1". Otherwise albumList stays empty
                    // and setAlbum is skipped.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int count = 0; count < jsonArray.length(); count++) {
                            // A non-object entry gives null here and the getString calls throw.
                            // That throw, or any missing field, skips the size check through the
                            // empty catch, so categories already parsed are never shown.
                            JSONObject jsonObjectData = jsonArray.optJSONObject(count);
                            String category_id = jsonObjectData.getString("category_id");
                            String category_name = jsonObjectData.getString("category_name");
                            String image = jsonObjectData.getString("image");
                            // Categories have no Instagram link, so each entry stores an empty
                            // string in that slot.
                            String insta_url = "";

                            albumList.add(new PojoAlbum(category_id, category_name, image, insta_url));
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
     * Binds the categories to the gallery and loads songs for whichever item is selected. No click
     * listener is set, so a tap only changes the selection.
     */
    private void setAlbum() {
        final ImageAdapter adapter = new ImageAdapter(context, albumList);
        gallery.setAdapter(adapter);
        // Starts the gallery on the first category.
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes albumList, the same list the adapter was built
                // from.
                PojoAlbum pojoAlbum = albumList.get(position);
                adapter.setSelectedItem(position);
                // Goes through getSongs so only the last of several quick selections reaches the
                // network.
                getSongs(pojoAlbum.getGenres_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getCategorySongs(final String id) {
        // Taken before the request, so songs are flagged against what was playing when the request
        // started. When it is null, every song gets "0".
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
                    jsonObject.put("category_id", id);
                    // The request pairs the category id with the stored user id, which is an empty
                    // string if none was saved.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id",""));
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("http://music-api.example/app/api/songsbycategory", jsonObject.toString());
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
                    // songList changes only on status "1", so a failed request keeps the previous
                    // category's songs on screen. A parse error mid-loop leaves songList partly
                    // filled while the old adapter stays on the RecyclerView.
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
                            if (songForPlayer != null) {
                                // Example: with five songs where only the second song_url equals
                                // the player's URL, the flags come out "0", "1", "0", "0", "0".
                                if (songForPlayer.getS_url().equals(song_url)) {
                                    nowPlay = "1";
                                }
                            }
                            songList.add(new GsonFeaturingDjsSongs2(song_id, song_name, song_url, image, like_status, total_likes, song_time, artist_name, nowPlay));
                        }
                        Utils.getInstance().d("size "+songList.size());
                        adapterFeaturingDjsSongs = new AdapterFeaturingDjsSongs(context, songList, getFragmentManager());
                        // Setting a new adapter replaces the previous category's list in one step.
                        rv_featured_artist.setAdapter(adapterFeaturingDjsSongs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
