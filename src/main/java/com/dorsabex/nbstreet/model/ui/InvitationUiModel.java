package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

/**
 * 好友申请（只作缓存列表的元素类型；没有调用者读写它的字段）
 */
public class InvitationUiModel implements Serializable {
}
