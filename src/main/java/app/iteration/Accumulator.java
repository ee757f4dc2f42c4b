package app.iteration;

/**
 * The next input of Iteration.iterate from the current input and its result; null stops.
 */
public interface Accumulator {
    Object accumulate(Object current, Object result);
}
