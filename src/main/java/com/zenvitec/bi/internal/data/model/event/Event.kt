/*
 * Immutable event record that can only be created through its nested Builder, which sets createdAt
 * to the clock time when the builder is created.
 */
package com.zenvitec.bi.internal.data.model.event

class Event private constructor(
    val unitId: Long?,
    val type: String?,
    val name: String?,
    val attributes: Map<String?, Any?>?,
    val createdAt: Long
) {
    class Builder {
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: Map<String?, Any?>? = null
        /**
         * The time is taken when the Builder is created, not at build(), so a builder used later
         * keeps the earlier time unless createdAt is called.
         */
        private var createdAt = System.currentTimeMillis()

        fun unitId(unitId: Long?): Builder {
            this.unitId = unitId
            return this
        }

        /**
         * The setters for type and name take only non-null values, but both fields stay null if
         * they are never set.
         */
        fun type(type: String): Builder {
            this.type = type
            return this
        }

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun attributes(attributes: Map<String?, Any?>?): Builder {
            this.attributes = attributes
            return this
        }

        fun createdAt(createdAt: Long): Builder {
            this.createdAt = createdAt
            return this
        }

        fun build(): Event {
            return Event(unitId, type, name, attributes, createdAt)
        }
    }
}
