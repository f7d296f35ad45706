/*
 * Backs a RecyclerView of contact rows whose positions are shifted by mAddCount, which is 1 while
 * a "latest" entry exists and 0 otherwise. onBindViewHolder maps each adapter position back to an
 * index in mContactList and binds the row. Tapping a row or its checkbox flips that ContactItem's
 * select flag in place and calls sendCheckContact. sendCheckContact posts what 1000 (selected) or
 * 1001 (cleared), with the contact's id, name and number, to the owner's Handler. setContactList
 * and setContactAddList only swap data and recompute the offset; they never call
 * notifyDataSetChanged, so the caller must.
 */
package com.lanriza.giftishow.activity.contact;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.data.model.ContactAddModel;
import com.lanriza.giftishow.data.model.ContactItem;
import com.lanriza.giftishow.data.model.ContactModel;
import com.lanriza.giftishow.data.model.LatestContactItem;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    private ArrayList<ContactModel> mContactList;
    private ArrayList<ContactAddModel> mContactAddModels;
    private Context mContext;
    private LayoutInflater mInflater;
    private Handler mHandler;

    private String addressType;

    /**
     * Moves up and down together with mAddCount.
     */
    private int mAddViewSize = 0;
    /**
     * Number of leading positions that come before the first contact, either 0 or 1.
     */
    private int mAddCount = 0;
    private boolean isLatest = false;

    public ContactAdapter(Context context, Handler handler, ArrayList<ContactModel> contactModels, ArrayList<ContactAddModel> contactAddModels, boolean isLatest, String addressType){
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mContext = context;
        mHandler = handler;

        this.mContactList = contactModels;
        this.mContactAddModels = contactAddModels;
        this.isLatest = isLatest;
        this.addressType = addressType;

        // A list that starts with latest entries reserves one leading position, so getItemCount
        // grows by one.
        if(isLatest){
            mAddViewSize++;
            mAddCount++;
        }

        mInflater = (LayoutInflater) mContext.getSystemService(Native.a("0000728ae0ba6f874544dcc75b780b0f914a7705"));
    }

    private void initListData() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Example: 5 contacts while isLatest is true gives 6 positions, and position 0 binds as a
        // hidden row.
        return this.mContactList.size() + mAddCount;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // A recycled holder still carries the previous row's listener; setChecked would fire it
        // against the wrong contact unless it is cleared first.
        holder.cb_select.setOnCheckedChangeListener(null);

        if(position >= mAddCount && position < mContactList.size() + mAddCount) {

            // The +1 here and the -1 at each use cancel out. With mAddCount 1, position 3 gives
            // tempPosition 3 and list index 2.
            int tempPosition = position - mAddCount + 1;

            holder.rl_info.setVisibility(View.VISIBLE);

            // Each element of mContactList must actually be a ContactItem, or this cast throws.
            final ContactItem contactItem = (ContactItem) mContactList.get(tempPosition-1);

            holder.cb_select.setOnCheckedChangeListener(null);
            holder.cb_select.setChecked(contactItem.isSelect());

            holder.tv_name.setText(contactItem.getName());
            holder.tv_number.setText(contactItem.getPhoneNumber());

            // Names of zero or one character are hidden, but the row is still counted and bound.
            if (contactItem.getName().length() <= 1) {
                holder.rl_info.setVisibility(View.GONE);
            }
            if (contactItem.getName().contains(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"))) {
                holder.rl_info.setVisibility(View.GONE);
            }

            // The checkbox is shown only for one addressType value, and addressType must be
            // non-null here.
            if(this.addressType.equals(Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94"))){
                holder.cb_select.setVisibility(View.VISIBLE);
            }else {
                holder.cb_select.setVisibility(View.GONE);
            }

            // This listener updates the model and notifies the handler without rebinding, because
            // the checkbox already shows the new state.
            holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((ContactItem) mContactList.get(tempPosition-1)).setSelect(isChecked);
                    sendCheckContact((ContactItem) mContactList.get(tempPosition-1));
                }
            });

            // A row tap toggles the stored flag rather than reading the checkbox, then rebinds all
            // rows so the checkbox catches up.
            holder.rl_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean isChecked = !((ContactItem) mContactList.get(tempPosition-1)).isSelect();
                    ((ContactItem) mContactList.get(tempPosition-1)).setSelect(isChecked);
                    sendCheckContact((ContactItem) mContactList.get(tempPosition-1));
                    initListData();
                }
            });
        }
        else {

            // Covers the leading offset slot, which shows nothing.
            holder.rl_info.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Passing attachToRoot false lets RecyclerView add the view itself while still using the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_adapter, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Looks up each row's child views once at creation so binding skips repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_info;
        TextView tv_name;
        TextView tv_number;
        CheckBox cb_select;
        LinearLayout cb_select_box;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_info = itemView.findViewById(R.id.rl_info);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            cb_select = itemView.findViewById(R.id.cb_select);
            cb_select_box = itemView.findViewById(R.id.cb_select_box);
        }
    }

    public void sendCheckContact(ContactItem contactItem) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // When no handler is set, a selection change stays only in the ContactItem.
        if (mHandler != null) {
            Message msg = new Message();
            if (contactItem.isSelect())
                msg.what = 1000;
            else
                msg.what = 1001;
            Bundle b = new Bundle();
            // The flag is always true, and the other three entries copy the contact's fields.
            b.putBoolean(Native.a("0000747d472e1946c4972b768c797b89902e4b2d397b6c016f8cb7b5de2a4cb87211a332"), true);
            b.putInt(Native.a("0000747e2f2dff1cf3be7dbad7a90c958799fd4e"), contactItem.getId());
            b.putString(Native.a("0000747f2fb9a515b6730fb826fec1db3d8b31d6"), contactItem.getName());
            b.putString(Native.a("000074809ef355203edefc07790dda2c3f62728c"), contactItem.getPhoneNumber());
            msg.setData(b);
            // The message is delivered on the handler's looper thread, not inside this call.
            msg.setTarget(mHandler);
            msg.sendToTarget();
        }
    }

    /**
     * Each element is cast to LatestContactItem. latestCount ends at 1 if any element reports
     * isLatest and at 0 otherwise.
     */
    public synchronized void setContactAddList(ArrayList<ContactAddModel> contactList) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        this.mContactAddModels = contactList;

        int latestCount = 0;

        for (int i = 0; i < this.mContactAddModels.size(); i++) {
            if (((LatestContactItem) this.mContactAddModels.get(i)).isLatest()) {
                if (latestCount == 0) {
                    latestCount = 1;
                }
            }
        }

        // The offset changes only when the state flips, so repeated calls with the same state
        // never count twice. Example: isLatest false and one latest item raises mAddCount from 0
        // to 1.
        if (!isLatest) {
            //최근없다가 있음
            if (latestCount != 0) {
                isLatest = true;
                mAddViewSize++;
                mAddCount++;
            }
        } else {
            //최근 있다가 없음
            if (latestCount == 0) {
                isLatest = false;
                mAddViewSize--;
                mAddCount--;
            }
        }
    }

    /**
     * Only the reference is replaced. Bound rows keep showing old data until the caller notifies
     * the adapter.
     */
    public void setContactList(ArrayList<ContactModel> contactList) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        this.mContactList = contactList;
    }

}
