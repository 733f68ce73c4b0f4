// Stand-in for the LINE SDK's StringCipher (com.linecorp.android.security.encryption) (served by Maven Central, but a sign-in service, so a plain stand-in here): only the members this app calls.
package com.linecorp.android.security.encryption;

import android.content.Context;

/** Encrypts the SDK's stored strings with a key salted from the named preference; the stand-in encrypts nothing, so there is no key to make. */
public class StringCipher {

    public StringCipher(String sharedPreferenceName) {
    }

    public void initialize(Context context) {
    }
}
