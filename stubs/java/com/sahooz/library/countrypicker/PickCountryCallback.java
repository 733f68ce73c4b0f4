// Stand-in for the country picker (com.sahooz.library.countrypicker), not served by Maven Central: only the members this app calls. Calling codes come from libphonenumber.
package com.sahooz.library.countrypicker;

public interface PickCountryCallback {
    void onPick(Country country);
}
