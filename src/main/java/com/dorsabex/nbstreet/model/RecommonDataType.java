/*
 * Lists four recommendation kinds, each pairing a display label with a drawable resource id, both
 * fixed at construction.
 */
package com.dorsabex.nbstreet.model;

import com.dorsabex.nbstreet.R;

public enum RecommonDataType {
    recommonJob("推荐职位", R.drawable.main_home_recommentjob),
    recommonCompany("推荐企业", R.drawable.main_home_recommentcompany),
    recommonFriend("推荐好友", R.drawable.main_home_recommentfriend),
    /**
     * Shares its label with recommonFriend but uses a different drawable, so getDesc alone cannot
     * tell these two apart.
     */
    recommonPeople("推荐好友", R.drawable.main_home_recommentpeople);

    private String desc;

    private int res;

    private RecommonDataType(String desc, int res) {
        this.desc = desc;
        this.res = res;
    }

    public String getDesc() {
        return desc;
    }

    public int getRes() {
        return res;
    }
}
