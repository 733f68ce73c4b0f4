/*
 * Applies face beauty values, gated by a global feature flag and a per-type BeautyGate. Three
 * helpers are built lazily through Kotlin Lazy delegates on first access: RangeCheck, AutoValues
 * and SimpleBeautyMapping. setBeautyValue logs out-of-range values through RangeCheck, then
 * applies through applyValue with gate enforcement. applyAutoBeauty merges a mode's preset over
 * the default preset and applies every default-listed type without the gate. Each apply ends in
 * notifyChanged from BeautyEngine.
 */
package beauty;

import config.FeatureFlags;

import com.cosmos.beauty.filter.BeautyType;

import beautymodule.AutoValues;
import beautymodule.SimpleBeautyMapping;

import beautygate.BeautyGate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import beautyapi.BeautyEngine;
import beautyapi.BeautyMode;
import beautyapi.FaceBeautyType;

public  class BeautyController extends BeautyEngine {
    /**
     * Decides per type whether an active (user-set) change goes through.
     */
    public  BeautyGate autoGate = new BeautyGate();
    /**
     * Built by RangeCheckFactory on the first getValue call, then reused.
     */
    public final  Lazy rangeCheckLazy;
    public final  Lazy autoValuesLazy ;
    public  final Lazy simpleBeautyToFaceBeautyIDLazy ;
    /**
     * Property references in the order rangeCheck, autoValues, simpleBeautyToFaceBeautyID.
     * setBeautyValue reads index 0 and getAutoValues reads index 1, so the order must stay.
     */
    public static final  KProperty[] delegatedProperties;



    /**
     * Only wraps the factories in Lazy; no helper object exists until first use.
     */
    public BeautyController() {
        this.rangeCheckLazy = LazyKt.lazy( BeautyController.RangeCheckFactory.instance);
        this.autoValuesLazy = LazyKt.lazy(AutoValuesFactory.instance);
        this.simpleBeautyToFaceBeautyIDLazy = LazyKt.lazy(SimpleBeautyMappingFactory.instance);
    }

    // Applies the preset values of the given mode, falling back to the defaults for types it does not set.
    @Override
    public void applyAutoBeauty(@NotNull BeautyMode type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.autoGate.getClass();
        // With the feature flag off, nothing is applied and no notification fires.
        if (!FeatureFlags.shared.isEnabled()) {
            return;
        }

        // The keys of the default preset decide which types get set. A type present only in the
        // mode's map is ignored.
        Map defaultMap = this.getAutoValues().getValues( BeautyMode.AUTOBEAUTY_NULL);
        HashMap changeMap = this.getAutoValues().getValues(type);
        // If either preset is missing, the method returns without applying anything.
        if (changeMap != null && defaultMap != null) {

            for (Map.Entry entry : (Set<Map.Entry>) defaultMap.entrySet()) {

                if (changeMap.containsKey(entry.getKey())) {
                    FaceBeautyType key=(FaceBeautyType) entry.getKey();
                    Object value = changeMap.get(entry.getKey());
                    // A null value in the mode's preset throws NullPointerException rather than
                    // falling back to the default.
                    if(value==null){
                        Intrinsics.throwNpe();
                    }
                    Intrinsics.checkNotNullExpressionValue(value,"changeMap[it.key]!!");
                    // activeApply is false, so the gate is skipped and applyValue always calls
                    // notifyChanged.
                    this.applyValue(key, ((Number)value).floatValue(), false);
                    FaceBeautyType whiteningKey=(FaceBeautyType) entry.getKey();
                    FaceBeautyType skinWhitening=FaceBeautyType.SKIN_WHITENING;


                    // For skin whitening, a second notifyChanged fires only when the gate enables
                    // it. With the gate on, one whitening entry yields two notifications; with it
                    // off, one.
                    if (whiteningKey == skinWhitening) {
                        Intrinsics.checkNotNullParameter( BeautyType.WHITETYPE.WHITE_T1, "whiteType");
                        if (!autoGate.isEnabled(skinWhitening))
                            continue;
                        notifyChanged();

                    }else {

                        FaceBeautyType ruddyKey=(FaceBeautyType) entry.getKey();
                        FaceBeautyType ruddy=FaceBeautyType.RUDDY;

                        // Ruddy gets the same extra gated notification as whitening. Every other
                        // type gets only the one from applyValue.
                        if (ruddyKey == ruddy) {
                            Intrinsics.checkNotNullParameter( BeautyType.RUDDYTYPE.RUDDY_T1, "ruddyType");
                            if (!autoGate.isEnabled(ruddy))
                                continue;
                            notifyChanged();

                        }
                    }
                } else {
                    // A type the mode does not override is applied with its default preset value.
                    this.applyValue((FaceBeautyType) entry.getKey(), ((Number)entry.getValue()).floatValue(), false);

                }
            }
            return;
        }
    }

    @Override
    public void setBeautyValue(@NotNull FaceBeautyType type, float value) {
        Intrinsics.checkNotNullParameter(type, "type");
        Lazy rangeCheckDelegate = this.rangeCheckLazy;
        KProperty property = delegatedProperties[0];
        // The first call here creates the RangeCheck.
        RangeCheck rangeCheck = (RangeCheck)rangeCheckDelegate.getValue();
        String key =type.getKey();
        // Only logs an out-of-range value. For example, 1.5 for a 0..1 type is logged and still
        // applied.
        rangeCheck.checkRange(key, value);
        // activeApply is true, so a type disabled in autoGate is dropped without notification.
        this.applyValue(type, value, true);


    }
    public final  AutoValues getAutoValues() {
        Lazy autoValuesDelegate = this.autoValuesLazy;
        KProperty property = delegatedProperties[1];
        return (AutoValues)autoValuesDelegate.getValue();
    }

    /**
     * The value is not stored here. The method only decides whether to call notifyChanged.
     */
    public void applyValue(@NotNull FaceBeautyType type, float value, boolean activeApply) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Only active applies are gated. Preset applies (false) always notify.
        if (activeApply && !autoGate.isEnabled(type))
            return;
        notifyChanged();
    }


    /**
     * A single shared stateless instance, passed to LazyKt.lazy in the constructor.
     */
    public static final class AutoValuesFactory extends Lambda implements Function0 {

        public static final  BeautyController.AutoValuesFactory instance = new AutoValuesFactory();

        public AutoValuesFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new AutoValues();
        }
    }
    static {
        // Builds the reflective property references once per class load, for the indexes read
        // above.
        delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyController.class), "rangeCheck", "getRangeCheck()Lcom/cosmos/beauty/module/beauty/impl/RangeCheck;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyController.class), "autoValues", "getAutoValues()Lcom/cosmos/beauty/module/beauty/AutoValues;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyController.class), "simpleBeautyToFaceBeautyID", "getSimpleBeautyToFaceBeautyID()Lcom/cosmos/beauty/module/beauty/SimpleBeautyToFaceBeautyID;"))};
    }
    /**
     * Supplies a fresh RangeCheck to rangeCheckLazy.
     */
    public static final class RangeCheckFactory extends Lambda implements Function0 {
        public static final  BeautyController.RangeCheckFactory instance = new BeautyController.RangeCheckFactory();

        public RangeCheckFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new RangeCheck();
        }
    }

    /**
     * Supplies a fresh SimpleBeautyMapping to simpleBeautyToFaceBeautyIDLazy.
     */
    public static final class SimpleBeautyMappingFactory extends Lambda implements Function0 {
        public static final BeautyController.SimpleBeautyMappingFactory instance = new  BeautyController.SimpleBeautyMappingFactory();

        public SimpleBeautyMappingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new  SimpleBeautyMapping();
        }
    }


}
