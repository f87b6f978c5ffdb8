/*
 * Hosts the app's one screen container. onCreate builds the home slider and menu. A menu tap
 * either pushes a screen at once, or first fetches a list through RestClient and then pushes a
 * FragmentList around the matching adapter. Every screen goes into R.id.fragment on the back
 * stack, and a back-stack listener shows the home views again once the stack is empty. A static
 * reference to the last created activity lets adapters and headers call visiblePlayer and
 * onSongStarted without a handle, so those calls need onCreate to have run first.
 */
package com.tortaza.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortaza.Adapter.AdapterEvents;
import com.tortaza.Adapter.AdapterGalleryNew;
import com.tortaza.Adapter.AdapterImageSlider;
import com.tortaza.Adapter.AdapterImageSlider2;
import com.tortaza.Adapter.AdapterMore;
import com.tortaza.Adapter.AdapterMusicGenere;
import com.tortaza.Fragments.FragmentFeaturedArtist;
import com.tortaza.Fragments.FragmentFeaturedArtist1;
import com.tortaza.Fragments.FragmentFeaturedDjs;
import com.tortaza.Fragments.FragmentList;
import com.tortaza.Fragments.FragmentMyFav;
import com.tortaza.Fragments.FragmentSingleGenre;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GalleryImages;
import com.tortaza.Model.GsonGetEvents2;
import com.tortaza.Model.More;
import com.tortaza.Model.More2;
import com.tortaza.Model.PojoAlbum;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.utility.BufferData;
import com.tortaza.utility.Const;
import com.tortaza.utility.RestClient;
import com.tortaza.utility.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start: the shared header, the home slider and menu, the screens' container and the player
 * panel.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by the static player methods. Before any onCreate it is null, and
     * those methods would throw NullPointerException.
     */
    private static HomeActivity instance;

    /**
     * Shared header passed to every pushed screen. Screens hide it, and the back-stack listener
     * shows it again at home.
     */
    private RelativeLayout rl_fragments_header;
    private LinearLayout ll_home, ll_player;
    private TextView tv_player_song, tv_player_artist;
    private ViewPager vp_slider;
    /**
     * Support fragment manager, used for pushing screens, for the back-stack listener and by the
     * adapters that open their own screens.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens are built with this activity's header and views, so none is restored: the app
        // opens at its start again
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        instance = this;
        fm = getSupportFragmentManager();

        // The image loader is a process-wide singleton, so it is set up only the first time; a
        // recreated activity finds it already initialised.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // One progress dialog tied to this activity is handed to BufferData as the shared loader.
        ProgressDialog loader = new ProgressDialog(this);
        loader.setMessage("Loading");
        BufferData.getInstance().setUniversalProgressLoader(loader);

        rl_fragments_header = findViewById(R.id.rl_fragments_header);
        ll_home = findViewById(R.id.ll_home);
        ll_player = findViewById(R.id.ll_player);
        tv_player_song = findViewById(R.id.tv_player_song);
        tv_player_artist = findViewById(R.id.tv_player_artist);
        vp_slider = findViewById(R.id.vp_slider);

        // Two local slides fill the pager at once, so the home screen has content before
        // getSlides' response replaces them.
        ArrayList<More> slides = new ArrayList<>();
        slides.add(new More(getString(R.string.app_name), R.drawable.andu_placeholder));
        slides.add(new More(getString(R.string.slide_music), R.drawable.cristian_placeholder));
        vp_slider.setAdapter(new AdapterImageSlider(slides, this));
        getSlides();

        final ArrayList<More> menu = new ArrayList<>();
        menu.add(new More("Featured Artist", R.drawable.ic_featured_artist));
        menu.add(new More("Music Categories", R.drawable.ic_music_categories));
        menu.add(new More("Featured DJs", R.drawable.ic_featured_djs));
        menu.add(new More("Genres", R.drawable.ic_genres));
        menu.add(new More("Events", R.drawable.ic_events));
        menu.add(new More("Gallery", R.drawable.ic_gallery));
        menu.add(new More("My Favourites", R.drawable.ic_my_favourites));
        final RecyclerView rv_menu = findViewById(R.id.rv_menu);
        rv_menu.setLayoutManager(new LinearLayoutManager(this));
        rv_menu.setAdapter(new AdapterMore(menu, this));
        // The click listener is set each time a row attaches, which covers rows the RecyclerView
        // recycles. The adapter position then indexes the same menu list the adapter was built
        // from, so titles and actions stay aligned only while both keep this order.
        rv_menu.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        int position = rv_menu.getChildAdapterPosition(row);
                        openMenu(position, menu.get(position).getTitle());
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // With no screen on the back stack, the home block and the shared header are shown. When a
        // screen is pushed, only the home block is hidden here and the header is left to the
        // screen.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                boolean home = fm.getBackStackEntryCount() == 0;
                ll_home.setVisibility(home ? View.VISIBLE : View.GONE);
                if (home) {
                    rl_fragments_header.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Picks the action by menu index: 0 to 2 push their screens at once, 3 to 5 load a list first,
     * and 6 or any other index opens favourites. For example, tapping Events (index 4) calls
     * getList(4, "Events", Const.EVENTS), and its response becomes an AdapterEvents inside a
     * FragmentList titled EVENTS.
     */
    private void openMenu(int position, String title) {
        switch (position) {
            case 0:
                pushFragment(new FragmentFeaturedArtist(this, rl_fragments_header, true, fm));
                break;
            case 1:
                pushFragment(new FragmentFeaturedArtist1(this, rl_fragments_header, true, fm));
                break;
            case 2:
                pushFragment(new FragmentFeaturedDjs(this, rl_fragments_header, true));
                break;
            case 3:
                getList(position, title, Const.COUNT_GENERS);
                break;
            case 4:
                getList(position, title, Const.EVENTS);
                break;
            case 5:
                getList(position, title, Const.GET_ALL_IMGS);
                break;
            default:
                pushFragment(new FragmentMyFav(this, rl_fragments_header));
        }
    }

    /**
     * Each screen replaces the container's content and is added to the back stack, so Back returns
     * to the previous screen and finally to home. commitAllowingStateLoss lets a push made from a
     * network response after the state was saved go through without IllegalStateException, but
     * that push is not restored.
     */
    private void pushFragment(Fragment fragment) {
        fm.beginTransaction().replace(R.id.fragment, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Loads the genres, events or gallery images and opens their list.
     */
    private void getList(final int position, final String title, String url) {
        // The callbacks are registered through RestClient's static setter before the request is
        // sent, so the response is delivered to this handler.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onNetworkError(String msg) {
                Utils.getInstance().toast(HomeActivity.this, msg);
            }

            @Override
            public void onSuccess(String response) {
                RecyclerView.Adapter<?> adapter;
                // Chooses the model type and adapter by the index openMenu passed in: 3 is genres,
                // 4 is events, and 5 or anything else is gallery images.
                if (position == 3) {
                    adapter = new AdapterMusicGenere(HomeActivity.this, HomeActivity.<PojoAlbum>parseData(response,
                            new TypeToken<ArrayList<PojoAlbum>>() {}.getType()), fm, rl_fragments_header);
                } else if (position == 4) {
                    adapter = new AdapterEvents(HomeActivity.this, HomeActivity.<GsonGetEvents2>parseData(response,
                            new TypeToken<ArrayList<GsonGetEvents2>>() {}.getType()), fm, rl_fragments_header);
                } else {
                    adapter = new AdapterGalleryNew(HomeActivity.this, HomeActivity.<GalleryImages>parseData(response,
                            new TypeToken<ArrayList<GalleryImages>>() {}.getType()), fm);
                }
                // The menu title is upper-cased for the header, so "Genres" shows as "GENRES".
                pushFragment(new FragmentList(HomeActivity.this, rl_fragments_header, title.toUpperCase(), adapter));
            }

            @Override
            public void onFail(String msg) {
                Utils.getInstance().toast(HomeActivity.this, msg);
            }
        });
        RestClient.getInstance().doGetRequest(this, url);
    }

    /**
     * Reads the "data" array from the response object, turns it back into JSON text and lets Gson
     * map it to a list of T. The Type is passed in because T is erased at run time. A response
     * such as {"data":[{...},{...}]} gives two items. One that is not an object or has no "data"
     * array logs the JSONException and yields an empty list, so the screen opens empty.
     */
    private static <T> ArrayList<T> parseData(String response, Type type) {
        try {
            return new Gson().fromJson(new JSONObject(response).getJSONArray("data").toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the local slides with the API's once they arrive.
     */
    private void getSlides() {
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onNetworkError(String msg) {
                Utils.getInstance().toast(HomeActivity.this, msg);
            }

            @Override
            public void onSuccess(String response) {
                // The pager gets a new adapter over the server's More2 slides rather than adding
                // to the local ones.
                ArrayList<More2> slides = parseData(response, new TypeToken<ArrayList<More2>>() {}.getType());
                vp_slider.setAdapter(new AdapterImageSlider2(slides, HomeActivity.this));
            }

            // On failure the two local slides stay in the pager and only a toast is shown.
            @Override
            public void onFail(String msg) {
                Utils.getInstance().toast(HomeActivity.this, msg);
            }
        });
        RestClient.getInstance().doGetRequest(this, Const.GET_SINGLE_SLIDER_IMAGES);
    }

    /**
     * Fills the song and artist labels only when MediaController reports a current song. The panel
     * is shown either way, keeping the earlier labels when there is no song.
     */
    public static void visiblePlayer() {
        PojoSongForPlayer song = MediaController.getInstance().getPlayingSongDetail();
        if (song != null) {
            instance.tv_player_song.setText(song.getS_name());
            instance.tv_player_artist.setText(song.getS_artist());
        }
        instance.ll_player.setVisibility(View.VISIBLE);
    }

    /**
     * Behaves exactly like visiblePlayer.
     */
    public static void visiblePlayerTwo() {
        visiblePlayer();
    }

    /**
     * A song has started: the player shows it and the open screen marks it in its list.
     */
    public static void onSongStarted(String url) {
        visiblePlayer();
        // Only the screen currently in the container is told, and only if it is one of the five
        // types below. Any other screen, such as a FragmentList, just sees the player panel
        // appear.
        Fragment fragment = instance.fm.findFragmentById(R.id.fragment);
        if (fragment instanceof FragmentFeaturedArtist) {
            ((FragmentFeaturedArtist) fragment).onLoadSong(url);
        } else if (fragment instanceof FragmentFeaturedArtist1) {
            ((FragmentFeaturedArtist1) fragment).onLoadSong(url);
        } else if (fragment instanceof FragmentFeaturedDjs) {
            ((FragmentFeaturedDjs) fragment).onLoadSong(url);
        } else if (fragment instanceof FragmentSingleGenre) {
            ((FragmentSingleGenre) fragment).onLoadSong(url);
        } else if (fragment instanceof FragmentMyFav) {
            ((FragmentMyFav) fragment).onLoadSong(url);
        }
    }
}
