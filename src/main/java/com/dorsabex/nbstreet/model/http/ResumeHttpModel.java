/*
 * Converts resume responses into ResumeUiModel objects. The class has no fields, so each
 * conversion yields a freshly constructed ResumeUiModel.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.ResumeUiModel;

import java.util.ArrayList;
import java.util.List;

public class ResumeHttpModel {

    public static ResumeUiModel toUiModel(ResumeHttpModel httpModel) {
        ResumeUiModel uiModel = new ResumeUiModel();
        return uiModel;
    }

    /**
     * Yields one new ResumeUiModel per input element, so three inputs give three models; a null
     * list throws.
     */
    public static List<ResumeUiModel> toUiModelList(List<ResumeHttpModel> httpModelList) {
        List<ResumeUiModel> resumeUiModelList = new ArrayList<>();
        for (ResumeHttpModel httpModel : httpModelList) {
            ResumeUiModel uiModel = new ResumeUiModel();
            resumeUiModelList.add(uiModel);
        }
        return resumeUiModelList;
    }
}
