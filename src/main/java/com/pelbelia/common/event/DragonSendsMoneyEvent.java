/*
 * A package-private BaseModel subclass with no fields, so only classes in this package can use it.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

class DragonSendsMoneyEvent extends BaseModel {

}
