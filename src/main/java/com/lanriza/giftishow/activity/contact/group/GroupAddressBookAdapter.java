/*
 * Backs a contact list view with a static, shared list of contacts. Each entry is drawn either as
 * a section header row or as a selectable contact row with an optional delete button. Tapping a
 * row or its checkbox flips the selection for every entry with the same phone number, reports the
 * change to the supplied Handler as a Message, and redraws through notifyDataSetChanged.
 * Fast-scroll section letters come from the keys of ContactGroupActivity.mapIndex, and
 * getPositionForSection uses match to find the first row whose name starts with a section letter.
 * The constructor replaces the shared list's contents, so it must run before the list is drawn.
 */
package com.lanriza.giftishow.activity.contact.group;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.activity.contact.MangaNameFilter;
import com.lanriza.giftishow.data.model.ContactModel;
import com.lanriza.giftishow.data.model.ContactItem;

import java.util.ArrayList;

public class GroupAddressBookAdapter extends ArrayAdapter implements SectionIndexer, Filterable {
    /**
     * Section letters for fast scroll: the value returned by Native.a followed by each mapIndex
     * key. getSections splits it into one section per character.
     */
    private String mSections;
    private Context mContext;
    private Handler mHandler;
    private LayoutInflater mInflater;
    private String addressType;

    /**
     * Static, so every instance and any other class read and write the same list. getCount,
     * getItem and the click handlers all use it rather than the list passed to super.
     */
    public static ArrayList<ContactModel> mContactList = new ArrayList<ContactModel>();

    /**
     * Row index saved when the delete button is tapped, and read later by the dialog's confirm
     * button.
     */
    private int finalPosition;
    private Filter filter;

    public GroupAddressBookAdapter(Context context, final Handler callback, final int listResourceId, ArrayList<ContactModel> objects, String viewType) {
        super(context, listResourceId, objects);
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mSections = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        mInflater = LayoutInflater.from(context);
        mContext = context;
        mHandler = callback;

        // Clearing first means a new adapter replaces, rather than appends to, whatever an earlier
        // instance left in the shared list.
        mContactList.clear();
        mContactList.addAll(objects);
        addressType = viewType;

        //헤더용 문자열 초기화.
        for (int i = 0; i < ContactGroupActivity.mapIndex.keySet().size(); i++) {
            // Keys are appended in the key set's iteration order, so section indexes follow that
            // order.
            String header = ContactGroupActivity.mapIndex.keySet().toArray()[i].toString();
            mSections += header;
        }
    }

    /**
     * Reports a selection change to the Handler given to the constructor, and does nothing when
     * that Handler was null.
     */
    private void sendCheckContact(ContactItem contact) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        // 핸들러가 있다면
        if (mHandler != null) {
            Message msg = new Message();
            // The state after toggling picks the code: 1000 when the contact is now selected, 1001
            // when it is deselected.
            if (contact.isSelect()) {
                msg.what = 1000;
            } else {
                msg.what = 1001;
            }
            // 실제 번호 정보를 전달하자.
            Bundle data = new Bundle();
            // Carries a true flag plus the contact's id, name and phone number, under keys
            // produced by Native.a.
            data.putBoolean(Native.a("0000747d472e1946c4972b768c797b89902e4b2d397b6c016f8cb7b5de2a4cb87211a332"), true);
            data.putInt(Native.a("0000747e2f2dff1cf3be7dbad7a90c958799fd4e"), contact.getId());
            data.putString(Native.a("0000747f2fb9a515b6730fb826fec1db3d8b31d6"), contact.getName());
            data.putString(Native.a("000074809ef355203edefc07790dda2c3f62728c"), contact.getPhoneNumber());
            // 실제 전달을 위해서
            msg.setData(data);
            // sendToTarget queues the message on mHandler's looper, so the receiver handles it
            // after this click returns.
            msg.setTarget(mHandler);
            msg.sendToTarget();
        }
    }

    @Override
    public int getCount() {
        // Counts the static list, so changing that list without calling notifyDataSetChanged
        // leaves the view out of step.
        return mContactList.size();
    }

    @Override
    public Filter getFilter() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Created on the first call and reused afterwards.
        if (filter == null) {
            filter = new MangaNameFilter();
        }
        return filter;
    }

    @Override
    public ContactItem getItem(int position) {
        // Casts the stored ContactModel to ContactItem; getView and the click handlers rely on
        // ContactItem's select flag.
        return (ContactItem) mContactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Section 0 always maps to the first row.
        if (section == 0) return 0;

        // walk back from the requested section until one has a matching item
        for (int iSection = section; iSection >= 0; --iSection) {
            // Any exception, such as charAt on an empty name, ends the search with row 0.
            try {
                for (int i = 0; i < this.getCount(); i++) {
                    // get the first char from the char sequence of mContactList value according to "i" value
                    if (iSection == 0) {
                        // Index 0 is treated as the digit section: a name whose first character is
                        // any of 0 to 9 matches.
                        for (int j = 0; j <= 9; j++) {
                            // compare the first character of mContactList with the digit "j"
                            // if matches return that position which is in variable "i"
                            if (this.match(String.valueOf(this.getItem(i).getName().charAt(0)), String.valueOf(j))) {
                                return i;
                            }
                        }
                    } else {
                        // compare the first character of mContactList with mSections
                        // if matches return that position which is in variable "i"
                        if (this.match(String.valueOf(this.getItem(i).getName().charAt(0)), String.valueOf(mSections.charAt(iSection)))) {
                            return i;
                        }
                    }
                }
            } catch (Exception ex) {
                // Irrespective of what happens return 0. !!!
                return 0;
            }
        }
        // When no section down to 0 has a match, the result is also row 0.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Always section 0, whatever the position.
        return 0;
    }

    @Override
    public Object[] getSections() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Returns one single-character string per character of mSections; for example, "ABC" would
        // give "A", "B", "C".
        String[] sections = new String[mSections.length()];
        for (int i = 0; i < mSections.length(); i++) {
            sections[i] = String.valueOf(mSections.charAt(i));
        }
        return sections;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        CheckBox cb_select;
        TextView tv_name;
        TextView tv_number;
        FrameLayout list_delete_image;
        TextView header_title;
        Button list_delete_image_btn;
        RelativeLayout list_item_row;
        LinearLayout cb_select_box;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final View view = convertView;
        // Views are inflated and cached only for new rows; recycled rows reuse the holder stored
        // in their tag.
        if (view == null) {
            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.address_book_list, parent, false);

            viewHolder.header_title = convertView.findViewById(R.id.header_title);
            viewHolder.cb_select = convertView.findViewById(R.id.cb_select);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_number = convertView.findViewById(R.id.tv_number);
            viewHolder.list_delete_image = convertView.findViewById(R.id.list_delete_image);
            viewHolder.list_delete_image_btn = convertView.findViewById(R.id.list_delete_image_btn);
            viewHolder.list_item_row = convertView.findViewById(R.id.list_item_row);
            viewHolder.cb_select_box = convertView.findViewById(R.id.cb_select_box);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();

        // The checkbox shows only when addressType equals one specific Native.a value.
        if (addressType.equals(Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94"))) {
            viewHolder.cb_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cb_select.setVisibility(View.GONE);
        }

        // Recycled rows are reset from the model every time; otherwise a reused checkbox would
        // keep the previous row's state.
        viewHolder.cb_select.setChecked(getItem(position).isSelect());

        int nameLength = getItem(position).getName().length();
        String nameMarker = Native.a("000063a33a9f146c57ecaf19a611d5d88096559a");
        // A name of at most one character together with the specific phone value marks a header
        // row. The contact row is hidden and the name is shown as the header title, unless the
        // name equals nameMarker, in which case both are hidden.
        if (nameLength <= 1 && getItem(position).getPhoneNumber().equals(Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"))) {
            viewHolder.header_title.setVisibility(View.VISIBLE);
            viewHolder.list_item_row.setVisibility(View.GONE);
            if (getItem(position).getName().equals(nameMarker)) {
                viewHolder.header_title.setVisibility(View.GONE);
            } else {
                viewHolder.header_title.setText(getItem(position).getName());
            }
        } else {
            viewHolder.header_title.setVisibility(View.GONE);
            viewHolder.list_item_row.setVisibility(View.VISIBLE);

            // A name containing nameMarker is shown with the marker replaced, and the delete area
            // is made visible; other names hide the delete area.
            if (getItem(position).getName().contains(nameMarker)) {
                viewHolder.tv_name.setText(getItem(position).getName().replace(nameMarker, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")));
                viewHolder.list_delete_image.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_name.setText(getItem(position).getName());
                viewHolder.list_delete_image.setVisibility(View.GONE);
            }
            viewHolder.tv_number.setText(getItem(position).getPhoneNumber());
        }

        viewHolder.list_item_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                // Toggles this row, then gives the same new value to every row with an equal phone
                // number, this one included, so duplicates of a number stay in step.
                boolean oppositeValue = !getItem(position).isSelect();
                getItem(position).setSelect(oppositeValue);

                for (int i = 0; i < mContactList.size(); i++) {
                    if (getItem(position).getPhoneNumber().equals(getItem(i).getPhoneNumber())) {
                        getItem(i).setSelect(oppositeValue);
                    }
                }
                // Notifies the handler with the clicked item, then redraws so checkbox states
                // match the model.
                sendCheckContact(getItem(position));
                initListData();
            }
        });

        viewHolder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                // Same toggle as a row tap, so checkbox clicks and row clicks behave identically.
                boolean oppositeValue = !getItem(position).isSelect();
                getItem(position).setSelect(oppositeValue);

                for (int i = 0; i < mContactList.size(); i++) {
                    if (getItem(position).getPhoneNumber().equals(getItem(i).getPhoneNumber())) {
                        getItem(i).setSelect(oppositeValue);
                    }
                }
                sendCheckContact(getItem(position));
                initListData();
            }
        });

        viewHolder.list_delete_image_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                // Stored in a field so the confirm button removes this row.
                finalPosition = position;

                // The dialog is not cancelable, so it closes only through its confirm or cancel
                // button.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.contact_selection_delete_title))
                        .setMessage(mContext.getString(R.string.contact_selection_delete))
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                // Removes the entry from the shared static list that getCount
                                // reads, then redraws.
                                mContactList.remove(finalPosition);
                                initListData();
                            }
                        }).setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only logs; the list is unchanged.
                                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                            }
                        }).setCancelable(false);
                builder.create().show();
            }
        });

        return convertView;
    }

    public void initListData(){
        // Redraws the visible rows from mContactList; the click and delete handlers call this
        // after each change.
        notifyDataSetChanged();
    }

    /**
     * Scans value for the first character of keyword, then requires the following characters to
     * match in a row. If a partial match breaks off, the loop stops without trying a later start.
     * Traces: value "xab" with keyword "ab" gives true; value "aab" with keyword "ab" gives false.
     * For the single characters passed in this class, the result equals plain character equality.
     */
    public boolean match(String value, String keyword) {
        // Null on either side, or a keyword longer than value, gives false before any character is
        // read.
        if (value == null || keyword == null) {
            return false;
        }
        if (keyword.length() > value.length()) {
            return false;
        }
        int i = 0, j = 0;
        do {
            if (keyword.charAt(i) == value.charAt(j)) {
                i++;
                j++;
            } else if (i > 0)
                break;
            else
                j++;
        } while (i < keyword.length() && j < value.length());

        // True only when every keyword character was matched.
        return (i == keyword.length()) ? true : false;
    }
}
