/*
 * A dialog that adds the contacts in selectedContacts to a group, chosen either from the contacts
 * array through a single-choice picker or by typing a new name. The constructor inflates the
 * layout and routes every button to onClick, which tells them apart by reference and updates the
 * shared fields selectedName, selectedId and selectedIndex. The ok and cancel buttons both end in
 * saveGroup, which sends the serialized contacts through ApiClient2.addContactToGroup. Its
 * callbacks decide whether the dialog closes and whether listener.refreshWebView runs. When there
 * are no groups, opening the picker posts message 100 to mHandler, which shows an alert instead.
 */
package com.lanriza.giftishow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.activity.contact.group.ContactDialogListener;
import com.lanriza.giftishow.data.api.ApiClient2;
import com.lanriza.giftishow.data.api.ResultListener;
import com.lanriza.giftishow.data.model.TitledExtraModel;
import com.lanriza.giftishow.data.model.TitlePairModel;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The dialog is its own click listener: each layout registered with setOnClickListener(this) in
 * the constructor arrives in the single onClick below.
 */
public class ContactGroupDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private Activity activity;
    /**
     * Each element is a group object read by index, with its name and id looked up under Native.a
     * keys. Its length decides whether the picker opens and whether the plus button is hidden. The
     * constructor replaces this initializer with the array passed in, which may be null.
     */
    private JSONArray contacts = new JSONArray();
    /**
     * Serialized with toString to form the contact parameter, and its length becomes the count
     * passed to saveGroup. The ok and cancel paths call both methods without a null check, so
     * callers must pass a non-null array.
     */
    private JSONArray selectedContacts = new JSONArray();
    /**
     * Row checked in the picker. It starts at 0, so confirming the picker without tapping a row
     * selects the first group.
     */
    private int selectedIndex = 0;
    
    private RelativeLayout inputLayout;
    private LinearLayout okLayout,cancelLayout,plusLayout,minusLayout,deleteLayout;
    private RelativeLayout groupSelectLayout;
    private TextView groupNameText;
    private TextView cancelText;
    private EditText groupNameEdit;
    private ContactDialogListener listener;
    
    /**
     * Sent to saveGroup as the group name and id. Each is reset to the same Native.a value in
     * several branches before being set again.
     */
    private String selectedName;
    private String selectedId;

    // GiftDatabase 데이터베이스 컨트롤 객체
    private GiftDatabase mDb;


    /**
     * Acts only on what == 100, which onClick sends when contacts is null or empty. It shows a
     * non-cancelable alert whose confirm button only logs.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 100){
                // Replacing null with an empty array lets the length calls below run without a
                // NullPointerException.
                if(contacts == null){
                    contacts = new JSONArray();
                }

                int len = contacts.length();
                if(contacts.length() == 0){
                    new AlertDialog.Builder(context)
                            .setMessage(Native.a("000076803f73efa732e3bf1294bfe86c9d991f434e5eae960192047ff20f7ac43924e15cfb863669cffb69ac37d94f36001eccf8e12b9fb30342f1266dc17f70e3397e5e119e78699bbd7f4748641d4cc9a8ecee43c1ddc1c98c3f1dc3464674d375aece"))
                            .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                                }
                            })
                            .setCancelable(false)
                            .create().show();
                }
            }
        }
    };

    public ContactGroupDialog(Context context, Activity activity, JSONArray contacts,JSONArray selectedContacts, int themeResId,ContactDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.contacts = contacts;
        this.selectedContacts = selectedContacts;
        this.listener = listener;
        // Both fields start from the same Native.a argument that every reset in this class uses.
        this.selectedName = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        this.selectedId = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        mDb = new GiftDatabase(this.context);

        // Android requires window features to be requested before setContentView, and findViewById
        // only works after the layout is set, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.popup_contact_group);

        inputLayout = (RelativeLayout)findViewById(R.id.input_linear);
        groupSelectLayout = (RelativeLayout) findViewById(R.id.contact_group_select);
        groupSelectLayout.setOnClickListener(this);
        okLayout = (LinearLayout) findViewById(R.id.btn_push_ok);
        cancelLayout = (LinearLayout) findViewById(R.id.btn_push_cancel);
        okLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        plusLayout = (LinearLayout) findViewById(R.id.contact_plus);
        plusLayout.setOnClickListener(this);
        minusLayout = (LinearLayout) findViewById(R.id.contact_minus);
        minusLayout.setOnClickListener(this);
        deleteLayout = (LinearLayout) findViewById(R.id.contact_group_del);
        deleteLayout.setOnClickListener(this);
        // Hidden until the edit field has text; the TextWatcher below toggles it.
        deleteLayout.setVisibility(View.GONE);
        
        groupNameEdit = (EditText) findViewById(R.id.edt_group_name);
        
        // The filters run in array order. The first checks the inserted chunk as a whole against
        // the pattern; a mismatch shows a toast and substitutes the Native.a value for it.
        // LengthFilter then caps the field at 10 characters. For example, pasting 12 matching
        // characters into an empty field keeps only the first 10.
        groupNameEdit.setFilters(new InputFilter[]{new InputFilter() {

                public CharSequence filter(CharSequence src, int start,
                                           int end, Spanned dst, int dstart, int dend) {
                    Pattern ps = Pattern.compile(Native.a("000076816be0f1d63c2fac7b39dd95241dd65eed76b700f0e5772613fa4bb4a761cd3971246e79fbd54c8fe50bd210d123dd8a4cfa2c502fad8f9b1095c0fa1b7e816a84e0fac8a46d03bdf2d234da77151e3580"));
                    String value = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                    // Returning value replaces what was inserted. Returning src keeps it as typed.
                    if(!src.equals(value)){
                        if(!ps.matcher(src).matches()){
                            Toast.makeText(getContext(), Native.a("00007682eb2eed46374742e8541c0d5d78f50c1e75fdc0593fb29217b66985e036a7a97d3638997357bf793f064de3804a1083286e63ec190591bdf2c6cd01a82a3bd323"), Toast.LENGTH_SHORT).show();
                            return value;
                        }
                    }
                    return src;
                }
            }
        ,new InputFilter.LengthFilter(10)});
        groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button shows when the field holds at least one character and hides at
                // zero. Clearing the text in minusLayout or deleteLayout therefore also hides it.
                if(groupNameEdit != null && groupNameEdit.getText() != null){
                    if(groupNameEdit.getText().toString() != null && groupNameEdit.length() > 0){
                        deleteLayout.setVisibility(View.VISIBLE);
                    }else{
                        deleteLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        groupNameText = (TextView) findViewById(R.id.txt_group_name);
        String defaultColor = Native.a("0000749e5472b14aa3f34ba25a99a8ebc954372c");
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // color constant passed to it must be a valid color string.
        groupNameText.setTextColor(Color.parseColor(defaultColor));
        // Both branches hide the input row; they differ in the label text and the group limit.
        // With 10 or more groups the plus button is hidden, so no new name can be started. With 9
        // it stays visible.
        if(contacts != null && contacts.length() > 0){
            inputLayout.setVisibility(View.GONE);
            String value = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
            selectedName =value;
            selectedId = value;
            groupNameText.setText(Native.a("00007688795bbc9b64f49029575f2cb7c2694163"));
            groupNameText.setTextColor(Color.parseColor(defaultColor));

            if(contacts.length() >= 10){
                plusLayout.setVisibility(View.GONE);
            }
        }else{
            inputLayout.setVisibility(View.GONE);
            groupNameText.setText(Native.a("0000768943621ef93d22493b00f81d5b12d4c7a0"));
            groupNameText.setTextColor(Color.parseColor(defaultColor));
        }
        // This is the enabled look for the selector. plusLayout swaps in btn_container_335 while
        // it disables the selector, and minusLayout restores this one.
        groupSelectLayout.setBackgroundResource(R.drawable.btn_container_336);

        cancelText = (TextView) findViewById(R.id.btn_push_cancel_txt);

        SpannableString content = new SpannableString(cancelText.getText().toString());
        // The UnderlineSpan covers the whole label, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        cancelText.setText(content);
    }
    
    /**
     * count is used only in the success message. The dialog is dismissed only when the subtitle
     * equals one of the two constants. Any other subtitle leaves it open with nothing shown but a
     * log line. A network error leaves it open and shows the returned title in an alert.
     */
    private void saveGroup(String name,String id,String contact,final int count){
        // The session record is loaded on every call, and one int field from it is sent with the
        // request.
        JSONObject userSession = this.mDb.loadRecord();
        
        // The client is fetched with a Native.a prefix followed by the app version name.
        ApiClient2 client2 = ApiClient2.getInstance(Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e") + AppUtils.getAppVersionName(context));
        client2.addContactToGroup(new ResultListener<TitledExtraModel>() {
            @Override
            public void onNetworkingSuccess(TitlePairModel titlePair, TitledExtraModel extraModel) {
                Logger.info(Native.a("000076868de7085b884db217ad749cbfa36144a53d6494a45c50884db8fb09334ca9ab2802a87d0f5f84018c9545670acaecae6d"));
                // The first subtitle constant means success. extraText then chooses the message,
                // and both messages dismiss the dialog and refresh on confirm.
                if(Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(titlePair.getSubtitle())){
                    String extraText = extraModel.getExtraText();
                    if(Native.a("00006162c45a2e1f969eee7e712b62750ff38f90").equals(extraText)){
                        // This message places count between two Native.a values.
                        new AlertDialog.Builder(context)
                                .setMessage(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + String.valueOf(count) + Native.a("0000749265dddf4160b2eb88419db69840c687239b43d7fa1da0030ca7d7a252a8f4e7a154d130d564cbd051264808879aed1b12e23597c18cc528395a098135a4444427762d1247278837de62491822fd21091b"))
                                .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Logger.debug(Native.a("000076858567fc7c3343d5a5ada28f75515914f1"));
                                        ContactGroupDialog.this.dismiss();
                                        listener.refreshWebView();
                                    }
                                })
                                .setCancelable(false)
                                .create().show();
                    }else{
                        // Any other extraText is embedded in the message itself.
                        new AlertDialog.Builder(context)
                                .setMessage(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + extraText + Native.a("0000768765dddf4160b2eb88419db69840c687239b43d7fa1da0030ca7d7a252a8f4e7a1b627371208eda11bfdf31f36a39c6ef8247c92c83d57ac67f39edcfe0f267cba"))
                                .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Logger.debug(Native.a("000076858567fc7c3343d5a5ada28f75515914f1"));
                                        ContactGroupDialog.this.dismiss();
                                        listener.refreshWebView();
                                    }
                                })
                                .setCancelable(false)
                                .create().show();
                    }
                }else if (Native.a("0000761c97c5fe3965f809eb5bd1a1c178c7c1de").equals(titlePair.getSubtitle())) {
                    new AlertDialog.Builder(context)
                            .setMessage(titlePair.getTitle())
                            .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Logger.debug(Native.a("000076858567fc7c3343d5a5ada28f75515914f1"));
                                    ContactGroupDialog.this.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create().show();
                }
            }

            @Override
            public void onNetworkingError(TitlePairModel titlePair) {
                // The title is logged and shown. The alert's button has a null listener, so it
                // only closes itself and this dialog stays open for a retry.
                Logger.info(Native.a("0000748f6f47d1977c7caadd8319ed40d0fff437e257249fe5c3c3d24118645ffbc062e2a6b0854688ef21021b79bb68b09c40a2") + titlePair.getTitle());
                new AlertDialog.Builder(context)
                        .setMessage(titlePair.getTitle())
                        .setPositiveButton(context.getString(R.string.confirm), null)
                        .setCancelable(false)
                        .create().show();
            }
        },JsonDateUtils.optInt(userSession,Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905")),contact,id,name);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference against the fields set in the constructor.
        if(v == groupSelectLayout){
            if(contacts != null && contacts.length() > 0) {
                // Names are collected in contacts order, so the picker's which index addresses the
                // same element of contacts. A group without a name key shows the Native.a fallback
                // value.
                List<String> names = new ArrayList<>();
                String value = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                String key = Native.a("0000768339002aa67218b8b559df565d2a8fb56f");
                for (int i =0;i<contacts.length();i++){
                    JSONObject json = JsonDateUtils.getJsonObjectAt(contacts,i);
                    names.add(JsonDateUtils.optString(json,key,value));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setSingleChoiceItems(names.toArray(new String[names.size()]), selectedIndex, new DialogInterface.OnClickListener() {
                            // Tapping a row applies the selection at once, without waiting for
                            // confirm. Storing selectedIndex makes a reopened picker check the
                            // same row.
                            public void onClick(DialogInterface dialog, final int which) {
                                groupSelectLayout.setBackgroundResource(R.drawable.btn_container_336);
                                JSONObject json = JsonDateUtils.getJsonObjectAt(contacts,which);
                                selectedName = JsonDateUtils.optString(json,key,value);
                                String key2 = Native.a("000076843a860bc9646ee9b26eb2596d3cb8f473");
                                selectedId = JsonDateUtils.optString(json,key2,value);
                                groupNameText.setText(selectedName);
                                groupNameText.setTextColor(Color.parseColor(Native.a("0000749e5472b14aa3f34ba25a99a8ebc954372c")));
                                selectedIndex = which;
                            }
                        }).setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String key = Native.a("0000768339002aa67218b8b559df565d2a8fb56f");
                                String value = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                                JSONObject json = JsonDateUtils.getJsonObjectAt(contacts, selectedIndex);
                                selectedName = JsonDateUtils.optString(json, key, value);
                                String key2 = Native.a("000076843a860bc9646ee9b26eb2596d3cb8f473");
                                selectedId = JsonDateUtils.optString(json, key2, value);
                                groupNameText.setText(selectedName);
                                groupNameText.setTextColor(Color.parseColor(Native.a("0000749e5472b14aa3f34ba25a99a8ebc954372c")));
                                groupSelectLayout.setBackgroundResource(R.drawable.btn_container_336);
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }else{
                // With no groups the selection is reset and the alert is shown through mHandler
                // rather than directly here.
                selectedName = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                selectedId = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                Message tomsg = new Message();
                tomsg.what = 100;
                mHandler.sendMessage(tomsg);
            }
        }else if(v == okLayout){
            // This is the new-name path. If the typed name equals an existing group's name after
            // trimming both, that group's id and stored name are used. For example, typed "
            // Family" matches stored "Family " and reuses its id. With no match, selectedId keeps
            // the reset value.
            if(inputLayout != null && inputLayout.getVisibility() == View.VISIBLE){
                String tmpname = groupNameEdit.getText().toString();
                if(!JsonDateUtils.isNullOrEmpty(tmpname)){
                    selectedName = tmpname;
                    selectedId = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                    String value = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                    String key = Native.a("0000768339002aa67218b8b559df565d2a8fb56f");
                    // contacts may be null here, so the loop checks it before reading.
                    for (int i =0;contacts != null && i < contacts.length();i++){
                        JSONObject json = JsonDateUtils.getJsonObjectAt(contacts,i);
                        String name = JsonDateUtils.optString(json,key,value);
                        if(name.trim().equals(tmpname.trim())){
                            String key2 = Native.a("000076843a860bc9646ee9b26eb2596d3cb8f473");
                            selectedId = JsonDateUtils.optString(json,key2,value);
                            selectedName = JsonDateUtils.optString(json,key,value);
                            break;
                        }
                    }
                }else{
                    // The edit text is read again, and if it is still empty an alert is shown and
                    // nothing is saved.
                    String orgname = tmpname;
                    if(groupNameEdit != null && groupNameEdit.getText() != null){
                        orgname = groupNameEdit.getText().toString();
                    }
                    selectedName = orgname;
                    if(JsonDateUtils.isNullOrEmpty(selectedName)){
                        new AlertDialog.Builder(context)
                                .setMessage(Native.a("0000768a04696d64a30f1a71541f8d316d648a34de362585e57822193e0aca5ac6568b82f18237e67833b5ba2619e8aa75a044a8"))
                                .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setCancelable(false)
                                .create().show();
                        return;
                    }
                }
            }else if(contacts != null && contacts.length() > 0) {
                if (JsonDateUtils.isNullOrEmpty(selectedName) || JsonDateUtils.isNullOrEmpty(selectedId)) {
                    if(groupNameText == null || groupNameText.getText() == null){
                        return;
                    }
                    String gname = groupNameText.getText().toString();
                    if(!Native.a("00007688795bbc9b64f49029575f2cb7c2694163").equals(gname)){
                        return;
                    }
                }
            }

            // From API 33 the JSON text is URL-encoded as UTF-8, using the encode(String, Charset)
            // overload that exists only from that level. Below it the raw JSON text is sent.
            String contact = selectedContacts.toString();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                contact = URLEncoder.encode(contact,StandardCharsets.UTF_8);
            }
            saveGroup(selectedName,selectedId,contact,selectedContacts.length());
        }else if(v == cancelLayout){
            // Cancel still calls saveGroup with the selected contacts, but with name and id set to
            // the reset value instead of a chosen group.
            String contact = selectedContacts.toString();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                contact = URLEncoder.encode(contact,StandardCharsets.UTF_8);
            }

            JSONObject userSession = this.mDb.loadRecord();

            String name = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
            String id = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
            saveGroup(name,id,contact,selectedContacts.length());
        }else if(v == plusLayout){
            // If the input row is already open, plus only shows an alert and changes no state.
            if(inputLayout != null && inputLayout.getVisibility() == View.VISIBLE){
                new AlertDialog.Builder(context)
                    .setMessage(Native.a("0000768b9e830a313933c898dbd14d4e04cd040d5ea2f2e7cb99861289d52b52ad8e8f4a373b33b2b84529f8bb27450f915c74add542efde5a97a9aaf048ee33c8d1a99eee97a9a7d1ed642026ed642514e5b45ddb4257821b74700e10b1e205194721e6740f89e8719937f1a46f6de73164cd19"))
                    .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .create().show();
            }else{
                // Opens the new-name input with an empty field, and disables and dims the group
                // selector so only one source of the name is active.
                inputLayout.setVisibility(View.VISIBLE);
                groupNameEdit.setText(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
                groupSelectLayout.setEnabled(false);
                groupSelectLayout.setClickable(false);
                groupSelectLayout.setBackgroundResource(R.drawable.btn_container_335);
                groupNameText.setTextColor(Color.parseColor(Native.a("0000749f9b193c0985ca87f7881b5b48d933f3cf")));
            }
        }else if(v == minusLayout) {
            // Reverses plusLayout: the input is hidden and cleared, and the selector gets back its
            // click handling, background and color.
            inputLayout.setVisibility(View.GONE);
            groupNameEdit.setText(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            
            groupSelectLayout.setEnabled(true);
            groupSelectLayout.setClickable(true);
            if(groupNameText != null && groupNameText.getText() != null) {
                groupNameText.getText().toString();
            }
            groupSelectLayout.setBackgroundResource(R.drawable.btn_container_336);
            groupNameText.setTextColor(Color.parseColor(Native.a("0000749e5472b14aa3f34ba25a99a8ebc954372c")));
        }else if(v == deleteLayout){
            // Clears the typed name and selectedName. selectedId is left unchanged.
            selectedName = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
            groupNameEdit.setText(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        }
    }
}
