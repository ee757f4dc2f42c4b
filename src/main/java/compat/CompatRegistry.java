/*
 * Chooses Kotlin's default platform Random: on API level 34 or higher, or when the level is
 * unknown, PlatformThreadLocalRandom is returned, otherwise the superclass default. The level is
 * read once, by reflection, from android.os.Build$VERSION.SDK_INT in a static initializer, so the
 * choice cannot change during the process.
 */
package compat;

import kotlin.internal.PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class CompatRegistry extends PlatformImplementations {
    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer version = null;
            Object value = null;
            Integer candidate = null;
            // Any failure here, such as the class being absent when not on Android, leaves sdkInt
            // null.
            try {
                Object sdkField = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (sdkField instanceof Integer) {
                    value = ((Integer) sdkField);
                }

                candidate = sdkField instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignored) {
            }
            // Zero or negative values count as unknown as well.
            if (candidate != null && candidate.intValue() > 0) {
                version = candidate;
            }

            sdkInt = version;
        }
    }

    private final boolean isApiAtLeast(int apiLevel) {
        Integer sdkInt = SdkVersion.sdkInt;
        // An unknown version counts as new enough. For example, with sdkInt null, defaultPlatformRandom
        // returns PlatformThreadLocalRandom.
        return sdkInt == null || sdkInt.intValue() >= apiLevel;
    }

    @Override
    public Random defaultPlatformRandom() {
        return this.isApiAtLeast(34) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }
}
