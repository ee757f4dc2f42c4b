/*
 * Declares a pair of float mappings of a parameter t: ease and easeInverse.
 */
package app.math;

public interface Easing {
    float ease(float t);

    float easeInverse(float t);
}
