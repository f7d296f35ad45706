/*
 * Lets the user pick recipients from a contact list that arrives as a JSON string in the launching
 * intent, then either returns one confirmed contact to the caller or checks the selection against
 * the user's address groups on the server. onCreate parses that list, initList adopts it and marks
 * numbers already selected, and init binds the views, building an indexed, sorted address book
 * through addressBookList and a search-result list through getSearch. Both adapters receive
 * mHandler, which turns selection messages into changes to mSelectionList, capped at 2000 together
 * with preTotCnt. The confirm button sends the selection to checkContactInGroup and may open
 * ContactGroupDialog, whose listener callback refreshWebView closes the screen. mAddressBookList,
 * mAddressBookAllList and mSelectionList are shared by all these paths, so init must run after
 * initList.
 */
package com.lanriza.giftishow.activity.contact.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.activity.contact.ContactAdapter;
import com.lanriza.giftishow.activity.contact.IndexableListView;
import com.lanriza.giftishow.activity.contact.SoundSearcher;
import com.lanriza.giftishow.data.api.ApiClient2;
import com.lanriza.giftishow.data.api.ResultListener;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.data.model.ContactAddModel;
import com.lanriza.giftishow.data.model.ContactModel;
import com.lanriza.giftishow.data.model.ContactRecentModels;
import com.lanriza.giftishow.data.model.ContactItem;
import com.lanriza.giftishow.data.model.TitledListModel;
import com.lanriza.giftishow.data.model.TitlePairModel;
import com.lanriza.giftishow.data.model.TitledNoteModel;
import com.lanriza.giftishow.widget.ContactTermsPopupDialog;
import com.lanriza.giftishow.widget.ContactGroupDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and as the ContactDialogListener handed to
 * ContactGroupDialog in showGroupDialog.
 */
public class ContactGroupActivity extends Activity implements View.OnClickListener, ContactDialogListener {

    /**
     * mHandler treats this code as a request to select a contact, reading EXTRA_ID, EXTRA_NAME and
     * EXTRA_NUMBER from the message Bundle.
     */
    public static final int MSG_CONTECT_CHECK = 1000;
    /**
     * mHandler treats this code as a request to deselect the number in EXTRA_NUMBER and to untick
     * the select-all box.
     */
    public static final int MSG_CONTECT_DELETE = 1001;
    /**
     * Maps each index letter to the one-based position of the first contact whose name starts with
     * it, counted before header rows are added and before sorting. It is rebuilt on every
     * addressBookList call and is static, so the latest instance overwrites it.
     */
    public static LinkedHashMap<String, Integer> mapIndex;

    /**
     * Bundle keys read by mHandler; ADDRESS_TYPE is read from the launching intent in onCreate,
     * and the EXTRA_SEND_CONTACT value is the same string contactOk uses as its result key.
     */
    public static final String EXTRA_IS_CONTACT_LIST = Native.a("0000747d472e1946c4972b768c797b89902e4b2d397b6c016f8cb7b5de2a4cb87211a332");
    public static final String EXTRA_NUMBER = Native.a("000074809ef355203edefc07790dda2c3f62728c");
    public static final String ADDRESS_TYPE =  Native.a("000074819cb66beca8601cde89b685dd73eecd70");
    public static final String EXTRA_ID = Native.a("0000747e2f2dff1cf3be7dbad7a90c958799fd4e");
    public static final String EXTRA_NAME = Native.a("0000747f2fb9a515b6730fb826fec1db3d8b31d6");
    public static final String EXTRA_SEND_CONTACT = Native.a("00007482bfadb35b7f00a890624866582aeccc3d0dbbb90502584c63045fda1ea1ba3112");

    public static ArrayList<ContactRecentModels> mRecentlyUsedList = new ArrayList<>();
    /**
     * Static, so it outlives this activity. addressBookList clears the list it held and then
     * points it at mAddressBookList, so afterwards both fields name one list, which also holds the
     * index header rows.
     */
    public static ArrayList<ContactModel> mAddressBookAllList = new ArrayList<>();
    private Context mContext = null;
    private FrameLayout rl_main = null;
    private ImageView btn_input_delete = null;
    private LinearLayout contact_add_terms = null;
    private LinearLayout remove_checks = null;
    private LinearLayout imv_ok = null;

    private LinearLayout imv_close;
    private LinearLayout imv_back;

    private LinearLayout address_list = null;
    private LinearLayout address_search = null;
    private LinearLayout no_search = null;

    private EditText edt_search = null;

    private TextView tv_selection_info = null;
    private TextView tv_selection_max = null;
    private TextView no_search_name = null;
    private ImageView img_search_icon = null;

    private CheckBox cb_select = null;

    private RecyclerView lv_contact_search = null;
    private IndexableListView lv_contact;

    private RelativeLayout search_main_box;

    private ContactAdapter mContactAdapter = null;
    private GroupAddressBookAdapter mAddressBookAdapter;

    /**
     * Contacts parsed from the intent, set in initList; after addressBookList it is the same
     * object as mAddressBookAllList, header rows included.
     */
    private ArrayList<ContactModel> mAddressBookList = null;
    /**
     * Rows shown in the search RecyclerView; copyList fills it with every contact and getSearch
     * refills it with matches, skipping header rows.
     */
    private ArrayList<ContactModel> mSearchList = new ArrayList<>();
    private ArrayList<ContactAddModel> mSearchAddList = new ArrayList<>();
    /**
     * Chosen contacts as ContactItem objects holding a name and phone number; created in initList,
     * so it stays null until onCreate reaches that call.
     */
    private ArrayList<ContactModel> mSelectionList = null;

    /**
     * Last text getSearch wrote into the field after phone formatting; a search equal to it is not
     * formatted again.
     */
    private String mResult = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    public String mAddressType =  mResult;

    /**
     * True while no debounce timer is pending; mTextWatcher clears it and mResultTimer sets it
     * back.
     */
    private boolean mResultCheck = true;

    private int contactsLength = 0;

    private TextView tv_selection2 = null;

    /**
     * Group list from the last successful selectMyAddressGroupList call, handed to
     * ContactGroupDialog.
     */
    private JSONArray contactGroupArray = new JSONArray();

    private ContactGroupDialog contactGroupDialog;
    private GiftDatabase mDb;

    /**
     * True after select-all has filled the selection. Code clears it before every programmatic
     * cb_select.setChecked(false), so the checkbox listener does not run its bulk deselect loop
     * for those unticks.
     */
    private boolean mAllSelectionCheck = false;

    /**
     * Number of recipients chosen before this screen opened, taken from the launch extras; it is
     * added to the selection size whenever the 2000 cap is checked.
     */
    private int preTotCnt = 0;
    /**
     * Shown in tv_selection2 whenever the search field is empty.
     */
    private int bookSize = 0;

    /**
     * Swaps the search box background: message 101 sets the focused drawable and 102 the normal
     * one; other codes are ignored.
     */
    private Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                search_main_box.setBackgroundResource(R.drawable.contact_search_box_focus);
            } else if (msg.what == 102) {
                search_main_box.setBackgroundResource(R.drawable.contact_search_box);
            }
        }
    };

    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Ends the 100 ms window opened by mTextWatcher, so the next keystroke may queue a new timer.
     */
    Runnable mResultTimer = new Runnable() {
        @Override
        public void run() {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            mResultCheck = true;
        }
    };

    /**
     * Shows the clear button only while the field holds text. It also starts the 100 ms
     * timer if none is pending. For example, five keystrokes within 100 ms queue a single timer.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            if (s.length() == 0) {
                btn_input_delete.setVisibility(View.GONE);
            } else {
                btn_input_delete.setVisibility(View.VISIBLE);
            }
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
     * Receives the adapters' selection messages on the main looper. In multi-select mode a tap
     * adds the contact to the selection; in any other mode the selection is replaced with that
     * single contact, and a confirmation dialog decides whether to finish with it. Returning false
     * lets the Handler's own handleMessage run as well, which does nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String b = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
            Logger.debug(b);
            switch (msg.what) {
                case MSG_CONTECT_CHECK:
                    Bundle bd = (Bundle) msg.getData();
                    if (bd != null) {
                        bd.getBoolean(EXTRA_IS_CONTACT_LIST);
                        int mIndex = bd.getInt(EXTRA_ID);
                        String mName = bd.getString(EXTRA_NAME);
                        String mNumber = bd.getString(EXTRA_NUMBER);
                        // Multi-select applies only when mAddressType equals this fixed value. The
                        // number is normalized (one fixed substring replaced) so it compares equal
                        // to book entries, which addContactSelection normalizes the same way.
                        if (mAddressType != null && Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94").equals(mAddressType) ) {
                            addContactSelection(true, mIndex, mName, mNumber.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"),b));
                        }else {
                            // Single mode keeps exactly the tapped contact in the selection, so
                            // contactOk returns one entry. The number is stored unnormalized here;
                            // contactOk normalizes it when it builds the result.
                            mSelectionList.clear();
                            ContactItem mContact = new ContactItem();
                            mContact.setName(mName);
                            mContact.setPhoneNumber(mNumber);
                            ((ArrayList) mSelectionList).add(mContact);
                            // Nothing is returned yet; only the dialog's confirm button calls
                            // contactOk.
                            addContactSingle(mName, mNumber);
                        }
                    }
                    break;
                case MSG_CONTECT_DELETE:
                    Bundle bd1 = (Bundle) msg.getData();
                    if (bd1 != null) {
                        String mName1 = bd1.getString(EXTRA_NAME);
                        String mNumber1 = bd1.getString(EXTRA_NUMBER);
                        // Normalized the same way as on selection, so removeContactSelection can
                        // match the stored entry by exact string comparison.
                        mNumber1 = mNumber1.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"),b);
                        removeContactSelection(mName1, mNumber1);

                        // Because mAllSelectionCheck is cleared first, the onCheckedChanged(false)
                        // this may fire skips the bulk deselect, so removing one contact only
                        // unticks the box.
                        if( cb_select != null ) {
                            mAllSelectionCheck = false;
                            cb_select.setChecked(false);
                        }


                    }
                    break;
                default:
            }
            return false;
        }
    });

    /**
     * Posts the background change through focusHandler rather than setting it directly, so it is
     * applied on a later pass of the main looper instead of inside the focus callback.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Message message = new Message();
                message.what = 101;
                focusHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 102;
                focusHandler.sendMessage(message);
            }
        }
    };

    /**
     * Binds views and listeners. initList must already have set mAddressBookList and
     * mSelectionList, because copyList and addressBookList read them. The ContactAdapter is built
     * on mSearchList as copyList leaves it.
     */
    private void init() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        rl_main = (FrameLayout) findViewById(R.id.rl_main);
        imv_ok = (LinearLayout) findViewById(R.id.imv_ok);
        imv_close = findViewById(R.id.imv_close);
        imv_back = findViewById(R.id.imv_back);
        tv_selection_info = (TextView) findViewById(R.id.tv_selection_info);
        // The count text starts from a fixed string; later updates pass the selection size.
        tv_selection_info.setText(String.format(getString(R.string.text_selection_count2), Native.a("00006162c45a2e1f969eee7e712b62750ff38f90")));
        tv_selection2 = (TextView) findViewById(R.id.tv_selection2);
        tv_selection2.setText(String.format(getString(R.string.text_selection3), 0));
        search_main_box = findViewById(R.id.search_main_box);
        search_main_box.setBackgroundResource(R.drawable.contact_search_box);
        edt_search = (EditText) findViewById(R.id.edt_search);
        img_search_icon = (ImageView) findViewById(R.id.img_search_icon);
        img_search_icon.setOnClickListener(this);
        edt_search.setOnFocusChangeListener(focusListener);
        // Filtering runs only from the keyboard's search action, the search icon and the clear
        // button; typing alone just toggles the clear button.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(mContext, edt_search);
                    getSearch(edt_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(mTextWatcher);

        // copyList must run before addressBookList. It copies the contacts into mSearchList before
        // addressBookList appends header rows to the same list object, so the initial search list
        // holds contacts only.
        boolean mIsLocalBook = copyList();
        addressBookList();

        RecyclerView.LayoutManager mContactLayoutManager = new LinearLayoutManager(this);

        // copyList always returns false, so the adapter is built with the local-book flag off.
        mContactAdapter = new ContactAdapter(mContext, mHandler, mSearchList, mSearchAddList, mIsLocalBook, mAddressType);
        lv_contact_search = (RecyclerView) findViewById(R.id.lv_contact_search);

        lv_contact_search.setAdapter(mContactAdapter);
        lv_contact_search.setLayoutManager(mContactLayoutManager);

        imv_close.setOnClickListener(this);
        imv_back.setOnClickListener(this);
        imv_ok.setOnClickListener(this);
        address_list = (LinearLayout) findViewById(R.id.address_list);
        address_search = (LinearLayout) findViewById(R.id.address_search);
        no_search_name = (TextView) findViewById(R.id.no_search_name);
        no_search = (LinearLayout) findViewById(R.id.no_search);
        btn_input_delete = (ImageView) findViewById(R.id.btn_input_delete);
        btn_input_delete.setOnClickListener(this);
        remove_checks = (LinearLayout) findViewById(R.id.remove_checks);
        remove_checks.setOnClickListener(this);


        cb_select = (CheckBox)findViewById(R.id.cb_select);
        // Select-all. When ticked, it rebuilds the selection from every row of mSearchList if that
        // list is not empty, and otherwise from every row of mAddressBookAllList, passing each row
        // through addContactSelection. When unticked after a select-all, it deselects every
        // address-book entry.
        cb_select.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( buttonView.getId() == R.id.cb_select ) {

                    String msg = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");


                    if( isChecked ) {
                        // 수신 번호 검색
                        if(isChecked && !mAllSelectionCheck ) {
                            mAllSelectionCheck = !mAllSelectionCheck;
                            mSelectionList.clear();

                            // mSearchList holds every contact after copyList and the current
                            // matches after a search. This branch therefore usually applies, and
                            // select-all selects what the search view lists.
                            if( mSearchList != null && mSearchList.size() > 0 ) {

                                for( int i=0 ; mSearchList != null && i<mSearchList.size() ; i++ ) {

                                    // The cap counts loop position, not selection size. With
                                    // preTotCnt 1990, rows 0 to 9 are added, then row 10 shows the
                                    // limit dialog and stops, leaving ten contacts selected.
                                    if (preTotCnt + i >= 2000) {
                                        new AlertDialog.Builder(mContext).setMessage(Native.a("000074955b653b451f97307cbcdfc74b565faf44ce282e0c2e400ddf23253da8f14a3a3d60f4d62c6aaece148628b17bebe047be843f1e07d4c795f56e223eebc5998a18"))
                                                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                                        mContactAdapter.notifyDataSetChanged();
                                                        mAddressBookAdapter.initListData();
                                                    }
                                                }).setCancelable(false).create().show();
                                        // Returning leaves the box ticked and mAllSelectionCheck
                                        // true, with the rows added so far still selected.
                                        return;
                                    }else {
                                        ContactItem item = (ContactItem)mSearchList.get(i);
                                        addContactSelection(
                                                true
                                                , item.getId()
                                                , item.getName()
                                                , item.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), msg)
                                        );
                                    }
                                }
                                return;
                            }

                            // 수신번호 전체 선택.
                            for (int i = 0; mAddressBookAllList != null && i < mAddressBookAllList.size();  i++) {
                                if (preTotCnt + i >= 2000) {
                                    new AlertDialog.Builder(mContext).setMessage(Native.a("000074955b653b451f97307cbcdfc74b565faf44ce282e0c2e400ddf23253da8f14a3a3d60f4d62c6aaece148628b17bebe047be843f1e07d4c795f56e223eebc5998a18"))
                                            .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                                    mContactAdapter.notifyDataSetChanged();
                                                    mAddressBookAdapter.initListData();
                                                }
                                            }).setCancelable(false).create().show();
                                    return;
                                }else {
                                    ContactItem item = (ContactItem) mAddressBookAllList.get(i);
                                    addContactSelection(
                                            true
                                            , item.getId()
                                            , item.getName()
                                            , item.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), msg)
                                    );
                                }
                            }
                            return;
                        }
                    }
                    else if (!isChecked && mAllSelectionCheck) {
                        //전체 목록 선택된 목록 중 선택 취소.
                        for (int i = 0; mAddressBookAllList != null && i < mAddressBookAllList.size();  i++) {
                            ContactItem item = (ContactItem) mAddressBookAllList.get(i);
                            removeContactSelection(item.getName(), item.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), msg));
                        }

                        if( cb_select != null ) {
                            mAllSelectionCheck = false;
                            cb_select.setChecked(false);
                        }

                    }


                }
            }
        });

        contact_add_terms = (LinearLayout) findViewById(R.id.contact_add_terms);
        // Opens the terms popup full screen and not cancelable; its dismiss listener does nothing.
        contact_add_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ContactTermsPopupDialog pd = new ContactTermsPopupDialog(ContactGroupActivity.this, ContactGroupActivity.this, R.style.full_screen_dialog);
                pd.setCancelable(false);
                pd.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                // 다이얼로그 dismiss 시에 띄울 메시지라면 아래처럼 구현을.
                pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                pd.show();
            }
        });
    }

    /**
     * Appends one contact to mSelectionList unless preTotCnt plus the selection size has reached
     * 2000. It then marks every book row with the same normalized number as selected, updates the
     * count text and refreshes both adapters. It returns false after showing the limit dialog, and
     * callers ignore the result. It is synchronized on the activity, the same lock initList,
     * copyList and removeContactSelection use. The number is appended without checking whether it
     * is already selected.
     */
    private boolean addContactSelection(boolean isContactsList, int id, String name, String phoneNumber) {

        String mSendMessage = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        synchronized (this) {
            String msg = Native.a("000074955b653b451f97307cbcdfc74b565faf44ce282e0c2e400ddf23253da8f14a3a3d60f4d62c6aaece148628b17bebe047be843f1e07d4c795f56e223eebc5998a18");

            // Example: preTotCnt 1500 with 500 selected gives 2000, so the next contact is
            // refused; with 499 selected the contact is added and the total reaches 2000.
            if ((preTotCnt + mSelectionList.size()) >= 2000) {

                // Clears the selected flag of the first book row with this number, so that row is
                // not left marked when the lists refresh.
                if( isContactsList ) {
                    for( int i=0 ; i<mAddressBookList.size() ; i++ ) {
                        if( phoneNumber.equals(((ContactItem) mAddressBookList.get(i)).getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))) ) {
                            ((ContactItem) mAddressBookList.get(i)).setSelect( false );
                            break;
                        }
                    }
                }

                // After a refused add, the adapters are refreshed only when the user presses
                // confirm.
                new AlertDialog.Builder(mContext).setMessage(msg)
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                mContactAdapter.notifyDataSetChanged();
                                mAddressBookAdapter.initListData();
                            }
                        }).setCancelable(false).create().show();
                return false;
            }

            ContactItem mContact = new ContactItem();
            mContact.setName(name);
            mContact.setPhoneNumber(phoneNumber);
            ((ArrayList) mSelectionList).add(mContact);

            // The count is appended to a fixed prefix string before it is formatted into the
            // label.
            mSendMessage = mSendMessage + mSelectionList.size();
            tv_selection_info.setText(String.format(getString(R.string.text_selection_count2), mSendMessage));

            // Every row with the same normalized number is marked, so duplicate book entries for
            // one number are ticked together.
            for (int i = 0; i < mAddressBookList.size(); i++) {


                ContactItem Contact = (ContactItem) mAddressBookList.get(i);
                if (Contact.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")).equals(phoneNumber)) {
                    if( !Contact.isSelect() ) {  // 선택되지 않은 경우만 체크
                        ((ContactItem) mAddressBookList.get(i)).setSelect(true);
                    }
                }
            }
            mContactAdapter.notifyDataSetChanged();
            mAddressBookAdapter.initListData();
        }


        return true;
    }


    /**
     * Asks the user to confirm one chosen contact. Only the positive button calls contactOk;
     * cancel leaves mSelectionList holding that contact until the next tap replaces it.
     */
    private void addContactSingle(String name, String phoneNumber) {

        String msg = Native.a("000063a33a9f146c57ecaf19a611d5d88096559a");
        String pnmName = name;

        // Removes every occurrence of a fixed string from the displayed name only; the stored
        // selection keeps the original name.
        if( name.contains(msg) ) {
            pnmName = pnmName.replace(msg, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") );
        }

        msg = String.format(getString(R.string.contact_single_ok), pnmName, phoneNumber);


        new AlertDialog.Builder(mContext).setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                        contactOk();
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                    }
                }).setCancelable(false).create().show();
    }


    /**
     * Builds the result JSON from mSelectionList: one object per contact with the name (fixed
     * string removed) and the normalized number, plus a count field. It is returned under the
     * EXTRA_SEND_CONTACT key. finish() sits in finally, so the screen closes even when a
     * JSONException prevents setResult, and in that case the caller gets RESULT_CANCELED.
     */
    private void contactOk() {
        try {
            String msg = Native.a("000063a33a9f146c57ecaf19a611d5d88096559a");

            JSONObject selectionJson = new JSONObject();
            JSONArray selectionArray = new JSONArray();

            for (int i = 0; i < mSelectionList.size(); i++) {
                ContactItem contact = (ContactItem) mSelectionList.get(i);

                String name = contact.getName();

                boolean flag = contact.getName().contains(msg);
                if( flag ) {
                    name = name.replace(msg, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                }

                String number = contact.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

                JSONObject jsonObject = new JSONObject();


                jsonObject.put( Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4"), name);
                jsonObject.put(Native.a("000068d027dadabf195dde32b465f587d59878b1"), number);
                selectionArray.put( jsonObject );
            }

            // The count is stored as a string, for example "3", not as a JSON number.
            selectionJson.put(Native.a("0000748688a8352a45d2343e6a76f4a33ecde5a8"), String.valueOf(mSelectionList.size()));
            selectionJson.put(Native.a("000074876075b9445da8a0d8604cc1845651e395"), selectionArray);

            Logger.debug(Native.a("00007488a036cc70f56e108a4717ecb4c29ae28e") + selectionJson.toString());

            Intent intent = new Intent();
            intent.putExtra(Native.a("00007482bfadb35b7f00a890624866582aeccc3d0dbbb90502584c63045fda1ea1ba3112"), selectionJson.toString());

            setResult(RESULT_OK, intent);
        } catch (JSONException e) {
            Logger.error(e.toString());
        } finally {
            finish();
        }
    }

    /**
     * Turns the intent's JSON array into ContactItem objects, reading an id, name, phone number
     * and email from each element. An element for which any of the four reads throws is skipped
     * silently, so the result can be shorter than the array; for example, five elements with one
     * lacking an email yield four contacts.
     */
    private ArrayList<ContactModel> convertContactModel(JSONArray contactArray) {
        ArrayList<ContactModel> resArray = new ArrayList<ContactModel>();

        for (int i = 0; contactArray != null && i < contactArray.length(); i++) {
            JSONObject resJson = JsonDateUtils.getJsonObjectAt(contactArray, i);
            ContactItem contactItem = new ContactItem();
            try {
                contactItem.setId(resJson.getInt(Native.a("00006a8883abcb20dc640dc359b19bbc53668f3e")));
                contactItem.setName(resJson.getString(Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4")));
                contactItem.setPhoneNumber(resJson.getString(Native.a("000074964665a66d358a993e50c11b4810ddb645")));
                contactItem.setEmail(resJson.getString(Native.a("000074975d5724b4fbb9816e86b54bac92197eca")));
                ((ArrayList) resArray).add(contactItem);
            } catch (Exception e) {
            }
        }
        return resArray;
    }


    /**
     * Builds the payload for checkContactInGroup and ContactGroupDialog: one object per selected
     * contact with its stored phone number and name, placed at the same index. The parameter
     * shadows the field of the same name.
     */
    private JSONArray convertSelectedArray( ArrayList<ContactModel> mSelectionList ) {
        JSONArray selectionArray = new JSONArray();

        for( int i=0 ; i<mSelectionList.size() ; i++ ) {
            ContactItem contact = (ContactItem) mSelectionList.get(i);
            JSONObject selectJson = new JSONObject();
            try {
                selectJson.put(Native.a("00007498bae186056dfbc20dc0b95c16e31b069a"), contact.getPhoneNumber() );
                selectJson.put(Native.a("0000749928abfe79596a30e3acaf2477a2dce07a"), contact.getName() );
                selectionArray.put(i, selectJson );
            }catch ( Exception e ) {

            }
        }
        return selectionArray;
    }



    /**
     * Adopts the parsed contacts as mAddressBookList, creates the selection and search lists the
     * first time, and marks every book row whose normalized number matches a selected number. On
     * the call from onCreate the selection is new and empty, so the marking loop does nothing
     * there.
     */
    private synchronized void initList(ArrayList<ContactModel> contactList) {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mAddressBookList = contactList;
        int mListSize = mAddressBookList.size();
        contactsLength = 20;

        if (mAddressBookList == null) {
            mAddressBookList = new ArrayList<>();
            mAddressBookList.clear();
        }

        //전화번호를 비교하여 선택한 번호일 경우 선택 표시를 한다.
        if (mSelectionList == null) {
            mSelectionList = new ArrayList<ContactModel>();
            mSearchList = new ArrayList<ContactModel>();
            mSearchList.clear();
        }
        // Both sides are normalized before comparing; a selected number that matches two book rows
        // ticks both.
        for (int i = 0; i < mSelectionList.size(); i++) {


            String schPhoneNumber = ((ContactItem) mSelectionList.get(i)).getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

            for (int j = 0; j < mAddressBookList.size(); j++) {
                if (schPhoneNumber.equals(((ContactItem) mAddressBookList.get(j)).getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")))) {
                    ((ContactItem) mAddressBookList.get(j)).setSelect(true);
                }
            }
        }
    }


    /**
     * Removes the first selection entry whose stored number equals phoneNumber exactly, unmarks
     * every book row whose normalized number matches, refreshes both adapters and rewrites the
     * count. Callers pass normalized numbers, so entries stored by the multi-select path match; a
     * number not in the selection only clears book flags.
     */
    private void removeContactSelection(String name, String phoneNumber) {
        //전화번호를 비교하여 선택된 번호의 선택 표시를 해제한다.
        synchronized (this) {

            for (int i = 0; i < mSelectionList.size(); i++) {
                ContactItem contact = (ContactItem) mSelectionList.get(i);
                if (contact.getPhoneNumber().equals(phoneNumber)) {
                    // Breaking right after remove keeps the index loop valid and removes only one
                    // of any duplicate entries.
                    mSelectionList.remove(i);
                    break;
                }
            }
            for (int i = 0; i < mAddressBookList.size(); i++) {
                ContactItem Contact = (ContactItem) mAddressBookList.get(i);
                if (Contact.getPhoneNumber().replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")).equals(phoneNumber)) {
                    if (Contact.isSelect() == true)
                        ((ContactItem) mAddressBookList.get(i)).setSelect(false);
                }
            }

            mContactAdapter.notifyDataSetChanged();
            mAddressBookAdapter.initListData();

            int count = mSelectionList.size();
            String selection_count = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + count;
            tv_selection_info.setText(String.format(getString(R.string.text_selection_count2), selection_count));
        }

    }


    /**
     * Resets both search lists and copies every current address-book row into mSearchList. It runs
     * from init before addressBookList appends header rows, so the copy holds contacts only. The
     * returned flag is always false.
     */
    private synchronized boolean copyList() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mSearchList.clear();
        mSearchAddList.clear();
        for (int i = 0; i < mAddressBookList.size(); i++) {
            mSearchList.add(mAddressBookList.get(i));
        }
        boolean bCheck = false;
        return bCheck;
    }


    /**
     * Filters the address book into mSearchList and switches between the full indexed list and the
     * result list. An empty search shows the full list again. Text starting with a digit is first
     * rewritten in place as a formatted phone number.
     */
    private void getSearch(String search) {

        String msg = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        Logger.debug(msg);

        if (search.length() > 0) {
            address_list.setVisibility(View.GONE);
            address_search.setVisibility(View.VISIBLE);
            // Formatting is triggered only by a leading digit, so text starting with a letter or
            // symbol stays as typed.
            char ch = search.charAt(0);
            boolean flag = Character.isDigit(ch);
            if( flag && !search.equals(mResult) ) {
                // The watcher is detached while the text is replaced, so the rewrite does not
                // start the debounce timer, and then reattached with the cursor at the end.
                // Matching below still uses the unformatted search argument, not mResult.
                edt_search.removeTextChangedListener(mTextWatcher);
                mResult = PhoneNumberUtils.formatNumber(search);
                Editable editable = edt_search.getText();
                int start = 0;
                editable.replace(start, search.length(), mResult);
                edt_search.setSelection(mResult.length());
                edt_search.addTextChangedListener(mTextWatcher);
            }
        } else if (search.length() == 0) {
            address_list.setVisibility(View.VISIBLE);
            address_search.setVisibility(View.GONE);
        }

        // Rebuilt on every call, including an empty search.
        mSearchList.clear();


        for( int i = 0 ; i < mAddressBookList.size() ; i++ ) {

            ContactItem contact = (ContactItem) mAddressBookList.get(i);
            String name = contact.getName();
            String phoneNumber = contact.getPhoneNumber();

            String target = Native.a("000060db9c16962f8c43073930dee89a2016d088");

            // Header rows are not contacts.
            if( contact.getId() == 0 && Native.a("00006162c45a2e1f969eee7e712b62750ff38f90").equals(phoneNumber) ) {
                continue;
            }

            // 이름 검색값.
            if( SoundSearcher.matchString(name, search) ) {
                ((ArrayList) mSearchList).add(contact);
            }
            // 전화번호 검색값.
            else if( SoundSearcher.matchString(
                    phoneNumber.replace(target, msg)
                    , search.replace(target, msg) ) ) {
                ((ArrayList) mSearchList).add(contact);
            }
        }

        // Nothing in this class adds to mSearchAddList, so the adapter always receives it empty.
        mSearchAddList.clear();
        Logger.debug( Native.a("00007489c7430aad00623feae5be364a7c7c726d04e3332137b670ade0e65add81d6fd15") + mSearchList.size() );

        if (mSearchList.size() == 0) {
            no_search.setVisibility(View.VISIBLE);
            lv_contact_search.setVisibility(View.GONE);
        } else {
            no_search.setVisibility(View.GONE);
            lv_contact_search.setVisibility(View.VISIBLE);
        }

        if (mContactAdapter != null) {
            mContactAdapter.setContactList(mSearchList);
            mContactAdapter.setContactAddList(mSearchAddList);
            mContactAdapter.notifyDataSetChanged();
        }

        // The indexed list is refreshed too, so selection changes made from search results appear
        // there.
        mAddressBookAdapter.initListData();

        // The label shows the match count while the field has text and bookSize otherwise; for
        // example, three matches show 3, and clearing the field shows the full raw size.
        if( edt_search != null && edt_search.getText() != null && edt_search.getText().toString().length() > 0 ) {
            tv_selection2.setText(String.format(getString(R.string.text_selection3), mSearchList.size()));
        } else {
            tv_selection2.setText(String.format(getString(R.string.text_selection3), bookSize));
        }

    }

    /**
     * Dispatches the buttons by view id.
     */
    @Override
    public void onClick(View v) {
        String msg = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.debug(msg);
        switch (v.getId()) {
            case R.id.imv_ok: {


                Logger.debug(Native.a("0000748aedd2b96ca9e72cede8a286231f149fd73793306d871d40accab4576a30a071d4") + mSelectionList.size());
                // With a selection, asks the server about these numbers. Without one, shows an
                // alert whose confirm button refreshes the lists.
                if (mSelectionList.size() > 0) {

                    JSONArray selectionA = convertSelectedArray(mSelectionList);

                    String param = selectionA.toString();

                    // URLEncoder.encode(String, Charset) exists on Android only from API 33, so
                    // older devices send the JSON string unencoded.
                    if( Build.VERSION.SDK_INT >= 33 )
                        param = URLEncoder.encode(param, StandardCharsets.UTF_8);

                    // The endpoint is a fixed base string with the app version name appended;
                    // showGroupDialog builds the same URL.
                    String url = Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e");
                    String bulidNumber = AppUtils.getAppVersionName(mContext);
                    url = url + bulidNumber;

                    // The stored profile record supplies an integer field, read with
                    // JsonDateUtils.optInt, that is passed as the call's first value after the
                    // listener.
                    JSONObject profileObj = mDb.loadRecord();

                    ApiClient2.getInstance(url).checkContactInGroup(new ResultListener<TitledNoteModel>() {
                        @Override
                        public void onNetworkingError(TitlePairModel titleModel) {
                            Logger.info(Native.a("0000748f6f47d1977c7caadd8319ed40d0fff437e257249fe5c3c3d24118645ffbc062e2a6b0854688ef21021b79bb68b09c40a2") + titleModel.getTitle());

                            // Error at this point
                            // Do nothing now
                        }

                        @Override
                        public void onNetworkingSuccess(TitlePairModel titleModel, TitledNoteModel resultData ) {
                            Logger.info(Native.a("000074906f47d1977c7caadd8319ed40d0fff437e257249fe5c3c3d24118645ffbc062e20efece0647b376681274ca984bc79256"));



                            // The subtitle decides the follow-up: one fixed value opens the group
                            // dialog at once, another compares the returned note with the number
                            // of selected contacts, and any other value does nothing beyond the
                            // log.
                            if ( Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(titleModel.getSubtitle()) ) {
                                showGroupDialog();

                            } else if ( Native.a("00007491c908d41ba8c8ba7f83a1b09cdbdbebc7").equals(titleModel.getSubtitle()) ) {

                                String msg = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                                String val = msg + selectionA.length();
                                String approveFlag = msg;
                                // Without a note, approveFlag stays the bare prefix, while val is
                                // that prefix plus the count. The two then never match, so the
                                // confirm dialog below appears.
                                if( resultData != null && resultData.getNote() != null ) {
                                    approveFlag = resultData.getNote().trim();
                                }

                                // When the trimmed note equals the selection count and is not the
                                // excluded fixed value, only an informational dialog appears.
                                // Otherwise a confirm dialog lets the user continue to
                                // showGroupDialog.
                                if( val.equals(approveFlag) && !Native.a("00006162c45a2e1f969eee7e712b62750ff38f90").equals(approveFlag) ) {
                                    new AlertDialog.Builder(ContactGroupActivity.this).setMessage(
                                            msg + approveFlag + Native.a("0000749265dddf4160b2eb88419db69840c687239b43d7fa1da0030ca7d7a252a8f4e7a154d130d564cbd051264808879aed1b12e23597c18cc528395a098135a4444427762d1247278837de62491822fd21091b")
                                    ).setPositiveButton(ContactGroupActivity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                        }
                                    }).setCancelable(false).create().show();

                                } else {
                                    new AlertDialog.Builder(ContactGroupActivity.this).setMessage(
                                        Native.a("00007493fce9c19135fd3a4d7e1deb6072fd32eede7737568befa67cfd68d6fafb848dfd05c50eb69ab629e6ea95a53d686ae4a9")
                                                    + approveFlag
                                                    + Native.a("00007494226b61594956f3542b973a8ce236edff32e137177aa5713ef64424123c3652b2b7e6e4b0b3bad0358887a07655dc25a861e0e6556c970db5775a15f345ecd9a9")
                                    ).setPositiveButton(ContactGroupActivity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                                    showGroupDialog();
                                                }
                                            }).setNegativeButton(ContactGroupActivity.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                                }
                                            }).setCancelable(false).create().show();
                                }
                            }




                        }
                    }, JsonDateUtils.optInt(profileObj, Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905")),
                            param, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

                    break;
                } else {
                    new AlertDialog.Builder(mContext).setMessage( Native.a("0000749a54226dd9cf41c4cffa0b7cd4f5f455c517b085704f4f252d2b0f266b8ab9a5597c7677cde3807cfe2164720c4fcad598fb51fb281765d8989fc3e840c82846f6") )
                            .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                    mContactAdapter.notifyDataSetChanged();
                                    mAddressBookAdapter.initListData();
                                }
                            }).setCancelable(false).create().show();
                }
            }
            break;
            // Close stores a fixed value under the contactGroup preference before finishing; back
            // finishes without it. Neither sets a result.
            case R.id.imv_close:
                SharedPreferencesUtil.put(this
                        , SharedPreferencesUtil.Key.contactGroup
                        , Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2")
                );
                finish();
                break;
            case R.id.imv_back:
                finish();
                break;
            case R.id.img_search_icon:
                getSearch(edt_search.getText().toString());
                break;
            case R.id.btn_input_delete:
                // Clearing the text and then searching with the empty string switches back to the
                // full indexed list.
                edt_search.setText(null);
                getSearch(edt_search.getText().toString());
                break;
            // Deselects every address-book number, then unticks select-all with the flag cleared
            // first, so the listener does not repeat the loop.
            case R.id.remove_checks:

                for( int i=0 ; mAddressBookAllList != null && i<mAddressBookAllList.size() ; i++ ) {
                    ContactItem item = (ContactItem)mAddressBookAllList.get(i);
                    removeContactSelection( item.getName(), item.getPhoneNumber().replace( Native.a("000060db9c16962f8c43073930dee89a2016d088"), msg ) );
                }

                if( cb_select != null ) {
                    mAllSelectionCheck = false;
                    cb_select.setChecked(false);
                }

                break;
        }

    }

    /**
     * Order matters: the address type and extras are read, the contact JSON is parsed and counted,
     * initList creates the lists, and only then does init bind the views that read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String msg = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.debug(msg);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_group);
        mContext = this;
        mDb = new GiftDatabase(mContext);


        // When the ADDRESS_TYPE extra is absent, a fixed default is used, so mAddressType is never
        // null after this.
        mAddressType = getIntent().getStringExtra(ADDRESS_TYPE);

        if (mAddressType == null) {
            mAddressType = msg;
        }

        if (mContext != null) {

            JSONArray contactArray = new JSONArray();

            Bundle extras = getIntent().getExtras();

            // The contact list arrives as a JSON string under a fixed key; a fixed default is used
            // when the key is absent.
            String contact = extras.getString( Native.a("0000749ba4db194bf3a2b81cd9994f6834c8738c")
                                              , Native.a("00006655c6dbb8fab202b8126e06f02a38eb108a") );

            contactArray = JsonDateUtils.parseJsonArray(contact);

            // bookSize counts raw array entries, including any that convertContactModel later
            // drops.
            bookSize = contactArray.length();

            // Recipients already chosen elsewhere, 0 when absent; they count toward the 2000
            // limit.
            preTotCnt = extras.getInt(Native.a("0000749ccf8bc4cfb97ccd7056ce01f1a415ea1f"), 0);
            ArrayList<ContactModel> arrayList = convertContactModel(contactArray);
            initList(arrayList);
            init();

        }
    }

    /**
     * Builds the indexed address book. It maps each first letter, with Korean syllables reduced to
     * their initial consonant, to the first row that uses it. It then appends one header row per
     * key, with id 0 and a fixed phone string, sorts everything with NameAscCompare and binds the
     * result to lv_contact. Example: names Amy, Bob, Ann give the fixed key at 0, A at 1 and B at
     * 2, and three header rows are appended.
     */
    public void addressBookList() {

        // Clears whatever list the static field held before, then aliases it to mAddressBookList;
        // from here on, the header rows also land in mAddressBookList.
        mAddressBookAllList.clear();

        mAddressBookAllList = mAddressBookList;

        mapIndex = new LinkedHashMap<String, Integer>();
        // This fixed key is always first in the insertion-ordered map and gets its own header row.
        mapIndex.put( Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"), 0);

        for (int i = 0; i < mAddressBookAllList.size(); i++) {
            try {
                // A null or empty name throws here, and that row is skipped without an index
                // entry.
                String name = ((ContactItem) mAddressBookAllList.get(i)).getName().substring(0, 1);
                char ch = name.charAt(0);
                if (IndexableListView.OrderingByKorean.isKorean(ch)) {
                    char echo = IndexableListView.KoreanChar.getCompatChoseong(ch);
                    name = String.valueOf(echo);
                    if (mapIndex.get(name) == null) {
                        // Only the first row per letter is recorded; positions are one-based and
                        // refer to the list before headers are added and before sorting.
                        mapIndex.put(name, i + 1);
                    }
                } else {
                    if (mapIndex.get(name) == null) {
                        mapIndex.put(name, i + 1);
                    }
                }
            } catch (Exception e) {
            }
        }

        for (int i = 0; i < mapIndex.keySet().size(); i++) {
            String name = mapIndex.keySet().toArray()[i].toString();
            ContactItem contact = new ContactItem();
            contact.setId( 0 );
            contact.setName(name);
            contact.setPhoneNumber(Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));
            ((ArrayList) mAddressBookAllList).add(contact);
        }



        // Header rows are not inserted at computed positions; they are sorted together with the
        // contacts.
        Collections.sort(mAddressBookAllList, new NameAscCompare() );
        mAddressBookAdapter = new GroupAddressBookAdapter(mContext, mHandler, R.layout.address_book_list, mAddressBookAllList, mAddressType);
        lv_contact = (IndexableListView) findViewById(R.id.lv_contact);
        lv_contact.setAdapter(mAddressBookAdapter);
        lv_contact.setFastScrollEnabled(true);

        // The count label starts at bookSize, the raw entry count.
        if( tv_selection2 != null && mAddressBookAllList != null ) {
            tv_selection2.setText(String.format(getString(R.string.text_selection3), bookSize));
        }
    }

    /**
     * Names that start with a fixed prefix sort ahead of all others. Between two prefixed names,
     * the one equal to the prefix comes first; all other pairs go to a Collator for the default
     * locale. Example with prefix P: P sorts before Pa, Pa sorts before any name not starting with
     * P, and Pa against Pb is decided by the Collator. This is a raw Comparator, so
     * Collections.sort reaches the typed method through the Object overload below.
     */
    static class NameAscCompare implements Comparator {
        public int compare(ContactItem arg0, ContactItem arg1) {

            String msg = Native.a("000063a33a9f146c57ecaf19a611d5d88096559a");

            if (arg0.getName().startsWith(msg)) {
                if (!arg1.getName().startsWith(msg))
                    return -1;
                else if (arg0.getName().equals(msg) != arg1.getName().equals(msg))
                    return arg0.getName().equals(msg) ? -1 : 1;
            } else if (arg1.getName().startsWith(msg)) {
                return 1;
            }

            return Collator.getInstance().compare(
                    arg0.getName(), arg1.getName());
        }

        /**
         * Collections.sort calls this untyped method; a list element that is not a ContactItem
         * throws ClassCastException.
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            return compare((ContactItem) arg0, (ContactItem) arg1);
        }
    }

    /**
     * Pauses the calling thread for 500 ms, then returns RESULT_OK with a fixed boolean extra set
     * to true and closes the screen.
     */
    @Override
    public void refreshWebView() {

        try {
            Thread.sleep(500);
        } catch (Exception e) {

        }

        Intent intent = new Intent();
        intent.putExtra(Native.a("0000749d4ed5ea5ddd4487c79beb12b438de1cc7"), true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fetches the user's address groups from the same versioned URL. When the response subtitle
     * equals a fixed success value, it opens ContactGroupDialog full screen with those groups and
     * the current selection as JSON. Errors and other subtitles are only logged.
     */
    private void showGroupDialog() {

        String url = Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e");
        String bulidNumber = AppUtils.getAppVersionName(mContext);
        url = url + bulidNumber;

        JSONObject profileObj = mDb.loadRecord();

        ApiClient2.getInstance(url).selectMyAddressGroupList(new ResultListener<TitledListModel>() {
            @Override
            public void onNetworkingError(TitlePairModel titleModel) {
                Logger.info(Native.a("0000748da1d6f7440e0464ae416074db2449d85da7fbb2a7b71c2716243fecfd50484b39b1bd656d2a165081be3ba6587f7ae4b4") + titleModel.getTitle());

                // Error at this point
                // Do nothing now
            }

            @Override
            public void onNetworkingSuccess(TitlePairModel titleModel, TitledListModel resultData) {
                Logger.info(Native.a("0000748ea1d6f7440e0464ae416074db2449d85da7fbb2a7b71c2716243fecfd50484b39119faa1c248cdb97d7a578317e802bf2"));

                if (Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(titleModel.getSubtitle())) {
                    contactGroupArray = resultData.getList();

                    // This activity is passed as the listener argument, the role in which
                    // refreshWebView is implemented.
                    contactGroupDialog = new ContactGroupDialog(ContactGroupActivity.this, ContactGroupActivity.this, contactGroupArray, convertSelectedArray(mSelectionList), R.style.full_screen_dialog, ContactGroupActivity.this);

                    contactGroupDialog.setCancelable(false);
                    contactGroupDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    // 다이얼로그 dismiss 시에 띄울 메시지라면 아래처럼 구현을.
                    contactGroupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                    contactGroupDialog.show();
                }
            }
        }, JsonDateUtils.optInt(profileObj, Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905")));
    }

    /**
     * Clears the lists only when the activity is finishing. mAddressBookList is the same object as
     * the static mAddressBookAllList, so this also empties the static list.
     */
    @Override
    protected void onDestroy() {
        Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        super.onDestroy();
        if( isFinishing() ) {


            mAddressBookList.clear();
            mSearchList.clear();
            mSearchAddList.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        skdb.dela();
    }
}
