/*
 * Implements KronosClock by forwarding to ntpService and using fallbackClock when ntpService.d()
 * returns null; e() always reads fallbackClock, and shutdown reaches only ntpService.
 */
package clock

import com.lyft.kronos.internal.ntp.h_2
import k3.KronosClock
import k3.b_2
import k3.f_2

internal class NtpClock(private val ntpService: h_2, private val fallbackClock: b_2): KronosClock {

    override fun a(): f_2 {
        return ntpService.d() ?: f_2(fallbackClock.b(), null)
    }

    override fun c() {
        ntpService.c()
    }

    override fun d(): Long? {
        return ntpService.d()?.a()
    }

    override fun e(): Long {
        return fallbackClock.e()
    }

    override fun shutdown() {
        ntpService.shutdown()
    }
}
