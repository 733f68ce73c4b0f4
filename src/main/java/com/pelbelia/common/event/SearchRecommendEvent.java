/*
 * Adds no fields to BaseModel; only its type carries meaning.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class SearchRecommendEvent extends BaseModel {

}
