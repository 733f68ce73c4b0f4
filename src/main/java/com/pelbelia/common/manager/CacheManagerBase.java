/*
 * Declares an abstract class with no members.
 */
package com.pelbelia.common.manager;

public abstract class CacheManagerBase {
}
