package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

/**
 * 问题详情（getQustionDetail 的结果；该请求尚无调用者，无字段被读取）
 */
public class QustionDetailUiModel implements Serializable {
}
