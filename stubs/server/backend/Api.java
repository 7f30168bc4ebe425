// Stand-in for the app's backend server: the endpoints of InformationApi, each reply computed from State.
package backend;

import backend.StandInServer.Reply;
import backend.StandInServer.Req;
import backend.StandInServer.Upload;
import backend.State.Answer;
import backend.State.Comment;
import backend.State.Group;
import backend.State.News;
import backend.State.Post;
import backend.State.Question;
import backend.State.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class Api {

    /** Page size of every paged list (news per category, posts, members, questions). */
    static final int PAGE_SIZE = 5;
    static final String END_MESSAGE = "No more posts";

    private final State s;
    private final Map<String, Function<Req, Reply>> routes = new HashMap<>();

    Api(State state) {
        s = state;
        // Auth
        routes.put("api/register.php", this::register);
        routes.put("api/login.php", this::login);
        routes.put("api/user/fb_connect", this::fbConnect);
        // News
        routes.put("homepage.php", this::homepage);
        routes.put("like.php", this::categoryFeed);
        routes.put("api/weathernews.php", this::categoryFeed);
        routes.put("", this::search);
        routes.put("searchdetail.php", this::newsDetail);
        routes.put("api/newsinfonoti.php", this::newsDetail);
        routes.put("api/postlike.php", this::newsLike);
        routes.put("api/pissayainfo", this::ads);
        routes.put("priceList.php", r -> prices(s.pricesToday));
        routes.put("last_pricelist.php", r -> prices(s.pricesPrevious));
        // Comments
        routes.put("api/comment.php", this::comments);
        routes.put("api/commentadd.php", this::commentAdd);
        routes.put("api/comment_remove.php", this::commentRemove);
        // Member and group posts
        routes.put("allmemberpost.php", this::allMemberPosts);
        routes.put("memberdetail.php", this::memberPosts);
        routes.put("member_post.php", this::addPost);
        routes.put("api/postdetail_membergroup.php", this::postDetail);
        routes.put("api/noti_postdetail.php", this::postDetail);
        routes.put("api/memberpost_like.php", r -> postLike(r, false));
        routes.put("api/grouppost_like.php", r -> postLike(r, true));
        routes.put("groupdetail.php", this::groupPosts);
        routes.put("api/likeview.php", this::likeView);
        routes.put("api/member_postremove.php", this::memberPostRemove);
        routes.put("api/group_postremove.php", this::groupPostRemove);
        // Members
        routes.put("memberlist.php", this::memberList);
        routes.put("api/member_block.php", this::memberBlock);
        routes.put("memberprofile_edit.php", this::profileEdit);
        // Groups
        routes.put("api/grouplist.php", this::groupList);
        routes.put("creategroup.php", this::createGroup);
        routes.put("api/groupjoin.php", this::groupJoin);
        routes.put("api/groupremove.php", this::groupLeave);
        routes.put("api/groupget_member.php", this::groupMembers);
        routes.put("api/groupadd_member.php", this::groupAddMember);
        routes.put("groupcover_edit.php", this::groupCover);
        // Questions and answers
        routes.put("question_answer.php", this::questions);
        routes.put("question_detail.php", this::answers);
        routes.put("api/answer_question.php", this::answerQuestion);
        // Version
        routes.put("api/app_version.php", this::appVersion);
    }

    /** null: no such endpoint. One request at a time touches the state. */
    Reply handle(Req r) {
        if (r.method.equals("GET") && r.path.startsWith("page/")) {
            return page(r.path);
        }
        Function<Req, Reply> route = routes.get(r.path);
        if (route == null) {
            return null;
        }
        synchronized (s) {
            return route.apply(r);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject msg(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject code(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** A known, unblocked user, or null (ids below 1 mean logged out). */
    private User user(int id) {
        User u = s.users.get(id);
        return u == null || u.blocked ? null : u;
    }

    private static String text(Req r, String name) {
        String v = r.str(name);
        return v == null ? "" : v;
    }

    /** "member"/"groups" arrive as other spellings of the members/group channels. */
    private static String channel(String type) {
        if (type == null) return "";
        if (type.equals("member")) return "members";
        if (type.equals("groups")) return "group";
        return type;
    }

    private Reply page(String path) {
        String html = "<html><head><meta charset=\"utf-8\"><title>Stand-in page</title></head><body><p>"
                + path.substring(5).replace("<", "&lt;") + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- auth

    private Reply register(Req r) {
        String login = text(r, "login_name").trim();
        String password = text(r, "password");
        if (login.isEmpty() || password.isEmpty()) {
            return Reply.error(400, "login_name and password are required");
        }
        for (User u : s.users.values()) {
            if (u.login.equalsIgnoreCase(login)) {
                return Reply.error(409, "The name " + login + " is already taken");
            }
        }
        User u = new User();
        u.id = s.nextUser++;
        u.login = login;
        u.name = login;
        u.password = password;
        u.phone = text(r, "phone");
        u.registerKey = text(r, "register_key");
        u.profile = "files/profile.png";
        u.cover = "files/cover.png";
        s.users.put(u.id, u);
        JsonObject o = code(200, "Registration successful");
        o.add("user", s.userVO(u));
        return Reply.json(o);
    }

    private Reply login(Req r) {
        String login = text(r, "login_name").trim();
        for (User u : s.users.values()) {
            if (u.login.equalsIgnoreCase(login) && u.password != null && u.password.equals(text(r, "password"))) {
                if (u.blocked) {
                    return Reply.json(code(401, "This account is locked"));
                }
                if (r.str("register_key") != null) {
                    u.registerKey = r.str("register_key");
                }
                JsonObject o = code(200, "Login successful");
                o.add("user", s.userVO(u));
                return Reply.json(o);
            }
        }
        return Reply.json(code(401, "Wrong user name or password"));
    }

    /** The token cannot be checked against Facebook here: one user per token, created on first use. */
    private Reply fbConnect(Req r) {
        String token = text(r, "access_token");
        if (token.isEmpty()) {
            JsonObject o = msg("access_token is required");
            o.addProperty("status", "error");
            return Reply.json(400, o);
        }
        User found = null;
        for (User u : s.users.values()) {
            if (token.equals(u.fbToken)) found = u;
        }
        if (found == null) {
            found = new User();
            found.id = s.nextUser++;
            found.login = "fb_user_" + found.id;
            found.name = "Facebook User " + found.id;
            found.fbToken = token;
            found.profile = "files/profile.png";
            found.cover = "files/cover.png";
            s.users.put(found.id, found);
        }
        if (r.str("register_key") != null) {
            found.registerKey = r.str("register_key");
        }
        JsonObject o = msg("Login successful");
        o.addProperty("status", "ok");
        o.addProperty("wp_user_id", found.id);
        o.addProperty("user_login", found.name);
        o.addProperty("profile_img", s.abs(found.profile));
        o.addProperty("cover_img", s.abs(found.cover));
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- news

    private List<News> newsOf(int cat) {
        List<News> list = new ArrayList<>();
        for (News n : s.news.values()) {
            if (n.cat == cat) list.add(n);
        }
        list.sort(State.NEWS_ORDER);
        return list;
    }

    /** The three newest items of every category, newest first. */
    private Reply homepage(Req r) {
        List<News> list = new ArrayList<>();
        for (int cat : s.categories.keySet()) {
            List<News> ofCat = newsOf(cat);
            list.addAll(ofCat.subList(0, Math.min(3, ofCat.size())));
        }
        list.sort(State.NEWS_ORDER);
        JsonObject o = code(200, "");
        o.add("posts", s.newVOs(list, r.integer("userid")));
        return Reply.json(o);
    }

    /** like.php and api/weathernews.php: one page of a category; 305 past the end. */
    private Reply categoryFeed(Req r) {
        int cat = r.str("cat") == null && r.path.equals("api/weathernews.php") ? 393 : r.integer("cat");
        int page = r.integer("page");
        List<News> items = page(newsOf(cat), page);
        if (items.isEmpty()) {
            return Reply.json(code(305, END_MESSAGE));
        }
        JsonObject o = code(200, "");
        o.addProperty("page", Math.max(page, 1));
        o.add("posts", s.newVOs(items, r.integer("userid")));
        return Reply.json(o);
    }

    /** GET ?json=get_search_result&s=… : title or content contains s (any case). */
    private Reply search(Req r) {
        if (!"get_search_result".equals(r.str("json"))) {
            return null;
        }
        String q = text(r, "s").trim().toLowerCase(Locale.ROOT);
        List<News> found = new ArrayList<>();
        if (!q.isEmpty()) {
            for (News n : s.news.values()) {
                if (n.title.toLowerCase(Locale.ROOT).contains(q) || n.content.toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(n);
                }
            }
        }
        found.sort(State.NEWS_ORDER);
        JsonObject o = code(200, found.isEmpty() ? "Nothing found" : "");
        o.add("posts", s.newVOs(found, 0));
        return Reply.json(o);
    }

    private Reply newsDetail(Req r) {
        News n = s.news.get(text(r, "postid").trim());
        if (n == null) {
            return Reply.error(404, "News not found");
        }
        JsonObject o = code(200, "");
        o.add("post", s.newVO(n, r.integer("userid")));
        return Reply.json(o);
    }

    private Reply newsLike(Req r) {
        User u = user(r.integer("userid"));
        News n = s.news.get(text(r, "postid").trim());
        if (u == null) {
            return Reply.json(msg("Please log in to like news"));
        }
        if (n == null) {
            return Reply.json(msg("News not found"));
        }
        if (r.integer("status") == 1) {
            n.likers.add(u.id);
            return Reply.json(msg("You liked this news"));
        }
        n.likers.remove(u.id);
        return Reply.json(msg("You unliked this news"));
    }

    private Reply ads(Req r) {
        JsonObject o = new JsonObject();
        o.add("popup_img", s.adVO(s.ads.getAsJsonObject("popup")));
        JsonArray footer = new JsonArray();
        for (int i = 0; i < s.ads.getAsJsonArray("footer").size(); i++) {
            footer.add(s.adVO(s.ads.getAsJsonArray("footer").get(i).getAsJsonObject()));
        }
        o.add("footer_img", footer);
        return Reply.json(o);
    }

    /** All four arrays are always present. */
    private Reply prices(JsonObject seedPrices) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", "");
        for (String kind : new String[]{"rice", "bean", "vegetable", "onion"}) {
            o.add(kind, seedPrices.has(kind) ? seedPrices.getAsJsonArray(kind) : new JsonArray());
        }
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- comments

    /** Whether the channel's kind of item exists: news for "news", member posts, group posts. */
    private boolean commentTargetExists(String channel, int postId) {
        if (channel.equals("news")) return s.news.containsKey(String.valueOf(postId));
        Post p = s.posts.get(postId);
        if (channel.equals("members")) return p != null && !p.group;
        if (channel.equals("group")) return p != null && p.group;
        return false;
    }

    private Reply comments(Req r) {
        JsonArray list = s.commentVOs(channel(r.str("comment_type")), r.integer("postid"));
        if (list.size() == 0) {
            return Reply.json(code(301, "No comments yet"));
        }
        JsonObject o = code(200, "");
        o.add("comment_list", list);
        return Reply.json(o);
    }

    private Reply commentAdd(Req r) {
        User u = user(r.integer("userid"));
        String channel = channel(r.str("comment_type"));
        int postId = r.integer("postid");
        String content = text(r, "comment_content");
        if (u == null) {
            return Reply.json(msg("Please log in to comment"));
        }
        if (!commentTargetExists(channel, postId)) {
            return Reply.json(msg("Post not found"));
        }
        if (content.trim().isEmpty()) {
            return Reply.json(msg("The comment is empty"));
        }
        Comment c = new Comment();
        c.id = s.nextComment++;
        c.channel = channel;
        c.postId = postId;
        c.userId = u.id;
        c.author = text(r, "comment_author").isEmpty() ? u.name : text(r, "comment_author");
        c.content = content;
        c.date = State.now();
        s.comments.add(c);
        JsonObject o = msg("Comment posted");
        o.addProperty("comment_id", String.valueOf(c.id));
        return Reply.json(o);
    }

    /** Deletes by commentid when userid wrote it; type is not relied on. */
    private Reply commentRemove(Req r) {
        int commentId = r.integer("commentid");
        int userId = r.integer("userid");
        for (Iterator<Comment> it = s.comments.iterator(); it.hasNext(); ) {
            Comment c = it.next();
            if (c.id == commentId) {
                if (c.userId != userId || userId < 1) {
                    return Reply.error(403, "Only the author can remove this comment");
                }
                it.remove();
                return Reply.json(msg("Comment removed"));
            }
        }
        return Reply.error(404, "Comment not found");
    }

    // ---------------------------------------------------------------- member and group posts

    private List<Post> postsWhere(Predicate<Post> filter) {
        List<Post> list = new ArrayList<>();
        for (Post p : s.posts.values()) {
            if (filter.test(p)) list.add(p);
        }
        list.sort(State.POST_ORDER);
        return list;
    }

    /**
     * allmemberpost.php and memberdetail.php. The end is 305 with the message and an empty member_post,
     * which the app reads as the end of the list.
     */
    private Reply postPage(List<Post> all, int page, int userId) {
        List<Post> items = page(all, page);
        JsonObject o = items.isEmpty() ? code(305, END_MESSAGE) : code(200, "");
        o.add("member_post", s.postVOs(items, userId));
        return Reply.json(o);
    }

    private Reply allMemberPosts(Req r) {
        return postPage(postsWhere(p -> !p.group), r.integer("token"), r.integer("userid"));
    }

    /** Posts on the member's wall or written by the member. */
    private Reply memberPosts(Req r) {
        int member = r.integer("memberid");
        return postPage(postsWhere(p -> !p.group && (p.target == member || p.author == member)),
                r.integer("page"), r.integer("userid"));
    }

    private Reply groupPosts(Req r) {
        int groupId = r.integer("groupid");
        List<Post> items = page(postsWhere(p -> p.group && p.target == groupId), r.integer("page"));
        if (items.isEmpty()) {
            return Reply.json(code(305, END_MESSAGE));
        }
        JsonObject o = code(200, "");
        o.add("member_post", s.postVOs(items, r.integer("userid")));
        return Reply.json(o);
    }

    /** member_post.php, form (text) or multipart (text + file). */
    private Reply addPost(Req r) {
        User author = user(r.integer("post_userid"));
        boolean group = "group".equals(text(r, "post_type").trim());
        int target = r.integer("post_senderid");
        Upload file = r.files.get("file");
        String content = text(r, "post_content");
        if (author == null) {
            return Reply.json(msg("Please log in to post"));
        }
        if (group && !s.groups.containsKey(target)) {
            return Reply.json(msg("Group not found"));
        }
        if (!group && target < 1) {
            target = author.id;
        }
        if (!group && !s.users.containsKey(target)) {
            return Reply.json(msg("Member not found"));
        }
        if (content.trim().isEmpty() && file == null) {
            // Refused with an HTTP error: the app takes any parsed answer for a published post.
            return Reply.error(400, "Nothing to post");
        }
        if (r.str("register_key") != null && !r.str("register_key").isEmpty()) {
            author.registerKey = r.str("register_key");
        }
        Post p = new Post();
        p.id = s.nextPost++;
        p.group = group;
        p.author = author.id;
        p.target = target;
        p.status = text(r, "post_status");
        p.content = content;
        p.image = file == null ? "" : s.store(file);
        p.date = State.now();
        s.posts.put(p.id, p);
        JsonObject o = msg("Your post is published");
        o.addProperty("image_status", p.image.isEmpty() ? "0" : "1");
        return Reply.json(o);
    }

    /** postdetail_membergroup.php (post_groupor_member given) and noti_postdetail.php (no userid). */
    private Reply postDetail(Req r) {
        Post p = s.posts.get(r.integer("postid"));
        String kind = r.str("post_groupor_member");
        if (p == null || (kind != null && kind.trim().equals("group") != p.group)) {
            return Reply.error(404, "Post not found");
        }
        JsonObject o = code(200, "");
        o.add("member_post", s.postVO(p, r.integer("userid"), true));
        return Reply.json(o);
    }

    private Reply postLike(Req r, boolean group) {
        User u = user(r.integer("userid"));
        Post p = s.posts.get(r.integer("postid"));
        if (u == null) {
            return Reply.json(msg("Please log in to like posts"));
        }
        if (p == null || p.group != group) {
            return Reply.json(msg("Post not found"));
        }
        if (r.integer("status") == 1) {
            p.likers.add(u.id);
            return Reply.json(msg("You liked this post"));
        }
        p.likers.remove(u.id);
        return Reply.json(msg("You unliked this post"));
    }

    private Reply likeView(Req r) {
        Post p = s.posts.get(r.integer("postid"));
        JsonArray members = new JsonArray();
        if (p != null && p.group == "group".equals(channel(r.str("type")))) {
            for (int id : p.likers) {
                User u = s.users.get(id);
                if (u != null) members.add(s.memberVO(u, "", false));
            }
        }
        JsonObject o = msg(p == null ? "Post not found" : "");
        o.add("members", members);
        return Reply.json(o);
    }

    private void deletePost(Post p) {
        s.posts.remove(p.id);
        s.comments.removeIf(c -> c.channel.equals(p.channel()) && c.postId == p.id);
    }

    private Reply memberPostRemove(Req r) {
        Post p = s.posts.get(r.integer("postid"));
        if (p == null || p.group) {
            return Reply.json(msg("Post not found"));
        }
        if (p.author != r.integer("userid")) {
            return Reply.json(msg("Only the author can remove this post"));
        }
        deletePost(p);
        return Reply.json(msg("Post removed"));
    }

    private Reply groupPostRemove(Req r) {
        Post p = s.posts.get(r.integer("postid"));
        int userId = r.integer("userid");
        if (p == null || !p.group || p.target != r.integer("groupid")) {
            return Reply.json(msg("Post not found"));
        }
        Group g = s.groups.get(p.target);
        if (userId < 1 || (p.author != userId && (g == null || g.admin != userId))) {
            return Reply.json(msg("Only the author or the group admin can remove this post"));
        }
        deletePost(p);
        return Reply.json(msg("Post removed"));
    }

    // ---------------------------------------------------------------- members

    private List<User> activeUsers() {
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) {
            if (!u.blocked) list.add(u);
        }
        return list;
    }

    private Reply memberList(Req r) {
        List<User> all = activeUsers();
        JsonArray members = new JsonArray();
        for (User u : page(all, r.integer("page"))) {
            members.add(s.memberVO(u, "", false));
        }
        JsonObject o = msg("");
        o.add("members", members);
        o.addProperty("count", all.size());
        return Reply.json(o);
    }

    private Reply memberBlock(Req r) {
        User admin = user(r.integer("userid"));
        User member = s.users.get(r.integer("memberid"));
        if (admin == null || !admin.admin) {
            return Reply.json(msg("Only an admin can lock members"));
        }
        if (member == null || member.id == admin.id) {
            return Reply.json(msg("Member not found"));
        }
        // The admin list's lock icon toggles: a second tap on the row unlocks the member.
        member.blocked = !member.blocked;
        return Reply.json(msg(member.name + (member.blocked ? " is locked" : " is unlocked")));
    }

    /** imagetype "coverimg" changes the cover, any other value the profile photo; imagetype is echoed. */
    private Reply profileEdit(Req r) {
        String type = text(r, "imagetype").trim();
        User u = user(r.integer("userid"));
        Upload file = r.files.get("file");
        JsonObject o;
        if (u == null) {
            o = msg("Please log in");
            o.addProperty("image", "");
        } else if (file == null) {
            o = msg("No image received");
            o.addProperty("image", s.abs(type.equals("coverimg") ? u.cover : u.profile));
        } else {
            String path = s.store(file);
            if (type.equals("coverimg")) {
                u.cover = path;
            } else {
                u.profile = path;
            }
            o = msg(type.equals("coverimg") ? "Cover photo changed" : "Profile photo changed");
            o.addProperty("image", s.abs(path));
        }
        o.addProperty("imagetype", type);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- groups

    private Reply groupList(Req r) {
        int userId = r.integer("userid");
        JsonArray list = new JsonArray();
        for (Group g : s.groups.values()) {
            list.add(s.groupVO(g, userId));
        }
        JsonObject o = msg("");
        o.add("groups", list);
        return Reply.json(o);
    }

    private Reply createGroup(Req r) {
        User u = user(r.integer("userid"));
        String name = text(r, "groupname").trim();
        if (u == null) {
            return Reply.error(403, "Please log in to create a group");
        }
        if (name.isEmpty()) {
            return Reply.error(400, "The group needs a name");
        }
        Group g = new Group();
        g.id = s.nextGroup++;
        g.name = name;
        g.type = text(r, "grouptype");
        g.status = text(r, "groupstatus");
        Upload file = r.files.get("file");
        g.image = file == null ? "files/group.png" : s.store(file);
        g.admin = u.id;
        g.members.add(u.id);
        s.groups.put(g.id, g);
        JsonObject o = msg("Group " + name + " is created");
        o.add("group", s.groupVO(g, u.id));
        return Reply.json(o);
    }

    private Reply groupJoin(Req r) {
        User u = user(r.integer("userid"));
        Group g = s.groups.get(r.integer("groupid"));
        if (u == null) {
            return Reply.json(msg("Please log in to join"));
        }
        if (g == null) {
            return Reply.json(msg("Group not found"));
        }
        if (!g.members.add(u.id)) {
            return Reply.json(msg("You are already a member of " + g.name));
        }
        g.pending.remove(u.id);
        return Reply.json(msg("You joined " + g.name));
    }

    private Reply groupLeave(Req r) {
        int userId = r.integer("userid");
        Group g = s.groups.get(r.integer("groupid"));
        if (g == null) {
            return Reply.json(msg("Group not found"));
        }
        if (!g.members.remove(userId)) {
            return Reply.json(msg("You are not a member of " + g.name));
        }
        return Reply.json(msg("You left " + g.name));
    }

    /** Every active member with its state in the group: joined label, or pending add (group_status). */
    private Reply groupMembers(Req r) {
        Group g = s.groups.get(r.integer("groupid"));
        JsonArray members = new JsonArray();
        if (g != null) {
            for (User u : activeUsers()) {
                members.add(s.memberVO(u, g.members.contains(u.id) ? s.label("lbl_type_group_already_joined") : "",
                        g.pending.contains(u.id)));
            }
        }
        JsonObject o = msg(g == null ? "Group not found" : "");
        o.add("members", members);
        o.addProperty("count", members.size());
        return Reply.json(o);
    }

    /** status true: add memberid to the pending adds; false: cancel it. Only members of the group may add. */
    private Reply groupAddMember(Req r) {
        int userId = r.integer("userid");
        Group g = s.groups.get(r.integer("groupid"));
        User member = user(r.integer("memberid"));
        boolean add = "true".equalsIgnoreCase(text(r, "status").trim());
        if (g == null || member == null) {
            return Reply.json(msg(g == null ? "Group not found" : "Member not found"));
        }
        if (!g.members.contains(userId)) {
            return Reply.json(msg("Only members of " + g.name + " can add members"));
        }
        if (g.members.contains(member.id)) {
            return Reply.json(msg(member.name + " is already a member"));
        }
        if (add) {
            g.pending.add(member.id);
            return Reply.json(msg(member.name + " is added"));
        }
        g.pending.remove(member.id);
        return Reply.json(msg("Adding " + member.name + " is cancelled"));
    }

    private Reply groupCover(Req r) {
        Group g = s.groups.get(r.integer("groupid"));
        Upload file = r.files.get("file");
        if (g == null) {
            return Reply.json(msg("Group not found"));
        }
        JsonObject o;
        if (g.admin != r.integer("userid") || r.integer("userid") < 1) {
            o = msg("Only the group admin can change the cover");
        } else if (file == null) {
            o = msg("No image received");
        } else {
            g.image = s.store(file);
            o = msg("Cover photo changed");
        }
        o.addProperty("cover_img", s.abs(g.image));
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- questions and answers

    private Reply questions(Req r) {
        List<Question> all = new ArrayList<>(s.questions.values());
        all.sort((a, b) -> a.date.equals(b.date) ? b.id - a.id : b.date.compareTo(a.date));
        JsonArray list = new JsonArray();
        for (Question q : page(all, r.integer("page"))) {
            list.add(s.questionVO(q));
        }
        JsonObject o = code(200, "");
        o.addProperty("title", all.size());
        o.add("post", list);
        return Reply.json(o);
    }

    /** Answers oldest first. */
    private Reply answers(Req r) {
        Question q = s.questions.get(r.integer("questionid"));
        JsonArray list = new JsonArray();
        if (q != null) {
            for (Answer a : q.answers) list.add(s.answerVO(a));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", q == null ? "Question not found" : "");
        o.add("post", list);
        return Reply.json(o);
    }

    /** questionid "" asks a new question (title = its text); otherwise title answers that question. */
    private Reply answerQuestion(Req r) {
        User u = user(r.integer("userid"));
        String title = text(r, "title");
        String questionId = text(r, "questionid").trim();
        if (u == null) {
            return Reply.json(msg("Please log in"));
        }
        if (title.trim().isEmpty()) {
            return Reply.json(msg("The text is empty"));
        }
        if (questionId.isEmpty()) {
            Question q = new Question();
            q.id = s.nextQuestion++;
            q.userId = u.id;
            q.text = title;
            q.date = State.now();
            s.questions.put(q.id, q);
            return Reply.json(msg("Your question is posted"));
        }
        Question q = s.questions.get(r.integer("questionid"));
        if (q == null) {
            return Reply.json(msg("Question not found"));
        }
        Answer a = new Answer();
        a.userId = u.id;
        a.content = title;
        a.date = State.now();
        q.answers.add(a);
        return Reply.json(msg("Your answer is posted"));
    }

    // ---------------------------------------------------------------- version

    private Reply appVersion(Req r) {
        JsonObject o = msg("");
        o.addProperty("app_version", s.appVersion);
        o.addProperty("app_link", s.abs(s.appFile));
        return Reply.json(o);
    }
}
