package ids;

/**
 * Converts Salesforce record ids between their 15-character (case-sensitive) and 18-character
 * (case-safe) forms.
 */
public final class RecordIds {
    private static final String SUFFIX_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ012345";

    private RecordIds() {
    }

    /**
     * Appends the three-character suffix: one character per 5-character block, whose index has a
     * bit set for each upper-case letter of the block.
     */
    public static String convertShortId(String shortId) {
        StringBuilder suffix = new StringBuilder(3);
        for (int block = 0; block < 3; block++) {
            int flags = 0;
            for (int i = 0; i < 5; i++) {
                char c = shortId.charAt(block * 5 + i);
                if (c >= 'A' && c <= 'Z') {
                    flags |= 1 << i;
                }
            }
            suffix.append(SUFFIX_CHARS.charAt(flags));
        }
        return shortId + suffix;
    }

    public static String convertLongId(String longId) {
        return longId.substring(0, 15);
    }
}
