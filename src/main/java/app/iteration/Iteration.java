package app.iteration;

import java.io.IOException;

public final class Iteration {
    private Iteration() {
    }

    // Applies the step repeatedly while the accumulator yields a next input and iterations remain.
    public static Object iterate(
            int maxIterations,
            Object initial,
            Step step,
            Accumulator accumulator
    ) throws IOException {
        // Below one iteration the step still runs once and the accumulator is never called.
        if (maxIterations < 1) {
            return step.apply(initial);
        }

        Object result;
        Object current = initial;
        do {
            result = step.apply(current);
            current = accumulator.accumulate(current, result);
        } while (current != null && --maxIterations >= 1);
        return result;
    }
}
