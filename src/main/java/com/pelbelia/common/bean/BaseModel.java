package com.pelbelia.common.bean;

import java.io.Serializable;

/**
 * 基类
 *
 */
public class BaseModel implements Serializable {

}
