/*
 * Declares one callback, refreshWebView, for implementing classes to provide.
 */
package com.lanriza.giftishow.activity.contact.group;

public interface ContactDialogListener {
    void refreshWebView();
}
