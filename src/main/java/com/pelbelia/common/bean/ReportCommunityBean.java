/*
 * Holds three string values for a community report (comment id, community type and dynamic id)
 * with snake_case names, no JSON annotations and no base class.
 */
package com.pelbelia.common.bean;

public class ReportCommunityBean {
    /**
     * Fields are package-private, so classes in com.pelbelia.common.bean can read them without the
     * getters; all start null.
     */
    String comment_id;
    String community_type;
    String dynamic_id;

    public ReportCommunityBean() {

    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCommunity_type() {
        return community_type;
    }

    public void setCommunity_type(String community_type) {
        this.community_type = community_type;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }
}
