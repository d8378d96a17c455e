// Stands in for the app's backend server, which can't be had: contacts (friend list, group chat
// members, friend recommendations, phone-contact matching, friend search) and the Q&A question bank
// (from stubs/server-data.json). The chat itself runs in the chat SDK stand-in; its user names are
// the users' phone numbers.
package com.dorsabex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.dorsabex.stubserver.Store.fail;
import static com.dorsabex.stubserver.Store.obj;

final class MessageApi {

    private MessageApi() {
    }

    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("getFriendsList", MessageApi::friendList);
        m.put("getChatGroupMembers", MessageApi::groupMembers);
        m.put("getRecommendFrineds", MessageApi::recommend);
        m.put("uploadContact", MessageApi::uploadContact);
        m.put("searchFriend", MessageApi::search);
        m.put("getOnLineQustionList", r -> Store.data.get("questions"));
        m.put("getQustionDetail", MessageApi::question);
    }

    static Object friendList(Store.Req r) {
        String userId = r.need("userId");
        List<Map<String, Object>> students = new ArrayList<>(), companies = new ArrayList<>();
        for (String id : Store.friendsOf(userId)) {
            Map<String, Object> u = Store.user(id);
            if (Store.isCompany(u)) {
                companies.add(obj("companyId", id, "companyName", u.get("companyName"), "companyEasemobUserName", u.get("userPhoneNumber"),
                        "companyNameLetter", Store.letter((String) u.get("companyName")), "companyPic", u.get("companyPic")));
            } else {
                students.add(obj("userId", id, "userNickName", u.get("studentNickName"), "userTrueName", u.get("studentTrueName"),
                        "userEasemobUserName", u.get("userPhoneNumber"), "userLabelName", Store.labels.get(userId + "|" + id),
                        "userNameLetter", Store.letter(Store.name(u)), "userPic", u.get("studentPic")));
            }
        }
        students.sort(Comparator.comparing(s -> (String) s.get("userNameLetter")));
        companies.sort(Comparator.comparing(c -> (String) c.get("companyNameLetter")));
        return obj("studentFriends", students, "companyFriends", companies);
    }

    /** roomPPhoneNumber: the owner (phone number or userId); roomUPhoneNumbers: "phone1, phone2". */
    static Object groupMembers(Store.Req r) {
        String owner = r.need("roomPPhoneNumber");
        Map<String, Object> p = Store.byPhone(owner) != null ? Store.byPhone(owner) : Store.user(owner);
        List<Object> members = new ArrayList<>();
        for (String phone : Store.split(r.get("roomUPhoneNumbers"))) {
            Map<String, Object> u = Store.byPhone(phone);
            if (u != null) members.add(member(u));
        }
        return obj("roomPuser", p == null ? null : member(p), "roomUsers", members);
    }

    private static Map<String, Object> member(Map<String, Object> u) {
        return obj("userId", u.get("userId"), "userNickName", Store.name(u), "userPhoneNumber", u.get("userPhoneNumber"),
                "userPic", Store.pic(u));
    }

    /** Students not yet friends (same school first), and uploaded phone contacts who use the app. */
    static Object recommend(Store.Req r) {
        Map<String, Object> me = Store.needUser(r.need("userId"));
        String userId = (String) me.get("userId");
        int limit = r.num("limit", 10);
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (Map<String, Object> s : Store.usersOfType(Store.STUDENT)) {
            if (!s.get("userId").equals(userId) && !Store.isFriend(userId, (String) s.get("userId"))) candidates.add(s);
        }
        Object school = me.get("studentSchoolName");
        candidates.sort(Comparator.comparing(s -> school != null && school.equals(s.get("studentSchoolName")) ? 0 : 1));
        List<Object> friends = new ArrayList<>(), contactFriends = new ArrayList<>();
        for (Map<String, Object> s : Store.limit(candidates, limit)) {
            friends.add(JobApi.friendItem(s, userId));
        }
        for (Map<String, Object> c : Store.contacts.getOrDefault(userId, new ArrayList<>())) {
            Map<String, Object> u = Store.byPhone((String) c.get("contactPhone"));
            if (u == null || u.get("userId").equals(userId) || Store.isFriend(userId, (String) u.get("userId"))) continue;
            contactFriends.add(obj("userId", u.get("userId"), "userEasemobUserName", u.get("userPhoneNumber"), "userPic", Store.pic(u),
                    "contactName", c.get("contactName"), "userNickName", Store.name(u)));
        }
        return obj("recommendFriends", friends, "contactFriends", contactFriends);
    }

    /** contactList = {"contactList":[{baseUid,contactName,contactPhone,addtime}]}; answers the contacts who use the app. */
    static Object uploadContact(Store.Req r) {
        List<Map<String, Object>> sent = Store.GSON.fromJson(Store.jsonArray(r.need("contactList"), "contactList"),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : sent) {
            String owner = String.valueOf(c.get("baseUid"));
            Store.needUser(owner);
            String phone = String.valueOf(c.get("contactPhone")).replaceAll("\\D", "");
            if (phone.length() == 13 && phone.startsWith("86")) phone = phone.substring(2);
            Map<String, Object> contact = obj("contactName", c.get("contactName"), "contactPhone", phone);
            List<Map<String, Object>> mine = Store.contacts.computeIfAbsent(owner, k -> new ArrayList<>());
            final String p = phone;
            mine.removeIf(x -> p.equals(x.get("contactPhone")));
            mine.add(contact);
            Map<String, Object> u = Store.byPhone(phone);
            if (u == null || u.get("userId").equals(owner)) continue;
            out.add(obj("userId", u.get("userId"), "userPhoneNumber", phone, "userPic", Store.pic(u),
                    "contactName", c.get("contactName"), "friendStatu", Store.isFriend(owner, (String) u.get("userId")) ? "B" : "A"));
        }
        return out;
    }

    /** Users whose name, phone, school or major holds the keyword. */
    static Object search(Store.Req r) {
        String userId = r.get("userId"), keyword = r.need("keyword").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> u : Store.users.values()) {
            if (u.get("userType") == null || u.get("userId").equals(userId)) continue;
            for (String k : new String[]{"studentNickName", "studentTrueName", "companyName", "userPhoneNumber",
                    "studentSchoolName", "studentMajorName"}) {
                if (Store.has((String) u.get(k), keyword)) {
                    found.add(u);
                    break;
                }
            }
        }
        List<Object> friends = new ArrayList<>();
        for (Map<String, Object> u : Store.page(found, r)) friends.add(JobApi.friendItem(u, userId));
        return obj("friends", friends);
    }

    static Object question(Store.Req r) {
        String id = r.need("questionId");
        for (JsonElement module : Store.data.getAsJsonArray("questions")) {
            for (JsonElement q : module.getAsJsonObject().getAsJsonArray("questionsList")) {
                JsonObject o = q.getAsJsonObject();
                if (o.get("questionId").getAsString().equals(id)) return o;
            }
        }
        throw fail("问题不存在");
    }
}
