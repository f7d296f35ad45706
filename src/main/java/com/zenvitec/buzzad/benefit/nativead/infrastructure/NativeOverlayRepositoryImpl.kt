/*
 * Stores the overlay state in a key-value DataStore, with one fixed key per value. The load and
 * the save for a value use the same encoded key. Click events are kept as their payload string and
 * rebuilt with PriorityContentClickEvent.fromPayload. The cursor is stored as a plain string, and
 * both timestamps are Longs that read as 0 when nothing has been stored.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayRepository
import com.goggles.Native

class NativeOverlayRepositoryImpl(
    private val dataStore: DataStore,
) : NativeOverlayRepository {
    /**
     * The stored payload string is handed to fromPayload to rebuild the event, and its result is
     * returned unchanged.
     */
    override fun loadLastClickEvent(): PriorityContentClickEvent? =
        PriorityContentClickEvent.fromPayload(
            dataStore.get(Native.a("00002e10257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc345a64bc0b6193c2cf523cb3658aabcdc32"), String::class.java),
        )

    /**
     * Writes under the same key that loadLastClickEvent reads; changing one key string without the
     * other would make loads miss earlier saves.
     */
    override fun saveLastClickEvent(clickEvent: PriorityContentClickEvent) {
        dataStore.set(Native.a("00002e10257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc345a64bc0b6193c2cf523cb3658aabcdc32"), clickEvent.payload)
    }

    override fun loadLastPriorityContentCursor(): String? = dataStore.get(Native.a("00002e13257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc345d786ce4c0a6c4ee5be4985865bf4e4f6e43d9a7446c549afa23e99d96e63ca8a"), String::class.java)

    override fun saveLastPriorityContentCursor(cursor: String) {
        dataStore.set(Native.a("00002e13257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc345d786ce4c0a6c4ee5be4985865bf4e4f6e43d9a7446c549afa23e99d96e63ca8a"), cursor)
    }

    /**
     * A missing value reads as 0L rather than null, so callers cannot tell "never hidden" apart
     * from a stored zero.
     */
    override fun loadLastHiddenTimestamp(): Long = dataStore.get(Native.a("00002e12257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc34504797592bdbc4cde558c302828ba7ad0713d8947edd39db1974f607f90343699"), Long::class.java) ?: 0L

    override fun saveLastHiddenTimestamp(timestamp: Long) {
        dataStore.set(Native.a("00002e12257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc34504797592bdbc4cde558c302828ba7ad0713d8947edd39db1974f607f90343699"), timestamp)
    }

    /**
     * Same fallback as the hidden timestamp: an absent entry yields 0L.
     */
    override fun loadLastClosedTimestamp(): Long = dataStore.get(Native.a("00002e11257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc34554da78cd80966e992ecae72cb97884ef6c40dfbcd5ae6d807c57d8ff79965929"), Long::class.java) ?: 0L

    override fun saveLastClosedTimestamp(timestamp: Long) {
        dataStore.set(Native.a("00002e11257ef8dc21fc5f227f68e0e962a44ea814890e175d5cd784bc4b999683dd382021e069c84d443bb96dc2b2d861dcfec6ed419355323e8b2ad2126cbb4a7bc34554da78cd80966e992ecae72cb97884ef6c40dfbcd5ae6d807c57d8ff79965929"), timestamp)
    }

    companion object
}
