/*
 * Mirrors an HTTP response that groups records under a type name: a typeName string plus a list of
 * DatasEntity entries. Each entry holds seven strings: paper id, image, major name, phone number,
 * school name, true name and wanted job name. The class only stores values through setters and
 * getters. It has no converter of its own, although ComCollectHttpModel.DatasEntity has the same
 * fields and does convert.
 */
package com.dorsabex.nbstreet.model.http;

import java.util.List;

public class CollectCompanyHttpModel {

    private String typeName;
    /**
     * Stays null until setDatas is called, and getDatas returns this same list object, so changes
     * a caller makes to it show here.
     */
    private List<DatasEntity> datas;

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    /**
     * Static nested, so entries can be built without an enclosing instance. Its setters and
     * getters pass values through with no checks, and every field starts null.
     */
    public static class DatasEntity {
        private String paperId;
        private String paperImage;
        private String paperMajorName;
        private String paperPhoneNumber;
        private String paperSchoolName;
        private String paperTrueName;
        private String wantJobName;

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public void setPaperImage(String paperImage) {
            this.paperImage = paperImage;
        }

        public void setPaperMajorName(String paperMajorName) {
            this.paperMajorName = paperMajorName;
        }

        public void setPaperPhoneNumber(String paperPhoneNumber) {
            this.paperPhoneNumber = paperPhoneNumber;
        }

        public void setPaperSchoolName(String paperSchoolName) {
            this.paperSchoolName = paperSchoolName;
        }

        public void setPaperTrueName(String paperTrueName) {
            this.paperTrueName = paperTrueName;
        }

        public void setWantJobName(String wantJobName) {
            this.wantJobName = wantJobName;
        }

        public String getPaperId() {
            return paperId;
        }

        public String getPaperImage() {
            return paperImage;
        }

        public String getPaperMajorName() {
            return paperMajorName;
        }

        public String getPaperPhoneNumber() {
            return paperPhoneNumber;
        }

        public String getPaperSchoolName() {
            return paperSchoolName;
        }

        public String getPaperTrueName() {
            return paperTrueName;
        }

        public String getWantJobName() {
            return wantJobName;
        }
    }
}
