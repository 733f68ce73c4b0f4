// Stand-in for the LINE SDK's StringCipher (com.linecorp.android.security.encryption), not served by Maven Central: only the members this app calls.
package com.linecorp.android.security.encryption;

import android.content.Context;

/** Encrypts the SDK's stored strings with a key salted from the named preference; the stand-in encrypts nothing, so there is no key to make. */
public class StringCipher {

    public StringCipher(String sharedPreferenceName) {
    }

    public void initialize(Context context) {
    }
}
