/*
 * Adapts a contact list for a ListView with a side index; each row is either a section header or a
 * contact that can be selected or removed. The data live in the static mContactList, which the
 * constructor clears and refills, so all instances share one list and the latest constructor call
 * wins. getCount and getItem read that list rather than the one handed to the superclass. Toggling
 * a contact updates every entry with the same phone number, posts a message to the owner's Handler
 * and redraws through notifyDataSetChanged. Section characters come from ContactActivity.mapIndex
 * keys at construction.
 */
package com.lanriza.giftishow.activity.contact;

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
import com.lanriza.giftishow.data.model.ContactItem;
import com.lanriza.giftishow.data.model.ContactModel;

import java.util.ArrayList;

public class AddressBookAdapter extends ArrayAdapter implements SectionIndexer, Filterable {
    /**
     * Static and shared, so every instance sees the same list. Entries must be ContactItem
     * instances because getItem casts them.
     */
    public static ArrayList<ContactModel> mContactList = new ArrayList<>();
    /**
     * Holds one section per character: the string from Native.a followed by every key of
     * ContactActivity.mapIndex, in key-set order.
     */
    private String mSections;
    private Context mContext;
    private Handler mHandler;
    private String addressType;
    /**
     * Position of the row whose delete button was pressed last; the dialog's confirm callback
     * removes that index.
     */
    private int finalPosition;
    private LayoutInflater mInflater;
    private Filter filter;

    public AddressBookAdapter(Context mContext, Handler mHandler, int resource, ArrayList<ContactModel> mContactList, String addressType) {
        super(mContext, resource, mContactList);
        // The assignment inside the log call gives mSections its starting value before the loop
        // below appends keys.
        Logger.d(mSections = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mContactList.clear();
        this.mContactList.addAll(mContactList);
        this.addressType = addressType;

        // Each key is appended whole, and getSections splits mSections per character, so a
        // two-character key yields two sections. Example: keys A then B add "AB", giving sections
        // A and B after the starting characters.
        for (int i = 0; i < ContactActivity.mapIndex.keySet().size(); i++) {
            String key = ContactActivity.mapIndex.keySet().toArray()[i].toString();
            mSections += key;
        }
    }

    // 아답터 내부에서 체크 이벤트 호출
    private void sendCheckContact(ContactItem contactItem) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Nothing is sent without a Handler. Otherwise the code is 1000 when the item is now
        // selected and 1001 when not, and the bundle carries a boolean true plus the item's id,
        // name and phone number under fixed keys. sendToTarget queues the message, so the Handler
        // does not process it inside this call.
        if (mHandler != null) {
            Message msg = new Message();

            if (contactItem.isSelect()) {
                msg.what = 1000;
            } else {
                msg.what = 1001;
            }

            // 메시지에 추가할 정보를 Data 형태로 구축한다.
            Bundle data = new Bundle();
            data.putBoolean(Native.a("0000747d472e1946c4972b768c797b89902e4b2d397b6c016f8cb7b5de2a4cb87211a332"), true);
            data.putInt(Native.a("0000747e2f2dff1cf3be7dbad7a90c958799fd4e"), contactItem.getId());
            data.putString(Native.a("0000747f2fb9a515b6730fb826fec1db3d8b31d6"), contactItem.getName());
            data.putString(Native.a("000074809ef355203edefc07790dda2c3f62728c"), contactItem.getPhoneNumber());

            //메시지에 저장
            msg.setData(data);
            //대상 지정
            msg.setTarget(mHandler);
            //메시지 전달
            msg.sendToTarget();
        }
    }

    @Override
    public int getCount() {
        // Counts the static list, so a row removed from mContactList disappears on the next redraw
        // even though the superclass holds the list passed to it.
        return mContactList.size();
    }

    @Override
    public Filter getFilter() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // The filter is created on the first request and reused afterwards.
        if (filter == null) {
            filter = new MangaNameFilter();
        }
        return filter;
    }

    @Override
    public ContactItem getItem(int position) {
        // Throws ClassCastException if the entry is a ContactModel that is not a ContactItem.
        return (ContactItem) mContactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        // Section 0 always maps to the top of the list.
        if (sectionIndex == 0) {
            return 0;
        }

        // Searches from the requested section back toward section 0 and returns the first row
        // whose name starts with that section's character. A section with no contacts therefore
        // jumps to the nearest earlier section that has some. Example: if section 3 matches no
        // name and section 2 first matches at row 5, the result is 5.
        for (int i = sectionIndex; i >= 0; i--) {
            try {
                for (int j = 0; j < getCount(); j++) {
                    // Index 0 stands for names starting with a digit; the first row whose name
                    // begins with any of 0 to 9 is returned.
                    if (i == 0) {
                        // For numeric section
                        for (int k = 0; k <= 9; k++) {
                            if (AddressBookAdapter.this.match(String.valueOf(getItem(j).getName().charAt(0)), String.valueOf(k)))
                                return j;
                        }
                    } else {
                        if (AddressBookAdapter.this.match(String.valueOf(getItem(j).getName().charAt(0)), String.valueOf(mSections.charAt(i))))
                            return j;
                    }
                }
            } catch (Exception e) {
                break;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Builds one single-character string per character of mSections, in the same order that
        // getPositionForSection indexes.
        String[] sections = new String[mSections.length()];

        for (int i = 0; i < mSections.length(); i++)
            sections[i] = String.valueOf(mSections.charAt(i));

        return sections;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // New row views are inflated and their child views cached in a ViewHolder tag, while
        // recycled views reuse the tag. Because of this, every field below is reset on each call
        // so no content from another position is left behind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.address_book_list, parent, false);

            holder = new ViewHolder();

            holder.header_title = convertView.findViewById(R.id.header_title);
            holder.cb_select = convertView.findViewById(R.id.cb_select);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_number = convertView.findViewById(R.id.tv_number);
            holder.list_delete_image = convertView.findViewById(R.id.list_delete_image);
            holder.list_delete_image_btn = convertView.findViewById(R.id.list_delete_image_btn);
            holder.list_item_row = convertView.findViewById(R.id.list_item_row);
            holder.cb_select_box = convertView.findViewById(R.id.cb_select_box);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //전송 받을사람 체크박스 표시, 삭제 이미지 표시
        if (addressType.equals(Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94"))) {
            holder.cb_select.setVisibility(View.VISIBLE);
        } else {
            holder.cb_select.setVisibility(View.GONE);
        }

        holder.cb_select.setChecked(getItem(position).isSelect());

        // A name of at most one character together with a fixed phone value marks a header row:
        // the contact row is hidden and the name becomes the header text. If the name equals a
        // second fixed string, the header is hidden as well.
        if ((getItem(position).getName().length() <= 1) && getItem(position).getPhoneNumber().equals(Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"))) {
            holder.header_title.setVisibility(View.VISIBLE);
            holder.list_item_row.setVisibility(View.GONE);
            if (getItem(position).getName().equals(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"))) {
                holder.header_title.setVisibility(View.GONE);
            } else {
                holder.header_title.setText(getItem(position).getName());
            }
        } else {
        	holder.header_title.setVisibility(View.GONE);
        	holder.list_item_row.setVisibility(View.VISIBLE);
            // Names containing that second fixed string are shown with it replaced by another
            // fixed string, and those rows show the delete image; other rows hide it.
            if (getItem(position).getName().contains(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"))) {
                holder.tv_name.setText(getItem(position).getName().replace(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")));
                holder.list_delete_image.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setText(getItem(position).getName());
                holder.list_delete_image.setVisibility(View.GONE);
            }
            holder.tv_number.setText(getItem(position).getPhoneNumber());
        }

        // Listeners are set again on every getView so that a recycled view acts on its current
        // position, which the anonymous classes capture.
        holder.list_item_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                // The clicked item's state flips, then every entry with an equal phone number gets
                // the same value, which keeps duplicates of one number in step. The loop also
                // matches the clicked item itself. initListData then redraws the checkboxes.
                boolean bSelect = !getItem(position).isSelect();
                getItem(position).setSelect(bSelect);
                for (int i = 0; i < mContactList.size(); i++) {
                    if (getItem(position).getPhoneNumber().equals(getItem(i).getPhoneNumber())) {
                        getItem(i).setSelect(bSelect);
                    }
                }

                sendCheckContact(getItem(position));

                initListData();
            }
        });
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                // Same toggle as a row tap, for taps on the checkbox itself.
                boolean bSelect = !getItem(position).isSelect();
                getItem(position).setSelect(bSelect);
                for (int i = 0; i < mContactList.size(); i++) {
                    if (getItem(position).getPhoneNumber().equals(getItem(i).getPhoneNumber())) {
                        getItem(i).setSelect(bSelect);
                    }
                }

                sendCheckContact(getItem(position));

                initListData();
            }
        });

        //리스트 삭제 이미지 클릭
        holder.list_delete_image_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                // Stored in a field because the dialog callback runs later. The dialog cannot be
                // cancelled, so it closes only through confirm or cancel.
                finalPosition = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getString(R.string.contact_selection_delete_title))
                        .setMessage(mContext.getString(R.string.contact_selection_delete))
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                // Removes by index from the static list, so later rows shift up by
                                // one before initListData redraws. Cancel leaves the list
                                // unchanged.
                                mContactList.remove(finalPosition);
                                initListData();
                            }
                        })
                        .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
        return convertView;
    }

    /**
     * Only calls notifyDataSetChanged, after any change to the selection or the list.
     */
    public void initListData() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        this.notifyDataSetChanged();
    }

    /**
     * Child views of one inflated row, kept as the view's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
    	LinearLayout cb_select_box;
        TextView header_title;
        CheckBox cb_select;
        TextView tv_name;
        TextView tv_number;
        FrameLayout list_delete_image;
        Button list_delete_image_btn;
        RelativeLayout list_item_row;
    }


    /**
     * Finds the first occurrence of keyword's first character in value, then requires the rest of
     * keyword to follow directly; it never retries from a later occurrence. Null input, or a
     * keyword longer than value, gives false. Examples: match("abc","bc") is true, but
     * match("abac","ac") is false because matching starts at the first a and fails at b. An empty
     * keyword throws StringIndexOutOfBoundsException, since the do-while body reads
     * keyword.charAt(0) before any check.
     */
    public boolean match(String value, String keyword) {
        if (value == null || keyword == null)
            return false;

        if (keyword.length() > value.length())
            return false;

        int i = 0, j = 0;
        do {
            if (keyword.charAt(i) == value.charAt(j)) {
                i++;
                j++;
            } else if (i > 0)
                break;
            else
                j++;
        }
        while (j < value.length() && i < keyword.length());

        boolean result = (i == keyword.length()) ? true : false;
        return result;
    }

}
