/*
 * Stand-in for the app's backend, which can't be had here: the API gateway that BaseRequest calls,
 * the sync server of SyncPullRequest, the object store the avatar goes to, the 360 sign-in
 * (authorize page and user info of QiHooUserAPI) and WeChat's code-for-token exchange of
 * WXBaseActivity. A small HTTP server
 * on 127.0.0.1, run in the JVM of the tests or of main() (not on the device). Every answer is
 * computed from the request and from the data file (channels, shows, daily programs, videos,
 * hotspots, messages, users, app config), and what the app sends (favourites, chats and replies,
 * profile items, watch dots and progress, shares, activations, uploaded files) is kept in memory so
 * that later reads return it. Bodies are the bare JSON objects the request classes parse, with no
 * envelope; failures are 4xx with {"code", "msg"}. Point the app at it with
 * ZyConfig.getInstance().setServerUrl(server.getBaseUrl()).
 */
package com.jiaoyantv.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The data file that ships with the stand-in, relative to the project folder. */
    public static final String DEFAULT_DATA_FILE = "stubs/com/jiaoyantv/backend/backend-data.json";

    private static final long DAY_MS = 24L * 3600 * 1000;
    private static final String FAVORITE_SUBSCRIBE = "FAVORITE_SUBSCRIBE";
    private static final String FAVORITE_COLLECT = "FAVORITE_COLLECT";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;

    // Read from the data file at start.
    private final JsonObject config;
    private final JsonObject wechatApp;
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> shows = new LinkedHashMap<>();
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> qihooUsers = new LinkedHashMap<>();
    private final JsonArray hotspots;

    // Kept from what the app sends; the data file's messages are the first entries.
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, Set<String>> favorites = new HashMap<>(); // type:rid -> uids
    private final Map<String, JsonObject> profiles = new HashMap<>(); // uid -> item/value
    private final Map<String, Integer> watchDots = new HashMap<>(); // relateid -> seconds
    private final Map<String, Integer> viewPoints = new HashMap<>(); // uid/relateid -> seconds
    private final Map<String, Long> watchVersions = new HashMap<>(); // uid/relateid -> version
    private final List<JsonObject> shares = new ArrayList<>();
    private final Set<String> activations = new HashSet<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>(); // bucket/key -> bytes
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> qihooTokens = new ConcurrentHashMap<>(); // access token -> 360 user

    private BackendServer(int port, File dataFile) throws IOException {
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        config = data.getAsJsonObject("config");
        wechatApp = data.getAsJsonObject("wechat_app");
        index(data, "channels", "channelid", channels);
        index(data, "shows", "showid", shows);
        index(data, "programs", "programid", programs);
        index(data, "videos", "relateid", videos);
        index(data, "users", "uid", users);
        index(data, "qihoo_users", "id", qihooUsers);
        hotspots = data.getAsJsonArray("hotspots");
        for (JsonElement message : data.getAsJsonArray("messages")) {
            messages.add(message.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 picks a free port) answering from dataFile; the apk the
     * upgrade config names is read from dataFile's folder.
     */
    public static BackendServer start(int port, File dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile);
        backend.server.start();
        return backend;
    }

    /** Arguments: [port [data file]]; defaults 8080 and DEFAULT_DATA_FILE. Stops on Ctrl-C. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        BackendServer backend = start(port, dataFile);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in at " + backend.getBaseUrl());
    }

    /**
     * http://localhost:port, the value for ZyConfig.setServerUrl. A host name, not 127.0.0.1: the
     * OSS SDK sends to a numeric endpoint only with a Host header set in its ClientConfiguration,
     * which the app's upload code doesn't set.
     */
    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The shares reported through /live/share/callback so far, oldest first. */
    public synchronized List<JsonObject> getShares() {
        return new ArrayList<>(shares);
    }

    private static void index(JsonObject data, String name, String idKey, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(name)) {
            into.put(e.getAsJsonObject().get(idKey).getAsString(), e.getAsJsonObject());
        }
    }

    /** A 4xx answer: the HTTP status and the body {"code", "msg"} that Result parses. */
    private static class Failure extends RuntimeException {
        final int status;
        final int code;

        Failure(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private static Failure badRequest(String msg) {
        return new Failure(400, 400, msg);
    }

    private static Failure notFound(String msg) {
        return new Failure(404, 404, msg);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if ("PUT".equals(method)) {
                putObject(ex, body);
            } else if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
            } else if (path.equals("/oauth2/authorize")) {
                qihooAuthorize(ex, params(ex.getRequestURI().getRawQuery(), body, contentType));
            } else if (path.equals("/user/me.json")) {
                qihooMe(ex, params(ex.getRequestURI().getRawQuery(), body, contentType));
            } else if ("POST".equals(method) && contentType != null && contentType.startsWith("multipart/form-data")) {
                postObject(ex, body, contentType);
            } else if ("GET".equals(method) && storedObject(objectKey(ex)) != null) {
                String key = objectKey(ex);
                send(ex, 200, objectTypes.get(key), storedObject(key));
            } else {
                JsonObject params = params(ex.getRequestURI().getRawQuery(), body, contentType);
                String json;
                synchronized (this) {
                    JsonElement answer = route(path, params, ex);
                    json = answer == null ? "" : gson.toJson(answer);
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("msg", f.getMessage());
            send(ex, f.status, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String path, JsonObject p, HttpExchange ex) {
        String uid = header(ex, "grpc-metadata-user_id");
        switch (path) {
            case "/live/channel/getLiveInfo": return getLiveInfo(p, uid);
            case "/live/channel/getSchedule": return getSchedule(p, uid);
            case "/live/show/getOnLive": return getOnLive(uid);
            case "/live/show/getVideo": return getVideo(p, uid);
            case "/live/hotSpot/get": return getHotSpot(p);
            case "/live/message/getHistory": return getHistory(p);
            case "/live/message/addReply": return addReply(p, uid);
            case "/live/message/sendChat": return sendChat(p, uid);
            case "/live/favorite/set": return setFavorite(p, uid, true);
            case "/live/favorite/unset": return setFavorite(p, uid, false);
            case "/live/share/index": return share(p, uid, false);
            case "/live/share/callback": return share(p, uid, true);
            case "/live/watch/dot": return watchDot(p, uid);
            case "/live/config/multi": return multi(p);
            case "/live/system/getUpgradeConfig": return upgradeConfig(ex);
            case "/ad/common/active": return adActive(p);
            case "/user/user/getUserInfo": return getUserInfo(p, uid, header(ex, "grpc-metadata-user_token"));
            case "/user/profile/set": return setProfile(p, uid);
            case "/user/auth/sts": return sts(ex);
            case "/sync/pull": return syncPull(p, uid);
            case "/sns/oauth2/access_token": return wechatToken(p);
            default: throw notFound("no such path: " + path);
        }
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The address the caller reached this server by, e.g. http://127.0.0.1:8080. */
    private String baseUrl(HttpExchange ex) {
        String host = header(ex, "Host");
        return host != null ? "http://" + host : getBaseUrl();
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

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query parameters, then a JSON or form body on top. */
    private static JsonObject params(String rawQuery, byte[] body, String contentType) {
        JsonObject p = new JsonObject();
        addForm(p, rawQuery);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType != null && contentType.contains("json") && !text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            addForm(p, text);
        }
        return p;
    }

    private static void addForm(JsonObject p, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            p.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw badRequest(e.getMessage());
        }
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject p, String key) {
        String value = str(p, key);
        if (value == null || value.isEmpty()) {
            throw badRequest(key + " is required");
        }
        return value;
    }

    private static int intParam(JsonObject p, String key, int def) {
        String value = str(p, key);
        try {
            return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw badRequest(key + " is not a number: " + value);
        }
    }

    /** A JSON list, or a comma-separated string. */
    private static List<String> list(JsonObject p, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = p.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        } else if (e != null && !e.isJsonNull()) {
            for (String item : e.getAsString().split(",")) {
                if (!item.trim().isEmpty()) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- time

    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String utc(long ms) {
        return utcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(ms));
    }

    private static long parseUtc(String value, String key) {
        try {
            return utcFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value).getTime();
        } catch (ParseException e) {
            throw badRequest(key + " is not a UTC time: " + value);
        }
    }

    /** "08:30" as minutes of the day; "24:00" is 1440. */
    private static int minutes(JsonObject program, String key) {
        String[] hm = program.get(key).getAsString().split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    // ---------------------------------------------------------------- feeds

    /**
     * One day's airing of a daily program, as a FeedInfo; its relateid is programid_yyyyMMdd.
     * Its replay streams are the channel's, cut to the airing's start and end.
     */
    private JsonObject airing(JsonObject program, long dayStart) {
        long start = dayStart + minutes(program, "start") * 60000L;
        long end = dayStart + minutes(program, "end") * 60000L;
        long now = System.currentTimeMillis();
        String day = utcFormat("yyyyMMdd").format(new Date(dayStart));
        JsonObject feed = new JsonObject();
        feed.addProperty("relateid", program.get("programid").getAsString() + "_" + day);
        feed.addProperty("feed_type", "FEED_TYPE_PROGRAM");
        feed.addProperty("status", now < start ? "WAIT" : now < end ? "LIVE" : "END");
        for (String key : new String[]{"title", "content", "cover", "cover_square", "showid", "channelid",
                "copyright_type", "corner_text", "corner_small", "inner_extends", "favorite_number"}) {
            if (program.has(key)) {
                feed.add(key, program.get(key));
            }
        }
        feed.addProperty("nper", day);
        feed.addProperty("start_at", utc(start));
        feed.addProperty("end_at", utc(end));
        feed.addProperty("duration", (int) ((end - start) / 1000));
        JsonObject channel = channels.get(program.get("channelid").getAsString());
        JsonObject streamList = new JsonObject();
        JsonArray streams = new JsonArray();
        for (Map.Entry<String, JsonElement> e : channel.getAsJsonObject("stream_list").entrySet()) {
            JsonObject stream = e.getValue().getAsJsonObject().deepCopy();
            String url = stream.get("url").getAsString();
            stream.addProperty("url", url + (url.contains("?") ? "&" : "?") + "starttime=" + start / 1000 + "&endtime=" + end / 1000);
            streamList.add(e.getKey(), stream);
            streams.add(stream);
        }
        feed.add("stream_list", streamList);
        feed.add("streams", streams);
        return feed;
    }

    /** A video from the data file, or a program airing named by its relateid; null if neither. */
    private JsonObject findFeed(String relateid) {
        if (relateid == null) {
            return null;
        }
        if (videos.containsKey(relateid)) {
            return videos.get(relateid).deepCopy();
        }
        int cut = relateid.lastIndexOf('_');
        JsonObject program = cut < 0 ? null : programs.get(relateid.substring(0, cut));
        if (program == null) {
            return null;
        }
        try {
            SimpleDateFormat dayFormat = utcFormat("yyyyMMdd");
            dayFormat.setLenient(false);
            return airing(program, dayFormat.parse(relateid.substring(cut + 1)).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The program id of an airing's relateid, or the relateid itself for a video. */
    private String sourceId(String relateid) {
        int cut = relateid.lastIndexOf('_');
        return cut > 0 && programs.containsKey(relateid.substring(0, cut)) ? relateid.substring(0, cut) : relateid;
    }

    /** The channel's program on air now, or null. */
    private JsonObject currentFeed(String channelid) {
        long now = System.currentTimeMillis();
        for (JsonObject airing : airings(channelid, null, now, now + 1)) {
            return airing;
        }
        return null;
    }

    /** Airings of the channel's (or the show's) programs that overlap [from, to), by start. */
    private List<JsonObject> airings(String channelid, String showid, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        for (long day = from - Math.floorMod(from, DAY_MS); day < to; day += DAY_MS) {
            for (JsonObject program : programs.values()) {
                if ((channelid != null && !channelid.equals(program.get("channelid").getAsString()))
                        || (showid != null && !showid.equals(program.get("showid").getAsString()))) {
                    continue;
                }
                JsonObject airing = airing(program, day);
                long start = parseUtc(airing.get("start_at").getAsString(), "start_at");
                long end = parseUtc(airing.get("end_at").getAsString(), "end_at");
                if (start < to && end > from) {
                    list.add(airing);
                }
            }
        }
        list.sort((a, b) -> a.get("start_at").getAsString().compareTo(b.get("start_at").getAsString()));
        return list;
    }

    /** Adds what this user and everyone did to a feed: favourite state and count, progress, watch time. */
    private JsonObject personal(JsonObject feed, String uid) {
        if (feed == null) {
            return null;
        }
        String rid = feed.get("relateid").getAsString();
        Set<String> fans = favorites.getOrDefault(FAVORITE_COLLECT + ":" + rid, new HashSet<>());
        int base = feed.has("favorite_number") ? feed.get("favorite_number").getAsInt() : 0;
        feed.addProperty("favorited", uid != null && fans.contains(uid));
        feed.addProperty("favorite_number", String.valueOf(base + fans.size()));
        feed.addProperty("view_point", viewPoints.getOrDefault(uid + "/" + rid, 0));
        feed.addProperty("view_time", String.valueOf(watchDots.getOrDefault(rid, 0)));
        return feed;
    }

    private JsonObject show(String showid, String uid) {
        JsonObject data = showid == null ? null : shows.get(showid);
        if (data == null) {
            return null;
        }
        JsonObject show = data.deepCopy();
        Set<String> fans = favorites.getOrDefault(FAVORITE_SUBSCRIBE + ":" + showid, new HashSet<>());
        show.addProperty("subscribed", uid != null && fans.contains(uid));
        show.addProperty("subscribe_number", data.get("subscribe_number").getAsInt() + fans.size());
        return show;
    }

    private static String showid(JsonObject feed) {
        return feed == null || !feed.has("showid") ? null : feed.get("showid").getAsString();
    }

    /** ChannelInfo with the program on air now as its showid and relateid. */
    private JsonObject channelInfo(JsonObject channel, JsonObject feed) {
        JsonObject info = channel.deepCopy();
        info.remove("channel_mode");
        info.remove("h5_wan");
        JsonArray streams = new JsonArray();
        for (Map.Entry<String, JsonElement> e : channel.getAsJsonObject("stream_list").entrySet()) {
            streams.add(e.getValue());
        }
        info.add("streams", streams);
        if (feed != null) {
            info.addProperty("showid", showid(feed));
            info.addProperty("relateid", feed.get("relateid").getAsString());
        }
        return info;
    }

    private JsonObject channel(String channelid) {
        JsonObject channel = channels.get(channelid);
        if (channel == null) {
            throw notFound("no channel " + channelid);
        }
        return channel;
    }

    // ---------------------------------------------------------------- live/channel, live/show

    private JsonElement getLiveInfo(JsonObject p, String uid) {
        JsonObject channel = channel(required(p, "channelid"));
        JsonObject feed = personal(currentFeed(channel.get("channelid").getAsString()), uid);
        JsonObject answer = new JsonObject();
        answer.add("channel_info", channelInfo(channel, feed));
        answer.add("show_info", show(showid(feed), uid));
        answer.add("feed_info", feed);
        answer.add("freq", config.get("live_freq"));
        answer.add("channel_mode", channel.get("channel_mode"));
        return answer;
    }

    private JsonElement getSchedule(JsonObject p, String uid) {
        String channelid = channel(required(p, "channelid")).get("channelid").getAsString();
        long start = parseUtc(required(p, "start"), "start");
        long end = parseUtc(required(p, "end"), "end");
        if (end < start) {
            throw badRequest("end is before start");
        }
        JsonArray schedule = new JsonArray();
        for (JsonObject airing : airings(channelid, null, start, Math.max(end, start + 1))) {
            schedule.add(personal(airing, uid));
        }
        JsonObject answer = new JsonObject();
        answer.add("channel_schedule", schedule);
        return answer;
    }

    private JsonElement getOnLive(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject channel : channels.values()) {
            JsonObject feed = personal(currentFeed(channel.get("channelid").getAsString()), uid);
            if (feed != null) {
                JsonObject item = new JsonObject();
                item.add("feed_info", feed);
                item.add("show_info", show(showid(feed), uid));
                item.add("channel_info", channelInfo(channel, feed));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * The feed with its show, the show's past airings (newest first, within history_days, at most
     * history_max; offset is how many were given, more whether older ones were left out) and the
     * show's videos as clips.
     */
    private JsonElement getVideo(JsonObject p, String uid) {
        String relateid = required(p, "relateid");
        JsonObject feed = personal(findFeed(relateid), uid);
        if (feed == null) {
            throw notFound("no feed " + relateid);
        }
        String showid = showid(feed);
        long now = System.currentTimeMillis();
        List<JsonObject> past = new ArrayList<>();
        if (showid != null) {
            for (JsonObject airing : airings(null, showid, now - config.get("history_days").getAsInt() * DAY_MS, now)) {
                if (parseUtc(airing.get("end_at").getAsString(), "end_at") <= now) {
                    past.add(0, airing);
                }
            }
        }
        int max = config.get("history_max").getAsInt();
        JsonArray feeds = new JsonArray();
        for (JsonObject airing : past.subList(0, Math.min(max, past.size()))) {
            feeds.add(personal(airing, uid));
        }
        JsonObject histories = new JsonObject();
        histories.addProperty("offset", String.valueOf(feeds.size()));
        histories.addProperty("more", past.size() > max);
        histories.add("feeds", feeds);
        JsonArray clips = new JsonArray();
        for (JsonObject video : videos.values()) {
            if (showid != null && showid.equals(showid(video))) {
                clips.add(personal(video.deepCopy(), uid));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("feed_info", feed);
        answer.add("show_info", show(showid, uid));
        answer.add("histories", histories);
        answer.add("clips", clips);
        return answer;
    }

    /** The feed's hotspots (a program's apply to each of its airings), by offset. */
    private JsonElement getHotSpot(JsonObject p) {
        String relateid = required(p, "relateid");
        if (findFeed(relateid) == null) {
            throw notFound("no feed " + relateid);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : hotspots) {
            String rid = e.getAsJsonObject().get("relateid").getAsString();
            if (rid.equals(relateid) || rid.equals(sourceId(relateid))) {
                JsonObject hotspot = e.getAsJsonObject().deepCopy();
                hotspot.addProperty("relateid", relateid);
                list.add(hotspot);
            }
        }
        list.sort((a, b) -> a.get("offset").getAsInt() - b.get("offset").getAsInt());
        JsonArray infos = new JsonArray();
        list.forEach(infos::add);
        JsonObject answer = new JsonObject();
        answer.add("infos", infos);
        return answer;
    }

    // ---------------------------------------------------------------- live/message

    /**
     * Messages of the feed (a program's seed messages apply to each airing) with offset in
     * [offset, offset + duration), by offset, at most max_num; type ALL_MESSAGE takes every type.
     */
    private JsonElement getHistory(JsonObject p) {
        String relateid = required(p, "relateid");
        String type = str(p, "type");
        int duration = intParam(p, "duration", 0);
        duration = duration > 0 ? duration : 60;
        int maxNum = intParam(p, "max_num", 0);
        maxNum = maxNum > 0 ? maxNum : 100;
        int offset = intParam(p, "offset", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : messages) {
            String rid = m.get("relateid").getAsString();
            int at = m.get("offset").getAsInt();
            if ((rid.equals(relateid) || rid.equals(sourceId(relateid))) && at >= offset && at < offset + duration
                    && (type == null || type.isEmpty() || "ALL_MESSAGE".equals(type) || type.equals(m.get("type").getAsString()))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> a.get("offset").getAsInt() - b.get("offset").getAsInt());
        JsonArray content = new JsonArray();
        for (JsonObject m : found.subList(0, Math.min(maxNum, found.size()))) {
            JsonObject bean = new JsonObject();
            bean.add("type", m.get("type"));
            bean.add("offset", m.get("offset"));
            bean.addProperty("relatedid", relateid);
            bean.add("uid", m.get("uid"));
            bean.add("content", m.get("content"));
            JsonObject extend = new JsonObject();
            extend.add("is_special_barrage", m.get("is_special_barrage"));
            JsonObject user = m.get("uid").isJsonNull() ? null : users.get(m.get("uid").getAsString());
            if (user != null) {
                for (String key : new String[]{"avatar", "level", "nickname", "level_name"}) {
                    extend.add(key, user.get(key));
                }
            }
            bean.add("extend", extend);
            content.add(bean);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("duration", duration);
        answer.add("content", content);
        return answer;
    }

    private JsonObject message(String relateid, String type, int offset, String uid, JsonObject p) {
        String content = required(p, "content");
        for (JsonElement word : config.getAsJsonArray("sensitive_words")) {
            if (content.contains(word.getAsString())) {
                throw new Failure(400, 1099, "content has a sensitive word");
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("relateid", relateid);
        m.addProperty("type", type);
        m.addProperty("offset", offset);
        m.addProperty("uid", uid);
        m.addProperty("content", content);
        m.addProperty("is_special_barrage", intParam(p, "is_special_barrage", 0));
        m.addProperty("is_sync_wb", str(p, "is_sync_wb"));
        messages.add(m);
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        return result;
    }

    /** A replay danmu at offset seconds into the feed. */
    private JsonElement addReply(JsonObject p, String uid) {
        String relateid = required(p, "relateid");
        if (findFeed(relateid) == null) {
            throw notFound("no feed " + relateid);
        }
        return message(relateid, "REPLAY_MESSAGE", intParam(p, "offset", 0), uid, p);
    }

    /** A live chat: kept on the program on air, at the seconds since it began. */
    private JsonElement sendChat(JsonObject p, String uid) {
        String channelid = channel(required(p, "channelid")).get("channelid").getAsString();
        JsonObject feed = currentFeed(channelid);
        if (feed == null) {
            return message(channelid, "CHAT_MESSAGE", 0, uid, p);
        }
        long start = parseUtc(feed.get("start_at").getAsString(), "start_at");
        int offset = (int) ((System.currentTimeMillis() - start) / 1000);
        return message(feed.get("relateid").getAsString(), "CHAT_MESSAGE", offset, uid, p);
    }

    // ---------------------------------------------------------------- favourites, shares, watching

    /** Subscribes (FAVORITE_SUBSCRIBE, rid = showid) or collects (FAVORITE_COLLECT, rid = relateid). */
    private JsonElement setFavorite(JsonObject p, String uid, boolean on) {
        String type = required(p, "type");
        List<String> rids = list(p, "rid");
        if (!FAVORITE_SUBSCRIBE.equals(type) && !FAVORITE_COLLECT.equals(type)) {
            throw badRequest("unknown type " + type);
        }
        if (uid == null || uid.isEmpty() || rids.isEmpty()) {
            throw badRequest("user and rid are required");
        }
        for (String rid : rids) {
            if (FAVORITE_SUBSCRIBE.equals(type) ? !shows.containsKey(rid) : findFeed(rid) == null) {
                throw notFound("no " + type + " target " + rid);
            }
        }
        for (String rid : rids) {
            Set<String> fans = favorites.computeIfAbsent(type + ":" + rid, k -> new HashSet<>());
            if (on) {
                fans.add(uid);
            } else {
                fans.remove(uid);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", type);
        answer.add("rid", gson.toJsonTree(rids));
        return answer;
    }

    /**
     * ShareInfo for a video (relateid) or a live channel (channelid, with the program on air);
     * the callback keeps the share and answers the same.
     */
    private JsonElement share(JsonObject p, String uid, boolean done) {
        String type = required(p, "type");
        JsonObject shareConfig = config.getAsJsonObject("share");
        JsonObject feed;
        JsonObject image;
        String query;
        if ("video".equals(type)) {
            String relateid = required(p, "relateid");
            feed = findFeed(relateid);
            if (feed == null) {
                throw notFound("no feed " + relateid);
            }
            image = feed;
            query = "relateid=" + encode(relateid);
        } else if ("live".equals(type)) {
            JsonObject channel = channel(required(p, "channelid"));
            feed = currentFeed(channel.get("channelid").getAsString());
            image = channel;
            query = "channelid=" + encode(channel.get("channelid").getAsString())
                    + (feed == null ? "" : "&relateid=" + encode(feed.get("relateid").getAsString()));
        } else {
            throw badRequest("unknown type " + type);
        }
        JsonObject show = show(showid(feed), uid);
        long now = System.currentTimeMillis();
        JsonObject info = new JsonObject();
        info.add("title", feed == null ? image.get("title") : feed.get("title"));
        info.add("content", show != null ? show.get("content") : image.get("content"));
        info.add("image", image.has("cover_square") ? image.get("cover_square") : image.get("cover"));
        info.addProperty("url", shareConfig.get("url").getAsString() + "?" + query);
        info.add("pre_second", shareConfig.get("pre_second"));
        info.add("post_second", shareConfig.get("post_second"));
        info.addProperty("share_time", String.valueOf(now / 1000));
        if (done) {
            JsonObject record = new JsonObject();
            for (String key : new String[]{"type", "to_where", "channelid", "showid", "relateid"}) {
                record.addProperty(key, str(p, key));
            }
            record.addProperty("uid", uid);
            record.addProperty("time", now);
            shares.add(record);
        }
        return info;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw badRequest(e.getMessage());
        }
    }

    /** Adds duration seconds of watching to the feed; getVideo reports the sum as view_time. */
    private JsonElement watchDot(JsonObject p, String uid) {
        String relateid = required(p, "relateid");
        if (findFeed(relateid) == null) {
            throw notFound("no feed " + relateid);
        }
        watchDots.merge(relateid, intParam(p, "duration", 0), Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "watch");
        JsonArray rid = new JsonArray();
        rid.add(relateid);
        answer.add("rid", rid);
        return answer;
    }

    // ---------------------------------------------------------------- config, upgrade, ad

    /** Each asked module as {"value": "<its JSON as a string>"}, under "configs". */
    private JsonElement multi(JsonObject p) {
        JsonObject data = config.getAsJsonObject("multi");
        JsonObject configs = new JsonObject();
        for (String module : list(p, "modules")) {
            if (data.has(module)) {
                JsonObject value = new JsonObject();
                value.addProperty("value", gson.toJson(data.get(module)));
                configs.add(module, value);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("configs", configs);
        return answer;
    }

    /**
     * The newer version and where its apk is, with the apk's md5; an empty body when the caller's
     * version (header grpc-metadata-version) is not older.
     */
    private JsonElement upgradeConfig(HttpExchange ex) {
        JsonObject upgrade = config.getAsJsonObject("upgrade").deepCopy();
        String current = header(ex, "grpc-metadata-version");
        if (current != null && !current.isEmpty() && compareVersions(current, upgrade.get("versionname").getAsString()) >= 0) {
            return null;
        }
        String apk = upgrade.remove("apk").getAsString();
        upgrade.addProperty("url", baseUrl(ex) + "/download/" + encode(apk));
        upgrade.addProperty("md5", md5(apkBytes(apk)));
        return upgrade;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private byte[] apkBytes(String name) {
        File file = new File(dataDir, name);
        if (name.contains("/") || name.contains("\\") || !file.isFile()) {
            throw notFound("no apk " + name);
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(HttpExchange ex, String rawName) throws IOException {
        String apk = config.getAsJsonObject("upgrade").get("apk").getAsString();
        if (!apk.equals(decode(rawName))) {
            throw notFound("no file " + rawName);
        }
        send(ex, 200, "application/vnd.android.package-archive", apkBytes(apk));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** status 1 the first time a device (imei, ssaid) activates, 0 after. */
    private JsonElement adActive(JsonObject p) {
        if (str(p, "imei") == null && str(p, "ssaid") == null) {
            throw badRequest("imei or ssaid is required");
        }
        String device = str(p, "imei") + "/" + str(p, "ssaid");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", activations.add(device) ? 1 : 0);
        return answer;
    }

    // ---------------------------------------------------------------- user

    /**
     * The user (uid, else the header's user id) with the profile items it set; the token only to
     * its owner. A user the data file doesn't hold is a guest with just its uid.
     */
    private JsonElement getUserInfo(JsonObject p, String headerUid, String token) {
        String uid = str(p, "uid") != null && !str(p, "uid").isEmpty() ? str(p, "uid") : headerUid;
        if (uid == null || uid.isEmpty()) {
            throw badRequest("uid is required");
        }
        JsonObject user;
        if (users.containsKey(uid)) {
            user = users.get(uid).deepCopy();
            if (token == null || !token.equals(user.get("token").getAsString())) {
                user.remove("token");
            }
        } else {
            user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("level", 0);
        }
        user.add("profiles", profiles.getOrDefault(uid, new JsonObject()));
        return user;
    }

    private JsonElement setProfile(JsonObject p, String uid) {
        String item = required(p, "item");
        if (uid == null || uid.isEmpty()) {
            throw badRequest("user is required");
        }
        profiles.computeIfAbsent(uid, k -> new JsonObject()).addProperty(item, str(p, "value"));
        return profiles.get(uid);
    }

    /** Temporary upload keys and the URL the uploaded files are read back from. */
    private JsonElement sts(HttpExchange ex) {
        JsonObject oss = config.getAsJsonObject("oss");
        JsonObject answer = new JsonObject();
        // The keys are random and recorded nowhere, and putObject and postObject ignore
        // credentials, unlike OSS, which checks each request against the keys its STS issued.
        answer.addProperty("AccessKeyId", "STS." + randomHex(8));
        answer.addProperty("AccessKeySecret", randomHex(16));
        answer.addProperty("SecurityToken", randomHex(32));
        answer.addProperty("Expiration", utc(System.currentTimeMillis() + oss.get("sts_seconds").getAsLong() * 1000));
        answer.addProperty("Url", baseUrl(ex) + "/" + oss.get("bucket").getAsString() + "/");
        return answer;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x & 0xff));
        }
        return hex.toString();
    }

    // ---------------------------------------------------------------- 360 sign-in

    /**
     * The sign-in page as when the person confirms: a new token for the data file's first 360
     * user, handed back in the fragment of a redirect to redirect_uri.
     */
    private void qihooAuthorize(HttpExchange ex, JsonObject p) throws IOException {
        String redirect = required(p, "redirect_uri");
        String token = randomHex(16);
        qihooTokens.put(token, qihooUsers.values().iterator().next());
        ex.getResponseHeaders().set("Location", redirect + "#access_token=" + token + "&expires_in=3600");
        send(ex, 302, null, new byte[0]);
    }

    /** The 360 user {id, name, avatar} the token was issued to; 401 {error} for an unknown token. */
    private void qihooMe(HttpExchange ex, JsonObject p) throws IOException {
        String token = str(p, "access_token");
        JsonObject user = token == null ? null : qihooTokens.get(token);
        JsonObject answer = user;
        if (user == null) {
            answer = new JsonObject();
            answer.addProperty("error", "invalid access_token");
        }
        send(ex, user == null ? 401 : 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- WeChat sign-in

    /**
     * The code the WeChat app handed back, exchanged for tokens as WeChat does: the openid is
     * computed from appid and code, so the same code names the same user. A wrong appid or
     * secret, or no code, gives {errcode, errmsg} with status 200.
     */
    private JsonElement wechatToken(JsonObject p) {
        // The grant_type parameter is never read here, unlike WeChat, which expects
        // grant_type=authorization_code along with appid, secret and code.
        String code = str(p, "code");
        JsonObject answer = new JsonObject();
        if (!wechatApp.get("appid").getAsString().equals(str(p, "appid"))) {
            answer.addProperty("errcode", 40013);
            answer.addProperty("errmsg", "invalid appid");
        } else if (!wechatApp.get("secret").getAsString().equals(str(p, "secret"))) {
            answer.addProperty("errcode", 40125);
            answer.addProperty("errmsg", "invalid appsecret");
        } else if (code == null || code.isEmpty()) {
            answer.addProperty("errcode", 41008);
            answer.addProperty("errmsg", "missing code");
        } else {
            // These tokens are random and are kept nowhere, so no later call here accepts them,
            // unlike WeChat's tokens, which its other endpoints take until they expire.
            answer.addProperty("access_token", randomHex(32));
            answer.addProperty("expires_in", 7200);
            answer.addProperty("refresh_token", randomHex(32));
            // The openid is an MD5 of appid and code, so the same code can be exchanged again and
            // again for the same user, whereas WeChat accepts each code once and only for a short
            // time.
            answer.addProperty("openid", "o" + md5((str(p, "appid") + "/" + code).getBytes(StandardCharsets.UTF_8)));
            answer.addProperty("scope", "snsapi_userinfo");
        }
        return answer;
    }

    // ---------------------------------------------------------------- sync

    /**
     * For each asked type (with the version the caller has): h5_wan gives the channel's H5 config
     * when its version is newer; watch_* keeps duration as the user's progress on key (getVideo's
     * view_point) and gives the progress version when newer.
     */
    private JsonElement syncPull(JsonObject p, String headerUid) {
        long began = System.currentTimeMillis();
        String key = str(p, "key");
        String uid = str(p, "userid") != null ? str(p, "userid") : headerUid;
        List<String> types = list(p, "type");
        List<String> versions = list(p, "id");
        int duration = intParam(p, "duration", 0);
        JsonObject msg = new JsonObject();
        for (int i = 0; i < types.size(); i++) {
            String type = types.get(i);
            long version;
            try {
                version = i < versions.size() ? Long.parseLong(versions.get(i)) : 0;
            } catch (NumberFormatException e) {
                throw badRequest("id is not a version: " + versions.get(i));
            }
            if ("h5_wan".equals(type)) {
                JsonObject channel = key == null ? null : channels.get(key);
                JsonObject h5 = channel == null ? null : channel.getAsJsonObject("h5_wan");
                if (h5 != null && h5.get("version").getAsLong() > version) {
                    msg.add("h5_wan", h5);
                }
            } else if (type.startsWith("watch_") && key != null) {
                String progressKey = uid + "/" + key;
                if (duration > 0 && !Integer.valueOf(duration).equals(viewPoints.get(progressKey))) {
                    viewPoints.put(progressKey, duration);
                    watchVersions.merge(progressKey, 1L, Long::sum);
                }
                long current = watchVersions.getOrDefault(progressKey, 0L);
                if (current > version) {
                    JsonObject watch = new JsonObject();
                    watch.addProperty("version", current);
                    msg.add("watch", watch);
                }
            }
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        data.add("callfreq", config.get("sync_callfreq"));
        data.add("msg", msg);
        data.addProperty("key", key);
        data.addProperty("time", now);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.addProperty("consume", (int) (System.currentTimeMillis() - began));
        answer.add("data", data);
        answer.addProperty("time", now);
        answer.addProperty("md5", md5(gson.toJson(data).getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    // ---------------------------------------------------------------- object store

    /**
     * bucket/key of an object request: the bucket as a virtual host (bucket.host), as the first
     * path segment, or else (a custom domain) the configured bucket.
     */
    private String objectKey(HttpExchange ex) {
        String bucket = config.getAsJsonObject("oss").get("bucket").getAsString();
        String host = header(ex, "Host");
        String path = ex.getRequestURI().getPath().substring(1);
        if (host != null && host.startsWith(bucket + ".")) {
            return path.isEmpty() ? null : bucket + "/" + path;
        }
        if (path.startsWith(bucket + "/")) {
            return path.length() > bucket.length() + 1 ? path : null;
        }
        return path.isEmpty() || path.equals(bucket) ? null : bucket + "/" + path;
    }

    private byte[] storedObject(String key) {
        return key == null ? null : objects.get(key);
    }

    /** PutObject: keeps the body under its key; the ETag is its MD5, as the store gives it. */
    private void putObject(HttpExchange ex, byte[] body) throws IOException {
        // No Authorization header or security token is checked, so every PUT is stored, unlike
        // OSS, which rejects an unsigned or wrongly signed write to a bucket that is not
        // public-writable.
        String key = objectKey(ex);
        // This error, like every Failure, has a JSON body, while OSS answers errors in XML.
        if (key == null) {
            throw badRequest("no object key");
        }
        String type = header(ex, "Content-Type");
        objectTypes.put(key, type != null ? type : "application/octet-stream");
        objects.put(key, body);
        Headers out = ex.getResponseHeaders();
        out.set("ETag", "\"" + md5(body).toUpperCase(Locale.US) + "\"");
        out.set("x-oss-request-id", randomHex(12));
        send(ex, 200, null, new byte[0]);
    }

    /**
     * PostObject: a multipart form with a key field and file parts, to the bucket; each file is
     * kept under key, with ${filename} replaced by the part's file name. Answers
     * success_action_status (200, 201 or 204, the default).
     */
    private void postObject(HttpExchange ex, byte[] body, String contentType) throws IOException {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw badRequest("no boundary");
        }
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0];
        Map<String, String> fields = new HashMap<>();
        List<Object[]> files = new ArrayList<>(); // {filename, type, bytes}
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                throw badRequest("unterminated multipart body");
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                String type = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.US).startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                files.add(new Object[]{filename, type, content});
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        String key = fields.get("key");
        if (key == null || key.isEmpty() || files.isEmpty()) {
            throw badRequest("key and a file are required");
        }
        // The bucket always comes from the data file, whatever the Host or path, while OSS stores
        // a PostObject upload in the bucket the request was addressed to.
        String bucket = config.getAsJsonObject("oss").get("bucket").getAsString();
        for (Object[] file : files) {
            String objectKey = bucket + "/" + key.replace("${filename}", (String) file[0]);
            objectTypes.put(objectKey, file[1] != null ? (String) file[1] : "application/octet-stream");
            objects.put(objectKey, (byte[]) file[2]);
        }
        String status = fields.get("success_action_status");
        send(ex, "200".equals(status) ? 200 : "201".equals(status) ? 201 : 204, null, new byte[0]);
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf("; " + name + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
