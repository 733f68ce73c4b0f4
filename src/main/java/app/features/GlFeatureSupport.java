/*
 * Builds a GL feature set: populate passes collect a deferred loader that stores the GL version
 * under "glVer" and then copies in the values held by the given FeaturesData.
 */
package app.features;

import base.FeatureSupport;

import data.FeaturesData;

import gl.GlInfo;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlFeatureSupport extends FeatureSupport {
    // Static bridges to the inherited putters, used by the nested loader.
    public static final void setFeatureValue(GlFeatureSupport support, String key, Object value) {
        support.putValue(key, value);
    }

    public static final void setFeatureMap(GlFeatureSupport support, LinkedHashMap features) {
        support.putValues(features);
    }

    @Override
    protected void populate(FeaturesData data) {
        final class FeaturesLoader extends Lambda implements Function0 {
            FeaturesLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                loadFeatures();
                // Unit.INSTANCE only satisfies Function0's return type and carries no result.
                return Unit.INSTANCE;
            }

            public final void loadFeatures() {
                // The version is widened to double before it is stored.
                GlFeatureSupport.setFeatureValue(GlFeatureSupport.this, "glVer", (double) GlInfo.getVersion());
                GlFeatureSupport.setFeatureMap(GlFeatureSupport.this, data.getValues());
            }
        }

        // Loading happens only when collect invokes the loader, not here.
        collect(data.getSource(), data.getTarget(), new FeaturesLoader());
    }
}
