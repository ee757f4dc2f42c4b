package app.iteration;

import java.io.IOException;

/**
 * One step of Iteration.iterate: the result for the current input.
 */
public interface Step {
    Object apply(Object input) throws IOException;
}
