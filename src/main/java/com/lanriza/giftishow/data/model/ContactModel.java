package com.lanriza.giftishow.data.model;

/**
 * A contact row of the address book lists; ContactItem is the row that the lists hold.
 */
public class ContactModel {
}
