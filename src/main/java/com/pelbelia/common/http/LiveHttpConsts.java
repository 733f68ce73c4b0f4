/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelbelia.common.http;

public class LiveHttpConsts {

}
