/*
 * Groups CollectCareerDataUiModel entries under one typeName; datas is null until assigned.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class CollectCareerUiModel implements Serializable {
    public String typeName;
    public List<CollectCareerDataUiModel> datas;
}
