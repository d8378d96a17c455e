package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

/**
 * 好友申请
 */
public class InvitationUiModel implements Serializable {
    public String easemobId;
    public String id;
    public String nick;
    public String pic;
    public String reason;
}
