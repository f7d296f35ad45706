/*
 * Stored event row in which attributes is already a string and createdAt is epoch milliseconds;
 * the Builder sets fields one at a time, and getCreatedAtString formats the timestamp with a fixed
 * pattern, the English locale and a set time zone.
 */
package com.zenvitec.bi.internal.data.model.event

import com.goggles.Native
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class EventEntity(
    val id: Int,
    val unitId: Long?,
    val type: String?,
    val name: String?,
    val attributes: String?,
    val createdAt: Long
) {
    class Builder {
        private var id: Int = 0
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: String? = null
        /**
         * Stays 0 unless id or createdAt is called, because calling id also sets the current time.
         */
        private var createdAt: Long = 0

        fun id(id: Int): Builder {
            this.id = id
            // Because id overwrites createdAt, call createdAt after id to keep a given time; for
            // example, createdAt(1000).id(5) builds with the current time, not 1000.
            createdAt = System.currentTimeMillis()
            return this
        }

        // A unit id of 0 is stored as no unit id.
        fun unitId(unitId: Long?): Builder {
            if (unitId != null && unitId == 0L) {
                this.unitId = null
            } else {
                this.unitId = unitId
            }
            return this
        }

        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun attributes(attributes: String?): Builder {
            this.attributes = attributes
            return this
        }

        fun createdAt(createdAt: Long): Builder {
            this.createdAt = createdAt
            return this
        }

        fun build(): EventEntity {
            return EventEntity(id, unitId, type, name, attributes, createdAt)
        }
    }

    fun getCreatedAtString(): String {
        // A new formatter is made on each call; SimpleDateFormat is not thread-safe, so one shared
        // instance would need locking.
        val sdf: DateFormat = SimpleDateFormat(
            Native.a("00002111b29856704dacb87415f032c32768f4b9d808ce320d68fe7bb809165b51d356d1"),
            Locale.ENGLISH
        )
        sdf.timeZone = TimeZone.getTimeZone(Native.a("00000f4d652a05d0ab0816b2b49377d36263c68b"))
        return sdf.format(Date(createdAt))
    }
}
