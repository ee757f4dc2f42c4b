/*
 * Resolves a value by handing the resolver a Supplier to call.
 */
package resolver;

public interface Resolver {
    Object resolve(Supplier supplier);

    interface Supplier {
        Object produce();

    }
}
