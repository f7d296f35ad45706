/*
 * Filters the shared ContactActivity.mAddressBookAllList by a case-insensitive name prefix.
 * publishResults stores the result in the static AddressBookAdapter.mContactList without notifying
 * any adapter. An empty constraint yields the whole list in its original order. Each element is
 * cast to ContactItem, so a list holding anything else throws.
 */
package com.lanriza.giftishow.activity.contact;

import android.widget.Filter;

import com.goggles.Native;
import com.lanriza.giftishow.data.model.ContactItem;
import com.lanriza.giftishow.data.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class MangaNameFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // constraint must be non-null, since toString is called before any check.
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();
        final List<ContactModel> list = new ArrayList<ContactModel>();

        if (filterString != null && filterString.toString().length() > 0) {
            ArrayList filterList = new ArrayList<>();
            // The list is copied before scanning, so the loop reads a snapshot. The lock is this
            // filter instance.
            synchronized (this) {
                filterList.addAll(ContactActivity.mAddressBookAllList);
            }

            // list is created fresh on every call and handed out as the result, so the next
            // filtering never touches the list the adapter holds.
            for (int i = 0; i < filterList.size(); i++) {
                String name = ((ContactItem) filterList.get(i)).getName().toLowerCase();

                // A name matches only if it starts with the lowercased constraint followed by the
                // decoded suffix string.
                if (name.startsWith(filterString + Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))) {
                    ((List) list).add((ContactItem) filterList.get(i));
                }
            }

            results.count = list.size();
            results.values = list;
        } else {
            // Without a constraint, every contact is copied into a new list.
            synchronized (this) {
                for (int i = 0; i < ContactActivity.mAddressBookAllList.size(); i++) {
                    ((List) list).add((ContactItem) ContactActivity.mAddressBookAllList.get(i));
                }
                results.values = list;
                results.count = list.size();
            }
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The Filter framework calls this on the UI thread. The caller still has to refresh
        // whatever displays the list.
        AddressBookAdapter.mContactList = (ArrayList) results.values;
    }
}
