/*
 * Holds a remark text with a user id; neither field has a getter or setter in this class.
 */
package com.pelbelia.common.bean;

public class ChatRemarkModel extends BaseModel {

    private String remarks;
    private String userId;
}
