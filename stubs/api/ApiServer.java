package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's web API, which can't be had here: a plain JDK HTTP server on 127.0.0.1.
 * It matches a request by the path after "/api/", whatever the host (the app's hosts reach it
 * through the JVM's http.proxyHost / http.proxyPort), and answers {"status","msg","data"} from
 * seed.json beside it, keeping likes, comments, playlists and favourites in memory. Anything else
 * answers status "0" with a msg.
 */
public class ApiServer {

    private final HttpServer server;
    private final JSONObject db;
    private int nextId = 100;

    public ApiServer() throws IOException, JSONException {
        db = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/api/seed.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int api = path.indexOf("/api/");
        int code = 200;
        String answer;
        if (api < 0) {
            code = 404;
            answer = "Not found";
        } else {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = answer(path.substring(api + 5), body.isEmpty() ? new JSONObject() : new JSONObject(body)).toString();
            } catch (JSONException e) {
                answer = fail("Bad request: " + e.getMessage()).toString();
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String name, JSONObject request) throws JSONException {
        String user = request.optString("u_id");
        switch (name) {
            case "artists":
            case "djs":
            case "events":
            case "sponsors":
                return ok("", db.getJSONArray(name));
            case "folders/images":
                return ok("", db.getJSONArray("images"));
            case "categories":
                return categories();
            case "artists/songs":
                return ok("", songs("artist_id", request.optString("artist_id"), user));
            case "djs/songs":
                return ok("", songs("feature_dj_id", request.optString("feature_dj_id"), user));
            case "songsbycategory":
                return ok("", songs("category_id", request.optString("category_id"), user));
            case "favs/getsongs":
                return favourites(user);
            case "favs/add":
                return addFavourite(user, request.optString("s_id"));
            case "favs/remove":
                return removeFavourite(request.optString("fav_id"));
            case "playlist/user":
                return playlists(user);
            case "playlist/new":
                return newPlaylist(user, request.optString("name").trim());
            case "playlist/add":
                return addToPlaylist(request.optString("playlist_id"), request.optString("song_id"));
            case "comments":
                return ok("", where(db.getJSONArray("comments"), "song_id", request.optString("song_id")));
            case "comments/add":
                return addComment(user, request.optString("song_id"), request.optString("comment").trim());
            case "addlike":
                return like(user, request.optString("song_id"), "1".equals(request.optString("status_id")));
            default:
                return fail("Unknown request: " + name);
        }
    }

    private JSONObject categories() throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject category : list(db.getJSONArray("categories"))) {
            JSONObject copy = new JSONObject(category.toString());
            copy.put("total_songs", String.valueOf(where(db.getJSONArray("songs"), "category_id", category.getString("category_id")).length()));
            data.put(copy);
        }
        return ok("", data);
    }

    private JSONArray songs(String key, String value, String user) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject song : list(where(db.getJSONArray("songs"), key, value))) {
            data.put(songFor(song, user));
        }
        return data;
    }

    /** A song as a user sees it: with that user's like status and the song's total likes. */
    private JSONObject songFor(JSONObject song, String user) throws JSONException {
        JSONObject copy = new JSONObject(song.toString());
        JSONArray likes = where(db.getJSONArray("likes"), "song_id", song.getString("song_id"));
        copy.put("like_status", where(likes, "u_id", user).length() > 0 ? "1" : "0");
        copy.put("total_likes", String.valueOf(likes.length()));
        return copy;
    }

    private JSONObject favourites(String user) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject fav : list(where(db.getJSONArray("favs"), "u_id", user))) {
            JSONObject song = songFor(find(db.getJSONArray("songs"), "song_id", fav.getString("song_id")), user);
            data.put(song.put("fav_id", fav.getString("fav_id")));
        }
        return ok("", data);
    }

    private JSONObject addFavourite(String user, String songId) throws JSONException {
        if (find(db.getJSONArray("songs"), "song_id", songId) == null) {
            return fail("No such song");
        }
        if (where(where(db.getJSONArray("favs"), "u_id", user), "song_id", songId).length() > 0) {
            return fail("Already in Favourites");
        }
        db.getJSONArray("favs").put(new JSONObject().put("fav_id", newId()).put("u_id", user).put("song_id", songId));
        return ok("Added to Favourites", new JSONArray());
    }

    private JSONObject removeFavourite(String favId) throws JSONException {
        return remove(db.getJSONArray("favs"), "fav_id", favId) ? ok("Removed from Favourites", new JSONArray()) : fail("No such favourite");
    }

    private JSONObject playlists(String user) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject playlist : list(where(db.getJSONArray("playlists"), "u_id", user))) {
            data.put(new JSONObject().put("playlist_id", playlist.getString("playlist_id")).put("playlist_name", playlist.getString("playlist_name")));
        }
        return data.length() == 0 ? fail("No Playlist Found") : ok("", data);
    }

    private JSONObject newPlaylist(String user, String playlistName) throws JSONException {
        if (playlistName.isEmpty()) {
            return fail("Please Enter Playlist Name");
        }
        db.getJSONArray("playlists").put(new JSONObject().put("playlist_id", newId()).put("u_id", user)
                .put("playlist_name", playlistName).put("songs", new JSONArray()));
        return ok("Playlist Created", new JSONArray());
    }

    private JSONObject addToPlaylist(String playlistId, String songId) throws JSONException {
        JSONObject playlist = find(db.getJSONArray("playlists"), "playlist_id", playlistId);
        if (playlist == null || find(db.getJSONArray("songs"), "song_id", songId) == null) {
            return fail("No such playlist or song");
        }
        JSONArray songs = playlist.getJSONArray("songs");
        for (int i = 0; i < songs.length(); i++) {
            if (songs.getString(i).equals(songId)) {
                return fail("Song already in " + playlist.getString("playlist_name"));
            }
        }
        songs.put(songId);
        return ok("Song added to " + playlist.getString("playlist_name"), new JSONArray());
    }

    private JSONObject addComment(String user, String songId, String comment) throws JSONException {
        if (comment.isEmpty()) {
            return fail("Please Enter Comment");
        }
        db.getJSONArray("comments").put(new JSONObject().put("u_id", user).put("song_id", songId).put("comment", comment));
        return ok("Comment Added", new JSONArray());
    }

    /** status_id "1" likes the song for the user, anything else takes the like back. */
    private JSONObject like(String user, String songId, boolean like) throws JSONException {
        JSONArray likes = db.getJSONArray("likes");
        for (int i = likes.length() - 1; i >= 0; i--) {
            JSONObject row = likes.getJSONObject(i);
            if (row.getString("u_id").equals(user) && row.getString("song_id").equals(songId)) {
                likes.remove(i);
            }
        }
        if (like) {
            likes.put(new JSONObject().put("u_id", user).put("song_id", songId));
        }
        JSONObject data = new JSONObject().put("like_status", like ? "1" : "0")
                .put("total_like", String.valueOf(where(likes, "song_id", songId).length()));
        return new JSONObject().put("status", "1").put("msg", "").put("data", data);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static JSONArray where(JSONArray rows, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (JSONObject row : list(rows)) {
            if (row.optString(key).equals(value)) {
                found.put(row);
            }
        }
        return found;
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        JSONArray found = where(rows, key, value);
        return found.length() == 0 ? null : found.getJSONObject(0);
    }

    private static boolean remove(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> list(JSONArray rows) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(rows.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject ok(String msg, JSONArray data) throws JSONException {
        return new JSONObject().put("status", "1").put("msg", msg).put("data", data);
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("status", "0").put("msg", msg).put("data", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
