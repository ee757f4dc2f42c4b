package gradient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Makes a short run of colors from one color to another.
 */
public class GradientGenerator {
    private static final int STEPS = 5;

    /**
     * Returns STEPS colors evenly spaced from startColor to endColor, both included, as "#rrggbb".
     */
    public List<String> generate(int startColor, int endColor) {
        List<String> colors = new ArrayList<>(STEPS);
        for (int step = 0; step < STEPS; step++) {
            float fraction = step / (float) (STEPS - 1);
            colors.add(String.format(Locale.US, "#%02x%02x%02x",
                    channel(startColor, endColor, 16, fraction),
                    channel(startColor, endColor, 8, fraction),
                    channel(startColor, endColor, 0, fraction)));
        }
        return colors;
    }

    private static int channel(int startColor, int endColor, int shift, float fraction) {
        int start = (startColor >> shift) & 0xff;
        int end = (endColor >> shift) & 0xff;
        return Math.round(start + (end - start) * fraction);
    }
}
