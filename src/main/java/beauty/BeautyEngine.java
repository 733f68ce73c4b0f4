/*
 * Base of the face beauty engines: sets one beauty value or a whole preset, and tells its
 * listener after every applied change.
 */
package beauty;

import com.cosmos.beauty.module.beauty.AutoBeautyType;
import com.cosmos.beauty.module.beauty.SimpleBeautyType;

public abstract class BeautyEngine {
    public BeautyListener listener;

    public abstract void setValue(SimpleBeautyType type, float value);

    public abstract void setAutoBeauty(AutoBeautyType type);

    protected void notifyChanged() {
        if (listener != null) {
            listener.onBeautyChanged();
        }
    }
}
