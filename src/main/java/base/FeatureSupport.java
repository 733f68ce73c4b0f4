/*
 * Collects named device features (numbers, strings, maps) into one ordered table. A subclass fills
 * it in populate from the data it is given; collect runs the filling step for that data's source
 * and target.
 */
package base;

import data.FeaturesData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public abstract class FeatureSupport {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    protected abstract void populate(FeaturesData data);

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    public void putValues(Map features) {
        values.putAll(features);
    }

    /** Runs the step that fills the table with the features of source, as read for target. */
    protected void collect(String source, String target, Function0 block) {
        block.invoke();
    }
}
