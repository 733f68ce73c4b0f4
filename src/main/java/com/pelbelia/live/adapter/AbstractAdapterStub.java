/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.pelbelia.live.adapter;

public abstract class AbstractAdapterStub {}
