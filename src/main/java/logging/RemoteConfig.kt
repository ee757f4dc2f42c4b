package logging

/**
 * Remote rollout of analytics: installs draw once per configVersion whether they send, with
 * enabledPercentage as the chance; exclusionList names events never sent.
 */
interface RemoteConfig {
    val configVersion: Int
    val enabledPercentage: Int
    val exclusionList: Set<String>
}
