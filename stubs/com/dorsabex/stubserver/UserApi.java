// Stands in for the app's backend server, which can't be had: accounts (check codes, register,
// login incl. third-party keys, password change, profile "perfect") and the "me" counters and
// browse records.
package com.dorsabex.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.dorsabex.stubserver.Store.fail;
import static com.dorsabex.stubserver.Store.obj;

final class UserApi {

    private static final String[] THD_KEYS = {"qqKey", "sinaKey", "weiChatKey"};
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("getCheckcode", UserApi::getCheckcode);
        m.put("register", UserApi::registerUser);
        m.put("login", UserApi::login);
        m.put("checkThdKey", UserApi::checkThdKey);
        m.put("changeUserPassword", UserApi::changePassword);
        m.put("perfect", UserApi::perfect);
        m.put("getCount", UserApi::getCount);
        m.put("getCompanybrowserRecordList", r -> browserList("company", r.need("companyId"), r));
        m.put("getPaperbrowserRecordList", r -> browserList("paper", r.need("paperId"), r));
    }

    /** type "register" needs a new phone, "forget" a known one; the code is then required. */
    static Object getCheckcode(Store.Req r) {
        String phone = r.need("phoneNumber"), type = r.need("type");
        boolean known = Store.byPhone(phone) != null;
        if ("register".equals(type) && known) throw fail("该手机号已注册");
        if (!"register".equals(type) && !known) throw fail("该手机号未注册");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Store.checkcodes.put(phone + "|" + type, code);
        return obj("checkcode", code);
    }

    static Object registerUser(Store.Req r) {
        String phone = r.need("phoneNumber"), password = r.need("password");
        if (Store.byPhone(phone) != null) throw fail("该手机号已注册");
        if (Store.checkcodes.remove(phone + "|register") == null) throw fail("请先获取验证码");
        String id = Store.newId();
        Map<String, Object> u = obj("userId", id, "userPhoneNumber", phone, "userPassword", password);
        Store.users.put(id, u);
        return Store.userJson(u);
    }

    /** Phone + password (binding a third-party key if one is sent), or a bound third-party key alone. */
    static Object login(Store.Req r) {
        String phone = r.get("phoneNumber");
        Map<String, Object> u;
        if (!Store.empty(phone)) {
            u = Store.byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            if (!u.get("userPassword").equals(r.get("password"))) throw fail("密码错误");
            bindThd(u, r);
        } else {
            u = null;
            for (String k : THD_KEYS) if (!Store.empty(r.get(k))) u = byThdKey(k, r.get(k));
            if (u == null) throw fail("该账号未绑定");
        }
        u.put("token", r.get("token"));
        u.put("device", r.get("device"));
        return Store.userJson(u);
    }

    static Object checkThdKey(Store.Req r) {
        String type = r.need("thdType");
        String key = "QQ".equals(type) ? "qqKey" : "SINA".equals(type) ? "sinaKey" : "weiChatKey";
        Map<String, Object> u = byThdKey(key, r.need("thdKey"));
        return obj("userId", u == null ? "-1" : u.get("userId"));
    }

    static Object changePassword(Store.Req r) {
        String phone = r.need("phoneNumber");
        Map<String, Object> u = Store.byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        String code = Store.checkcodes.get(phone + "|forget");
        if (code == null || !code.equals(r.get("checkcode"))) throw fail("验证码错误");
        Store.checkcodes.remove(phone + "|forget");
        u.put("userPassword", r.need("password"));
        return obj("userPhoneNumber", phone, "userPassword", u.get("userPassword"));
    }

    /** Student (userType 学生, user* fields) or company (userType 企业, company* fields) profile. */
    static Object perfect(Store.Req r) {
        Map<String, Object> u = Store.needUser(r.need("userId"));
        String type = r.need("userType");
        u.put("userType", type);
        u.put("id", u.get("userId"));
        if (Store.STUDENT.equals(type)) {
            String[][] names = {{"userNickName", "studentNickName"}, {"userTrueName", "studentTrueName"},
                    {"userSex", "studentSex"}, {"studentType", "studentType"}, {"userBirthDay", "studentBirthDay"},
                    {"userCityName", "studentCityName"}, {"userSchoolName", "studentSchoolName"},
                    {"userMajorName", "studentMajorName"}, {"userStatu", "studentStatu"}, {"userGrade", "studentGrade"}};
            for (String[] n : names) u.put(n[1], r.get(n[0]));
            keepPic(u, "studentPic", r.saveFile("userPic"), r.get("userPicPath"));
        } else {
            for (String k : new String[]{"companyName", "companyIndustryName", "companyScale", "companyDesc"}) u.put(k, r.get(k));
            for (String k : new String[]{"companyPic", "companyPaper1", "companyPaper2", "companyPaper3"}) {
                keepPic(u, k, r.saveFile(k), r.get(k + "Path"));
            }
            // "path,file,..." tells, image by image, whether an old URL or the next new file goes there.
            List<String> images = new ArrayList<>(), paths = Store.split(r.get("companyImagePath"));
            List<String> newFiles = r.saveFiles("companyImage");
            List<String> positions = Store.split(r.get("companyImagePosition"));
            int next = 0;
            for (int i = 0; i < positions.size(); i++) {
                if ("path".equals(positions.get(i)) && i < paths.size()) images.add(paths.get(i));
                else if ("file".equals(positions.get(i)) && next < newFiles.size()) images.add(newFiles.get(next++));
            }
            images.addAll(newFiles.subList(next, newFiles.size()));
            u.put("companyImage", images);
        }
        bindThd(u, r);
        return Store.userJson(u);
    }

    static Object getCount(Store.Req r) {
        Map<String, Object> u = Store.needUser(r.need("userId"));
        String id = (String) u.get("userId");
        int dynamicCount = 0;
        for (Map<String, Object> d : Store.dynamics.values()) if (id.equals(d.get("userId"))) dynamicCount++;
        int browseCount = Store.browsesOf(Store.isCompany(u) ? "company" : "paper", id).size();
        return obj("friendCount", String.valueOf(Store.friendsOf(id).size()), "dynamicCount", String.valueOf(dynamicCount),
                "browseCount", String.valueOf(browseCount));
    }

    /** Who viewed a company's page or a student's resume, newest first. */
    static Object browserList(String kind, String targetId, Store.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.page(Store.browsesOf(kind, targetId), r)) {
            Map<String, Object> v = Store.user((String) b.get("userId"));
            out.add(obj("browserUid", b.get("userId"), "browserName", Store.name(v), "browserPic", Store.pic(v),
                    "browserTime", Store.minute((Long) b.get("time"))));
        }
        return out;
    }

    private static void keepPic(Map<String, Object> u, String key, String uploaded, String oldPath) {
        if (uploaded != null) u.put(key, uploaded);
        else if (!Store.empty(oldPath)) u.put(key, oldPath);
    }

    private static void bindThd(Map<String, Object> u, Store.Req r) {
        for (String k : THD_KEYS) {
            String v = r.get(k);
            if (Store.empty(v)) continue;
            Map<String, Object> old = byThdKey(k, v);
            if (old != null) old.remove(k);
            u.put(k, v);
        }
    }

    private static Map<String, Object> byThdKey(String key, String value) {
        for (Map<String, Object> u : Store.users.values()) if (value.equals(u.get(key))) return u;
        return null;
    }
}
