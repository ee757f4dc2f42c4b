/*
 * Supplies the session as a Kotlin function returning a String.
 */
package zensavia;

public interface AuthSessionProvider {

    kotlin.jvm.functions.Function0<String> getSession();
}
