/*
 * Abstract base type for manager classes; it declares no members.
 */
package com.pelbelia.common.manager.base;

public abstract class BaseManager {

}
