/*
 * Lets the user pick phone contacts from the device address book and returns them to the caller as
 * a JSON string in the result intent. onCreate reads the address type extra, then initList loads
 * the contacts and init builds the views, the search list and, through addressBookList, the full
 * list with one header row per leading letter. Both adapters are given mHandler, which handles
 * MSG_CONTECT_CHECK and MSG_CONTECT_DELETE messages. Depending on the address type, a check
 * message either adds to a selection capped at 20 or replaces the selection with one contact and
 * asks for confirmation. mSelectionList, the select flags on mAddressBookList items and the count
 * labels are kept in step by addContactSelection and removeContactSelection, and contactOk
 * serializes the selection and finishes.
 */
package com.lanriza.giftishow.activity.contact;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.data.model.ContactAddModel;
import com.lanriza.giftishow.data.model.ContactModel;
import com.lanriza.giftishow.data.model.ContactRecentModels;
import com.lanriza.giftishow.data.model.ContactItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick dispatches on view id for the clear, search icon,
 * close, cancel, ok and remove-all views wired in init.
 */
public class ContactActivity extends Activity implements View.OnClickListener{

    private Context mContext = null;

    /**
     * Maps each index key to one more than the position where addressBookList first met it in the
     * unsorted copy. It is rebuilt from scratch on every addressBookList call and, being static,
     * is shared by all instances.
     */
    public static LinkedHashMap<String, Integer> mapIndex;

    /**
     * Keys for message bundles and intents, computed by Native.a when the class loads. The handler
     * reads tap data under EXTRA_ID, EXTRA_NAME and EXTRA_NUMBER.
     */
    public static final String EXTRA_IS_CONTACT_LIST = Native.a("0000747d472e1946c4972b768c797b89902e4b2d397b6c016f8cb7b5de2a4cb87211a332");
    public static final String EXTRA_NUMBER = Native.a("000074809ef355203edefc07790dda2c3f62728c");
    public static final String ADDRESS_TYPE = Native.a("000074819cb66beca8601cde89b685dd73eecd70");

    public static final String EXTRA_ID = Native.a("0000747e2f2dff1cf3be7dbad7a90c958799fd4e");
    public static final String EXTRA_NAME = Native.a("0000747f2fb9a515b6730fb826fec1db3d8b31d6");

    /**
     * Extra under which contactOk puts the JSON string of the selection in the result intent.
     */
    public static final String EXTRA_SEND_CONTACT = Native.a("00007482bfadb35b7f00a890624866582aeccc3d0dbbb90502584c63045fda1ea1ba3112");

    private FrameLayout rl_main = null;

    private ImageView btn_input_delete = null;

    public static ArrayList<ContactRecentModels> mRecentlyUsedList	= new ArrayList<ContactRecentModels>();	//최근에 추가한 목록 리스트
    /**
     * Static, so its contents outlive one activity instance. addressBookList reassigns it to a
     * fresh copy, and onDestroy clears it when the activity finishes.
     */
    public static ArrayList<ContactModel> mAddressBookAllList = new ArrayList<ContactModel>();
    private LinearLayout remove_checks = null;

    private LinearLayout imv_ok = null;
    /**
     * what codes handled by mHandler: 1000 adds or picks a contact, 1001 removes one from the
     * selection.
     */
    public static final int MSG_CONTECT_CHECK = 1000;
    public static final int MSG_CONTECT_DELETE = 1001;

    private LinearLayout imv_close;

    private LinearLayout address_list = null;
    private LinearLayout address_search = null;
    private LinearLayout no_search = null;

    private EditText edt_search = null;
    private RelativeLayout search_main_box;
    private TextView tv_selection2 = null;
    private TextView tv_selection_info = null;
    private TextView tv_selection_max = null;

    private ImageView img_search_icon = null;
    private RecyclerView lv_contact_search;
    private ContactAdapter mContactAdapter = null;
    private AddressBookAdapter mAddressBookAdapter = null;
    /**
     * Filled by initList and non-null once initList has run, then sorted by NameAscCompare in
     * addressBookList. The select flags on its ContactItem objects mirror the current selection.
     */
    private ArrayList<ContactModel> mAddressBookList = null;
    /**
     * Handed to ContactAdapter by reference, so getSearch clears and refills this same object
     * instead of replacing it.
     */
    private ArrayList<ContactModel> mSearchList = new ArrayList<ContactModel>();
    private ArrayList<ContactAddModel> mSearchAddList = new ArrayList<ContactAddModel>();
    private IndexableListView lv_contact ;

    /**
     * Current picks, null until initList creates it. In multi-select mode, numbers are stored with
     * the Native.a string removed; in single mode they are stored as received.
     */
    private ArrayList<ContactModel> mSelectionList = null;

    // last formatted search text
    private String mResult = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    /**
     * Takes mResult's initial value because field initializers run in declaration order. onCreate
     * overwrites it from the intent before any handler message can read it.
     */
    public String mAddressType = mResult;
    /**
     * Cleared by the text watcher and set back by mResultTimer 100 ms later. While it is false,
     * further text changes post no new timer.
     */
    private boolean mResultCheck = true;
    /**
     * Cap shown in tv_selection_max. initList sets it to 20, the same number that
     * addContactSelection checks as a literal.
     */
    private int contactsLength = 0;
    /**
     * Number of contacts loaded, or 0 when AppUtils.getContacts returns null. Shown in
     * tv_selection2 while the search field is empty.
     */
    private int bookSize = 0;

    /**
     * Swaps the search box background, using 101 for focused and 102 for unfocused, as posted by
     * focusListener. It is built without a Looper argument, so it is bound to the thread that
     * creates the activity.
     */
    private Handler focusHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if(msg.what == 101)
            {
                search_main_box.setBackgroundResource(R.drawable.contact_search_box_focus);
            }
            else if(msg.what == 102)
            {
                search_main_box.setBackgroundResource(R.drawable.contact_search_box);
            }
        }
    };

    /**
     * Re-arms mResultCheck. The text watcher posts it on mHandler.
     */
    Runnable mResultTimer = new Runnable() {
        public void run() {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            mResultCheck = true;
        }
    };
    /**
     * Watches edt_search but only toggles the clear button and the mResultCheck timer. The search
     * itself runs from the keyboard search action, the search icon and the clear button.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

            // The clear button is hidden only when the field holds no text.
            if(s.length()==0){
                btn_input_delete.setVisibility(View.GONE);
            }else{
                btn_input_delete.setVisibility(View.VISIBLE);
            }

            // Example: three keystrokes within 100 ms post a single timer, and the first keystroke
            // after that timer fires posts the next one.
            if (mResultCheck) {
                mResultCheck = false;
                mHandler.postDelayed(mResultTimer, 100);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        }
    };
    /**
     * Given to both adapters. It returns false, so after this callback Handler.handleMessage also
     * runs, and by default that does nothing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            switch (msg.what) {
                case MSG_CONTECT_CHECK:
                    Bundle bundle = msg.getData();
                    if(bundle != null) {
                        bundle.getBoolean(ContactActivity.EXTRA_IS_CONTACT_LIST);
                        int id = bundle.getInt(ContactActivity.EXTRA_ID);
                        String name = bundle.getString(ContactActivity.EXTRA_NAME);
                        String number = bundle.getString(ContactActivity.EXTRA_NUMBER);

                        // Multi-select applies only when mAddressType equals one particular
                        // Native.a value, and the number is normalized by removing one Native.a
                        // string before it is stored. Any other type replaces the whole selection
                        // with this contact and opens the confirm dialog.
                        if(mAddressType != null && Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94").equals(mAddressType)) {

                            addContactSelection(true, id, name, number.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")));
                        } else {
                            mSelectionList.clear();
                            ContactItem contactItem = new ContactItem();
                            contactItem.setName(name);
                            contactItem.setPhoneNumber(number);
                            mSelectionList.add(contactItem);

                            addContactSingle(name, number);
                        }
                    }
                    break;
                case MSG_CONTECT_DELETE:
                    // Reuses the bundle variable from the case above. The number is normalized the
                    // same way the multi-select path stores it, so the exact match in
                    // removeContactSelection can find it.
                    bundle = msg.getData();
                    if(bundle != null) {
                        String name = bundle.getString(EXTRA_NAME);
                        String number = bundle.getString(EXTRA_NUMBER);
                        number = number.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                        removeContactSelection(name, number);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Appends a contact unless 20 are already selected, then refreshes both adapters and the count
     * label. Returns false when the cap blocked the add. It locks on the activity, the same
     * monitor the synchronized methods use.
     */
    private boolean addContactSelection(boolean contact, int id, String name, String number)
    {

        synchronized(ContactActivity.this){
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            Logger.debug(Native.a("0000748545c3657ec1b9193da07f3862764cded56856d0d84c67b38fd649a51b4a057fc9")+contact);
            Logger.debug(Native.a("000074840d9777d082ca97cc940925f340ae9d17")+name);
            Logger.debug(Native.a("000074836808ff2c533bd80bfe21c5a486638d27")+number);

            String strMsg = getString(R.string.toast_contact_m_error);

            // Example: with 20 picks, the 21st tap clears the select flag of the first entry whose
            // getEmail equals the number (when contact is true), shows toast_contact_m_error,
            // refreshes both lists and returns without adding.
            if(mSelectionList.size()>=20){ // 최대 인원

                if(contact){
                    for (int j = 0; j < mAddressBookList.size(); j++) {

                        if(number.equals(((ContactItem) mAddressBookList.get(j)).getEmail())){
                            ((ContactItem) mAddressBookList.get(j)).setSelect(false);
                            break;
                        }
                    }
                }
                Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_LONG).show();

                mContactAdapter.notifyDataSetChanged();
                mAddressBookAdapter.initListData();

                return false;
            }
            ContactItem sItem = new ContactItem();
            sItem.setName(name);
            sItem.setPhoneNumber(number);
            mSelectionList.add(sItem);

            tv_selection_info.setText(String.format(getString(R.string.text_selection_count), mSelectionList.size()));

            // Flags every address book entry whose normalized number equals number, so duplicate
            // entries for one number are all checked. Nothing here checks whether mSelectionList
            // already holds this number.
            for (int i = 0; i < mAddressBookList.size(); i++) {
                ContactItem item = (ContactItem) mAddressBookList.get(i);
                if(item.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")).equals(number)
                        && !item.isSelect()){
                    ((ContactItem) mAddressBookList.get(i)).setSelect(true);
                }
            }

            mContactAdapter.notifyDataSetChanged();
            mAddressBookAdapter.initListData();
        }
        return true;
    }

    /**
     * Removes the first selection whose number equals number exactly, then clears the flag on
     * every address book entry with that normalized number. When nothing matches, the selection is
     * unchanged but the adapters and the label still refresh.
     */
    private synchronized void removeContactSelection(String name, String number)
    {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        for (int i = 0; i < mSelectionList.size(); i++) {
            if (((ContactItem) mSelectionList.get(i)).getPhoneNumber().equals(number)) {
                mSelectionList.remove(i);
                break;
            }
        }

        for (int i = 0; i < mAddressBookList.size(); i++) {

            ContactItem item = (ContactItem) mAddressBookList.get(i);

            if(item.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")).equals(number)){
                if(item.isSelect()){
                    ((ContactItem) mAddressBookList.get(i)).setSelect(false);
                }
            }
        }

        mContactAdapter.notifyDataSetChanged();
        mAddressBookAdapter.initListData();

        tv_selection_info.setText(String.format(getString(R.string.text_selection_count), mSelectionList.size()));
    }

    /**
     * Fills mSearchList with the same ContactItem objects as mAddressBookList, so select flags set
     * through either list show in both, and empties mSearchAddList. check is never changed, so the
     * result is always false, and init passes it to the ContactAdapter constructor.
     */
    private synchronized boolean copyList()
    {

        boolean check = false;
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mSearchList.clear();
        mSearchAddList.clear();

        for (int i = 0; i < mAddressBookList.size(); i++) {
            mSearchList.add(mAddressBookList.get(i));
        }

        return check;
    }

    /**
     * Single-pick path: removes the Native.a string from the displayed name and asks for
     * confirmation. Confirm calls contactOk while mSelectionList holds only this contact. Cancel
     * leaves that selection in place until the next tap replaces it.
     */
    private void addContactSingle(String name, String number)
    {
        String message = "";

        String strKo = Native.a("000063a33a9f146c57ecaf19a611d5d88096559a");
        if(name.contains(strKo)) {
            name = name.replace(strKo, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        }

        message = String.format(getString(R.string.contact_single_ok), name, number);
        AlertDialog msgDlg = null;
        msgDlg = new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                        contactOk();
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                            }
                        }
                )
                .setCancelable(false)
                .create();
        msgDlg.show();
    }
    /**
     * Serializes mSelectionList into one JSON object holding the count as a string and an array of
     * name/number objects, with every key taken from Native.a. It returns the result as
     * EXTRA_SEND_CONTACT with RESULT_OK. Names lose the same string that addContactSingle strips,
     * and numbers lose the normalizing string.
     */
    private void contactOk()
    {

        try {

            String strKo = Native.a("000063a33a9f146c57ecaf19a611d5d88096559a");

            JSONObject mainJsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            try {

                for (int i = 0; i < mSelectionList.size(); i++) {
                    ContactItem item = (ContactItem) mSelectionList.get(i);

                    String name = item.getName();
                    if(name.contains(strKo)) {
                        name = name.replace(strKo, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                    }

                    String number =   item.getPhoneNumber();
                    number = number.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4"), name);
                    jsonObject.put(Native.a("000068d027dadabf195dde32b465f587d59878b1"), number);
                    jsonArray.put(jsonObject);
                }

                mainJsonObject.put(Native.a("0000748688a8352a45d2343e6a76f4a33ecde5a8"), String.valueOf(mSelectionList.size()));
                mainJsonObject.put(Native.a("000074876075b9445da8a0d8604cc1845651e395"), jsonArray);

                Logger.debug(Native.a("00007488a036cc70f56e108a4717ecb4c29ae28e")+mainJsonObject.toString());

                Intent data = new Intent();
                data.putExtra(EXTRA_SEND_CONTACT, mainJsonObject.toString());
                setResult(RESULT_OK, data);

            } catch (JSONException e) {

                Logger.error(e.toString());
            }
        } finally {
            finish();
        }
    }
    /**
     * Switches between the full indexed list and the search list and reformats numeric queries in
     * place. It rebuilds mSearchList from each address book entry that SoundSearcher.matchString
     * accepts by name or by normalized number, with the query normalized the same way. It relies
     * on views found in init.
     */
    private void getSearch(String strText) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        if (strText.length() > 0) {
            address_list.setVisibility(View.GONE);
            address_search.setVisibility(View.VISIBLE);

            if(Character.isDigit(strText.charAt(0))){
                // Skips text equal to the last formatted value, so an already formatted query is
                // not formatted again. Otherwise the watcher is detached while the field is
                // rewritten, so the rewrite does not reach onTextChanged. The cursor is then moved
                // to the end and the watcher reattached.
                if(strText.equals(mResult)){
                }else{
                    edt_search.removeTextChangedListener(mTextWatcher);
                    mResult = PhoneNumberUtils.formatNumber(strText);
                    edt_search.getText().replace(0, strText.length(), mResult);
                    edt_search.setSelection(mResult.length());

                    edt_search.addTextChangedListener(mTextWatcher);
                }
            }
        } else if (strText.length() == 0) {
            address_list.setVisibility(View.VISIBLE);
            address_search.setVisibility(View.GONE);
        }
        mSearchList.clear();
        for (int i = 0; i < mAddressBookList.size(); i++) {
            String name = ((ContactItem) mAddressBookList.get(i)).getName();
            String number = ((ContactItem) mAddressBookList.get(i)).getPhoneNumber();

            if (SoundSearcher.matchString(name, strText) || SoundSearcher.matchString(number.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")), strText.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")))) {
                mSearchList.add(mAddressBookList.get(i));
            }
        }
        mSearchAddList.clear();
        Logger.debug(Native.a("00007489c7430aad00623feae5be364a7c7c726d04e3332137b670ade0e65add81d6fd15")+mSearchList.size());
        // An empty result shows no_search in place of the list.
        if(mSearchList.size()==0){
            no_search.setVisibility(View.VISIBLE);
            lv_contact_search.setVisibility(View.GONE);
        }else {
            no_search.setVisibility(View.GONE);
            lv_contact_search.setVisibility(View.VISIBLE);
        }
        if (mContactAdapter != null) {
            mContactAdapter.setContactList(mSearchList);
            mContactAdapter.setContactAddList(mSearchAddList);
            mContactAdapter.notifyDataSetChanged();
        }
        mAddressBookAdapter.initListData();
        // The count label shows the number of matches while a query is present, and the total
        // bookSize otherwise.
        if (edt_search != null && edt_search.getText() != null && edt_search.getText().toString().length() > 0) {
            tv_selection2.setText(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + mSearchList.size());

        } else {
            tv_selection2.setText(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + bookSize);

        }
    }
    /**
     * Finds views, wires listeners and builds both lists. Order matters: copyList and
     * addressBookList read mAddressBookList, so initList must have run. mContactAdapter is created
     * only after addressBookList, which creates mAddressBookAdapter.
     */
    private void init(){
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        rl_main = (FrameLayout) findViewById(R.id.rl_main);
        imv_ok = (LinearLayout) findViewById(R.id.imv_ok);
        imv_close = (LinearLayout) findViewById(R.id.imv_close);

        tv_selection2	= (TextView) findViewById(R.id.tv_selection2);
        tv_selection2.setText(Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));

        tv_selection_info = (TextView) findViewById(R.id.tv_selection_info);
        tv_selection_info.setText(String.format(getString(R.string.text_selection_count), 0));

        search_main_box = (RelativeLayout)findViewById(R.id.search_main_box);
        search_main_box.setBackgroundResource(R.drawable.contact_search_box);

        edt_search = (EditText) findViewById(R.id.edt_search);
        img_search_icon = (ImageView) findViewById(R.id.img_search_icon);
        img_search_icon.setOnClickListener(this);

        // focusListener forwards focus changes to focusHandler, which swaps the search box
        // background.
        edt_search.setOnFocusChangeListener(focusListener);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search. Other actions return false, so
                // their default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(mContext, edt_search);
                    getSearch(edt_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(mTextWatcher);

        boolean copyList = copyList();


        addressBookList();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mContactAdapter = new ContactAdapter(mContext, mHandler, mSearchList,mSearchAddList, copyList, mAddressType);
        lv_contact_search = (RecyclerView)findViewById(R.id.lv_contact_search);
        lv_contact_search.setAdapter(mContactAdapter);
        lv_contact_search.setLayoutManager(manager);

        imv_close.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.imv_cancel)).setOnClickListener(this);

        imv_ok.setOnClickListener(this);

        address_list = (LinearLayout) findViewById(R.id.address_list);
        address_search = (LinearLayout) findViewById(R.id.address_search);
        no_search = (LinearLayout) findViewById(R.id.no_search);
        btn_input_delete = (ImageView) findViewById(R.id.btn_input_delete);
        ((ImageView) findViewById(R.id.btn_input_delete)).setOnClickListener(this);

        remove_checks = (LinearLayout) findViewById(R.id.remove_checks);
        remove_checks.setOnClickListener(this);
    }
    /**
     * Builds the indexed full list. It copies mAddressBookList and records each key's first
     * position in mapIndex, keying Korean syllables by KoreanChar.getCompatChoseong. It then adds
     * one header ContactItem per key, sorts both lists with NameAscCompare and attaches a new
     * AddressBookAdapter to lv_contact.
     */
    public void addressBookList(){

        mAddressBookAllList.clear();
        // mAddressBookAllList becomes a copy of mAddressBookList that shares its ContactItem
        // objects, so the header rows added below stay out of mAddressBookList. The clear on the
        // line above empties whatever list the static field held before, not the new one.
        mAddressBookAllList = new ArrayList<ContactModel>(mAddressBookList);

        mapIndex = new LinkedHashMap<String, Integer>();
        // Seeded with the same Native.a string that NameAscCompare sorts first and that
        // addContactSingle and contactOk strip from names, so its header row sorts to the top.
        mapIndex.put(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"), 0);

        for (int i = 0; i < mAddressBookAllList.size(); i++) {
            String index;
            // Example: if entries 0 and 3 start with the same non-Korean letter, that letter maps
            // to 1 and entry 3 adds nothing. An empty or null name throws here and the catch skips
            // it, so it adds no key.
            try{
                index = ((ContactItem) mAddressBookAllList.get(i)).getName().substring(0,1);
                char firstChar = index.charAt(0);
                if(IndexableListView.OrderingByKorean.isKorean(firstChar)){
                    index = String.valueOf(IndexableListView.KoreanChar.getCompatChoseong(firstChar));
                    if(mapIndex.get(index) == null){
                        mapIndex.put(index, i+1);
                    }
                }else{
                    if(mapIndex.get(index) == null){
                        mapIndex.put(index, i+1);
                    }
                }
            }catch (Exception e){
                // skip..
            }
        }
        // add one header row per index key
        for(int i=0; i<mapIndex.keySet().size(); i++){

            // Header rows get id 0 and a name equal to their key. keySet().toArray() is rebuilt on
            // each pass to pick the i-th key in insertion order.
            String text = mapIndex.keySet().toArray()[i].toString();
            ContactItem item = new ContactItem();
            item.setId(0);
            item.setName(text);
            item.setPhoneNumber(Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));

            mAddressBookAllList.add(item);
        }
        // Header rows are sorted in with the contacts. For a Latin key such as B, the one-letter
        // header compares before names beginning with B under Collator. mAddressBookList is sorted
        // here too, after mapIndex was filled from its unsorted order.
        Collections.sort(mAddressBookAllList, new NameAscCompare());
        Collections.sort(mAddressBookList, new NameAscCompare());
        mAddressBookAdapter = new AddressBookAdapter(mContext, mHandler, R.layout.address_book_list, mAddressBookAllList, mAddressType);
        lv_contact = (IndexableListView) findViewById(R.id.lv_contact);
        lv_contact.setAdapter(mAddressBookAdapter);
        lv_contact.setFastScrollEnabled(true);
        // The label shows bookSize, the contact count, not the size of the list that includes the
        // headers.
        if (tv_selection2 != null && mAddressBookAllList != null) {
            tv_selection2.setText(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + bookSize);
        }
    }
    /**
     * Loads the contacts, shows the cap of 20 in tv_selection_max and ensures mAddressBookList and
     * mSelectionList exist. It then flags each entry whose normalized number equals a selected
     * number. On a fresh activity mSelectionList was null, so this loop runs zero times.
     */
    private void initList(){
        synchronized (ContactActivity.this) {

            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            mAddressBookList = AppUtils.getContacts((Activity) mContext);
            // bookSize is taken before a null list is replaced, so a null result counts as 0.
            bookSize = mAddressBookList == null ? 0 : mAddressBookList.size();
            tv_selection_max     = (TextView) findViewById(R.id.tv_selection_max);
            contactsLength = 20;
            tv_selection_max.setText(Native.a("0000617ce22c5cc619d671ccae00f140fc97d377")+contactsLength+Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

            if(mAddressBookList==null) {
                mAddressBookList = new ArrayList<ContactModel>();
                mAddressBookList.clear();
            }



            if(mSelectionList == null)
            {
                mSelectionList = new ArrayList<ContactModel>();
                mSearchList = new ArrayList<ContactModel>();
                mSearchList.clear();
            }

            for (int i = 0; i < mSelectionList.size(); i++) {

                String number = ((ContactItem) mSelectionList.get(i)).getPhoneNumber();
                number = number.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

                for (int j = 0; j < mAddressBookList.size(); j++) {

                    String addressNnumber = ((ContactItem) mAddressBookList.get(j)).getPhoneNumber();
                    addressNnumber = addressNnumber.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

                    if(number.equals(addressNnumber)){
                        ((ContactItem) mAddressBookList.get(j)).setSelect(true);
                    }
                }
            }
        }
    }
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean hasFocus) {
            if(hasFocus){
                Message msg = new Message();
                msg.what = 101;
                focusHandler.sendMessage(msg);
            }else{
                Message msg = new Message();
                msg.what = 102;
                focusHandler.sendMessage(msg);
            }



        }
    };

    @Override
    public void onClick(View v) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        switch (v.getId()) {

            // setText(null) empties the field and fires the watcher. The search on the empty
            // string then brings back the full list.
            case R.id.btn_input_delete:
                edt_search.setText(null);
                getSearch(edt_search.getText().toString());

                break;
            case R.id.img_search_icon:
                getSearch(edt_search.getText().toString());
                break;

            // Close and cancel share one confirm dialog whose confirm button returns
            // RESULT_CANCELED. setCancelable(false) stops back or an outside touch from dismissing
            // it.
            case R.id.imv_close:
            case R.id.imv_cancel:

                AlertDialog msgDlg = null;
                msgDlg = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.contact_close_title))
                        .setMessage(getString(R.string.contact_close))
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            }
                        })
                        .setNegativeButton(mContext.getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                    }
                                }
                        )
                        .setCancelable(false)
                        .create();
                msgDlg.show();

                break;

            case R.id.imv_ok:

                Logger.debug(Native.a("0000748aedd2b96ca9e72cede8a286231f149fd73793306d871d40accab4576a30a071d4")+mSelectionList.size());
                // With nothing selected, confirming this dialog also finishes with
                // RESULT_CANCELED. Otherwise contactOk returns the selection.
                if(mSelectionList.size()==0){

                    msgDlg = new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.contact_no_selection_title))
                            .setMessage(getString(R.string.contact_no_selection))
                            .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                    setResult(Activity.RESULT_CANCELED);
                                    finish();
                                }
                            })
                            .setNegativeButton(mContext.getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                        }
                                    }
                            )
                            .setCancelable(false)
                            .create();
                    msgDlg.show();

                    break;
                }

                contactOk();

                break;
            case R.id.remove_checks:
                // Calls removeContactSelection for every row, headers included, and each call
                // refreshes both adapters and the label. A row whose number is not selected leaves
                // mSelectionList unchanged.
                if(mAddressBookAllList != null) {
                    for (int i = 0; i < mAddressBookAllList.size(); i++) {

                        ContactItem item = (ContactItem) mAddressBookAllList.get(i);
                        removeContactSelection(item.getName(), item.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")));
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        mContext = this;
        // Reads the address type with the same Native.a key as ADDRESS_TYPE, and a missing extra
        // falls back to a Native.a default. initList must run before init.
        mAddressType = getIntent().getStringExtra(Native.a("000074819cb66beca8601cde89b685dd73eecd70"));
        if(mAddressType == null) {
            mAddressType = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        }
        if(mContext != null) {
            initList();
            init();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        super.onDestroy();
        // The lists are cleared only when the activity is really finishing. The static
        // mAddressBookAllList is emptied too.
        if(isFinishing()) {
            mAddressBookList.clear();
            mAddressBookAllList.clear();
            mSearchList.clear();
            mSearchAddList.clear();
        }
    }

    /**
     * Puts names that start with the Native.a marker first, with a name equal to the marker ahead
     * of other marker-prefixed names. Everything else is ordered by Collator.getInstance for the
     * default locale. As a raw Comparator, the Object overload casts, so every sorted element must
     * be a ContactItem.
     */
    static class NameAscCompare implements Comparator {

        public int compare(ContactItem arg0, ContactItem arg1) {

            if(arg0.getName().startsWith(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"))){
                if(arg1.getName().startsWith(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"))){
                    boolean h0 = arg0.getName().equals(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"));
                    boolean h1 = arg1.getName().equals(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"));
                    // Example with marker M: M comes first, then Mx, then every name not starting
                    // with M in collator order.
                    if(h0 != h1){
                        return h0 ? -1 : 1;
                    }
                    return Collator.getInstance().compare(arg0.getName(),arg1.getName());
                }else{
                    return -1;
                }
            }else if(arg1.getName().startsWith(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"))){
                return 1;
            }else{
                return Collator.getInstance().compare(arg0.getName(),arg1.getName());
            }
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            return compare((ContactItem) arg0, (ContactItem) arg1);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        skdb.dela();
    }

}
