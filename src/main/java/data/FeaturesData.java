/*
 * The input of FeatureSupport.populate: where the features come from, who reads them, and the
 * values already known.
 */
package data;

import java.util.LinkedHashMap;

public class FeaturesData {
    private final String source;
    private final String target;
    private final LinkedHashMap values;

    public FeaturesData(String source, String target, LinkedHashMap values) {
        this.source = source;
        this.target = target;
        this.values = values;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public LinkedHashMap getValues() {
        return values;
    }
}
