package com.alranor.zum.util;

/**
 * US phone numbers: the mask shows "(555) 123-4567"; stored numbers keep the digits only.
 */
public final class PhoneFormatter {

    private PhoneFormatter() {
    }

    /** The digits of the number, or null for null. */
    public static String digitsOnly(String phone) {
        return phone == null ? null : phone.replaceAll("\\D", "");
    }

    /** Drops the mask's symbols (brackets, spaces, dashes), keeping a leading "+". */
    public static String removePhoneSymbols(String phone) {
        return phone == null ? null : phone.replaceAll("[^\\d+]", "");
    }

    /** Masks the last ten digits as "(555) 123-4567"; shorter numbers are masked as far as they go. */
    public static CharSequence createPhoneMask(String phone) {
        String digits = digitsOnly(phone);
        if (digits.length() > 10) {
            digits = digits.substring(digits.length() - 10);
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 0) {
                masked.append('(');
            } else if (i == 3) {
                masked.append(") ");
            } else if (i == 6) {
                masked.append('-');
            }
            masked.append(digits.charAt(i));
        }
        return masked;
    }
}
