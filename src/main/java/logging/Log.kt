package logging

import app.logging.Logger

/**
 * The breadcrumb logger the NFC readers write to: the app's current logger.
 */
val log: Logger
    get() = app.logging.logger
