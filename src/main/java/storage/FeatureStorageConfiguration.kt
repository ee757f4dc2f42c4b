package storage

/**
 * Storage configuration of a feature, with the default values in [DEFAULT].
 */
internal data class FeatureStorageConfiguration(
    val maxItemSize: Long,
    val maxItemsPerBatch: Int,
    val maxBatchSize: Long,
    val oldBatchThreshold: Long,
) {
    companion object {

        /**
         * Worked values: maxItemSize 524,288; maxBatchSize 4,194,304; oldBatchThreshold
         * 64,800,000. That last product fits in Int before it is widened to Long.
         */
        val DEFAULT = FeatureStorageConfiguration(
            maxItemSize = 512 * 1024,
            maxItemsPerBatch = 500,
            maxBatchSize = 4096 * 1024,
            oldBatchThreshold = (30 * 60 * 1000 * 36).toLong(),
        )
    }
}
