/*
 * Decides per beauty type whether a user-set value goes through; every type is on until it is
 * turned off here.
 */
package beauty;

import com.cosmos.beauty.module.beauty.SimpleBeautyType;

import java.util.HashSet;
import java.util.Set;

public class BeautyGate {
    private final Set<SimpleBeautyType> disabled = new HashSet<>();

    public boolean isEnabled(SimpleBeautyType type) {
        return !disabled.contains(type);
    }

    public void setEnabled(SimpleBeautyType type, boolean enabled) {
        if (enabled) {
            disabled.remove(type);
        } else {
            disabled.add(type);
        }
    }
}
