package com.tortaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.viewpager.widget.ViewPager;

import com.tortaza.Adapter.AdapterImageSlider2;
import com.tortaza.utility.Const;
import com.tortaza.utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RestClientTest extends AppTest {

    private final List<String> calls = new ArrayList<>();

    @Before
    public void listen() {
        // let the start's own request (the slides) land first
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp_slider)).getAdapter() instanceof AdapterImageSlider2);
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onNetworkError(String msg) {
                calls.add("network: " + msg);
            }

            @Override
            public void onSuccess(String response) {
                calls.add("success: " + response);
            }

            @Override
            public void onFail(String response) {
                calls.add("fail: " + response);
            }
        });
    }

    @Test
    public void getAnswersSuccessWithTheWholeResponse() {
        RestClient.getInstance().doGetRequest(activity, Const.EVENTS);
        waitFor(() -> !calls.isEmpty());
        assertTrue(calls.get(0), calls.get(0).startsWith("success: {\"status\":\"1\""));
        assertTrue(calls.get(0), calls.get(0).contains("Summer Opening"));
    }

    @Test
    public void postAnswersAFailedStatusWithItsMessage() {
        RestClient.getInstance().doPostRequest(activity, Const.CREATE_PLAYLIST, "{\"u_id\":\"\",\"name\":\"\"}");
        waitFor(() -> !calls.isEmpty());
        assertEquals("fail: Please Enter Playlist Name", calls.get(0));
    }

    @Test
    public void anUnreachableServerFailsWithResponseNull() {
        api.stop();
        RestClient.getInstance().doGetRequest(activity, Const.EVENTS);
        waitFor(() -> !calls.isEmpty());
        assertEquals("fail: Response Null", calls.get(0));
    }

    @Test
    public void offlineNothingIsSentAndTheNetworkErrorIsTold() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RestClient.getInstance().doPostRequest(activity, Const.GET_FAV, "{}");
        assertEquals(List.of("network: No Internet Connection"), calls);
    }
}
