// Stand-in for EasyFloat (com.lzf.easyfloat), not served by Maven Central: only the members this app calls.
package com.lzf.easyfloat.enums;

/** CURRENT_ACTIVITY: inside the activity; ALL_TIME: a system window over every app. */
public enum ShowPattern {
    CURRENT_ACTIVITY, ALL_TIME
}
