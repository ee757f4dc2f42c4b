/*
 * The days Monday to Sunday; RiderDetailsMapper lists them in this order.
 */
package app.rider.detail

enum class WeekDay {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
