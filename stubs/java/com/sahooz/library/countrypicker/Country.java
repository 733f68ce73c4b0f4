// Stand-in for the country picker (com.sahooz.library.countrypicker), not served by Maven Central: only the members this app calls. Calling codes come from libphonenumber.
package com.sahooz.library.countrypicker;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/** A region with its international calling code. */
public class Country {
    /** Calling code, e.g. 852. */
    public int code;
    /** Name in the user's language. */
    public String name;
    /** Name in Simplified Chinese. */
    public String translate;

    /** Every region that has a calling code, sorted by name. */
    public static ArrayList<Country> getAll(Context context, ExceptionCallback callback) {
        PhoneNumberUtil phoneNumbers = PhoneNumberUtil.getInstance();
        ArrayList<Country> countries = new ArrayList<>();
        for (String region : phoneNumbers.getSupportedRegions()) {
            Locale locale = new Locale("", region);
            Country country = new Country();
            country.code = phoneNumbers.getCountryCodeForRegion(region);
            country.name = locale.getDisplayCountry();
            country.translate = locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE);
            countries.add(country);
        }
        Collator collator = Collator.getInstance();
        countries.sort((a, b) -> collator.compare(a.name, b.name));
        return countries;
    }
}
