// Stand-in for RongCloud Push's PushType (io.rong.push), not served by any registry: only the members this app calls.
package io.rong.push;

public enum PushType {
    GOOGLE_FCM
}
