package com.lanriza.giftishow.data.model;

/**
 * An entry of the contact screens' recently-used list.
 */
public class ContactRecentModels {
}
