// Stands in for the app's backend server, which can't be had: jobs, resumes and companies —
// home feed, job/people lists, search and its history, job and company detail, collecting,
// delivering a resume, a company's posted jobs and the resumes it received.
package com.dorsabex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dorsabex.stubserver.Store.fail;
import static com.dorsabex.stubserver.Store.get;
import static com.dorsabex.stubserver.Store.obj;

final class JobApi {

    private JobApi() {
    }

    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("mainList", JobApi::mainList);
        m.put("getJobsList", JobApi::getJobsList);
        m.put("getPeopleList", JobApi::getPeopleList);
        m.put("findJobDetailByJobId", JobApi::jobDetail);
        m.put("findCompanyDetailByCompanyId", JobApi::companyDetail);
        m.put("operLove", JobApi::operLove);
        m.put("deliverPaper", JobApi::deliverPaper);
        m.put("getHotKeywordList", r -> obj("hotKeywords", Store.data.get("hotKeywords")));
        m.put("getHistoryList", r -> obj("historyArray", Store.history.getOrDefault(r.get("userId"), new ArrayList<>())));
        m.put("clearHistoryList", JobApi::clearHistory);
        m.put("search", JobApi::search);
        m.put("getStudentDeliverJobsList", JobApi::studentDeliveredJobs);
        m.put("getStudentLovesList", JobApi::studentLoves);
        m.put("getCompanyLovesList", JobApi::companyLoves);
        m.put("getCompanyAddJobsList", JobApi::companyJobs);
        m.put("operRecruit", JobApi::operRecruit);
        m.put("getJobDeliverPaperList", JobApi::jobDeliveredPapers);
        m.put("getPaperDetailById", JobApi::paperDetail);
        m.put("addOrUpdatePaper", JobApi::addOrUpdatePaper);
        m.put("addOrUpdateJob", JobApi::addOrUpdateJob);
    }

    // ---- items shared by the lists (each list reads its own subset of these fields)

    static Map<String, Object> jobItem(Map<String, Object> job, String viewerId) {
        Map<String, Object> c = Store.user((String) job.get("companyId"));
        String id = get(job, "jobId");
        int delivered = 0;
        for (Map<String, Object> d : Store.deliveries) if (id.equals(d.get("jobId"))) delivered++;
        return obj("jobId", id, "jobName", job.get("jobName"), "jobCompanyId", job.get("companyId"),
                "jobCompanyName", c.get("companyName"), "jobCompanyPic", c.get("companyPic"), "jobMoney", job.get("jobMoney"),
                "jobAddr", job.get("jobAddr"), "jobDegree", job.get("jobDegree"), "jobWorkExp", job.get("jobWorkExp"),
                "jobIsLove", Store.loved(viewerId, "1", id), "jobDeliverNumber", String.valueOf(delivered),
                "addtime", Store.day((Long) job.get("time")));
    }

    static Map<String, Object> companyItem(Map<String, Object> c) {
        return obj("companyId", c.get("userId"), "companyName", c.get("companyName"), "companyScope", c.get("companyScale"),
                "companyImage", c.get("companyPic"), "companyPic", c.get("companyPic"),
                "companyIndustryName", c.get("companyIndustryName"));
    }

    static Map<String, Object> paperItem(Map<String, Object> paper) {
        Map<String, Object> s = Store.user((String) paper.get("userId"));
        String photo = get(paper, "userPhoto");
        return obj("paperId", paper.get("userId"), "paperImage", Store.empty(photo) ? s.get("studentPic") : photo,
                "paperTrueName", s.get("studentTrueName"), "paperPhoneNumber", s.get("userPhoneNumber"),
                "paperSchoolName", s.get("studentSchoolName"), "paperMajorName", s.get("studentMajorName"),
                "paperGrade", s.get("studentGrade"), "wantJobName", paper.get("wantJobName"));
    }

    static Map<String, Object> friendItem(Map<String, Object> u, String viewerId) {
        return obj("userId", u.get("userId"), "userNickName", Store.name(u), "userEasemobUserName", u.get("userPhoneNumber"),
                "userSchoolName", Store.isCompany(u) ? u.get("companyIndustryName") : u.get("studentSchoolName"),
                "userMajorName", u.get("studentMajorName"), "userPic", Store.pic(u), "userGrade", u.get("studentGrade"),
                "isFriend", Store.isFriend(viewerId, (String) u.get("userId")));
    }

    /** Open jobs, newest first. */
    static List<Map<String, Object>> openJobs() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : Store.jobs.values()) if (Boolean.TRUE.equals(j.get("enabled"))) out.add(0, j);
        return out;
    }

    /** Resumes, newest first. */
    static List<Map<String, Object>> allPapers() {
        List<Map<String, Object>> out = new ArrayList<>(Store.papers.values());
        Collections.reverse(out);
        return out;
    }

    static Map<String, Object> needJob(String jobId) {
        return Store.need(Store.jobs, jobId, "职位不存在");
    }

    // ---- home and lists

    static Object mainList(Store.Req r) {
        String userId = r.get("userId");
        List<Object> sections = new ArrayList<>();
        if (Store.STUDENT.equals(r.get("userType"))) {
            List<Object> jobs = new ArrayList<>(), companies = new ArrayList<>(), people = new ArrayList<>();
            for (Map<String, Object> j : Store.limit(openJobs(), 10)) jobs.add(jobItem(j, userId));
            for (Map<String, Object> c : Store.limit(Store.usersOfType(Store.COMPANY), 10)) companies.add(companyItem(c));
            for (Map<String, Object> s : Store.usersOfType(Store.STUDENT)) {
                if (people.size() < 10 && !s.get("userId").equals(userId) && !Store.isFriend(userId, (String) s.get("userId"))) {
                    people.add(friendItem(s, userId));
                }
            }
            sections.add(obj("typeName", "推荐职位", "datas", jobs));
            sections.add(obj("typeName", "推荐公司", "datas", companies));
            sections.add(obj("typeName", "推荐好友", "datas", people));
        } else {
            List<Object> talents = new ArrayList<>(), matched = new ArrayList<>();
            for (Map<String, Object> p : Store.limit(allPapers(), 10)) talents.add(paperItem(p));
            // Match: the share of a student's wanted jobs that this company offers.
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> j : openJobs()) if (userId != null && userId.equals(j.get("companyId"))) names.add(j.get("jobName"));
            List<Map<String, Object>> scored = new ArrayList<>();
            for (Map<String, Object> p : allPapers()) {
                List<String> wanted = Store.split((String) p.get("wantJobName"));
                int hits = 0;
                for (String w : wanted) if (names.contains(w)) hits++;
                if (hits == 0) continue;
                Map<String, Object> item = paperItem(p);
                item.put("matchingAmount", hits * 100 / wanted.size() + "%");
                item.put("score", hits * 100 / wanted.size());
                scored.add(item);
            }
            scored.sort(Comparator.comparing(i -> -(Integer) i.get("score")));
            for (Map<String, Object> item : Store.limit(scored, 10)) {
                item.remove("score");
                matched.add(item);
            }
            sections.add(obj("typeName", "推荐人才", "datas", talents));
            sections.add(obj("typeName", "匹配人才", "datas", matched));
        }
        return obj("datas", sections);
    }

    /** Filters: jobType = job name, jobProperty = 全职/兼职/实习, jobMoney, jobAddr = city. */
    static Object getJobsList(Store.Req r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> j : openJobs()) {
            if (!matches(r.get("jobType"), j.get("jobName")) || !matches(r.get("jobProperty"), j.get("jobProperty"))
                    || !matches(r.get("jobMoney"), j.get("jobMoney")) || !contains(j.get("jobAddr"), r.get("jobAddr"))) continue;
            found.add(j);
        }
        List<Object> datas = new ArrayList<>();
        for (Map<String, Object> j : Store.page(found, r)) datas.add(jobItem(j, r.get("userId")));
        return obj("datas", datas);
    }

    /** Resumes; filters: jobType = a wanted job, majorName, jobAddr = a wanted city, studentType. */
    static Object getPeopleList(Store.Req r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : allPapers()) {
            Map<String, Object> s = Store.user((String) p.get("userId"));
            if (!contains(p.get("wantJobName"), r.get("jobType")) || !contains(s.get("studentMajorName"), r.get("majorName"))
                    || !contains(p.get("wantWorkAddr"), r.get("jobAddr")) || !matches(r.get("studentType"), s.get("studentType"))) continue;
            found.add(p);
        }
        List<Object> datas = new ArrayList<>();
        for (Map<String, Object> p : Store.page(found, r)) datas.add(paperItem(p));
        return obj("datas", datas);
    }

    // ---- search

    static Object search(Store.Req r) {
        String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim(), userId = r.get("userId");
        if (!keyword.isEmpty() && Store.user(userId) != null) {
            List<String> h = Store.history.computeIfAbsent(userId, k -> new ArrayList<>());
            h.remove(keyword);
            h.add(0, keyword);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> j : openJobs()) {
            Map<String, Object> c = Store.user((String) j.get("companyId"));
            if (Store.has((String) j.get("jobName"), keyword) || Store.has((String) c.get("companyName"), keyword)
                    || Store.has((String) j.get("jobAddr"), keyword) || Store.has((String) j.get("jobRequire"), keyword)) {
                found.add(j);
            }
        }
        if ("薪资最高".equals(r.get("sort"))) found.sort(Comparator.comparing(j -> -money((String) j.get("jobMoney"))));
        else if (!"最新发布".equals(r.get("sort"))) Collections.reverse(found); // default: in order of posting
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> j : Store.page(found, r)) out.add(jobItem(j, userId));
        return out;
    }

    static Object clearHistory(Store.Req r) {
        Store.history.remove(r.need("userId"));
        return obj("statu", "success");
    }

    // ---- detail

    static Object jobDetail(Store.Req r) {
        Map<String, Object> job = needJob(r.need("jobId"));
        String userId = r.get("userId"), jobId = get(job, "jobId");
        Map<String, Object> c = Store.user((String) job.get("companyId"));
        Map<String, Object> m = jobItem(job, userId);
        boolean delivered = false;
        for (Map<String, Object> d : Store.deliveries) delivered |= jobId.equals(d.get("jobId")) && d.get("userId").equals(userId);
        List<Object> recommend = new ArrayList<>();
        for (Map<String, Object> j : openJobs()) {
            if (recommend.size() < 5 && !j.get("jobId").equals(jobId)
                    && (j.get("jobName").equals(job.get("jobName")) || j.get("companyId").equals(job.get("companyId")))) {
                recommend.add(jobItem(j, userId));
            }
        }
        m.putAll(obj("jobCompanyEasemobId", c.get("userPhoneNumber"), "jobSafeguardGold", job.get("jobSafeguardGold"),
                "jobProperty", job.get("jobProperty"), "jobRequire", job.get("jobRequire"), "jobCompanyScope", c.get("companyScale"),
                "jobCompanyIndustryName", c.get("companyIndustryName"), "isDelive", delivered,
                "isFriend", Store.isFriend(userId, (String) c.get("userId")), "recommendJobs", recommend));
        return m;
    }

    static Object companyDetail(Store.Req r) {
        Map<String, Object> c = Store.needUser(r.need("companyId"));
        if (!Store.isCompany(c)) throw fail("企业不存在");
        String id = get(c, "userId"), userId = r.get("userId");
        Store.browse("company", id, userId);
        List<Object> jobs = new ArrayList<>();
        for (Map<String, Object> j : openJobs()) if (id.equals(j.get("companyId"))) jobs.add(jobItem(j, userId));
        return obj("companyId", id, "companyName", c.get("companyName"), "companyPic", c.get("companyPic"),
                "companyDesc", c.get("companyDesc"), "companyScope", c.get("companyScale"),
                "companyIndustryName", c.get("companyIndustryName"), "companyPhoneNumber", c.get("userPhoneNumber"),
                "companyIsLove", Store.loved(userId, "2", id), "companyImage", c.getOrDefault("companyImage", new ArrayList<>()),
                "companyJobs", jobs);
    }

    // ---- collecting and delivering

    /** resType 1 job, 2 company, 3 resume; statu 收藏 / 取消收藏. */
    static Object operLove(Store.Req r) {
        String type = r.need("resType"), resId = r.need("resId"), userId = Store.needUser(r.need("userId")).get("userId").toString();
        boolean exists = "1".equals(type) ? Store.jobs.containsKey(resId)
                : "2".equals(type) ? Store.user(resId) != null && Store.isCompany(Store.user(resId))
                : "3".equals(type) && Store.papers.containsKey(resId);
        if (!exists) throw fail("收藏的内容不存在");
        String key = userId + "|" + type + "|" + resId;
        if ("取消收藏".equals(r.get("statu"))) Store.loves.remove(key);
        else Store.loves.add(key);
        return obj("statu", "success");
    }

    static Object deliverPaper(Store.Req r) {
        String userId = Store.needUser(r.need("deliverUid")).get("userId").toString();
        Map<String, Object> job = needJob(r.need("jobId"));
        if (!Boolean.TRUE.equals(job.get("enabled"))) throw fail("该职位已下架");
        if (!Store.papers.containsKey(userId)) throw fail("请先完善简历");
        for (Map<String, Object> d : Store.deliveries) {
            if (d.get("jobId").equals(job.get("jobId")) && d.get("userId").equals(userId)) return obj("statu", "delivered");
        }
        Store.deliveries.add(obj("jobId", job.get("jobId"), "userId", userId, "time", Store.now()));
        job.put("newDeliver", true);
        return obj("statu", "success");
    }

    static Object studentDeliveredJobs(Store.Req r) {
        String userId = r.need("userId");
        List<Object> datas = new ArrayList<>();
        for (Map<String, Object> d : Store.deliveries) {
            if (!userId.equals(d.get("userId"))) continue;
            Map<String, Object> item = jobItem(Store.jobs.get((String) d.get("jobId")), userId);
            item.put("addtime", Store.day((Long) d.get("time")));
            datas.add(0, item);
        }
        return obj("datas", datas);
    }

    static Object studentLoves(Store.Req r) {
        String userId = r.need("studentId");
        List<Object> loveJobs = new ArrayList<>(), loveCompanys = new ArrayList<>();
        for (String l : Store.loves) {
            String[] p = l.split("\\|");
            if (!p[0].equals(userId)) continue;
            if (p[1].equals("1") && Store.jobs.containsKey(p[2])) loveJobs.add(0, jobItem(Store.jobs.get(p[2]), userId));
            if (p[1].equals("2") && Store.user(p[2]) != null) loveCompanys.add(0, companyItem(Store.user(p[2])));
        }
        return obj("loveJobs", loveJobs, "loveCompanys", loveCompanys);
    }

    /** A company's collected resumes, grouped by the first job each student wants. */
    static Object companyLoves(Store.Req r) {
        String companyId = r.need("companyId");
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (String l : Store.loves) {
            String[] p = l.split("\\|");
            if (!p[0].equals(companyId) || !p[1].equals("3") || !Store.papers.containsKey(p[2])) continue;
            Map<String, Object> paper = Store.papers.get(p[2]);
            List<String> wanted = Store.split((String) paper.get("wantJobName"));
            groups.computeIfAbsent(wanted.isEmpty() ? "其他" : wanted.get(0), k -> new ArrayList<>()).add(paperItem(paper));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) out.add(obj("typeName", g.getKey(), "datas", g.getValue()));
        return out;
    }

    // ---- a company's jobs

    static Object companyJobs(Store.Req r) {
        String companyId = r.need("companyId");
        List<Object> datas = new ArrayList<>();
        for (Map<String, Object> j : Store.jobs.values()) {
            if (!companyId.equals(j.get("companyId"))) continue;
            Map<String, Object> item = jobItem(j, companyId);
            item.put("haveNewDeliver", Boolean.TRUE.equals(j.get("newDeliver")));
            item.put("jobEnable", Boolean.TRUE.equals(j.get("enabled")));
            datas.add(0, item);
        }
        return obj("datas", datas);
    }

    static Object operRecruit(Store.Req r) {
        Map<String, Object> job = needJob(r.need("jobId"));
        String statu = r.need("statu");
        if (!statu.equals("下架") && !statu.equals("上架")) throw fail("未知操作");
        job.put("enabled", statu.equals("上架"));
        return obj("statu", "success");
    }

    static Object jobDeliveredPapers(Store.Req r) {
        Map<String, Object> job = needJob(r.need("jobId"));
        job.put("newDeliver", false);
        List<Object> datas = new ArrayList<>();
        for (Map<String, Object> d : Store.deliveries) {
            Map<String, Object> paper = Store.papers.get((String) d.get("userId"));
            if (d.get("jobId").equals(job.get("jobId")) && paper != null) datas.add(0, paperItem(paper));
        }
        return obj("datas", datas);
    }

    /** jobId "" posts a new job; otherwise the company's job is changed. jobType carries 全职/兼职/实习. */
    static Object addOrUpdateJob(Store.Req r) {
        Map<String, Object> c = Store.needUser(r.need("companyId"));
        if (!Store.isCompany(c)) throw fail("请先完善企业资料");
        Map<String, Object> job;
        if (Store.empty(r.get("jobId"))) {
            String id = Store.newId();
            job = obj("jobId", id, "companyId", c.get("userId"), "time", Store.now(), "enabled", true,
                    "newDeliver", false);
            Store.jobs.put(id, job);
        } else {
            job = needJob(r.get("jobId"));
            if (!job.get("companyId").equals(c.get("userId"))) throw fail("无权修改该职位");
        }
        job.put("jobName", r.need("jobName"));
        for (String k : new String[]{"jobMoney", "jobWorkExp", "jobAddr", "jobDegree", "jobRequire"}) job.put(k, r.get(k));
        job.put("jobProperty", r.get("jobType"));
        job.put("jobSafeguardGold", "1".equals(r.get("jobSafeguardGold")));
        return obj("statu", "success");
    }

    // ---- resumes

    static Object paperDetail(Store.Req r) {
        Map<String, Object> paper = Store.need(Store.papers, r.need("paperId"), "简历不存在");
        String viewer = r.get("userId"), owner = get(paper, "userId");
        Store.browse("paper", owner, viewer);
        Map<String, Object> s = Store.user(owner);
        Map<String, Object> student = obj("userId", owner, "userTrueName", s.get("studentTrueName"),
                "userSchoolName", s.get("studentSchoolName"), "userMajorName", s.get("studentMajorName"),
                "userSex", s.get("studentSex"), "userPhoneNumber", s.get("userPhoneNumber"), "userGrade", s.get("studentGrade"));
        Map<String, Object> m = obj("paperId", owner, "student", student);
        for (String k : new String[]{"userPhoto", "videos", "videosPicPath", "wantWorkAddr", "wantJobName", "selfDesc",
                "educationexp", "workexp", "certificates"}) m.put(k, paper.get(k));
        m.put("isFriend", Store.isFriend(viewer, owner));
        m.put("isLove", Store.loved(viewer, "3", owner));
        return m;
    }

    /** The whole resume is sent each time; the lists come as JSON text ({"educationexp":[..]} etc.). */
    static Object addOrUpdatePaper(Store.Req r) {
        Map<String, Object> s = Store.needUser(r.need("userId"));
        if (!Store.isStudent(s)) throw fail("请先完善个人资料");
        String id = get(s, "userId");
        Map<String, Object> paper = Store.papers.computeIfAbsent(id, k -> obj("userId", id));
        for (String k : new String[]{"educationexp", "workexp", "certificates"}) paper.put(k, Store.jsonArray(r.get(k), k));
        for (String k : new String[]{"wantJobName", "wantWorkAddr", "selfDesc"}) paper.put(k, r.get(k));
        String video = r.saveFile("videos");
        paper.put("videos", video != null ? video : r.get("videosPath"));
        String videoPic = r.saveFile("videosPics");
        paper.put("videosPicPath", videoPic != null ? videoPic : video != null ? null : r.get("videosPicsPath"));
        String photo = r.saveFile("userPhoto");
        paper.put("userPhoto", photo != null ? photo : r.get("userPhotoPath"));
        s.put("studentPaperId", id);
        return obj("statu", "success");
    }

    // ---- helpers

    private static boolean matches(String filter, Object value) {
        return Store.empty(filter) || filter.equals(value);
    }

    private static boolean contains(Object value, String filter) {
        return Store.empty(filter) || Store.has((String) value, filter);
    }

    /** Orders 面议 < 2000以下 < 2000-4000 < ... < 8000以上 by the highest figure named. */
    private static int money(String text) {
        int max = 0;
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (m.find()) max = Math.max(max, Integer.parseInt(m.group()));
        return text != null && text.contains("以上") ? max + 1 : text != null && text.contains("以下") ? max - 1 : max;
    }
}
