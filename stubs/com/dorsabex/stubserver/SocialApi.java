// Stands in for the app's backend server, which can't be had: dynamics (the friends' feed, posting,
// likes, comments), a user's profile page with their dynamics, and friendship (add, delete, remark).
package com.dorsabex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dorsabex.stubserver.Store.fail;
import static com.dorsabex.stubserver.Store.get;
import static com.dorsabex.stubserver.Store.obj;

final class SocialApi {

    private SocialApi() {
    }

    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("getDynamicList", SocialApi::dynamicList);
        m.put("getDynamicDetailById", r -> dynamicJson(needDynamic(r.need("dynamicId")), r.get("userId")));
        m.put("issueDynamic", SocialApi::issueDynamic);
        m.put("delDynamic", r -> {
            needDynamic(r.need("dynamicId"));
            Store.dynamics.remove(r.get("dynamicId"));
            return obj("statu", "success");
        });
        m.put("operDynamicGood", SocialApi::operGood);
        m.put("dynamicComment", r -> Store.addComment(needDynamic(r.need("dynamicId")), r));
        m.put("delDynamicComment", r -> Store.delComment(Store.dynamics.values(), r));
        m.put("getPeopleDetailByUid", SocialApi::peopleDetail);
        m.put("addFriendLabelName", r -> {
            Store.needUser(r.need("fromUid"));
            Store.needUser(r.need("toUid"));
            Store.labels.put(r.get("fromUid") + "|" + r.get("toUid"), r.get("label"));
            return obj("statu", "success");
        });
        m.put("operFriendship", SocialApi::operFriendship);
    }

    static Map<String, Object> needDynamic(String id) {
        return Store.need(Store.dynamics, id, "动态不存在");
    }

    /** One dynamic as the viewer sees it: the viewer's own like is named "我". */
    static Map<String, Object> dynamicJson(Map<String, Object> d, String viewerId) {
        Map<String, Object> u = Store.user((String) d.get("userId"));
        List<Object> goods = new ArrayList<>(), comments = new ArrayList<>();
        for (Map<String, Object> g : Store.<List<Map<String, Object>>>get(d, "goods")) {
            boolean mine = g.get("userId").equals(viewerId);
            goods.add(obj("goodId", g.get("goodId"), "goodUserId", g.get("userId"),
                    "goodUserName", mine ? "我" : Store.name(Store.user((String) g.get("userId")))));
        }
        for (Map<String, Object> c : Store.<List<Map<String, Object>>>get(d, "comments")) comments.add(Store.commentJson(c));
        return obj("dynamicId", d.get("dynamicId"), "dynamicIssueUserId", d.get("userId"), "dynamicIssueUserName", Store.name(u),
                "dynamicIssueUserPic", Store.pic(u), "dynamicIssueTime", Store.minute((Long) d.get("time")),
                "dynamicText", d.get("text"), "dynamicImages", d.get("images"), "dynamicImagesThumb", d.get("images"),
                "dynamicGoodsList", goods, "dynamicCommentsList", comments);
    }

    /** The dynamics of the user and of their friends, newest first. */
    static Object dynamicList(Store.Req r) {
        String userId = r.need("userId");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : Store.dynamics.values()) {
            if (userId.equals(d.get("userId")) || Store.isFriend(userId, (String) d.get("userId"))) found.add(0, d);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : Store.page(found, r)) list.add(dynamicJson(d, userId));
        return obj("dynamicList", list);
    }

    static Object issueDynamic(Store.Req r) {
        String userId = Store.needUser(r.need("userId")).get("userId").toString();
        List<String> images = r.saveFiles("dynamicImages");
        if (Store.empty(r.get("dynamicText")) && images.isEmpty()) return obj("statu", "faild");
        String id = Store.newId();
        Store.dynamics.put(id, obj("dynamicId", id, "userId", userId, "text", r.get("dynamicText"), "images", images,
                "time", Store.now(), "goods", new ArrayList<Map<String, Object>>(),
                "comments", new ArrayList<Map<String, Object>>()));
        return obj("statu", "success");
    }

    /** statu 点赞 likes; 取消 takes back the like goodId (or the user's like). */
    static Object operGood(Store.Req r) {
        Map<String, Object> d = needDynamic(r.need("dynamicId"));
        String userId = Store.needUser(r.need("goodUid")).get("userId").toString(), goodId = r.get("goodId");
        List<Map<String, Object>> goods = get(d, "goods");
        if ("点赞".equals(r.get("statu"))) {
            for (Map<String, Object> g : goods) if (g.get("userId").equals(userId)) return obj("statu", "success");
            goods.add(obj("goodId", Store.newId(), "userId", userId));
        } else {
            goods.removeIf(g -> Store.empty(goodId) ? g.get("userId").equals(userId) : g.get("goodId").equals(goodId));
        }
        return obj("statu", "success");
    }

    /** A user's page: student or company details, friendship, and their dynamics grouped by day. */
    static Object peopleDetail(Store.Req r) {
        String viewer = r.get("userId");
        Map<String, Object> u = Store.needUser(r.need("beLookUserId"));
        String id = get(u, "userId");
        Map<String, Object> m = obj("isFriend", Store.isFriend(viewer, id), "phoneNumber", u.get("userPhoneNumber"));
        if (Store.isCompany(u)) {
            m.put("companyInfo", obj("companyPic", u.get("companyPic"), "companyName", u.get("companyName"),
                    "companyIndustry", u.get("companyIndustryName"), "companyScope", u.get("companyScale")));
        } else {
            m.put("studentInfo", obj("studentTrueName", u.get("studentTrueName"), "studentLabel", Store.labels.get(viewer + "|" + id),
                    "studentMajorName", u.get("studentMajorName"), "studentPic", u.get("studentPic"),
                    "studentSex", u.get("studentSex") == null ? "" : u.get("studentSex"),
                    "studentSchoolName", u.get("studentSchoolName"), "studentGrade", u.get("studentGrade"),
                    "studentPaperId", u.get("studentPaperId")));
        }
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> d : Store.dynamics.values()) if (id.equals(d.get("userId"))) own.add(0, d);
        for (Map<String, Object> d : own) {
            long time = (Long) d.get("time");
            Map<String, Object> day = days.computeIfAbsent(Store.day(time),
                    k -> obj("time", Store.minute(time), "list", new ArrayList<Object>()));
            Store.<List<Object>>get(day, "list").add(obj("dynamicId", d.get("dynamicId"), "dynamicText", d.get("text"),
                    "dynamicImages", d.get("images")));
        }
        m.put("dynamicList", new ArrayList<>(days.values()));
        return m;
    }

    /** statu 添加好友 (after the chat invitation was accepted) or 删除好友; both sides change. */
    static Object operFriendship(Store.Req r) {
        String from = Store.needUser(r.need("fromUid")).get("userId").toString();
        String to = Store.needUser(r.need("toUid")).get("userId").toString();
        String statu = r.need("statu");
        if (statu.equals("添加好友")) {
            if (from.equals(to)) throw fail("不能添加自己为好友");
            Store.friendsOf(from).add(to);
            Store.friendsOf(to).add(from);
        } else if (statu.equals("删除好友")) {
            Store.friendsOf(from).remove(to);
            Store.friendsOf(to).remove(from);
            Store.labels.remove(from + "|" + to);
            Store.labels.remove(to + "|" + from);
        } else {
            throw fail("未知操作");
        }
        return obj("statu", "success");
    }
}
