package m5

/**
 * Keeps the developer settings of the signed-in user across launches.
 */
interface DeveloperSettingsStore {
    fun load(): DeveloperSettings?
    fun save(config: DeveloperSettings)
    fun clear()

    /** A developer build has developer mode on without a super-user grant. */
    fun isDeveloperBuild(): Boolean = false
}
