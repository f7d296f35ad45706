package com.lanriza.giftishow.data.model;

/**
 * A row of the recently-added contact list; LatestContactItem is the row that the list holds.
 */
public class ContactAddModel {
}
