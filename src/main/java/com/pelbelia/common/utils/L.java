package com.pelbelia.common.utils;

/**
 * DebugLog under its short name.
 */
public class L extends DebugLog {
}
