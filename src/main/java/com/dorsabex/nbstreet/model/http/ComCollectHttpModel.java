/*
 * Converts HTTP responses that group records under a type name into CollectCareerUiModel objects.
 * toUiModelList maps each response through toUiModel. toUiModel copies typeName, then builds a
 * fresh list by passing each DatasEntity through toDataUiModel, which copies seven strings field
 * by field under the same names. Input order is kept at both levels. DatasEntity has the same
 * shape as CollectCompanyHttpModel.DatasEntity, but the two are distinct types and cannot be
 * passed in place of each other.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.CollectCareerDataUiModel;
import com.dorsabex.nbstreet.model.ui.CollectCareerUiModel;

import java.util.ArrayList;
import java.util.List;

public class ComCollectHttpModel {

    private String typeName;
    private List<DatasEntity> datas;

    /**
     * Copies seven string references with identical names. A null entity throws
     * NullPointerException at the first getter, and null fields pass through as null.
     */
    public static CollectCareerDataUiModel toDataUiModel(DatasEntity datasEntity) {
        CollectCareerDataUiModel collectCareerDataUiModel = new CollectCareerDataUiModel();

        collectCareerDataUiModel.paperId = datasEntity.getPaperId();

        collectCareerDataUiModel.paperImage = datasEntity.getPaperImage();

        collectCareerDataUiModel.paperMajorName = datasEntity.getPaperMajorName();

        collectCareerDataUiModel.paperPhoneNumber = datasEntity.getPaperPhoneNumber();

        collectCareerDataUiModel.paperSchoolName = datasEntity.getPaperSchoolName();

        collectCareerDataUiModel.paperTrueName = datasEntity.getPaperTrueName();

        collectCareerDataUiModel.wantJobName = datasEntity.getWantJobName();

        return collectCareerDataUiModel;
    }

    /**
     * typeName is copied before the loop; if getDatas returns null, the for-each throws and the
     * partly built model is discarded. An empty datas list yields an empty, non-null list in the
     * result.
     */
    public static CollectCareerUiModel toUiModel(ComCollectHttpModel httpModel) {
        CollectCareerUiModel collectCareerUiModel = new CollectCareerUiModel();

        collectCareerUiModel.typeName = httpModel.getTypeName();

        // A new list is made so the UI model never shares the response's list; adding or removing
        // items in one leaves the other intact.
        collectCareerUiModel.datas = new ArrayList<CollectCareerDataUiModel>();
        for (DatasEntity datasEntity : httpModel.getDatas()) {
            collectCareerUiModel.datas.add(toDataUiModel(datasEntity));
        }

        return collectCareerUiModel;
    }

    /**
     * For example, two responses holding three and zero entries give two UI models whose datas
     * lists hold three and zero items, in the same order. A null input list throws
     * NullPointerException.
     */
    public static List<CollectCareerUiModel> toUiModelList(List<ComCollectHttpModel> httpModelList) {
        List<CollectCareerUiModel> uiModelList = new ArrayList<CollectCareerUiModel>();

        for (ComCollectHttpModel httpModel : httpModelList) {
            uiModelList.add(toUiModel(httpModel));
        }

        return uiModelList;
    }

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
     * Filled only through its setters, with every field starting null. toDataUiModel reads all
     * seven fields, so any field left unset arrives in the UI model as null.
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
