/*
 * Holds an immutable analytics event record, a builder that assembles it step by step, and a
 * formatter that renders its creation time as text. Builder fields start at 0 or null. Calling
 * id() also stamps createdAt with the current time, so call order matters: createdAt() called
 * after id() overrides that stamp, while createdAt() called before id() is overwritten by it.
 */
package com.zenvitec.bi.data.model

import com.goggles.Native

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class EventData(
    val id: Int,
    val unitId: Long?,
    val type: String?,
    val name: String?,
    val attributes: String?,
    val createdAt: Long
) {
    /**
     * Treats createdAt as epoch milliseconds. A new SimpleDateFormat is built on each call, so no
     * formatter instance is shared between threads.
     */
    fun getCreatedAtString(): String {
        val dateFormat: DateFormat = SimpleDateFormat(
            Native.a("000020b01c8430634a94af51db46911bde3ed19747e7c70947a0ac4fe939ccfaa29d8ceb"),
            Locale.ENGLISH
        )
        // Setting an explicit zone makes the output independent of the device's default time zone.
        dateFormat.timeZone = TimeZone.getTimeZone(Native.a("00000f0d251951588e13a3a6866ddfd94c7131be"))
        return dateFormat.format(Date(createdAt))
    }


    class Builder {
        private var id: Int = 0
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: String? = null
        /**
         * Stays 0 if neither id() nor createdAt() is ever called.
         */
        private var createdAt: Long = 0

        fun id(id: Int): Builder {
            this.id = id
            this.createdAt = System.currentTimeMillis()
            return this
        }

        fun unitId(unitId: Long?): Builder {
            // Stores 0 as null, so built events never carry a unitId of 0. For example, unitId(0L)
            // gives null, unitId(null) gives null and unitId(5L) gives 5.
            if (unitId == 0L) {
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

        fun build(): EventData {
            return EventData(id, unitId, type, name, attributes, createdAt)
        }
    }
}
