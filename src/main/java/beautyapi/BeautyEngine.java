/*
 * Base of the face beauty engines: sets one beauty value or a whole preset, and tells its
 * listener after every applied change. The beauty panel calls setParam and setBeautyMode.
 */
package beautyapi;

import beauty.BeautyListener;

public abstract class BeautyEngine {
    public BeautyListener listener;

    public abstract void setBeautyValue(FaceBeautyType type, float value);

    public abstract void applyAutoBeauty(BeautyMode type);

    public void setParam(FaceBeautyType type, float value) {
        setBeautyValue(type, value);
    }

    public void setBeautyMode(BeautyMode type) {
        applyAutoBeauty(type);
    }

    protected void notifyChanged() {
        if (listener != null) {
            listener.onBeautyChanged();
        }
    }
}
