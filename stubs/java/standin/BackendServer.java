/*
 * Stand-in for the app's REST back end and for the one YouTube Data API search call the app makes.
 * Not the real service: a small loopback HTTP server with in-memory state, seeded from
 * backend-data.json beside this file (classpath resource /standin/backend-data.json).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Back-end stand-in: POST /api dispatches on the JSON body's "operation"; GET /youtube/v3/search
 * answers with the videos of the channel named by "channelId"; GET /images/{key} serves an uploaded
 * profile picture. Users, profiles, pictures, favourites and play logs live in memory; channels,
 * schedules and lists come from the data file.
 */
public class BackendServer {

    private static final String TAG = "BackendServer";
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    private static final String[] PROFILE_FIELDS = {"user_name", "emailId", "mobileNumber", "address", "city",
            "state", "country", "selecte_language", "selected_song_genre", "userType", "pincode", "college_id"};

    private final int port;
    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, Map<String, String>> lastActions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUserId = 1;
    private int nextImageId = 1;

    private BackendServer(int port) throws IOException {
        this.port = port;
        this.data = loadData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleApi(exchange);
            }
        });
        server.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleImage(exchange);
            }
        });
        server.createContext("/youtube/v3/search", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleYoutubeSearch(exchange);
            }
        });
        server.start();
    }

    /**
     * Starts the stand-in on 127.0.0.1:port, or returns the one already running on that port.
     */
    public static BackendServer start(int port) {
        synchronized (RUNNING) {
            BackendServer running = RUNNING.get(port);
            if (running != null) {
                return running;
            }
            try {
                BackendServer started = new BackendServer(port);
                RUNNING.put(port, started);
                return started;
            } catch (IOException e) {
                throw new UncheckedIOException("cannot start the back-end stand-in on port " + port, e);
            }
        }
    }

    public void stop() {
        synchronized (RUNNING) {
            server.stop(0);
            if (RUNNING.get(port) == this) {
                RUNNING.remove(port);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println(TAG + " listening on http://127.0.0.1:" + port + "/");
        new CountDownLatch(1).await();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/standin/backend-data.json");
        if (in == null) {
            throw new IOException("resource /standin/backend-data.json not on the classpath");
        }
        try {
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, status(405, "Only POST is supported"));
                return;
            }
            JsonObject request;
            try {
                JsonElement parsed = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                request = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                request = null;
            }
            if (request == null) {
                send(exchange, 400, status(400, "Request body is not a JSON object"));
                return;
            }
            String operation = str(request, "operation");
            JsonObject response;
            synchronized (this) {
                response = dispatch(operation, request);
            }
            if (response == null) {
                exchange.sendResponseHeaders(204, -1);
            } else if (response.get("responseStatus").getAsInt() == 400) {
                send(exchange, 400, response);
            } else {
                send(exchange, 200, response);
            }
        } finally {
            exchange.close();
        }
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        try {
            byte[] bytes;
            synchronized (this) {
                bytes = images.get(exchange.getRequestURI().getPath().substring("/images/".length()));
            }
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            send(exchange, 200, "application/octet-stream", bytes);
        } finally {
            exchange.close();
        }
    }

    private void handleYoutubeSearch(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, status(405, "Only GET is supported"));
                return;
            }
            // Only channelId is read. The YouTube Data API's search also needs part and an API key
            // and pages results by maxResults, which defaults to 5. Here any other parameter, or
            // none, is accepted, and the whole list for the channel comes back at once.
            String channelId = queryParam(exchange.getRequestURI().getRawQuery(), "channelId");
            JsonArray items = new JsonArray();
            JsonObject videos = data.getAsJsonObject("youtube_videos");
            if (channelId != null && videos.has(channelId)) {
                for (JsonElement element : videos.getAsJsonArray(channelId)) {
                    JsonObject video = element.getAsJsonObject();
                    JsonObject id = new JsonObject();
                    id.addProperty("kind", "youtube#video");
                    id.addProperty("videoId", str(video, "videoId"));
                    JsonObject thumbnail = new JsonObject();
                    thumbnail.addProperty("url", str(video, "thumbnail"));
                    JsonObject thumbnails = new JsonObject();
                    thumbnails.add("default", thumbnail);
                    JsonObject snippet = new JsonObject();
                    snippet.addProperty("channelId", channelId);
                    snippet.addProperty("title", str(video, "title"));
                    snippet.add("thumbnails", thumbnails);
                    // Items carry fewer fields than the API's search results, which also have an
                    // etag and a snippet with publishedAt, description, channelTitle and medium
                    // and high thumbnails.
                    JsonObject item = new JsonObject();
                    item.addProperty("kind", "youtube#searchResult");
                    item.add("id", id);
                    item.add("snippet", snippet);
                    items.add(item);
                }
            }
            // The API's response also has etag, regionCode, pageInfo and, when more pages exist,
            // nextPageToken; only kind and items are set here.
            JsonObject response = new JsonObject();
            response.addProperty("kind", "youtube#searchListResponse");
            response.add("items", items);
            send(exchange, 200, response);
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String queryParam(String rawQuery, String name) throws IOException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    // ---- operations ----

    private JsonObject dispatch(String operation, JsonObject request) {
        switch (operation) {
            case "register":
                return register(request);
            case "logs":
                return logs(request);
            case "current_track":
                return currentTrack(request);
            case "track_guide":
                return trackGuide(request);
            case "favourite_channel_add":
                return favouriteAdd(request);
            case "favourite_channel_remove":
                return favouriteRemove(request);
            case "favourite_channel_get":
                return favouriteGet(request);
            case "dropdown_show":
                return dropdownShow();
            case "user_profile_update":
                return userProfileUpdate(request);
            case "user_profile_show":
                return userProfileShow(request);
            case "support":
                return support();
            case "slider":
                return slider();
            case "home_sections":
                return homeSections();
            case "channel_list":
                return channelList(request);
            default:
                return status(400, "Unknown operation: " + operation);
        }
    }

    /**
     * Keeps the user's name, number, country and device; a number already registered with the same
     * country code gets its existing id back.
     */
    private JsonObject register(JsonObject request) {
        String mobile = str(request, "mobile");
        String countryCode = str(request, "country_code");
        if (mobile.isEmpty()) {
            return status(204, "Please enter mobile number");
        }
        String userId = null;
        for (Map.Entry<String, JsonObject> user : users.entrySet()) {
            if (mobile.equals(str(user.getValue(), "mobile")) && countryCode.equals(str(user.getValue(), "country_code"))) {
                userId = user.getKey();
            }
        }
        if (userId == null) {
            userId = String.valueOf(nextUserId++);
        }
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("country_code", countryCode);
        user.addProperty("device_name", str(request, "device_name"));
        user.addProperty("user_name", str(request, "user_name"));
        users.put(userId, user);
        JsonObject response = status(200, "OK");
        response.addProperty("userid", userId);
        return response;
    }

    /** Keeps the last action per (channel, user) and counts the users whose last action is a start. */
    private JsonObject logs(JsonObject request) {
        String channelId = str(request, "ChannelID");
        Map<String, String> byUser = lastActions.get(channelId);
        if (byUser == null) {
            byUser = new HashMap<>();
            lastActions.put(channelId, byUser);
        }
        byUser.put(str(request, "UserID"), str(request, "Action"));
        int online = 0;
        for (String action : byUser.values()) {
            if (isStart(action)) {
                online++;
            }
        }
        JsonObject response = status(200, "OK");
        response.addProperty("channel_user_online", online);
        return response;
    }

    private static boolean isStart(String action) {
        return action.trim().toLowerCase().endsWith("start");
    }

    private JsonObject currentTrack(JsonObject request) {
        JsonObject channel = channelByUrl(str(request, "channel_url"));
        if (channel == null) {
            return status(204, "No channel found for this URL");
        }
        JsonArray schedule = scheduleOf(str(channel, "channel_id"));
        if (schedule == null) {
            return status(204, "No track information for this channel");
        }
        Calendar now = Calendar.getInstance();
        int second = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        for (JsonElement element : schedule) {
            JsonObject entry = element.getAsJsonObject();
            if (seconds(str(entry, "start")) <= second && second < seconds(str(entry, "end"))) {
                JsonObject response = status(200, "OK");
                response.add("Track_Name", single(str(entry, "name")));
                response.add("Artist_img", single(str(entry, "artist_img")));
                response.add("Album_img", single(str(entry, "album_img")));
                response.add("Track_time", single(str(entry, "start") + " - " + str(entry, "end")));
                return response;
            }
        }
        return status(204, "No track is playing now on this channel");
    }

    /** The schedule is daily, so every start_date gets the same entries. */
    private JsonObject trackGuide(JsonObject request) {
        JsonObject channel = channelByUrl(str(request, "channel_url"));
        JsonArray schedule = channel == null ? null : scheduleOf(str(channel, "channel_id"));
        if (schedule == null) {
            return status(204, "No schedule found for this channel");
        }
        JsonArray details = new JsonArray();
        for (JsonElement element : schedule) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject event = new JsonObject();
            event.addProperty("Event_Name", str(entry, "name"));
            event.addProperty("Event_Id", str(entry, "id"));
            event.addProperty("Event_Start_Time", str(entry, "start"));
            event.addProperty("Event_End_Time", str(entry, "end"));
            details.add(event);
        }
        JsonObject response = status(200, "OK");
        response.add("Track_details", details);
        return response;
    }

    private JsonObject favouriteAdd(JsonObject request) {
        String userId = str(request, "userid");
        String channelId = str(request, "favourite_channel");
        if (userId.isEmpty()) {
            return status(204, "User not found");
        }
        if (channelById(channelId) == null) {
            return status(204, "Channel not found");
        }
        Set<String> list = favourites.get(userId);
        if (list == null) {
            list = new LinkedHashSet<>();
            favourites.put(userId, list);
        }
        if (!list.add(channelId)) {
            return status(204, "Already in Favorite");
        }
        return status(200, "Added to Favorite");
    }

    private JsonObject favouriteRemove(JsonObject request) {
        Set<String> list = favourites.get(str(request, "userid"));
        if (list == null || !list.remove(str(request, "remove_favourite_channel"))) {
            return status(204, "Channel is not in Favorite");
        }
        return status(200, "Removed from Favorite");
    }

    /** An empty list is answered with HTTP 204 and no body. */
    private JsonObject favouriteGet(JsonObject request) {
        Set<String> list = favourites.get(str(request, "userid"));
        if (list == null || list.isEmpty()) {
            return null;
        }
        JsonArray channels = new JsonArray();
        for (String channelId : list) {
            JsonObject channel = channelById(channelId);
            JsonObject bean = new JsonObject();
            bean.addProperty("channel_id", channelId);
            bean.addProperty("channel_name", str(channel, "channel_name"));
            bean.addProperty("category_name", categoryName(channel));
            bean.addProperty("channel_image", str(channel, "channel_image"));
            bean.addProperty("channel_url", str(channel, "channel_url"));
            bean.addProperty("channel_description", str(channel, "channel_description"));
            bean.addProperty("channel_type", str(channel, "channel_type"));
            channels.add(bean);
        }
        JsonObject response = status(200, "OK");
        response.add("Channel_List", channels);
        return response;
    }

    private JsonObject dropdownShow() {
        JsonArray countries = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("countries")) {
            JsonObject country = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(country, "id"));
            bean.addProperty("name", str(country, "name"));
            bean.addProperty("image", str(country, "image"));
            bean.addProperty("country_code", str(country, "country_code"));
            countries.add(bean);
        }
        JsonArray colleges = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("colleges")) {
            JsonObject college = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(college, "id"));
            bean.addProperty("college_group_name", str(college, "college_group_name"));
            colleges.add(bean);
        }
        JsonObject response = status(200, "OK");
        response.add("country", countries);
        response.add("language", idNameImage(data.getAsJsonArray("languages")));
        response.add("song_genre", idNameImage(data.getAsJsonArray("song_genres")));
        response.add("College_List", colleges);
        return response;
    }

    /**
     * Stores every field the request carries. An empty base64 keeps the stored picture, "remove"
     * clears it, anything else is decoded and kept under a new key that GET /images/ serves. The
     * edit screen sends its language and genre lists and the college only when they were picked
     * again on it, so an empty list or college keeps the stored choice.
     */
    private JsonObject userProfileUpdate(JsonObject request) {
        String userId = str(request, "user_registration_id");
        if (userId.isEmpty()) {
            return status(204, "User not found");
        }
        JsonObject profile = profiles.get(userId);
        if (profile == null) {
            profile = new JsonObject();
            profiles.put(userId, profile);
        }
        for (String field : PROFILE_FIELDS) {
            JsonElement value = request.get(field);
            if (value == null || value.isJsonNull()
                    || (value.isJsonArray() && value.getAsJsonArray().size() == 0)
                    || ("college_id".equals(field) && value.getAsString().isEmpty())) {
                continue;
            }
            profile.add(field, value.deepCopy());
        }
        String base64 = str(request, "base64");
        if ("remove".equals(base64)) {
            images.remove(str(profile, "image"));
            profile.remove("image");
        } else if (!base64.isEmpty()) {
            images.remove(str(profile, "image"));
            String key = userId + "-" + nextImageId++;
            images.put(key, Base64.getMimeDecoder().decode(base64));
            profile.addProperty("image", key);
        }
        return status(200, "User Profile Update Successfully!");
    }

    private JsonObject userProfileShow(JsonObject request) {
        String userId = str(request, "userid");
        JsonObject profile = profiles.get(userId);
        JsonObject user = users.get(userId);
        if (profile == null && user == null) {
            return status(204, "User not found");
        }
        if (profile == null) {
            profile = new JsonObject();
        }
        String phone = str(profile, "mobileNumber");
        if (phone.isEmpty() && user != null) {
            phone = str(user, "mobile");
        }
        String name = str(profile, "user_name");
        if (name.isEmpty() && user != null) {
            name = str(user, "user_name");
        }
        JsonArray languages = new JsonArray();
        for (String id : strings(profile, "selecte_language")) {
            JsonObject language = byId(data.getAsJsonArray("languages"), id);
            if (language != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.addProperty("language", str(language, "name"));
                bean.addProperty("language_Image", str(language, "image"));
                languages.add(bean);
            }
        }
        JsonArray genres = new JsonArray();
        for (String id : strings(profile, "selected_song_genre")) {
            JsonObject genre = byId(data.getAsJsonArray("song_genres"), id);
            if (genre != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.addProperty("songs", str(genre, "name"));
                bean.addProperty("song_Image", str(genre, "image"));
                genres.add(bean);
            }
        }
        JsonObject college = byId(data.getAsJsonArray("colleges"), str(profile, "college_id"));
        JsonObject bean = new JsonObject();
        bean.addProperty("username", name);
        bean.addProperty("email", str(profile, "emailId"));
        bean.addProperty("phone", phone);
        bean.addProperty("address", str(profile, "address"));
        bean.addProperty("city", str(profile, "city"));
        bean.addProperty("state", str(profile, "state"));
        bean.addProperty("pincode", str(profile, "pincode"));
        bean.addProperty("country", str(profile, "country"));
        String image = str(profile, "image");
        bean.addProperty("user_image", image.isEmpty() ? "" : "http://127.0.0.1:" + port + "/images/" + image);
        bean.addProperty("preferred_college", str(college, "college_group_name"));
        bean.add("preferred_language", languages);
        bean.add("song_genre", genres);
        JsonObject response = status(200, "OK");
        response.add("data", bean);
        return response;
    }

    private JsonObject support() {
        return listOrNone("questions", "Question_List", "No questions found");
    }

    private JsonObject slider() {
        return listOrNone("sliders", "sliders", "No sliders found");
    }

    /** The data file's list under dataKey as responseKey, or 204 with the message when it is empty. */
    private JsonObject listOrNone(String dataKey, String responseKey, String noneMessage) {
        JsonArray list = data.getAsJsonArray(dataKey);
        if (list.size() == 0) {
            return status(204, noneMessage);
        }
        JsonObject response = status(200, "OK");
        response.add(responseKey, list.deepCopy());
        return response;
    }

    /** One section per set that has channels, in the order of the data file's sets. */
    private JsonObject homeSections() {
        JsonArray sections = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("sets")) {
            JsonObject set = element.getAsJsonObject();
            JsonArray row = new JsonArray();
            for (JsonObject channel : channelsWhere("settype", str(set, "settype"))) {
                JsonObject model = new JsonObject();
                model.addProperty("name", str(channel, "channel_name"));
                model.addProperty("imageName", str(channel, "channel_image"));
                model.addProperty("category_name", categoryName(channel));
                model.addProperty("channel_description", str(channel, "channel_description"));
                model.addProperty("channel_id", str(channel, "channel_id"));
                model.addProperty("channel_url", str(channel, "channel_url"));
                model.addProperty("channel_type", str(channel, "channel_type"));
                model.addProperty("category_id", str(channel, "category_id"));
                row.add(model);
            }
            if (row.size() > 0) {
                JsonObject section = new JsonObject();
                section.addProperty("title", str(set, "title"));
                section.addProperty("setType", str(set, "settype"));
                section.add("arrayList", row);
                sections.add(section);
            }
        }
        if (sections.size() == 0) {
            return status(204, "No sections found");
        }
        JsonObject response = status(200, "OK");
        response.add("section_list", sections);
        return response;
    }

    /** Filters by category_id when given, else by settype when given, else lists every channel. */
    private JsonObject channelList(JsonObject request) {
        String categoryId = str(request, "category_id");
        String setType = str(request, "settype");
        List<JsonObject> found;
        if (!categoryId.isEmpty()) {
            found = channelsWhere("category_id", categoryId);
        } else if (!setType.isEmpty()) {
            found = channelsWhere("settype", setType);
        } else {
            found = channelsWhere(null, null);
        }
        if (found.isEmpty()) {
            return status(204, "No channels found");
        }
        JsonArray channels = new JsonArray();
        for (JsonObject channel : found) {
            JsonObject bean = new JsonObject();
            bean.addProperty("channel_id", str(channel, "channel_id"));
            bean.addProperty("channel_name", str(channel, "channel_name"));
            bean.addProperty("category_name", categoryName(channel));
            bean.addProperty("channel_image", str(channel, "channel_image"));
            bean.addProperty("channel_url", str(channel, "channel_url"));
            bean.addProperty("channel_description", str(channel, "channel_description"));
            bean.addProperty("channel_type", str(channel, "channel_type"));
            bean.addProperty("category_id", str(channel, "category_id"));
            channels.add(bean);
        }
        JsonObject response = status(200, "OK");
        response.add("Channel_List", channels);
        return response;
    }

    // ---- data helpers ----

    private List<JsonObject> channelsWhere(String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (key == null || value.equals(str(channel, key))) {
                found.add(channel);
            }
        }
        return found;
    }

    private JsonObject channelById(String channelId) {
        List<JsonObject> found = channelsWhere("channel_id", channelId);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject channelByUrl(String url) {
        List<JsonObject> found = channelsWhere("channel_url", url);
        return found.isEmpty() ? null : found.get(0);
    }

    private String categoryName(JsonObject channel) {
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (str(category, "category_id").equals(str(channel, "category_id"))) {
                return str(category, "category_name");
            }
        }
        return "";
    }

    private JsonArray scheduleOf(String channelId) {
        JsonObject schedules = data.getAsJsonObject("schedules");
        if (!schedules.has(channelId) || schedules.getAsJsonArray(channelId).size() == 0) {
            return null;
        }
        return schedules.getAsJsonArray(channelId);
    }

    private static JsonObject byId(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (str(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray idNameImage(JsonArray source) {
        JsonArray result = new JsonArray();
        for (JsonElement element : source) {
            JsonObject item = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(item, "id"));
            bean.addProperty("name", str(item, "name"));
            bean.addProperty("image", str(item, "image"));
            result.add(bean);
        }
        return result;
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    /** "HH:mm:ss" as seconds of the day; "24:00:00" is the end of the day. */
    private static int seconds(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** The string value of a member, or "" when the object or member is missing, null or not a string. */
    private static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || !object.get(key).isJsonPrimitive()) {
            return "";
        }
        return object.get(key).getAsString();
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> values = new ArrayList<>();
        if (object.has(key) && object.get(key).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(key)) {
                if (element.isJsonPrimitive()) {
                    values.add(element.getAsString());
                }
            }
        }
        return values;
    }

    private static JsonObject status(int code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("responseStatus", code);
        response.addProperty("responseMessage", message);
        return response;
    }
}
