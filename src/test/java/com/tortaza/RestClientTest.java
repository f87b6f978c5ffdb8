/*
 * Tests of RestClient's GET and POST requests against the local API and other servers, checking
 * which listener callback each answer reaches and with what text. The @Before step waits for the
 * start's slide request to finish, then installs a listener that records every callback as "kind:
 * text" in calls, which each test then checks. The listener is set through a static setter, so one
 * test installs a second listener between two requests and checks that each answer still reaches
 * the listener set when its request was sent.
 */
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

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RestClientTest extends AppTest {

    /**
     * Each callback appends one entry prefixed by its kind, so both order and kind can be
     * asserted.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void listen() {
        // let the start's own request (the slides) land first
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp_slider)).getAdapter() instanceof AdapterImageSlider2);
        // Set only after that wait, so the slide answer never lands in calls.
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
        // The whole body reaches onSuccess: it starts with status "1" and contains the first
        // event's title.
        assertTrue(calls.get(0), calls.get(0).startsWith("success: {\"status\":\"1\""));
        assertTrue(calls.get(0), calls.get(0).contains("Summer Opening"));
    }

    @Test
    public void postAnswersAFailedStatusWithItsMessage() {
        // An empty name makes the server answer status "0", and its msg reaches onFail unchanged.
        RestClient.getInstance().doPostRequest(activity, Const.CREATE_PLAYLIST, "{\"u_id\":\"\",\"name\":\"\"}");
        waitFor(() -> !calls.isEmpty());
        assertEquals("fail: Please Enter Playlist Name", calls.get(0));
    }

    @Test
    public void anUnreachableServerFailsWithResponseNull() {
        // With the api server stopped nothing answers on its port, so the client reports Response
        // Null.
        api.stop();
        RestClient.getInstance().doGetRequest(activity, Const.EVENTS);
        waitFor(() -> !calls.isEmpty());
        assertEquals("fail: Response Null", calls.get(0));
    }

    @Test
    public void offlineNothingIsSentAndTheNetworkErrorIsTold() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the error arrives before the call returns, so calls is checked at once without
        // waitFor.
        RestClient.getInstance().doPostRequest(activity, Const.GET_FAV, "{}");
        assertEquals(List.of("network: No Internet Connection"), calls);
    }

    @Test
    public void eachAnswerGoesToTheListenerSetForItsRequest() {
        // This GET is sent while the recording listener is set, and replacing the listener
        // afterwards must not redirect its answer.
        RestClient.getInstance().doGetRequest(activity, Const.EVENTS);
        List<String> later = new ArrayList<>();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onNetworkError(String msg) {
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(String response) {
                later.add(response);
            }
        });
        RestClient.getInstance().doPostRequest(activity, Const.CREATE_PLAYLIST, "{\"u_id\":\"\",\"name\":\"\"}");
        // Both answers must arrive: the GET's success in calls and the POST's failure in later.
        waitFor(() -> !calls.isEmpty() && !later.isEmpty());
        assertTrue(calls.get(0), calls.get(0).contains("Summer Opening"));
        assertEquals(List.of("Please Enter Playlist Name"), later);
    }

    @Test
    public void anAnswerThatIsNotJsonFailsForGetAndPost() throws Exception {
        // Port 0 lets the system pick a free port, and the page answers 200 with HTML for any
        // path.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // Pointing http.proxyPort at this page routes both requests to it instead of to the API
        // server.
        System.setProperty("http.proxyPort", String.valueOf(page.getAddress().getPort()));
        try {
            RestClient.getInstance().doGetRequest(activity, Const.EVENTS);
            RestClient.getInstance().doPostRequest(activity, Const.GET_FAV, "{}");
            waitFor(() -> calls.size() == 2);
            // A 200 answer whose body is not JSON ends in onFail with Invalid Response, for GET
            // and POST alike.
            assertEquals(List.of("fail: Invalid Response", "fail: Invalid Response"), calls);
        } finally {
            // Stopped in finally, so a failed assertion does not leave the page's server running.
            page.stop(0);
        }
    }
}
