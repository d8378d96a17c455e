// Stands in for the app's backend server, which can't be had: the Discover tab — home (activities,
// hot companies or students, hot topics, topic modules), activities and their web page, topics and
// their threads, thread likes and comments. Topics, modules and activities come from
// stubs/server-data.json; threads, likes and comments are kept in memory.
package com.dorsabex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.dorsabex.stubserver.Store.fail;
import static com.dorsabex.stubserver.Store.get;
import static com.dorsabex.stubserver.Store.obj;

final class DiscoverApi {

    private DiscoverApi() {
    }

    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("findMainList", DiscoverApi::mainList);
        m.put("getMyCollage", r -> Store.page(activities(r.need("school"), false), r));
        m.put("getActiveList", r -> Store.page(activities(null, false), r));
        m.put("getHotCompanyList", r -> Store.page(hotCompanies(), r));
        m.put("getHotStudentList", r -> Store.page(hotStudents(), r));
        m.put("getTopicList", DiscoverApi::topicList);
        m.put("getTopicDetail", r -> topic(r.need("topicId")));
        m.put("getTopicThreadList", DiscoverApi::threadList);
        m.put("getTopicThreadDetail", r -> threadJson(needThread(r.need("topicthreadId")), r.get("userId")));
        m.put("issueTopicThread", DiscoverApi::issueThread);
        m.put("operTopicThreadGood", DiscoverApi::operGood);
        m.put("delTopicThread", r -> {
            needThread(r.need("topicthreadId"));
            Store.threads.remove(r.get("topicthreadId"));
            return obj("statu", "success");
        });
        m.put("getTopicThreadGoodList", DiscoverApi::goodList);
        m.put("getTopicThreadCommentList", DiscoverApi::commentList);
        m.put("topicThreadComment", r -> Store.addComment(needThread(r.need("topicthreadId")), r));
        m.put("delTopicThreadComment", r -> Store.delComment(Store.threads.values(), r));
    }

    /** Discover home; 学生 get hot companies and campus activities, companies get hot students. */
    static Object mainList(Store.Req r) {
        List<Object> groups = new ArrayList<>(), others = new ArrayList<>();
        for (JsonElement g : Store.data.getAsJsonArray("moduleGroups")) {
            JsonObject o = g.getAsJsonObject();
            (o.get("userType").getAsString().equals(r.get("userType")) ? groups : others)
                    .add(obj("userMoudleName", o.get("userMoudleName").getAsString(), "moudleList", o.get("moudleList")));
        }
        groups.addAll(others);
        List<Map<String, Object>> topics = new ArrayList<>();
        for (JsonElement t : Store.data.getAsJsonArray("topics")) topics.add(topicJson(t.getAsJsonObject()));
        topics.sort(Comparator.comparing(t -> -threadsOf((String) t.get("topicId")).size()));
        return obj("specialActive", activities(null, true), "newestActive", Store.limit(activities(null, false), 10),
                "myCollage", Store.limit(activities("", false), 10), "hotCompany", Store.limit(hotCompanies(), 10),
                "hotStudent", Store.limit(hotStudents(), 10), "hotTopic", Store.limit(topics, 6), "userFindMoudle", groups);
    }

    /** Activities newest first: only special ones, or of one school ("" = any campus activity). */
    static List<Object> activities(String school, boolean special) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            String s = a.get("school").getAsString();
            if (special && !a.get("special").getAsBoolean()) continue;
            if (school != null && (school.isEmpty() ? s.isEmpty() : !school.equals(s))) continue;
            out.add(0, obj("activeId", a.get("activeId").getAsString(), "activeName", a.get("activeName").getAsString(),
                    "activePic", a.get("activePic").getAsString()));
        }
        return out;
    }

    /** The activity detail page: ?<activeId>&<time>. */
    static String activePage(String query) {
        String id = query == null ? "" : query.split("&")[0];
        for (JsonElement e : Store.data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("activeId").getAsString().equals(id)) {
                return "<html><head><meta charset=\"utf-8\"><title>" + a.get("activeName").getAsString() + "</title></head><body><h2>"
                        + a.get("activeName").getAsString() + "</h2><p>" + a.get("activeTime").getAsString() + "</p><img src=\""
                        + a.get("activePic").getAsString() + "\"><p>" + a.get("activeContent").getAsString() + "</p></body></html>";
            }
        }
        return "<html><body><p>活动不存在</p></body></html>";
    }

    /** Companies by how often they are collected and viewed. */
    static List<Object> hotCompanies() {
        List<Map<String, Object>> cs = Store.usersOfType(Store.COMPANY);
        cs.sort(Comparator.comparing(c -> -heat("2", "company", (String) c.get("userId"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : cs) {
            out.add(obj("companyId", c.get("userId"), "companyPic", c.get("companyPic"), "companyName", c.get("companyName")));
        }
        return out;
    }

    /** Students by how often their resume is collected and viewed. */
    static List<Object> hotStudents() {
        List<Map<String, Object>> ss = Store.usersOfType(Store.STUDENT);
        ss.sort(Comparator.comparing(s -> -heat("3", "paper", (String) s.get("userId"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : ss) {
            out.add(obj("studentId", s.get("userId"), "studentPic", s.get("studentPic"), "studentTrueName", s.get("studentTrueName"),
                    "studentSchoolName", s.get("studentSchoolName")));
        }
        return out;
    }

    private static int heat(String loveType, String browseKind, String id) {
        return Store.lovedCount(loveType, id) + Store.browsesOf(browseKind, id).size();
    }

    // ---- topics

    static Map<String, Object> topicJson(JsonObject t) {
        return obj("topicId", t.get("topicId").getAsString(), "topicTitle", t.get("topicTitle").getAsString(),
                "topicSubTitle", t.get("topicSubTitle").getAsString(), "topicPic", t.get("topicPic").getAsString(),
                "topicContent", t.get("topicContent").getAsString());
    }

    static Object topic(String topicId) {
        for (JsonElement t : Store.data.getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("topicId").getAsString().equals(topicId)) return topicJson(t.getAsJsonObject());
        }
        throw fail("话题不存在");
    }

    static Object topicList(Store.Req r) {
        String moduleId = r.need("topicMoudleId");
        List<Object> out = new ArrayList<>();
        for (JsonElement t : Store.data.getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("topicMoudleId").getAsString().equals(moduleId)) out.add(topicJson(t.getAsJsonObject()));
        }
        return out;
    }

    static List<Map<String, Object>> threadsOf(String topicId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.threads.values()) if (topicId.equals(t.get("topicId"))) out.add(t);
        return out;
    }

    static Map<String, Object> needThread(String id) {
        return Store.need(Store.threads, id, "跟帖不存在");
    }

    static Map<String, Object> threadJson(Map<String, Object> t, String viewerId) {
        Map<String, Object> u = Store.user((String) t.get("userId"));
        List<String> goods = get(t, "goods");
        return obj("topicThreadId", t.get("topicThreadId"), "userId", t.get("userId"), "userPic", Store.pic(u),
                "userName", Store.name(u), "topicThreadIssueTime", Store.minute((Long) t.get("time")),
                "topicThreadText", t.get("text"), "topicThreadGoodNumber", String.valueOf(goods.size()),
                "topicThreadCommentNumber", String.valueOf(Store.<List<?>>get(t, "comments").size()),
                "isGood", goods.contains(viewerId), "topicThreadImages", t.get("images"));
    }

    /** Threads in the order they were posted (the app shows them newest on top). */
    static Object threadList(Store.Req r) {
        topic(r.need("topicId"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : Store.page(threadsOf(r.get("topicId")), r)) out.add(threadJson(t, r.get("userId")));
        return out;
    }

    static Object issueThread(Store.Req r) {
        String userId = Store.needUser(r.need("userId")).get("userId").toString();
        topic(r.need("topicId"));
        List<String> images = r.saveFiles("topicThreadImages");
        String text = r.get("topicThreadText");
        if (Store.empty(text) && images.isEmpty()) return obj("statu", "faild");
        String id = Store.newId();
        Store.threads.put(id, obj("topicThreadId", id, "topicId", r.get("topicId"), "userId", userId, "text", text,
                "images", images, "time", Store.now(), "goods", new ArrayList<String>(),
                "comments", new ArrayList<Map<String, Object>>()));
        return obj("statu", "success");
    }

    /** statu 点赞 / 取消. */
    static Object operGood(Store.Req r) {
        Map<String, Object> t = needThread(r.need("topicthreadId"));
        String userId = Store.needUser(r.need("userId")).get("userId").toString();
        List<String> goods = get(t, "goods");
        goods.remove(userId);
        if ("点赞".equals(r.get("statu"))) goods.add(userId);
        return obj("statu", "success");
    }

    static Object goodList(Store.Req r) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> t = needThread(r.need("topicthreadId"));
        for (String userId : Store.<List<String>>get(t, "goods")) {
            Map<String, Object> u = Store.user(userId);
            out.add(obj("goodId", t.get("topicThreadId") + "_" + userId, "goodUserId", userId, "goodUserName", Store.name(u), "goodUserPic", Store.pic(u)));
        }
        return out;
    }

    static Object commentList(Store.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.<List<Map<String, Object>>>get(needThread(r.need("topicthreadId")), "comments")) {
            Map<String, Object> json = Store.commentJson(c);
            json.put("commentTime", Store.fmt((Long) c.get("time"), "yyyy-MM-dd HH:mm:ss'.0'"));
            out.add(json);
        }
        return out;
    }
}
