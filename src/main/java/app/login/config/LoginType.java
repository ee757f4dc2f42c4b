/*
 * Three login modes, plus a private Kotlin EnumEntries list built from values().
 */
package app.login.config;

public enum LoginType {
    EMAIL_LOGIN,
    PHONE_LOGIN,
    PIN_CODE_LOGIN;


    private static final kotlin.enums.EnumEntries<LoginType> loginTypeLookup = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
