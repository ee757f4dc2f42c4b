package compat;

import kotlin.random.c_2;

import platform.PlatformDefaults;
import rng.ThreadRandom;

public class CompatRegistry extends PlatformDefaults {
    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        static {
            // SDK_INT is read reflectively, so this also loads off Android. Failure or a
            // non-positive value leaves sdkInt null.
            Integer version = null;
            Object value = null;
            Integer candidate = null;
            try {
                Object sdkField = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (sdkField instanceof Integer) {
                    value = ((Integer) sdkField);
                }

                candidate = sdkField instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignored) {
            }
            if (candidate != null && candidate.intValue() > 0) {
                version = candidate;
            }

            sdkInt = version;
        }
    }

    private final boolean isApiAtLeast(int apiLevel) {
        Integer sdkInt = SdkVersion.sdkInt;
        // An unknown version counts as new enough. For example, with sdkInt null, createRandom
        // returns ThreadRandom.
        return sdkInt == null || sdkInt.intValue() >= apiLevel;
    }

    @Override
    public c_2 createRandom() {
        return this.isApiAtLeast(34) ? new ThreadRandom() : super.createRandom();
    }
}
