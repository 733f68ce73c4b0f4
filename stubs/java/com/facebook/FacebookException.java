// Stand-in for the Facebook SDK (com.facebook), whose init fetches settings from its servers: only the members this app calls.
package com.facebook;

public class FacebookException extends RuntimeException {
}
