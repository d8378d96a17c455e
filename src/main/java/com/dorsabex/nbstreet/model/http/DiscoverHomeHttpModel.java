/*
 * Holds the discover-home response as received over HTTP and turns it into a DiscoverHomeUiModel.
 * The response carries lists of special activities, hot companies, hot students, newest
 * activities, hot topics, user module groups and a college activity list. toUiModel is the entry
 * point. It reads the current user from CacheUtils under NbApplication.USER_URL and, depending on
 * the user type, fills either the hot company and college lists or the hot student list. It fills
 * the specials, newest activities, topics and module groups in both cases. Each section goes
 * through a list helper that loops over its input and calls the matching single-item converter,
 * and module groups go one level deeper into their own MoudleListEntity lists. The converters are
 * static and keep no state of their own.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.DiscoverHomeUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotCompanyUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotStudentUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotTopicUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverMoudleListUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverNewestActiveUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverSpecialActiveUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverUserFindMoudleUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverHomeHttpModel {

    private List<SpecialActiveEntity> specialActive;
    /**
     * toUiModel reads this only for student users.
     */
    private List<HotCompanyEntity> hotCompany;
    /**
     * toUiModel reads this only when the cached user is not a student.
     */
    private List<HotStudentEntity> hotStudent;
    private List<NewestActiveEntity> newestActive;
    private List<HotTopicEntity> hotTopic;
    private List<UserFindMoudleEntity> userFindMoudle;
    /**
     * This uses the same entity type as newestActive, so both are converted by
     * newestActiveToUiModelList; toUiModel reads it only for student users.
     */
    private List<NewestActiveEntity> myCollage;

    /**
     * Needs a non-null httpModel and a cached entry under NbApplication.USER_URL that is a
     * UserUiModel. Any other type fails the cast with ClassCastException, and a null entry throws
     * NullPointerException when userType is read. Every list that the chosen branch reads must
     * also be non-null, since each list helper iterates its argument directly.
     */
    public static DiscoverHomeUiModel toUiModel(DiscoverHomeHttpModel httpModel) {
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        DiscoverHomeUiModel uiModel = new DiscoverHomeUiModel();
        uiModel.specialActive = specialActiveToUiModelList(httpModel.getSpecialActive());
        // equals is called on the literal, so a null userType does not throw and simply falls to
        // the HR branch. For a student, hotStudent on the UI model is left unassigned; for any
        // other type, hotCompany and myCollage are left unassigned.
        if ("学生".equals(user.userType)) {//该用户为学生
            uiModel.hotCompany = hotCompanyToUiModelList(httpModel.getHotCompany());
            uiModel.myCollage = newestActiveToUiModelList(httpModel.getMyCollage());
        } else {//该用户为hr
            uiModel.hotStudent = hotStudentToUiModelList(httpModel.getHotStudent());
        }
        // These three sections are filled for every user type, so their lists must be non-null
        // whatever the user is.
        uiModel.newestActive = newestActiveToUiModelList(httpModel.getNewestActive());
        uiModel.hotTopic = hotTopicToUiModelList(httpModel.getHotTopic());
        uiModel.userFindMoudle = userFindMoudleToUiModelList(httpModel.getUserFindMoudle());
        return uiModel;
    }

    /**
     * The single-item converters copy fields one to one into a new UI object. Each needs a
     * non-null entity, since its getters are called on it directly.
     */
    public static DiscoverSpecialActiveUiModel specialActiveToUiModel(SpecialActiveEntity httpModel) {
        DiscoverSpecialActiveUiModel uiModel = new DiscoverSpecialActiveUiModel();
        uiModel.activeId = httpModel.getActiveId();
        uiModel.activeName = httpModel.getActiveName();
        uiModel.activePic = httpModel.getActivePic();
        return uiModel;
    }

    /**
     * Reached only on the student path of toUiModel.
     */
    public static DiscoverHotCompanyUiModel hotCompanyToUiModel(HotCompanyEntity httpModel) {
        DiscoverHotCompanyUiModel uiModel = new DiscoverHotCompanyUiModel();
        uiModel.companyId = httpModel.getCompanyId();
        uiModel.companyPic = httpModel.getCompanyPic();
        uiModel.companyName = httpModel.getCompanyName();
        return uiModel;
    }

    /**
     * Copies the four student fields under the same names; reached only on the non-student path of
     * toUiModel.
     */
    public static DiscoverHotStudentUiModel hotStudentToUiModel(HotStudentEntity httpModel) {
        DiscoverHotStudentUiModel uiModel = new DiscoverHotStudentUiModel();
        uiModel.studentId = httpModel.getStudentId();
        uiModel.studentPic = httpModel.getStudentPic();
        uiModel.studentTrueName = httpModel.getStudentTrueName();
        uiModel.studentSchoolName = httpModel.getStudentSchoolName();
        return uiModel;
    }

    /**
     * Copies the same three fields as specialActiveToUiModel but produces a
     * DiscoverNewestActiveUiModel; myCollage entries also go through here.
     */
    public static DiscoverNewestActiveUiModel newestActiveToUiModel(NewestActiveEntity httpModel) {
        DiscoverNewestActiveUiModel uiModel = new DiscoverNewestActiveUiModel();
        uiModel.activeId = httpModel.getActiveId();
        uiModel.activeName = httpModel.getActiveName();
        uiModel.activePic = httpModel.getActivePic();
        return uiModel;
    }

    /**
     * Copies the topic id, title, subtitle and picture unchanged.
     */
    public static DiscoverHotTopicUiModel hotTopicToUiModel(HotTopicEntity httpModel) {
        DiscoverHotTopicUiModel uiModel = new DiscoverHotTopicUiModel();
        uiModel.topicId = httpModel.getTopicId();
        uiModel.topicTitle = httpModel.getTopicTitle();
        uiModel.topicSubTitle = httpModel.getTopicSubTitle();
        uiModel.topicPic = httpModel.getTopicPic();
        return uiModel;
    }

    /**
     * Converts a group and, through moudleListToUiModelList, each of its modules. A group with a
     * null moudleList throws NullPointerException, while one with an empty list gets an empty
     * moudleList.
     */
    public static DiscoverUserFindMoudleUiModel userFindMoudleToUiModel(UserFindMoudleEntity httpModel) {
        DiscoverUserFindMoudleUiModel uiModel = new DiscoverUserFindMoudleUiModel();
        uiModel.userMoudleName = httpModel.getUserMoudleName();
        uiModel.moudleList = moudleListToUiModelList(httpModel.getMoudleList());
        return uiModel;
    }

    /**
     * Passes topicSuperMoudleName through unchanged, alongside the module's own name, picture and
     * id.
     */
    public static DiscoverMoudleListUiModel moudleListToUiModel(UserFindMoudleEntity.MoudleListEntity httpModel) {
        DiscoverMoudleListUiModel uiModel = new DiscoverMoudleListUiModel();
        uiModel.topicMoudleName = httpModel.getTopicMoudleName();
        uiModel.topicMoudlePic = httpModel.getTopicMoudlePic();
        uiModel.topicMoudleId = httpModel.getTopicMoudleId();
        uiModel.topicSuperMoudleName = httpModel.getTopicSuperMoudleName();
        return uiModel;
    }


    /**
     * Each list helper builds a new ArrayList, maps the items in order with the matching single
     * converter and returns it. An empty input gives an empty list, and a null input throws
     * NullPointerException at the loop. For example, two SpecialActiveEntity items give a
     * two-element list whose first element comes from the first item.
     */
    public static List<DiscoverSpecialActiveUiModel> specialActiveToUiModelList(List<SpecialActiveEntity> httpModelList) {
        List<DiscoverSpecialActiveUiModel> uiModelList = new ArrayList<>();
        for (SpecialActiveEntity httpModel : httpModelList) {
            uiModelList.add(specialActiveToUiModel(httpModel));
        }
        return uiModelList;
    }

    /**
     * Same pattern as above, used for the hot company section.
     */
    public static List<DiscoverHotCompanyUiModel> hotCompanyToUiModelList(List<HotCompanyEntity> httpModelList) {
        List<DiscoverHotCompanyUiModel> uiModelList = new ArrayList<>();
        for (HotCompanyEntity httpModel : httpModelList) {
            uiModelList.add(hotCompanyToUiModel(httpModel));
        }
        return uiModelList;
    }

    /**
     * Same pattern, used for the hot student section.
     */
    public static List<DiscoverHotStudentUiModel> hotStudentToUiModelList(List<HotStudentEntity> httpModelList) {
        List<DiscoverHotStudentUiModel> uiModelList = new ArrayList<>();
        for (HotStudentEntity httpModel : httpModelList) {
            uiModelList.add(hotStudentToUiModel(httpModel));
        }
        return uiModelList;
    }

    /**
     * Shared by the newestActive and myCollage sections, since both hold NewestActiveEntity items.
     */
    public static List<DiscoverNewestActiveUiModel> newestActiveToUiModelList(List<NewestActiveEntity> httpModelList) {
        List<DiscoverNewestActiveUiModel> uiModelList = new ArrayList<>();
        for (NewestActiveEntity httpModel : httpModelList) {
            uiModelList.add(newestActiveToUiModel(httpModel));
        }
        return uiModelList;
    }

    /**
     * Same pattern, used for the hot topic section.
     */
    public static List<DiscoverHotTopicUiModel> hotTopicToUiModelList(List<HotTopicEntity> httpModelList) {
        List<DiscoverHotTopicUiModel> uiModelList = new ArrayList<>();
        for (HotTopicEntity httpModel : httpModelList) {
            uiModelList.add(hotTopicToUiModel(httpModel));
        }
        return uiModelList;
    }

    /**
     * Each group is converted together with its nested module list, so the work runs two loops
     * deep. Three groups of four modules produce three group UI objects holding twelve module UI
     * objects.
     */
    public static List<DiscoverUserFindMoudleUiModel> userFindMoudleToUiModelList(List<UserFindMoudleEntity> httpModelList) {
        List<DiscoverUserFindMoudleUiModel> uiModelList = new ArrayList<>();
        for (UserFindMoudleEntity httpModel : httpModelList) {
            uiModelList.add(userFindMoudleToUiModel(httpModel));
        }
        return uiModelList;
    }

    /**
     * Reached only from userFindMoudleToUiModel, once per group.
     */
    public static List<DiscoverMoudleListUiModel> moudleListToUiModelList(List<UserFindMoudleEntity.MoudleListEntity> httpModelList) {
        List<DiscoverMoudleListUiModel> uiModelList = new ArrayList<>();
        for (UserFindMoudleEntity.MoudleListEntity httpModel : httpModelList) {
            uiModelList.add(moudleListToUiModel(httpModel));
        }
        return uiModelList;
    }

    /**
     * The setters and getters only store and return the lists. Nothing here turns a null list into
     * an empty one, so the converters see exactly what was set.
     */
    public void setSpecialActive(List<SpecialActiveEntity> specialActive) {
        this.specialActive = specialActive;
    }

    public void setHotCompany(List<HotCompanyEntity> hotCompany) {
        this.hotCompany = hotCompany;
    }

    public void setHotStudent(List<HotStudentEntity> hotStudent) {
        this.hotStudent = hotStudent;
    }

    public void setNewestActive(List<NewestActiveEntity> newestActive) {
        this.newestActive = newestActive;
    }

    public void setHotTopic(List<HotTopicEntity> hotTopic) {
        this.hotTopic = hotTopic;
    }

    public void setUserFindMoudle(List<UserFindMoudleEntity> userFindMoudle) {
        this.userFindMoudle = userFindMoudle;
    }

    public List<SpecialActiveEntity> getSpecialActive() {
        return specialActive;
    }

    public List<HotCompanyEntity> getHotCompany() {
        return hotCompany;
    }

    public List<HotStudentEntity> getHotStudent() {
        return hotStudent;
    }

    public List<NewestActiveEntity> getNewestActive() {
        return newestActive;
    }

    public List<HotTopicEntity> getHotTopic() {
        return hotTopic;
    }

    public List<UserFindMoudleEntity> getUserFindMoudle() {
        return userFindMoudle;
    }

    /**
     * The college activity list holds NewestActiveEntity items, like newestActive, and its
     * accessors behave the same way.
     */
    public void setMyCollage(List<NewestActiveEntity> myCollage) {
        this.myCollage = myCollage;
    }

    public List<NewestActiveEntity> getMyCollage() {
        return myCollage;
    }

    /**
     * Identical in shape to NewestActiveEntity but a separate type, so neither can be passed to
     * the other's converter.
     */
    public static class SpecialActiveEntity {
        private String activeId;
        private String activeName;
        private String activePic;

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public void setActiveName(String activeName) {
            this.activeName = activeName;
        }

        public void setActivePic(String activePic) {
            this.activePic = activePic;
        }

        public String getActiveId() {
            return activeId;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getActivePic() {
            return activePic;
        }
    }

    /**
     * Hot company entry with id, picture and name, read by hotCompanyToUiModel.
     */
    public static class HotCompanyEntity {
        private String companyId;
        private String companyPic;
        private String companyName;

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public String getCompanyName() {
            return companyName;
        }
    }

    /**
     * Hot student entry with four string fields, read by hotStudentToUiModel.
     */
    public static class HotStudentEntity {
        private String studentId;
        private String studentPic;
        private String studentTrueName;
        private String studentSchoolName;

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentPic(String studentPic) {
            this.studentPic = studentPic;
        }

        public void setStudentTrueName(String studentTrueName) {
            this.studentTrueName = studentTrueName;
        }

        public void setStudentSchoolName(String studentSchoolName) {
            this.studentSchoolName = studentSchoolName;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentPic() {
            return studentPic;
        }

        public String getStudentTrueName() {
            return studentTrueName;
        }

        public String getStudentSchoolName() {
            return studentSchoolName;
        }
    }

    /**
     * Activity entry used for both the newestActive and myCollage lists.
     */
    public static class NewestActiveEntity {
        private String activeId;
        private String activeName;
        private String activePic;

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public void setActiveName(String activeName) {
            this.activeName = activeName;
        }

        public void setActivePic(String activePic) {
            this.activePic = activePic;
        }

        public String getActiveId() {
            return activeId;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getActivePic() {
            return activePic;
        }
    }

    /**
     * Topic entry with four string fields, read by hotTopicToUiModel.
     */
    public static class HotTopicEntity {
        private String topicId;
        private String topicTitle;
        private String topicSubTitle;
        private String topicPic;

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public void setTopicSubTitle(String topicSubTitle) {
            this.topicSubTitle = topicSubTitle;
        }

        public void setTopicPic(String topicPic) {
            this.topicPic = topicPic;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public String getTopicSubTitle() {
            return topicSubTitle;
        }

        public String getTopicPic() {
            return topicPic;
        }
    }

    /**
     * A named group of topic modules. userFindMoudleToUiModel converts the nested list in full, so
     * it must not be null when that runs.
     */
    public static class UserFindMoudleEntity {
        private String userMoudleName;
        private List<MoudleListEntity> moudleList;

        public void setUserMoudleName(String userMoudleName) {
            this.userMoudleName = userMoudleName;
        }

        public void setMoudleList(List<MoudleListEntity> moudleList) {
            this.moudleList = moudleList;
        }

        public String getUserMoudleName() {
            return userMoudleName;
        }

        public List<MoudleListEntity> getMoudleList() {
            return moudleList;
        }

        /**
         * One module within a group; the outer class refers to it as
         * UserFindMoudleEntity.MoudleListEntity.
         */
        public static class MoudleListEntity {
            private String topicMoudleName;
            private String topicMoudlePic;
            private String topicMoudleId;
            private String topicSuperMoudleName;

            public void setTopicMoudleName(String topicMoudleName) {
                this.topicMoudleName = topicMoudleName;
            }

            public void setTopicMoudlePic(String topicMoudlePic) {
                this.topicMoudlePic = topicMoudlePic;
            }

            public void setTopicMoudleId(String topicMoudleId) {
                this.topicMoudleId = topicMoudleId;
            }

            public void setTopicSuperMoudleName(String topicSuperMoudleName) {
                this.topicSuperMoudleName = topicSuperMoudleName;
            }

            public String getTopicMoudleName() {
                return topicMoudleName;
            }

            public String getTopicMoudlePic() {
                return topicMoudlePic;
            }

            public String getTopicMoudleId() {
                return topicMoudleId;
            }

            public String getTopicSuperMoudleName() {
                return topicSuperMoudleName;
            }
        }
    }


}
