package selection

/**
 * How many buttons of a selectable-buttons widget can be selected at once.
 */
enum class SelectionMode {
    SINGLE_SELECT
}
