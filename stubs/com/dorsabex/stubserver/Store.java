// Stands in for the app's backend server, which can't be had: the in-memory state shared by the
// endpoint files beside it, the parsing of the app's form posts (urlencoded or multipart) and the
// JSON helpers. Plain java.* and Gson only: it runs on the server's own threads.
package com.dorsabex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Uploaded and seeded files are served back under this URL (a host listed in stubs/hosts). */
    static final String FILES = "http://app.service.example/files/";
    static final String STUDENT = "学生", COMPANY = "企业";

    /** stubs/server-data.json: what no endpoint creates. */
    static JsonObject data;
    static int lastId = 10000;

    /** Users by userId; keys are the UserHttpModel field names plus a few of the server's own. */
    static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** "phone|type" -> check code last sent. */
    static final Map<String, String> checkcodes = new HashMap<>();
    static final Map<String, Map<String, Object>> jobs = new LinkedHashMap<>();
    /** Resumes by the student's userId (the paperId is the student's userId). */
    static final Map<String, Map<String, Object>> papers = new LinkedHashMap<>();
    /** {jobId, userId, time}, oldest first. */
    static final List<Map<String, Object>> deliveries = new ArrayList<>();
    /** "userId|resType|resId" (resType 1 job, 2 company, 3 resume). */
    static final Set<String> loves = new LinkedHashSet<>();
    /** {kind ("company"|"paper"), targetId, userId, time}, newest first, one per viewer. */
    static final List<Map<String, Object>> browses = new ArrayList<>();
    static final Map<String, List<String>> history = new HashMap<>();
    static final Map<String, Set<String>> friends = new HashMap<>();
    /** "fromUid|toUid" -> remark name. */
    static final Map<String, String> labels = new HashMap<>();
    static final Map<String, Map<String, Object>> dynamics = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> threads = new LinkedHashMap<>();
    /** userId -> uploaded phone contacts {contactName, contactPhone}. */
    static final Map<String, List<Map<String, Object>>> contacts = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> fileTypes = new HashMap<>();

    private Store() {
    }

    /** An answer of the form {"errorCode":1,"error":msg}. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    static Fail fail(String msg) {
        return new Fail(msg);
    }

    static String newId() {
        return String.valueOf(++lastId);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Map<String, Object> m, String key) {
        return (T) m.get(key);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    /** Wall-clock time (not Robolectric's clock, which stands still in tests). */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    static String fmt(long time, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()));
    }

    static String day(long time) {
        return fmt(time, "yyyy-MM-dd");
    }

    static String minute(long time) {
        return fmt(time, "yyyy-MM-dd HH:mm");
    }

    static boolean has(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (!empty(s)) for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    /** The page asked for (1-based); all of it when no page is sent. */
    static <T> List<T> page(List<T> all, Req r) {
        int page = r.num("page", 0), size = r.num("pageSize", 10);
        if (page <= 0 || size <= 0) return all;
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** The first n of the list. */
    static <T> List<T> limit(List<T> list, int n) {
        return list.size() <= n ? list : new ArrayList<>(list.subList(0, n));
    }

    // ---- users

    static final List<String> USER_KEYS = Arrays.asList("id", "userId", "userType", "userPhoneNumber", "userPassword",
            "companyImage", "studentSex", "studentSchoolName", "studentMajorName", "studentBirthDay", "studentCityName",
            "studentNickName", "studentPic", "studentStatu", "studentTrueName", "studentPaperId", "studentGrade",
            "companyName", "companyPic", "companyScale", "companyIndustryName", "companyPaper1", "companyPaper2",
            "companyPaper3", "companyDesc");

    /** The UserHttpModel answer of login, register and perfect. */
    static Map<String, Object> userJson(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : USER_KEYS) m.put(k, u.get(k));
        return m;
    }

    static Map<String, Object> user(String id) {
        return id == null ? null : users.get(id);
    }

    static Map<String, Object> needUser(String id) {
        return need(users, id, "用户不存在");
    }

    /** The entry under id, or else the answer {"errorCode":1,"error":missing}. */
    static Map<String, Object> need(Map<String, Map<String, Object>> map, String id, String missing) {
        Map<String, Object> m = map.get(id);
        if (m == null) throw fail(missing);
        return m;
    }

    static Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> u : users.values()) if (u.get("userPhoneNumber").equals(phone)) return u;
        return null;
    }

    static boolean isStudent(Map<String, Object> u) {
        return STUDENT.equals(u.get("userType"));
    }

    static boolean isCompany(Map<String, Object> u) {
        return COMPANY.equals(u.get("userType"));
    }

    static List<Map<String, Object>> usersOfType(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users.values()) if (type.equals(u.get("userType"))) out.add(u);
        return out;
    }

    /** The name others see: a company's name, a student's nickname or else true name. */
    static String name(Map<String, Object> u) {
        if (u == null) return null;
        if (isCompany(u)) return get(u, "companyName");
        String nick = get(u, "studentNickName");
        return empty(nick) ? get(u, "studentTrueName") : nick;
    }

    static String pic(Map<String, Object> u) {
        if (u == null) return null;
        return get(u, isCompany(u) ? "companyPic" : "studentPic");
    }

    static String letter(String name) {
        char c = empty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    static Set<String> friendsOf(String id) {
        return friends.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    static boolean isFriend(String a, String b) {
        return a != null && friendsOf(a).contains(b);
    }

    static boolean loved(String userId, String type, String resId) {
        return loves.contains(userId + "|" + type + "|" + resId);
    }

    static int lovedCount(String type, String resId) {
        int n = 0;
        for (String l : loves) if (l.endsWith("|" + type + "|" + resId)) n++;
        return n;
    }

    static void browse(String kind, String targetId, String viewerId) {
        if (viewerId == null || viewerId.equals(targetId) || user(viewerId) == null) return;
        browses.removeIf(b -> b.get("kind").equals(kind) && b.get("targetId").equals(targetId) && b.get("userId").equals(viewerId));
        browses.add(0, obj("kind", kind, "targetId", targetId, "userId", viewerId, "time", now()));
    }

    static List<Map<String, Object>> browsesOf(String kind, String targetId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : browses) if (b.get("kind").equals(kind) && b.get("targetId").equals(targetId)) out.add(b);
        return out;
    }

    // ---- comments, of dynamics and of topic threads

    /** Adds the comment sent (beReplyUId none or "-1": not a reply) to the dynamic or thread. */
    static Object addComment(Map<String, Object> owner, Req r) {
        String userId = needUser(r.need("replyUId")).get("userId").toString(), be = r.get("beReplyUId");
        Store.<List<Map<String, Object>>>get(owner, "comments").add(obj("commentId", newId(), "userId", userId,
                "beReplyUserId", empty(be) || "-1".equals(be) ? null : be, "content", r.need("replyContent"),
                "time", now()));
        return obj("statu", "success");
    }

    /** Removes the comment commentId from whichever of the dynamics or threads holds it. */
    static Object delComment(Iterable<Map<String, Object>> owners, Req r) {
        String commentId = r.need("commentId");
        for (Map<String, Object> o : owners) {
            if (Store.<List<Map<String, Object>>>get(o, "comments").removeIf(c -> commentId.equals(c.get("commentId")))) {
                return obj("statu", "success");
            }
        }
        throw fail("评论不存在");
    }

    static Map<String, Object> commentJson(Map<String, Object> c) {
        String be = get(c, "beReplyUserId");
        return obj("commentId", c.get("commentId"), "commentReplyUserId", c.get("userId"),
                "commentUserName", name(user((String) c.get("userId"))), "commentContent", c.get("content"),
                "commentBeReplyUserId", be == null ? "-1" : be, "commentBeReplyUserName", name(user(be)));
    }

    // ---- files

    static String saveFile(Upload up) {
        String ext = up.filename == null || up.filename.lastIndexOf('.') < 0 ? "" : up.filename.substring(up.filename.lastIndexOf('.'));
        String name = newId() + ext;
        files.put(name, up.bytes);
        String guessed = up.filename == null ? null : java.net.URLConnection.guessContentTypeFromName(up.filename);
        fileTypes.put(name, up.type.startsWith("application/octet-stream") && guessed != null ? guessed : up.type);
        return FILES + name;
    }

    static JsonArray jsonArray(String text, String key) {
        if (empty(text)) return new JsonArray();
        JsonElement e = com.google.gson.JsonParser.parseString(text);
        if (e.isJsonObject()) e = e.getAsJsonObject().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---- requests

    static final class Upload {
        String filename;
        String type;
        byte[] bytes;
    }

    /** The form fields (and uploaded files) of one request. */
    static final class Req {
        final Map<String, List<String>> fields = new HashMap<>();
        final Map<String, List<Upload>> uploads = new HashMap<>();

        String get(String key) {
            List<String> v = fields.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String need(String key) {
            String v = get(key);
            if (v == null || v.isEmpty()) throw fail("缺少参数" + key);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** Keeps the files sent under key and gives their URLs. */
        List<String> saveFiles(String key) {
            List<String> urls = new ArrayList<>();
            for (Upload up : uploads.getOrDefault(key, new ArrayList<>())) urls.add(Store.saveFile(up));
            return urls;
        }

        String saveFile(String key) {
            List<String> urls = saveFiles(key);
            return urls.isEmpty() ? null : urls.get(0);
        }

        void add(String key, String value) {
            fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        static Req parse(String query, String contentType, byte[] body) {
            Req r = new Req();
            r.addEncoded(query);
            String ct = contentType == null ? "" : contentType;
            int b = ct.indexOf("boundary=");
            if (ct.startsWith("multipart/") && b >= 0) {
                r.addMultipart(body, ct.substring(b + 9).replace("\"", "").split(";")[0].trim());
            } else {
                r.addEncoded(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void addEncoded(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void addMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                start += 2; // CRLF after the boundary line
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = param(head, "name"), filename = param(head, "filename");
                if (name != null) {
                    if (filename == null) {
                        add(name, new String(content, StandardCharsets.UTF_8));
                    } else {
                        Upload up = new Upload();
                        up.filename = filename;
                        up.bytes = content;
                        int t = head.toLowerCase().indexOf("content-type:");
                        up.type = t < 0 ? "application/octet-stream" : head.substring(t + 13).split("\r\n")[0].trim();
                        uploads.computeIfAbsent(name, k -> new ArrayList<>()).add(up);
                    }
                }
                pos = next;
            }
        }

        private static String param(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) return null;
            int from = i + key.length() + 4;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
