/*
 * Seeds an application cache with fixed sample responses. Each public static method builds UI
 * model objects, then turns an endpoint address plus a parameter map into a URL through
 * ParamsUtils.castMap2Url and uses that URL string as the cache key. Except for initFriend, a
 * method writes only when CacheUtils.getInstance().isTimeOut reports the key as timed out, so an
 * unexpired entry is kept. The methods share no state and can be called in any order. Several
 * lists hold one object added many times.
 */
package com.dorsabex.nbstreet.common;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.nbstreet.model.ui.CareerUiModel;
import com.dorsabex.nbstreet.model.ui.CompanyUiModel;
import com.dorsabex.nbstreet.model.ui.FriendDynamicUiModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.HistoryUiModel;
import com.dorsabex.nbstreet.model.ui.HomeUiModel;
import com.dorsabex.nbstreet.model.ui.HotKeywordUiModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static seeding methods; nothing here is instantiated or kept between calls.
 */
public class InitCacheConfig {

    /**
     * 首页数据初始化
     */
    public static void initHome() {
        //模拟数据
        HomeUiModel model1 = new HomeUiModel();
        // The type tag tells which of the two lists on a HomeUiModel carries data: model1 fills
        // only joblList and model2 fills only companyList.
        model1.type = HomeUiModel.RecommonDataType.recommonJob;
        JobUiModel t1 = new JobUiModel();
        t1.jobId = "1";
        t1.jobName = "Java开发工程师";
        t1.jobMoney = "3K-5K";
        t1.addr = "南昌";
        t1.degree = "本科";
        t1.companyName = "示例公司";
        // The list holds three references to the same t1, so editing one entry changes all three.
        List<JobUiModel> jobList = new ArrayList<JobUiModel>();
        jobList.add(t1);
        jobList.add(t1);
        jobList.add(t1);
        model1.joblList = jobList;

        HomeUiModel model2 = new HomeUiModel();
        model2.type = HomeUiModel.RecommonDataType.recommonCompany;
        CompanyUiModel tt1 = new CompanyUiModel();
        tt1.companyId = "1";
        tt1.companyImg = "http://www.company.example/images/logo.png";
        tt1.companyScope = "50–150人";
        tt1.companyIndustryName = "移动互联网/人力外包/高新企业";
        tt1.companyName = "示例公司";
        List<CompanyUiModel> companyList = new ArrayList<CompanyUiModel>();
        companyList.add(tt1);
        companyList.add(tt1);
        companyList.add(tt1);
        model2.companyList = companyList;

        // The home payload is the two sections in this order: recommended jobs first, then
        // recommended companies.
        List<HomeUiModel> list = new ArrayList<HomeUiModel>();
        list.add(model1);
        list.add(model2);


        // page is stored as the Integer 1 here, while most other methods put the String "1"; the
        // key is whatever castMap2Url produces from these values.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 10);
        // The one URL string built here is used both for the timeout check and for the save, so
        // both calls address the same entry.
        String url = ParamsUtils.castMap2Url("http://api.app.example/api/mainList.jsonp", params);
        // Because saving happens only after isTimeOut returns true, an unexpired cached home list
        // is left in place and calling this method again does not replace it.
        if (CacheUtils.getInstance().isTimeOut(url)) {
            CacheUtils.getInstance().saveCache(url, list);
        }
    }

    /**
     * job细节初始化
     */
    public static void initJobDetail() {
        //模拟数据
        JobUiModel job = new JobUiModel();
        // The detail object also carries the company fields, so one cached entry holds both the
        // job and its company data.
        job.jobId = "1";
        job.jobName = "Java开发工程师";
        job.jobMoney = "3K-5K";
        job.addr = "南昌";
        job.degree = "本科";
        job.companyName = "示例公司";
        job.companyId = "1";
        job.companyImg = "http://www.company.example/images/logo.png";
        job.companyIndustryName = "移动互联网/人力外包/高新企业";
        job.companyScope = "50–150人";
        job.isLove = false;
        job.property = "全职";
        job.workExp = "全职";
        // A single string in which an embedded newline separates the two numbered requirements.
        job.jobRequire = "1.熟悉数字电路和高速电路基础知识，有高速电路设计和调试经验优先；\n" +
                "2.熟悉数字电路和高速电路基础知识，有高速电路设计和调试经验优先；";


        JobUiModel t1 = new JobUiModel();
        t1.jobId = "1";
        t1.jobName = "Java开发工程师";
        t1.jobMoney = "3K-5K";
        t1.addr = "南昌";
        t1.degree = "本科";
        t1.companyName = "示例公司";
        // Three references to one t1 become the recommendations attached to the detail.
        List<JobUiModel> recommendJobList = new ArrayList<JobUiModel>();
        recommendJobList.add(t1);
        recommendJobList.add(t1);
        recommendJobList.add(t1);
        job.recommendJobs = recommendJobList;


        // The key carries only jobId "1", so just that id is seeded; any other jobId yields a
        // different key that this method never fills.
        Map<String, Object> params = new HashMap<>();
        params.put("jobId", "1");
        String url = ParamsUtils.castMap2Url("http://api.app.example/api/findJobDetailByJobId.jsonp", params);

        //缓存数据
        if (CacheUtils.getInstance().isTimeOut(url)) {
            CacheUtils.getInstance().saveCache(url, job);
        }
    }

    /**
     * 公司细节初始化
     */
    public static void initCompanyDetail() {
        // Description, job list and image gallery go into one object cached under the companyId
        // "1" key.
        CompanyUiModel company = new CompanyUiModel();
        company.companyId = "1";
        company.companyImg = "http://www.company.example/images/logo.png";
        company.companyIndustryName = "移动互联网/人力外包/高新企业";
        company.companyScope = "50–150人";
        company.companyDesc = "探险家软件科技有限公司（以下简称：探险家）我们是中国唯一家立足旅游目的地，融合“智慧旅游“最新理念，整合物联网和云计算的先进技术，为中国旅游业提供\u201C智慧旅游\u201D规划设计+产品策划+软件开发+系统集成+运营维护”的四维一体化高新信息技术研发与互联网整合行销解决方案的科技公司。";
        company.companyName = "示例公司";

        JobUiModel t1 = new JobUiModel();
        t1.jobId = "1";
        t1.jobName = "Java开发工程师";
        t1.jobMoney = "3K-5K";
        t1.addr = "南昌";
        t1.degree = "本科";
        t1.companyName = "示例公司";
        // Three references to the same t1 object, so they cannot diverge.
        List<JobUiModel> jobList = new ArrayList<JobUiModel>();
        jobList.add(t1);
        jobList.add(t1);
        jobList.add(t1);
        company.companyJobs = jobList;

        // Two gallery image addresses make up companyImages.
        List<String> images = new ArrayList<>();
        images.add("http://e.hiphotos.baidu.com/baike/c0%3Dbaike80%2C5%2C5%2C80%2C26/sign=4643443c6f63f62408503151e62d809d/32fa828ba61ea8d34943bb01930a304e251f5856.jpg");
        images.add("http://h.hiphotos.baidu.com/baike/c0%3Dbaike180%2C5%2C5%2C180%2C60/sign=27c41cfff8f2b211f0238d1cabe90e5d/d4628535e5dde711a713397aa4efce1b9c16617c.jpg");
        company.companyImages = images;
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", "1");
        String url = ParamsUtils.castMap2Url("http://api.app.example/api/findCompanyDetailByCompanyId.jsonp", params);

        //缓存数据
        if (CacheUtils.getInstance().isTimeOut(url)) {
            CacheUtils.getInstance().saveCache(url, company);
        }
    }

    /**
     * 热门搜索初始化
     */
    public static void initHotKeywordList() {
        // Nine fixed keywords, kept in the order they are added.
        HotKeywordUiModel model = new HotKeywordUiModel();
        List<String> list = new ArrayList<>();
        list.add("市场总监");
        list.add("技术总监");
        list.add("Ios工程师");
        list.add("设计总监");
        list.add("运营总监");
        list.add("高级UI设计师");
        list.add("行政总监");
        list.add("Java工程师");
        list.add("Android工程师");
        model.hotKeywords = list;
        // There are no parameters, so the literal address itself is the cache key rather than a
        // castMap2Url result.
        String url = "http://api.app.example/api/getHotKeywordList.jsonp";
        if (CacheUtils.getInstance().isTimeOut(url)) {
            CacheUtils.getInstance().saveCache(url, model);
        }
    }

    /**
     * 历史搜索初始化
     */
    public static void initHistoryList() {
        // Three history entries, tied to userId "1" through the key built below.
        HistoryUiModel model = new HistoryUiModel();
        List<String> list = new ArrayList<>();
        list.add("Ios");
        list.add("Java工程师");
        list.add("Android工程师");
        model.historyArray = list;

        Map<String, Object> params = new HashMap<>();
        params.put("userId", "1");
        String url = ParamsUtils.castMap2Url("http://api.app.example/api/getHistoryList.jsonp", params);
        if (CacheUtils.getInstance().isTimeOut(url)) {
            CacheUtils.getInstance().saveCache(url, model);
        }
    }

    /**
     * Search搜索初始化
     */
    public static void initSearch() {
        // One t1 is added three times, and the resulting list is cached under two keys.
        JobUiModel t1 = new JobUiModel();
        t1.jobId = "1";
        t1.jobName = "Java开发工程师";
        t1.jobMoney = "3K-5K";
        t1.addr = "南昌";
        t1.degree = "本科";
        t1.companyName = "示例公司";
        List<JobUiModel> jobList = new ArrayList<JobUiModel>();
        jobList.add(t1);
        jobList.add(t1);
        jobList.add(t1);
        // params1 and params2 differ only in sort. The two sort values give two distinct URLs, so
        // two cache entries are written that share one list object.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("keyword", "Java");
        params1.put("userId", "1");
        params1.put("sort", "默认");
        params1.put("page", "1");
        // pageSize is passed as the String "10" here, whereas initHome passes the Integer 10.
        params1.put("pageSize", String.valueOf(10));
        String url1 = ParamsUtils.castMap2Url("http://api.app.example/api/search.jsonp", params1);
        // Each key is checked on its own, so one sort variant may be written while the other is
        // still cached and left alone.
        if (CacheUtils.getInstance().isTimeOut(url1)) {
            CacheUtils.getInstance().saveCache(url1, jobList);
        }
        Map<String, Object> params2 = new HashMap<>();
        params2.put("keyword", "Java");
        params2.put("userId", "1");
        params2.put("sort", "最新");
        params2.put("page", "1");
        params2.put("pageSize", String.valueOf(10));
        String url2 = ParamsUtils.castMap2Url("http://api.app.example/api/search.jsonp", params2);
        if (CacheUtils.getInstance().isTimeOut(url2)) {
            CacheUtils.getInstance().saveCache(url2, jobList);
        }
    }

    /**
     * 招聘列表初始化
     */
    public static void initCareer() {
        // A single CareerUiModel is reused for every entry of careerList.
        CareerUiModel career = new CareerUiModel();
        List<CareerUiModel> careerList = new ArrayList<>();
        career.setDegree("硕士");
        career.setCareerName("安卓程序员");
        career.setCity("南昌");
        career.setCompanyName("南昌海城航空服务有限公司");
        career.setMoney("4K-6K");
        career.setSendTime("2015-7-18");
        careerList.add(career);
        careerList.add(career);
        // These setters change the object already added twice above. All seven entries of
        // careerList are therefore one object that ends with careerName, money and sendTime from
        // this second set, while degree, city and companyName keep their first values.
        career.setCareerName("苹果程序员");
        career.setMoney("3K-5K");
        career.setSendTime("2015-7-19");
        careerList.add(career);
        careerList.add(career);
        careerList.add(career);
        careerList.add(career);
        careerList.add(career);

        // The values have mixed types: userId and page are Strings, and pageSize is the Integer
        // 10.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "1");
        params.put("page", "1");
        params.put("pageSize", 10);

        // Unlike the other methods, the address is a bare IP endpoint without the .jsonp suffix.
        // It still serves only as input to castMap2Url for the cache key.
        String url = ParamsUtils.castMap2Url("http://203.0.113.10/getCareerList", params);
        if (CacheUtils.getInstance().isTimeOut(url)) {
            CacheUtils.getInstance().saveCache(url, careerList);
        }
    }

    /**
     * 朋友的好友动态初始化
     */
    public static void initDynamic() {
        FriendDynamicUiModel model = new FriendDynamicUiModel();
        FriendDynamicUiModel mode2 = new FriendDynamicUiModel();
        FriendDynamicUiModel mode3 = new FriendDynamicUiModel();
        FriendDynamicUiModel mode4 = new FriendDynamicUiModel();
        FriendDynamicUiModel mode5 = new FriendDynamicUiModel();
        // The final list has eight entries: model, mode2, mode3 and mode4, then the same four
        // objects again in the order model, mode3, mode2, mode4.
        List<FriendDynamicUiModel> list = new ArrayList<>();
        List<String> imgs1 = new ArrayList<>();
        List<String> imgs2 = new ArrayList<>();
        List<String> imgs3 = new ArrayList<>();
        List<String> imgs4 = new ArrayList<>();
        List<String> imgs5 = new ArrayList<>();

        // setImgs is never called for model, so this entry is the one without attached images.
        model.setUserImg("http://cdn.duitang.com/uploads/item/201504/21/20150421H4327_3eRXN.thumb.224_0.jpeg");
        model.setName("张三");
        model.setTime("1442626702");
        model.setDetail("又到了乱穿衣的季节");
        list.add(model);

        mode2.setUserImg("http://img4.duitang.com/uploads/item/201508/10/20150810161432_5ujhU.thumb.224_0.jpeg");
        mode2.setName("李四");
        mode2.setTime("1442006702");
        mode2.setDetail("落雨天考试，哎，不过还是请祝我好运，希望一次通过.");
        imgs1.add("http://www.maker.example/images/logo.png");
        // mode2 gets one image, mode3 two and mode4 eight, so the list mixes entries with
        // different image counts.
        mode2.setImgs(imgs1);
        list.add(mode2);

        mode3.setUserImg("http://img5.duitang.com/uploads/item/201508/12/20150812204032_eiAQk.thumb.224_0.jpeg");
        mode3.setName("王五");
        mode3.setTime("1442306702");
        mode3.setDetail("请祝我好运，希望一次通过.");
        imgs3.add("http://www.qqya.com/userimg/10041/140306112234.jpg");
        imgs3.add("http://img4.duitang.com/uploads/item/201508/10/20150810161432_5ujhU.thumb.224_0.jpeg");

        mode3.setImgs(imgs3);
        list.add(mode3);

        mode4.setUserImg("http://b.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=38ecb37c54fbb2fb347e50167a7a0c92/d01373f082025aafc50dc5eafaedab64034f1ad7.jpg");
        mode4.setName("赵六");
        mode4.setTime("1441306702");
        mode4.setDetail("I Just Want Fuck You.");
        imgs4.add("http://img5.duitang.com/uploads/item/201411/13/20141113191932_UTUy8.thumb.224_0.jpeg");
        imgs4.add("http://img4.duitang.com/uploads/item/201508/10/20150810161432_5ujhU.thumb.224_0.jpeg");
        imgs4.add("http://v1.qzone.cc/avatar/201404/13/11/12/534a00b62633e072.jpg!200x200.jpg");
        imgs4.add("http://img5.duitang.com/uploads/item/201411/13/20141113191932_UTUy8.thumb.224_0.jpeg");
        imgs4.add("http://imgsrc.baidu.com/forum/abpic/item/43e239c79f3df8dc5e2a45dacd11728b47102817.jpg");
        imgs4.add("http://www.qqbody.com/uploads/allimg/201409/19-173138_524.jpg");
        imgs4.add("http://img1.2345.com/duoteimg/qqTxImg/2013/12/ka_3/04-054658_103.jpg");
        imgs4.add("http://cdn.duitang.com/uploads/item/201405/12/20140512223743_ShtKa.thumb.224_0.jpeg");

        mode4.setImgs(imgs4);
        list.add(mode4);

        // Appending the same four objects again doubles the list to eight without new instances,
        // so each object appears twice.
        list.add(model);
        list.add(mode3);
        list.add(mode2);
        list.add(mode4);

        // pageSize is the Integer 10, while userId and page are Strings.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "1");
        params.put("page", "1");
        params.put("pageSize", 10);
        String url = ParamsUtils.castMap2Url("http://203.0.113.10/getFriendDynamicList", params);
        if (CacheUtils.getInstance().isTimeOut(url)) {
            CacheUtils.getInstance().saveCache(url, list);
        }
    }

    /**
     * 好友列表初始化
     */
    public static void initFriend() {
        // One FriendUiModel f holds both friend lists. The entity types are inner classes, so
        // every entity is created through f.new and is bound to f.
        FriendUiModel f = new FriendUiModel();
        // companyNames has 30 entries, but the loop below reads only indices 0 to 25.
        String[] companyNames = {"泰豪科技有限公司", "威尔达科技有限公司", "创惠科技有限公司", "恒鑫科技发展有限公司", "广义科技有限公司",
                "广义科技有限公司", "丽泰科技有限公司", "特康科技有限公司", "新纶科技有限公司", "网众信息技术有限公司",
                "泰豪科技有限公司", "威尔达科技有限公司", "创惠科技有限公司", "恒鑫科技发展有限公司", "广义科技有限公司",
                "广义科技有限公司", "丽泰科技有限公司", "特康科技有限公司", "新纶科技有限公司", "网众信息技术有限公司",
                "广义科技有限公司", "丽泰科技有限公司", "特康科技有限公司", "新纶科技有限公司", "网众信息技术有限公司",
                "泰豪科技有限公司", "威尔达科技有限公司", "创惠科技有限公司", "恒鑫科技发展有限公司", "广义科技有限公司",
        };
        List<FriendUiModel.CompanyFriendsEntity> companyList = new ArrayList<>();
        // The 26 iterations match the letters A to Z. The bound must not exceed
        // companyNames.length (30), or the array read throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 26; i++) {
            FriendUiModel.CompanyFriendsEntity t = f.new CompanyFriendsEntity();
            // All 26 company entities share the same id and user name value, so they differ only
            // by name, letter and position.
            t.setCompanyEasemobUserName("01000000000");
            t.setCompanyId("01000000000");
            t.setCompanyName(companyNames[i]);
            // 按序号生成字母 A-Z
            t.setCompanyNameLetter((char) (i + 65) + "");
            t.setCompanyPic("http://pic6.nipic.com/20100312/4435352_115216003239_2.jpg");
            companyList.add(t);
        }

        // studenNames holds 32 entries, four cycles of eight names. With 26 iterations, indices 24
        // and 25 give letters Y and Z the first two names of the fourth cycle.
        String[] studenNames = {"李四", "钱七", "孙八", "小明", "周九", "吴十", "郑一", "冯二",
                "李四", "钱七", "孙八", "小明", "周九", "吴十", "郑一", "冯二",
                "李四", "钱七", "孙八", "小明", "周九", "吴十", "郑一", "冯二",
                "李四", "钱七", "孙八", "小明", "周九", "吴十", "郑一", "冯二",
        };
        List<FriendUiModel.StudentFriendsEntity> studentList = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            FriendUiModel.StudentFriendsEntity t = f.new StudentFriendsEntity();
            // All student entities share one user id and one user name value.
            t.setUserEasemobUserName("13800000000");
            t.setUserId("13800000000");
            t.setUserLabelName(studenNames[i]);
            // This uses the same letter scheme as the company loop: for i = 2, 65 + 2 = 67 is cast
            // to 'C', and concatenating with "" makes it the String "C".
            t.setUserNameLetter((char) (i + 65) + "");
            t.setUserPic("http://cdn.duitang.com/uploads/item/201504/21/20150421H4327_3eRXN.thumb.224_0.jpeg");
            // The same name fills the label, nickname and true-name fields.
            t.setUserNickName(studenNames[i]);
            t.setUserTrueName(studenNames[i]);
            studentList.add(t);
        }


        // Both lists are attached once they are complete, and f is the single object cached below.
        f.setCompanyFriends(companyList);
        f.setStudentFriends(studentList);

        // The map is empty, so the key is derived from the bare endpoint through castMap2Url.
        Map<String, Object> params = new HashMap<>();
        String url = ParamsUtils.castMap2Url("http://api.app.example/api/getFriendsList.jsonp", params);
        // Unlike the other methods, there is no isTimeOut check, so each call overwrites this
        // entry with newly built sample data.
        CacheUtils.getInstance().saveCache(url, f);
    }

    /**
     * Builds a job detail like initJobDetail, but the name, address and salary come from the
     * arguments and jobId is an empty string instead of "1". No cache access happens here; the
     * caller receives the object.
     */
    private static JobUiModel getJobDetail(String jobType, String addrs, String money) {
        JobUiModel job = new JobUiModel();
        job.jobId = "";
        job.jobName = jobType;
        job.jobMoney = money;
        job.addr = addrs;
        job.degree = "本科";
        job.companyName = "示例公司";
        job.companyId = "1";
        job.companyImg = "http://www.company.example/images/logo.png";
        job.companyIndustryName = "移动互联网/人力外包/高新企业";
        job.companyScope = "50–150人";
        job.isLove = false;
        job.property = "全职";
        job.workExp = "全职";
        job.jobRequire = "1.熟悉数字电路和高速电路基础知识，有高速电路设计和调试经验优先；\n" +
                "2.熟悉数字电路和高速电路基础知识，有高速电路设计和调试经验优先；";


        // Each call creates its own t1 and list, so results of separate calls share no
        // recommendation objects, while the three entries within one result are the same object.
        JobUiModel t1 = new JobUiModel();
        t1.jobId = "1";
        t1.jobName = "Java开发工程师";
        t1.jobMoney = "3K-5K";
        t1.addr = "南昌";
        t1.degree = "本科";
        t1.companyName = "示例公司";
        List<JobUiModel> recommendJobList = new ArrayList<JobUiModel>();
        recommendJobList.add(t1);
        recommendJobList.add(t1);
        recommendJobList.add(t1);
        job.recommendJobs = recommendJobList;
        return job;
    }

}
