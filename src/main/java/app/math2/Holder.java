/*
 * Package-private class with no fields and only a public no-argument constructor.
 */
package app.math2;

class Holder {

    public Holder() {
    }
}
