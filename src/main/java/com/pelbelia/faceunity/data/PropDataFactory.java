/*
 * The props the renderer draws, one per kind (8 big head, 3 sticker): selecting a prop replaces
 * the one of the current kind, and the "none" item (no bundle) removes it. The listener hears
 * every selection.
 */
package com.pelbelia.faceunity.data;

import com.pelbelia.faceunity.entity.PropBean;
import com.pelbelia.faceunity.utils.FURenderer;

import java.util.HashMap;
import java.util.Map;

public class PropDataFactory {
    public static final Map<Integer, String> props = new HashMap<>();
    private final PropListener listener;
    private int propType;

    public interface PropListener {
        void onItemSelected(PropBean bean);
    }

    /** defaultIndex names the prop shown first; the panel's saved choice restores the real one. */
    public PropDataFactory(PropListener listener, int propType, int defaultIndex) {
        this.listener = listener;
        this.propType = propType;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public void onItemSelected(PropBean bean) {
        FURenderer renderer = FURenderer.getInstance();
        renderer.bundles.remove(props.remove(propType));
        if (bean.getPath() != null) {
            props.put(propType, bean.getPath());
            renderer.bundles.add(bean.getPath());
        }
        listener.onItemSelected(bean);
    }
}
