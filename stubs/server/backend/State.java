// Stand-in for the app's backend server: the state it keeps, loaded from seed.json,
// and the JSON shapes it answers with.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    static final class User {
        int id;
        String login, password, phone, name, profile, cover, registerKey = "", fbToken;
        boolean admin, blocked;
    }

    static final class News {
        String id, title, content, thumbnail, date, siteUrl, youtube, type;
        int cat;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    static final class Comment {
        int id, postId, userId;
        String channel, author, content, date;
    }

    /** A member-wall post (target = wall member id) or a group post (target = group id). */
    static final class Post {
        int id, author, target;
        boolean group;
        String status, content, image, date;
        final Set<Integer> likers = new LinkedHashSet<>();

        String channel() {
            return group ? "group" : "members";
        }
    }

    static final class Group {
        int id, admin;
        String name, type, status, image;
        final Set<Integer> members = new LinkedHashSet<>();
        final Set<Integer> pending = new LinkedHashSet<>();
    }

    static final class Question {
        int id, userId;
        String text, date;
        final List<Answer> answers = new ArrayList<>();
    }

    static final class Answer {
        int userId;
        String content, date;
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Newest first; equal dates: higher id first. */
    static final Comparator<News> NEWS_ORDER = Comparator.comparing((News n) -> n.date)
            .thenComparing(n -> Integer.parseInt(n.id)).reversed();
    static final Comparator<Post> POST_ORDER = Comparator.comparing((Post p) -> p.date)
            .thenComparingInt(p -> p.id).reversed();

    final String base;
    final Map<String, String> labels = new HashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, News> news = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<String, StandInServer.Upload> files = new HashMap<>();
    JsonObject pricesToday, pricesPrevious, ads;
    int appVersion;
    String appFile;
    int nextUser = 1, nextPost = 1, nextComment = 1, nextGroup = 1, nextQuestion = 1, nextUpload = 1;

    private State(String base) {
        this.base = base;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    String label(String name) {
        String v = labels.get(name);
        if (v == null) {
            throw new IllegalStateException("seed.json lacks label " + name);
        }
        return v;
    }

    /** Seed and upload paths are relative to the server; replies carry absolute URLs. */
    String abs(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    StandInServer.Upload file(String path) {
        return files.get(path);
    }

    void putFile(String path, StandInServer.Upload upload) {
        files.put(path, upload);
    }

    /** Stores an uploaded file and returns its server-relative path. */
    String store(StandInServer.Upload upload) {
        String name = upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/upload/" + (nextUpload++) + "_" + (name.isEmpty() ? "image" : name);
        String type = upload.contentType.startsWith("image/") && !upload.contentType.equals("image/*")
                ? upload.contentType : guessImageType(name);
        files.put(path, new StandInServer.Upload(name, type, upload.bytes));
        return path;
    }

    private static String guessImageType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    int commentCount(String channel, int postId) {
        int n = 0;
        for (Comment c : comments) {
            if (c.channel.equals(channel) && c.postId == postId) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- seed

    static State load(String base) {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json is not on the class path");
        }
        JsonObject seed;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        State s = new State(base);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("labels").entrySet()) {
            s.labels.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("categories").entrySet()) {
            s.categories.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.login = o.get("login_name").getAsString();
            u.password = o.get("password").getAsString();
            u.phone = o.get("phone").getAsString();
            u.name = o.get("name").getAsString();
            u.profile = o.get("profile_image").getAsString();
            u.cover = o.get("cover_image").getAsString();
            u.admin = o.has("admin") && o.get("admin").getAsBoolean();
            s.users.put(u.id, u);
            s.nextUser = Math.max(s.nextUser, u.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            News n = new News();
            n.id = o.get("id").getAsString();
            n.cat = o.get("cat").getAsInt();
            n.title = o.get("title").getAsString();
            n.content = o.get("content").getAsString();
            n.thumbnail = o.get("thumbnail").getAsString();
            n.date = o.get("date").getAsString();
            n.youtube = o.has("youtube_code") ? o.get("youtube_code").getAsString() : "";
            n.type = n.cat == 34 ? s.label("lbl_type_pissayatv") : s.categories.get(n.cat);
            n.siteUrl = "page/news-" + n.id + ".html";
            addIds(o, "liked_by", n.likers);
            s.news.put(n.id, n);
            s.addSeedComments(o, "news", Integer.parseInt(n.id));
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group();
            g.id = o.get("id").getAsInt();
            g.name = o.get("name").getAsString();
            g.type = o.get("type").getAsString();
            g.status = o.get("status").getAsString();
            g.image = o.get("image").getAsString();
            g.admin = o.get("admin").getAsInt();
            g.members.add(g.admin);
            addIds(o, "members", g.members);
            addIds(o, "pending", g.pending);
            s.groups.put(g.id, g);
            s.nextGroup = Math.max(s.nextGroup, g.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsInt();
            p.group = o.get("kind").getAsString().equals("group");
            p.author = o.get("author").getAsInt();
            p.target = o.get("target").getAsInt();
            p.status = o.get("status").getAsString();
            p.content = o.get("content").getAsString();
            p.image = o.has("image") ? o.get("image").getAsString() : "";
            p.date = o.get("date").getAsString();
            addIds(o, "liked_by", p.likers);
            s.posts.put(p.id, p);
            s.nextPost = Math.max(s.nextPost, p.id + 1);
            s.addSeedComments(o, p.channel(), p.id);
        }
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject();
            Question q = new Question();
            q.id = o.get("id").getAsInt();
            q.userId = o.get("user").getAsInt();
            q.text = o.get("question").getAsString();
            q.date = o.get("date").getAsString();
            if (o.has("answers")) {
                for (JsonElement a : o.getAsJsonArray("answers")) {
                    JsonObject ao = a.getAsJsonObject();
                    Answer an = new Answer();
                    an.userId = ao.get("user").getAsInt();
                    an.content = ao.get("content").getAsString();
                    an.date = ao.get("date").getAsString();
                    q.answers.add(an);
                }
            }
            s.questions.put(q.id, q);
            s.nextQuestion = Math.max(s.nextQuestion, q.id + 1);
        }
        s.pricesToday = seed.getAsJsonObject("prices").getAsJsonObject("today");
        s.pricesPrevious = seed.getAsJsonObject("prices").getAsJsonObject("previous");
        s.ads = seed.getAsJsonObject("ads");
        JsonObject version = seed.getAsJsonObject("app_version");
        s.appVersion = version.get("version").getAsInt();
        s.appFile = version.get("file").getAsString();
        return s;
    }

    private static void addIds(JsonObject o, String key, Set<Integer> into) {
        if (o.has(key)) {
            for (JsonElement id : o.getAsJsonArray(key)) {
                into.add(id.getAsInt());
            }
        }
    }

    private void addSeedComments(JsonObject o, String channel, int postId) {
        if (!o.has("comments")) {
            return;
        }
        for (JsonElement e : o.getAsJsonArray("comments")) {
            JsonObject co = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = nextComment++;
            c.channel = channel;
            c.postId = postId;
            c.userId = co.get("user").getAsInt();
            c.author = users.get(c.userId).name;
            c.content = co.get("content").getAsString();
            c.date = co.get("date").getAsString();
            comments.add(c);
        }
    }

    // ---------------------------------------------------------------- JSON shapes

    JsonObject userVO(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("profile_image", abs(u.profile));
        o.addProperty("cover_image", abs(u.cover));
        o.addProperty("admin_status", u.admin ? label("lbl_type_admin_status") : "");
        return o;
    }

    /** isLike and countno for the requesting user (0: logged out); isSave is client-local, always 0. */
    JsonObject newVO(News n, int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("title", n.title);
        o.addProperty("content", n.content);
        o.addProperty("thumbnail", abs(n.thumbnail));
        o.addProperty("date", n.date);
        o.addProperty("news_type", n.type);
        o.addProperty("countno", n.likers.size());
        o.addProperty("comment_count", commentCount("news", Integer.parseInt(n.id)));
        o.addProperty("isLike", n.likers.contains(userId) ? 1 : 0);
        o.addProperty("isSave", 0);
        o.addProperty("site_url", abs(n.siteUrl));
        o.addProperty("youtube_code", n.youtube);
        o.addProperty("categoryid", String.valueOf(n.cat));
        return o;
    }

    JsonArray newVOs(List<News> list, int userId) {
        JsonArray a = new JsonArray();
        for (News n : list) a.add(newVO(n, userId));
        return a;
    }

    JsonObject postVO(Post p, int userId, boolean withComments) {
        User author = users.get(p.author);
        JsonObject o = new JsonObject();
        o.addProperty("memberpost_id", p.id);
        o.addProperty("post_userid", p.author);
        o.addProperty("memberpost", p.content);
        o.addProperty("memberpost_img", abs(p.image));
        o.addProperty("post_username", author == null ? "" : author.name);
        o.addProperty("post_userprofileimg", author == null ? "" : abs(author.profile));
        o.addProperty("post_usercoverimg", author == null ? "" : abs(author.cover));
        o.addProperty("memberpost_date", p.date);
        o.addProperty("like_number", p.likers.size());
        o.addProperty("comment_number", commentCount(p.channel(), p.id));
        o.addProperty("image_status", p.image.isEmpty() ? 0 : 1);
        o.addProperty("like_status", p.likers.contains(userId) ? 1 : 0);
        if (withComments) {
            o.add("comment_list", commentVOs(p.channel(), p.id));
        }
        return o;
    }

    JsonArray postVOs(List<Post> list, int userId) {
        JsonArray a = new JsonArray();
        for (Post p : list) a.add(postVO(p, userId, false));
        return a;
    }

    /** Oldest first. */
    JsonArray commentVOs(String channel, int postId) {
        JsonArray a = new JsonArray();
        for (Comment c : comments) {
            if (c.channel.equals(channel) && c.postId == postId) {
                User u = users.get(c.userId);
                JsonObject o = new JsonObject();
                o.addProperty("comment_id", String.valueOf(c.id));
                o.addProperty("comment_author", c.author);
                o.addProperty("comment_author_img", u == null ? "" : abs(u.profile));
                o.addProperty("comment_date", c.date);
                o.addProperty("comment_content", c.content);
                a.add(o);
            }
        }
        return a;
    }

    JsonObject memberVO(User u, String groupJoined, boolean addPending) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("profile_image", abs(u.profile));
        o.addProperty("cover_image", abs(u.cover));
        o.addProperty("group_joined", groupJoined);
        o.addProperty("group_status", addPending);
        return o;
    }

    /** join_noti and group_admin as seen by userId. */
    JsonObject groupVO(Group g, int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("group_name", g.name);
        o.addProperty("join_noti", g.members.contains(userId)
                ? label("lbl_type_group_joined") : label("lbl_add_join"));
        o.addProperty("group_img", abs(g.image));
        o.addProperty("group_admin", g.admin == userId ? label("lbl_group_admin") : "");
        o.addProperty("member_count", String.valueOf(g.members.size()));
        o.addProperty("status", g.status);
        return o;
    }

    JsonObject questionVO(Question q) {
        User u = users.get(q.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(q.id));
        o.addProperty("question", q.text);
        o.addProperty("que_name", u == null ? "" : u.name);
        o.addProperty("que_date", q.date);
        o.addProperty("answer_count", q.answers.size());
        o.addProperty("que_userimg", u == null ? "" : abs(u.profile));
        return o;
    }

    JsonObject answerVO(Answer a) {
        User u = users.get(a.userId);
        JsonObject o = new JsonObject();
        o.addProperty("answer_userid", String.valueOf(a.userId));
        o.addProperty("answer_content", a.content);
        o.addProperty("ans_name", u == null ? "" : u.name);
        o.addProperty("ans_img", u == null ? "" : abs(u.profile));
        o.addProperty("ans_date", a.date);
        o.addProperty("ans_role", u != null && u.admin ? label("lbl_type_admin") : "");
        return o;
    }

    JsonObject adVO(JsonObject seedAd) {
        JsonObject o = new JsonObject();
        o.addProperty("ads_img", abs(seedAd.get("img").getAsString()));
        o.addProperty("ads_url", abs(seedAd.get("url").getAsString()));
        return o;
    }
}
