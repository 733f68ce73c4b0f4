// Stand-in for JChineseConvertor (taobe.tec.jcc), not served by Maven Central: only the members this app calls. Converts with the platform's ICU transliterators.
package taobe.tec.jcc;

import android.icu.text.Transliterator;

import java.io.IOException;

public class JChineseConvertor {
    private static JChineseConvertor instance;
    private final Transliterator toSimplified = Transliterator.getInstance("Hant-Hans");
    private final Transliterator toTraditional = Transliterator.getInstance("Hans-Hant");

    /** The library reads its tables here, hence the IOException. */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    /** Traditional to simplified. */
    public String t2s(String text) {
        return toSimplified.transliterate(text);
    }

    /** Simplified to traditional. */
    public String s2t(String text) {
        return toTraditional.transliterate(text);
    }
}
