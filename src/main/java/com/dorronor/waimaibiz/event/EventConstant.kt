/*
 * Holds the string keys that tag the two platform notification events.
 */
package com.dorronor.waimaibiz.event

object EventConstant {

    const val EVENT_ELEME_NOTIFICATION = "event_eleme_notification"
    const val EVENT_MEITUAN_NOTIFICATION = "event_meituan_notification"

}
