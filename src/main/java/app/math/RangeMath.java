package app.math;

public final class RangeMath {
    public static final RangeMath INSTANCE = new RangeMath();

    private RangeMath() {
    }

    // Maps value from [inMin, inMax] onto [outMin, outMax], clamped to the output range.
    public final float remap(float outMin, float outMax, float inMin, float inMax, float value) {
        return lerp(
                outMin,
                outMax,
                Math.max(0.0f, Math.min(1.0f, inverseLerp(inMin, inMax, value)))
        );
    }

    public final float lerp(float start, float end, float fraction) {
        // Not clamped: lerp(0, 10, 1.5) gives 15.
        return start + (end - start) * fraction;
    }

    // Returns 0 for an empty range instead of dividing by zero.
    public final float inverseLerp(float start, float end, float value) {
        return start == end ? 0.0f : (value - start) / (end - start);
    }
}
