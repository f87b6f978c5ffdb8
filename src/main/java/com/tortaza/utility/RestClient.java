/*
 * Sends GET and POST requests off the main thread and reports each outcome through one callback
 * interface shared by the whole app. A caller first stores a listener with setRestClientInterface,
 * then calls doGetRequest or doPostRequest on the single instance from getInstance. Each request
 * checks connectivity, runs WebInterface in an AsyncTask, and parses the finished body as JSON. A
 * status of "1" goes to onSuccess with the raw text, any other status goes to onFail with the
 * server's msg, and I/O or parse failures go to onFail with a fixed message.
 */
package com.tortaza.utility;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    /**
     * Created lazily on the first getInstance call and reused afterwards. The instance itself
     * carries no state, because the listener field is static.
     */
    private static RestClient Instance;

    public static RestClient getInstance() {
        if (Instance == null) {
            Instance = new RestClient();
        }
        return Instance;
    }

    public void doPostRequest(final Context mContext, final String url, final String json) {
        // The listener set for this request: a later request may set another before this answers
        final getRestClientInterface listener = getRestClientInterface;
        Utils.getInstance().d("Json" + json);
        // Without connectivity no task starts, and onNetworkError is called straight away on the
        // caller's thread, before this method returns.
        if (Utils.getInstance().isConnectivity(mContext)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String response = null;
                    try {
                        // An IOException leaves response null, which onPostExecute reports through
                        // onFail as "Response Null" rather than as a network error.
                        response = WebInterface.getInstance().doPostRequest(url, json);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return response;
                }

                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    if (listener != null) {
                        if (response != null) {
                            Utils.getInstance().d("Response" + response);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // A missing status or msg key throws JSONException and lands in
                                // the catch below, so the listener still gets exactly one
                                // callback. For example, a body of {"status":"0","msg":"x"} yields
                                // onFail("x"), while plain text yields onFail("Invalid Response").
                                if (jsonObject.getString("status").equals("1")) {
                                    // The whole response string is passed on rather than the
                                    // parsed object, so the listener must parse it again to read
                                    // its data.
                                    listener.onSuccess(response);
                                } else {
                                    listener.onFail(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onFail("Invalid Response");
                            }
                        } else {
                            listener.onFail("Response Null");
                        }
                    }
                }
            }.execute();
        } else if (getRestClientInterface != null) {
            getRestClientInterface.onNetworkError("No Internet Connection");
        }
    }

    /**
     * Follows the same flow as doPostRequest, but sends no body, does not log a request, and calls
     * WebInterface.doGet instead.
     */
    public void doGetRequest(final Context mContext, final String url) {
        // The listener set for this request: a later request may set another before this answers
        final getRestClientInterface listener = getRestClientInterface;

        if (Utils.getInstance().isConnectivity(mContext)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String response = null;
                    try {
                        response = WebInterface.getInstance().doGet(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return response;
                }

                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    // If no listener was set when the request started, the response is discarded
                    // without even being logged.
                    if (listener != null) {
                        if (response != null) {
                            Utils.getInstance().d("Response" + response);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                if (jsonObject.getString("status").equals("1")) {
                                    listener.onSuccess(response);
                                } else {
                                    listener.onFail(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onFail("Invalid Response");
                            }
                        } else {
                            listener.onFail("Response Null");
                        }
                    }
                }
            }.execute();
        } else if (getRestClientInterface != null) {
            getRestClientInterface.onNetworkError("No Internet Connection");
        }
    }

    /**
     * One listener serves every request, and setting it replaces the previous one for all later
     * calls. Each caller must therefore set it immediately before starting its own request.
     */
    public static getRestClientInterface getRestClientInterface;

    /**
     * Passing null is accepted; requests then still run but report nothing.
     */
    public static void setRestClientInterface(getRestClientInterface Listener) {
        getRestClientInterface = Listener;
    }

    /**
     * onNetworkError is used only for the no-connectivity case; server errors, unreadable bodies
     * and I/O failures all arrive through onFail.
     */
    public interface getRestClientInterface {
        void onNetworkError(String msg);

        void onSuccess(String response);

        void onFail(String response);
    }

}
