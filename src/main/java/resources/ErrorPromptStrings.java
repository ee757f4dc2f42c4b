/*
 * Three string ids, one each for the title, description and cta; a private constructor prevents
 * instances.
 */
package resources;

/**
 * Texts of the client error prompt.
 */
public final class ErrorPromptStrings {
    public static final int error_prompt_title = R.string.error_prompt_title;
    public static final int error_prompt_description = R.string.error_prompt_description;
    public static final int error_prompt_cta = R.string.error_prompt_cta;

    private ErrorPromptStrings() {
    }
}
