/*
 * Decides per beauty type whether a user-set value goes through; every type is on until it is
 * turned off here.
 */
package beautygate;

import beautyapi.FaceBeautyType;

import java.util.HashSet;
import java.util.Set;

public class BeautyGate {
    private final Set<FaceBeautyType> disabled = new HashSet<>();

    public boolean isEnabled(FaceBeautyType type) {
        return !disabled.contains(type);
    }

    public void setEnabled(FaceBeautyType type, boolean enabled) {
        if (enabled) {
            disabled.remove(type);
        } else {
            disabled.add(type);
        }
    }
}
