/*
 * Holds one résumé as plain values for display: an identifier, the owner's personal details, media
 * paths, the wanted job and place, a self description, two flags, and lists of education, work and
 * certificate entries. Every field has a getter and setter pair that stores or returns it
 * unchanged, with no checks, so nulls and empty strings pass straight through. The four nested
 * record types are inner (non-static) classes. Each of their instances is created from an
 * enclosing ResumeUiModel and keeps a hidden reference to it, so serializing a nested record also
 * writes out that enclosing model.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class ResumeUiModel implements Serializable {

    private String paperId;
    /**
     * Null until setStudent runs; because StudentEntity is an inner class, a value for it is built
     * as resume.new StudentEntity() from an existing ResumeUiModel.
     */
    private StudentEntity student;
    private String userPhoto;
    private String videos;
    /**
     * Kept apart from videos; nothing here ties the two together, so either may be set without the
     * other.
     */
    private String videosPicPath;
    private String wantWorkAddr;
    private String wantJobName;
    private String selfDesc;
    /**
     * Both flags are primitives, so unlike the String fields they are never null and read false
     * until their setters run.
     */
    private boolean isFriend;
    private boolean isLove;
    /**
     * The three lists start as null, not empty, so readers must handle a model whose lists were
     * never set.
     */
    private List<EducationexpEntity> educationexp;
    private List<WorkexpEntity> workexp;
    private List<CertificatesEntity> certificates;

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setStudent(StudentEntity student) {
        this.student = student;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public void setWantWorkAddr(String wantWorkAddr) {
        this.wantWorkAddr = wantWorkAddr;
    }

    public void setWantJobName(String wantJobName) {
        this.wantJobName = wantJobName;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    public void setIsLove(boolean isLove) {
        this.isLove = isLove;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getEducationexp; setWorkexp and setCertificates behave the same way.
     */
    public void setEducationexp(List<EducationexpEntity> educationexp) {
        this.educationexp = educationexp;
    }

    public void setWorkexp(List<WorkexpEntity> workexp) {
        this.workexp = workexp;
    }

    public void setCertificates(List<CertificatesEntity> certificates) {
        this.certificates = certificates;
    }

    public String getVideosPicPath() {
        return videosPicPath;
    }

    public void setVideosPicPath(String videosPicPath) {
        this.videosPicPath = videosPicPath;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getPaperId() {
        return paperId;
    }

    public StudentEntity getStudent() {
        return student;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getVideos() {
        return videos;
    }

    public String getWantWorkAddr() {
        return wantWorkAddr;
    }

    public String getWantJobName() {
        return wantJobName;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public boolean getIsLove() {
        return isLove;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * model too.
     */
    public List<EducationexpEntity> getEducationexp() {
        return educationexp;
    }

    public List<WorkexpEntity> getWorkexp() {
        return workexp;
    }

    public List<CertificatesEntity> getCertificates() {
        return certificates;
    }

    /**
     * Personal details of the résumé owner, all held as strings with no format checks on sex,
     * phone number or grade.
     */
    public class StudentEntity implements Serializable {
        private String userId;
        private String userTrueName;
        private String userSchoolName;
        private String userMajorName;
        private String userSex;
        private String userPhoneNumber;
        private String userGrade;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserTrueName(String userTrueName) {
            this.userTrueName = userTrueName;
        }

        public void setUserSchoolName(String userSchoolName) {
            this.userSchoolName = userSchoolName;
        }

        public void setUserMajorName(String userMajorName) {
            this.userMajorName = userMajorName;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public void setUserPhoneNumber(String userPhoneNumber) {
            this.userPhoneNumber = userPhoneNumber;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserTrueName() {
            return userTrueName;
        }

        public String getUserSchoolName() {
            return userSchoolName;
        }

        public String getUserMajorName() {
            return userMajorName;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserPhoneNumber() {
            return userPhoneNumber;
        }

        public String getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(String userGrade) {
            this.userGrade = userGrade;
        }
    }

    /**
     * One education entry; start and end times stay raw strings with no parsing or ordering check,
     * so an end before a start is stored as given.
     */
    public class EducationexpEntity implements Serializable {
        private String schoolName;
        private String majorName;
        private String degree;
        private String startTime;
        private String endTime;
        private String majorDesc;

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMajorDesc(String majorDesc) {
            this.majorDesc = majorDesc;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getDegree() {
            return degree;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMajorDesc() {
            return majorDesc;
        }
    }

    /**
     * One job entry, shaped like the education entry, with the same unparsed start and end
     * strings.
     */
    public class WorkexpEntity implements Serializable {
        private String companyName;
        private String jobName;
        private String startTime;
        private String endTime;
        private String workDesc;

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setWorkDesc(String workDesc) {
            this.workDesc = workDesc;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getJobName() {
            return jobName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getWorkDesc() {
            return workDesc;
        }
    }

    /**
     * One certificate with its name and a time string; like the other nested records, it can only
     * be created through an enclosing ResumeUiModel.
     */
    public class CertificatesEntity implements Serializable {
        private String certificateName;
        private String certificateTime;

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public void setCertificateTime(String certificateTime) {
            this.certificateTime = certificateTime;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public String getCertificateTime() {
            return certificateTime;
        }
    }
}
