/*
 * Exposes the LoginInjector used by the login screens.
 */
package zensavia;

public interface InjectorProvider {
    LoginInjector injector();
}
