/*
 * Builds a five-row on-screen keypad from per-key ImageViews and slips randomly placed blank
 * spacer views into rows 0–3, so key positions move each time the rows are rebuilt. Touches are
 * routed into a KeypadEngine and a MaskedInputController. attachLayout or attachLayoutAndView
 * calls buildKeypad, which measures the host layout and has loadKeyViews create three sets of 42
 * views. fillRow then places views row by row while fillKey records each cell's image id, label
 * and type in the 5×12 tables. Listeners on every key view recover row and column from the key's
 * position in the view tree, then append, delete, switch layouts, reshuffle or submit. The
 * Activity-mode constructor returns the result through an Intent; the popup-mode constructor
 * passes it to engine.setPrimaryOutput and the callback. The cursors tmp000, tmp001, labelIndex
 * and valueIndex are shared across these methods and must be reset to zero before each rebuild.
 */
package kr.co.ixdador.kmvkeypad.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.goggles.ApkApp;
import com.goggles.Native;

import java.util.Arrays;

import kr.co.ixdador.kmvkeypad.Init.KMVkeyActivityEx;
import kr.co.ixdador.kmvkeypad.Init.KeypadImages;

/***********************************************************************
 * KeypadView - 키 이미지를 Canvas로 그려 행마다 랜덤 간격으로 배치하는 키패드
 * <p>
 * - Activity 모드(결과를 Intent로 반환)와 팝업 모드(콜백으로 반환)를 지원.
 ***********************************************************************/
public class KeypadView extends AppCompatActivity {
    // 행별 공백 키 위치
    private int[][] spaceArr;
    /**
     * Type array for the current layout, chosen in fillKey from one of resource's symbol icon
     * arrays and read through valueIndex.
     */
    private Integer[] keyForType;
    /**
     * Drawable resource id per [row][col] cell. Cells are cleared to 0 before rows 0–3 are
     * refilled, and the touch listener skips any cell whose id is 0.
     */
    private int[][] imgForKey;
    /**
     * Per-cell type value; on release it is passed to txtMasks.applyKey so the masked display
     * matches the kind of key pressed.
     */
    private int[][] keyType;
    private Bitmap[][] resForKey;
    /**
     * Per-cell label handed to engine.appendInput when a character key is pressed. The value is
     * the engine-transformed form produced in loadKeyViews.
     */
    private String[][] keyForChar;
    /**
     * Label array currently selected by fillKey; it points at one of the three keyForChar_*_en
     * arrays.
     */
    private String[] keyForColData;
    /**
     * Host layout passed to attachLayout; the row layouts are added to it, and its measured size
     * drives every key dimension.
     */
    private LinearLayout layoutForView;
    /**
     * The five row layouts, created once in buildKeypad and then emptied and refilled in place on
     * each layout switch or reshuffle.
     */
    private LinearLayout[] layoutForV;
    private LinearLayout.LayoutParams layoutParam;
    /**
     * Created lazily by ensureLongPressHandler; message 1 drives repeated deletion while the
     * delete key is held.
     */
    private Handler handler;
    private Context context;
    /**
     * Produces the sorted spacer positions for each row and the value stored in randNum.
     */
    private RandomPicker randomize;

    // 키 종류별 키 뷰
    private ImageView[] stayKeyViews;
    /**
     * Views built from the pressed-state bitmaps; addKeyView uses them for the KEY_TYPE_SEVEN
     * layout.
     */
    private ImageView[] clickKeyViews;
    /**
     * Views built from the alternate bitmaps; addKeyView uses them for the KEY_TYPE_EIGHT layout.
     */
    private ImageView[] switKeyViews;

    /**
     * Receives the masked length after each edit; in popup mode submitInput sends 1004 instead.
     */
    private CallBack callBack;
    /**
     * Lower bound passed to pickDistinctSorted for rows 0, 1 and 3. It is also a mode argument to
     * applyKey.
     */
    private static final int MODE_TYPE_ONE = 1;

    /**
     * Measured height of the host layout; key height is one fifth of it in Activity mode and one
     * sixth in popup mode.
     */
    private int heightLength = 0;

    /**
     * Measured width of the host layout; one eleventh of it is the base key width used by every
     * sizing rule below.
     */
    private int widthLength = 0;
    /**
     * Engine-transformed value appended by the row 4, column 2 key; loadKeyViews recomputes it on
     * each call.
     */
    private String countKeyword;

    private KeypadImages resource;

    private KeypadEngine engine;
    private KeypadConfig util;
    private BitmapSource imgMgr;

    /**
     * Activity that receives setResult and finish in finishWithResult. Only the Activity-mode
     * constructor sets it.
     */
    private KMVkeyActivityEx activity;
    /**
     * Bubble image view; initState replaces it, and showKeyPopup uses it to hold the composed
     * preview.
     */
    private ImageView iconView;
    /**
     * Preview bubble shown above a character key while it is pressed and dismissed on release.
     */
    private PopupWindow keyPopupWindow;
    /**
     * Maximum input length taken from util.getKeyCount(); 0 means no limit in both length checks.
     */
    private int totalTextMaxLength;

    public MaskedInputController txtMasks;
    /**
     * Normal-state bitmaps indexed by key number 0..41; loadKeyViews needs at least 42 entries
     * here and in the next two arrays.
     */
    private Bitmap[] resKeyStay;
    private Bitmap[] resKeyClick;
    private Bitmap[] resKeySwit;
    /**
     * Stored by the popup-mode constructor only.
     */
    private PopupWindow whiteWindow;
    private LinearLayout keyPopupView;
    private static final int MODE_TYPE_TWO = 2;
    /**
     * True only after the Activity-mode constructor. It selects the 1/5 key height, the dropdown
     * bubble placement and finishWithResult on submit.
     */
    private boolean sChanged = false;
    private int randNum = 0;
    /**
     * As a drawKeyFeedback code, 2 draws the pressed background from languageToggleIcons;
     * LAYOUTS_ONE (1) draws the release background from shiftStateIcons.
     */
    private static final int LAYOUTS_TWO = 2;
    private static final int LAYOUTS_ONE = 1;

    private static final int LAYOUT_ONE_A = 1;
    /**
     * Type argument given to applyKey when the row 4, column 2 key appends.
     */
    private static final int KEY_TYPE_ONE = 1;

    /**
     * FIVE and SIX both use stayKeyViews and hangulIcons; SIX is the value used when the shift
     * toggle is turned back off.
     */
    private static final int KEY_TYPE_FIVE = 5;

    /**
     * Layout kind used when the (3,0) toggle switches back from the shifted layout.
     */
    private static final int KEY_TYPE_SIX = 6;

    /**
     * Layout kind for the alternate set: switKeyViews with englishIcons, selected while tmp003 is
     * on.
     */
    private static final int KEY_TYPE_EIGHT = 8;

    /**
     * Layout kind for the shifted set: clickKeyViews with hangulShiftIcons, selected while tmp002
     * is on.
     */
    private static final int KEY_TYPE_SEVEN = 7;

    private static final int ROW_TYPE_TWO = 2;
    private static final int ROW_TYPE_ONE = 1;
    /**
     * True only after the popup-mode constructor. Listeners then subtract one from the row index,
     * and sizing uses the 1/6 height.
     */
    private boolean popupMode = false;

    /**
     * Labels used while neither toggle is on. loadKeyViews replaces its first 36 entries in place
     * with their engine-transformed form, exactly once.
     */
    private String[] keyForChar_small_en = new String[]{
            Native.a("000034fcafc0100efd784a43db6ce2ac15cdaac6"), Native.a("00003fbb4bcb18af031c2fee36e3990fd5aabf4e"),
            Native.a("00004d860378fda4aee41acc0649dc6c7d802b2b"),
            Native.a("000051f65f9a2f850b881e3745742d3cd79fc9b7"), Native.a("000051f7f3c8025ca3e0c43f676eaccac719cb5e"),
            Native.a("000051f8d36407de1cd1edeb576801e11d7bbb53"), Native.a("000051f95fc9b2aa4b9091093ddb96c8c7f6f71e"),
            Native.a("000051fa4d455c75e0f1b180ee6d5e4d1af8bc2f"), Native.a("000051fb9968ba4d07f3ee0f6dba4368f59b7411"),
            Native.a("00003794c45a2e1f969eee7e712b62750ff38f90"),
            Native.a("000051fcb27e747ed4b8a06b633167e3c97e2f67"), Native.a("000039b19abcd00bef63b274645435af2d88c803"),
            Native.a("000038686c028e690125a4883e0079d51a117461"),
            Native.a("00003537bdedaa0006d1939a549c770d01700a06"),
            Native.a("0000398a0d7579b71eeed897212ded1c4e2011f7"),
            Native.a("0000398565a1adc13c3052e64763097f943380fe"),
            Native.a("000039cbd7174bb3acf8bbdaa41058b086d4eeb0"),
            Native.a("000039d34851444a84f160007619aa35b6926b6a"), Native.a("00003990237b7a5ab39187ecd04da9842321c9c2"),
            Native.a("0000398d3658d0a0c208d9211bdfd1a7694fafcb"),
            Native.a("00003988127f572d9551f698b8f5dd6b4a7460ed"),
            Native.a("0000398ebc2f0052286cd207ca291d341ee1256c"),
            Native.a("000039baebb11db1dd5c51015e3a216de39ddafe"),
            Native.a("0000399625d4e70b7ff6dfaac0ef1bc446318ad2"),
            Native.a("000039e83acb92238215edcf9722be86eff0e1c4"),
            Native.a("000039b2150bd5122b5ae5265f060bc81a9b90c7"),
            Native.a("000039976de56b62023833bd74e1c2fe52a02649"),
            Native.a("00003986dd8ed805cd54827c7b6697cfce7409bf"),
            Native.a("00004dadb5de83c9aea2ba387575a68d776782d9"),
            Native.a("000051fd94b334edaa35aa7264d65bd4c78ecce3"),
            Native.a("000035acabf3b3c870cfcfa89b38eb391a512315"),
            Native.a("000039d4a2109ac0e2dd3989fb5336857c526160"), Native.a("000039a0fa88b77ca96c1d9b26706d20728ec89c"),
            Native.a("0000417c8565755a64bae9a4758098b7473b6008"), Native.a("000039ece503ae67c141d2d669ff99d9a76629bc"),
            Native.a("00003a3a4665c1c12556b996bd18913bb9dc23ab")
    };
    /**
     * Labels used while the shift toggle tmp002 is on and the alternate toggle tmp003 is off.
     */
    private String[] keyForChar_large_en = new String[]{Native.a("000047a56dda808eadde4d6f79799fc4eb92971f"),
            Native.a("000046d705561e5ccc905e3670468301676692bd"),
            Native.a("00004132e98889d2b7057ea188bac4f967029c37"),
            Native.a("00003a0d9869244a530afcf3a1d637fc9b8e67a4"),
            Native.a("0000412661531918d5217a6d9835d333738b976c"),
            Native.a("000051fe19247b6e3a40c11acfa0296d49623939"),
            Native.a("0000347a0b22c75792803b96a2d83d4486bc0fbc"),
            Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a"),
            Native.a("00003c47e71b030291f1ff83ed8447f9f665d9f9"),
            Native.a("000035c423ef41507cfa37289f7209355304b25d"),
            Native.a("000051ffd068b2e4c28a794705cab8ec635f88e1"),
            Native.a("00005200705391f4a96d856920e693843660efe2"),
            Native.a("0000498f34a3bdbed687f8f87d02845dc3679ec9"),
            Native.a("000052018fd2aca9fb8d2d786e450cff04b19f1c"),
            Native.a("000052027173302c46d9cea4caebd14dcbe955d8"),
            Native.a("00005017ebc40eb3d5b8d2b096dfd267cf482af2"),
            Native.a("000052036087faada200f711dfe3428eae7b43fc"),
            Native.a("00005204922b9d6546a5147a519c84990edb43e1"),
            Native.a("00005205e911d59af432ef4b39ed3e14f259cb75"),
            Native.a("00005206f4870476839b069412e1989930fee17b"),
            Native.a("00005207d6cd969f26b6047ef6ca9325381252bd"),
            Native.a("000052087140d00db4d946fe4138a45b06e27b9b"),
            Native.a("000052099d1712936ba4072213cdecb5da9fa555"),
            Native.a("0000380bda01a3348b85d11766c15e3f002ec316"),
            Native.a("0000520a86823bb4ac0ec8a76e19490819d00e23"),
            Native.a("0000520b464997fd10ef270eb244528f19586474"),
            Native.a("0000520c1e67a2f40996f45c4fa972c6266dfe66"),
            Native.a("0000520d3c8ccb83575aab0f89b9595233fd4742"),
            Native.a("0000520e8177bd101a22c777ff0d73f5a1d2ef08"),
            Native.a("00003499cea7549e0877e1a772f073d11682f88d"),
            Native.a("0000520fde3e83ed0b3389eea2348a5e164d66a0"),
            Native.a("000052105821e66d87da171dca16399661690b58"),
            Native.a("00005211df399226e099e3ae7e6d5d480667087a"),
            Native.a("00005212e8a6ea5e414954d500edca6721f3fdb4"),
            Native.a("0000501680329e2bef493df753211ccc238c582f"),
            Native.a("0000380c1098b813d9147ebf205e8f0f11ec5a94")
    };
    /**
     * Labels used whenever the alternate toggle tmp003 is on, whatever tmp002 is.
     */
    private String[] keyForChar_symbol1_en = new String[]{Native.a("000047a56dda808eadde4d6f79799fc4eb92971f"),
            Native.a("000046d705561e5ccc905e3670468301676692bd"),
            Native.a("00004132e98889d2b7057ea188bac4f967029c37"),
            Native.a("00003a0d9869244a530afcf3a1d637fc9b8e67a4"),
            Native.a("0000412661531918d5217a6d9835d333738b976c"),
            Native.a("000051fe19247b6e3a40c11acfa0296d49623939"),
            Native.a("0000347a0b22c75792803b96a2d83d4486bc0fbc"),
            Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a"),
            Native.a("00003c47e71b030291f1ff83ed8447f9f665d9f9"),
            Native.a("000035c423ef41507cfa37289f7209355304b25d"),
            Native.a("000038dc9c16962f8c43073930dee89a2016d088"),
            Native.a("000034790c7c4e229f76d945cc2d0d2b67057f4f"),
            Native.a("000052131cd031098a0185add5232546d915f063"),
            Native.a("000036dbdb14a4fdfe9986c701775758c3f28e74"),
            Native.a("000034f05a8c66ae2d279d16870e35257d7781c6"),
            Native.a("000035ab43e440b11bea66008901654ae4e82de8"),
            Native.a("0000350608a4fd3cf53bd054a6cc7f75e23e8157"),
            Native.a("00003afe4c19824050f5b7f919607aae0a39f04c"),
            Native.a("000040751e0dd6ac80cc365013a23b195ed18227"),
            Native.a("0000416447f90855e31b2239d7a88b24d5bd0663"),
            Native.a("00003475ea522b9ab1c7d74d7acd8050572ea2a4"),
            Native.a("000040f4d18533b08da97bacf9f8e77fb459d6e8"),
            Native.a("00004966385f8f38fa3e694ffc69b63c6707ba18"),
            Native.a("0000349b01b59d66b217e760601427ccf2dd501c"),
            Native.a("0000348dafddc84c3bdbc281b12fa4c21a94982b"),
            Native.a("000038c89cd371b7ade629418f3f97bcac491af8"),
            Native.a("000038bde22c5cc619d671ccae00f140fc97d377"),
            Native.a("0000347b242efb3e6382f2842f9b80d476411414"),
            Native.a("0000348c843989b0017c2a9e25cc8cb61aafd5ff"),
            Native.a("00005214a01dde8b24f5d3485d2c1f510b4099e2"),
            Native.a("00005215f4fa478d657cbb2fe8a7ba4490ec55c2"),
            Native.a("00003ae27feccb51c4bc812a7537f6d7a3badf5a"),
            Native.a("00003a0d9869244a530afcf3a1d637fc9b8e67a4"),
            Native.a("00004132e98889d2b7057ea188bac4f967029c37"),
            Native.a("000046d705561e5ccc905e3670468301676692bd"),
            Native.a("000047a56dda808eadde4d6f79799fc4eb92971f")
    };

    /**
     * Cursor into the current label array. It advances only for cells other than (3,0) and (3,9)
     * and stops at 36.
     */
    private int labelIndex = 0;

    /**
     * Cursor into keyForType with the same skip and cap rules as labelIndex, so a cell's label and
     * type share one index.
     */
    private int valueIndex = 0;

    /**
     * Advances for every cell fillKey visits, including (3,0), (3,9) and row 4, so it runs ahead
     * of labelIndex by the function keys already passed.
     */
    private int tmp000 = 0;//img현재인덱스
    /**
     * Advances once per addKeyView, so the n-th key placed on screen is view n of the active set.
     */
    private int tmp001 = 0;// view 현재 인덱스

    private boolean tmp002 = false;//altLyoutOn
    private boolean tmp003 = false;//bigAltLyoutOn

    private int spareCounter = 0;

    /**
     * Set on ACTION_DOWN from the engine's append result and read on ACTION_UP, so the mask and
     * callback update only when the engine accepted the character.
     */
    private boolean appendAccepted = false;

    /**
     * Guards loadKeyViews so that later buildKeypad calls do not transform labels that are already
     * transformed.
     */
    private boolean labelsEncrypted = false;

    /**
     * Activity-mode constructor. It takes the normal bitmap sets from imgMgr, which must be
     * non-null, and builds the masked display around the caller's icon and cursor views.
     */
    public KeypadView(Context context, KeypadImages resource, KMVkeyActivityEx activity, KeypadConfig util, KeypadEngine engine, BitmapSource imgMgr, ImageView iconView, TextView cursorView) {
        this.context = context;
        this.resource = resource;
        this.imgMgr = imgMgr;
        this.util = util;
        this.engine = engine;
        this.activity = activity;

        // A null util leaves the length limit at 0, which the input checks treat as unlimited.
        if (util != null) {
            this.totalTextMaxLength = util.getKeyCount();
        } else {
            this.totalTextMaxLength = 0;
        }

        // txtMasks has no initializer, so a new controller is created here on every construction.
        if (txtMasks == null) {
            txtMasks = new MaskedInputController(context, resource, iconView, cursorView);
        }

        if (txtMasks == null) {
            Native.a("0000521668c7a2dbd9cbc730ea48486c380957afcfc178794ec5b056604c8bd8a045c83d");
            Native.a("000052174f850d0c19cee6f68824f51a63a695164039924b4b44c0c2e919e8c56d13d511ed0a6933647a0f278251a25ccaf224831d86015ce032a271732bb5c02ba44b29");
            ApkApp.metA();
        }

        // These arrays are indexed by key number in loadKeyViews, so imgMgr must supply 42 bitmaps
        // in each.
        this.resKeyStay = imgMgr.normalBitmaps;
        this.resKeyClick = imgMgr.pressedBitmaps;
        this.resKeySwit = imgMgr.altBitmaps;
        // initState does not read sChanged, so setting the flag afterwards changes nothing during
        // setup.
        initState();
        this.sChanged = true;
    }

    /**
     * Popup-mode constructor. It uses the popup bitmap sets and creates no masked display;
     * attachLayoutAndView must supply one before any key is touched.
     */
    public KeypadView(Context context, KeypadImages resource, KeypadEngine engine, KeypadConfig util, BitmapSource imgMgr, PopupWindow whiteWindow) {
        this.context = context;
        this.resource = resource;
        this.util = util;
        this.engine = engine;
        this.imgMgr = imgMgr;
        this.whiteWindow = whiteWindow;
        this.callBack = null;

        if (util != null) {
            this.totalTextMaxLength = util.getKeyCount();
        } else {
            this.totalTextMaxLength = 0;
        }

        this.resKeyStay = imgMgr.popupNormalBitmaps;
        this.resKeyClick = imgMgr.popupPressedBitmaps;
        this.resKeySwit = imgMgr.popupAltBitmaps;
        initState();
        this.popupMode = true;
    }

    /**
     * Holding the delete key starts a self-repeating message: each message 1 trims one unit from
     * the engine, updates the mask, reports the new length and posts itself again 30 ms later. The
     * loop ends only when the touch listener calls removeMessages(1) on release or cancel of
     * (3,9); for example, holding for 300 ms after the long press gives about ten extra deletions.
     */
    private void ensureLongPressHandler() {
        if (handler == null) {
            // The no-argument Handler binds to the looper of the calling thread; here that is the
            // UI thread running onLongClick.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        // 1. 엔진 데이터 정제
                        engine.trimBuffer();

                        // 2. 뷰 갱신
                        txtMasks.applyKey(Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a"), LAYOUTS_TWO, MODE_TYPE_TWO);

                        // 3. 콜백 호출
                        if (callBack != null) {
                            callBack.callback(txtMasks.getLength());
                            Native.a("000051f0cc48dbf7c4b67c867fa61bdb63290dee");
                            Native.a("000051ef3ad3bbe45aea52a556c49422102f53ed");
                            ApkApp.metA();
                        }

                        // 4. 반복 (30 ms 간격)
                        sendEmptyMessageDelayed(1, 30);
                    }
                }
            };
        }
    }

    /**
     * Builds the Activity-mode result. engine.selectFragment derives a fragment from the masked
     * length and input buffer. A non-empty fragment is joined to the buffer; an empty one is used
     * as is. The value is replaced by null when nothing was typed, stored in the result bundle,
     * and then the engine session is reset before the Activity finishes with RESULT_OK. This needs
     * the activity from the Activity-mode constructor.
     */
    private void finishWithResult() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();

        String password = Native.a("00fda75d9c5320b7ac99026b0136f5b8de0c00ce");
        String encData = password;
        // With no engine, encData keeps its initial value unless the length check below nulls it.
        if (engine != null) {
            // 1. 파편 확보
            String fragment = engine.selectFragment(this.txtMasks.getLength(), engine.getInputBuffer());

            // 2. 비교용 값
            String inst = fragment + password;
            Native.a("000052184fc99bc171093c05ad49f735c9370f8c");
            ApkApp.metA();

            // 3. 전송용 값
            String encPass = engine.getInputBuffer() + password;
            Native.a("00005219d9644cc3d4816aa32a939bd5163cf00a");
            ApkApp.metA();

            // 4. 파편과 입력 버퍼 결합
            if (fragment.length() > 0) {
                encData = fragment + engine.getInputBuffer();
            } else {
                encData = fragment;
            }
        }

        int inputLength = this.txtMasks.getLength();
        // Empty input always yields null, whatever the engine produced.
        if (inputLength <= 0) {
            encData = null;
        }

        bundle.putString(Native.a("000039e4d9b1febd07c5dd7a5a091347789705e9"), encData);

        intent.putExtras(bundle);
        // The reset comes after the buffer has been read into encData; reversing the order would
        // lose the typed value.
        engine.resetSession();

        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Decodes a drawable resource at its natural size; every caller scales the result before
     * drawing.
     */
    private Bitmap loadBitmap(int rawId) {
        return BitmapFactory.decodeResource(context.getResources(), rawId);
    }

    // resize
    private Bitmap scaleBitmap(Bitmap img, int width, int height) {
        return Bitmap.createScaledBitmap(img, width, height, true);
    }

    /**
     * Supplies a default config and engine when the constructor got null. It prepares an engine
     * session only when validateSession returns a positive value, and allocates the per-cell
     * tables at 5×12, wide enough for row 2's twelve columns.
     */
    private void initState() {
        if (util == null) {
            util = new KeypadConfig();
        }
        if (engine == null) {
            this.engine = new KeypadEngine();
        }
        if (engine != null) {
            int result = engine.validateSession();
            if (result > 0) {
                engine.prepareSession();
            } else {
                Native.a("0000521af1c85c236c69b50561370e04ad0dd2ed");
                Native.a("0000521b135844079dd9a92d41b38b141fb68f06f05f66a006aaf36a8e9642368558c4ad");
                ApkApp.metA();
            }
        }
        // 키 팝업용 뷰 초기화
        keyPopupView = new LinearLayout(context);
        iconView = new ImageView(context);
        keyPopupWindow = new PopupWindow(context);

        // 랜덤 드로잉을 위한 선언 및 초기화
        randomize = new RandomPicker();
        randNum = randomize.nextRandomCode();
        // Rows 0–3 are replaced by pickDistinctSorted in fillRow; row 4 places no spacers and
        // never reads its entry.
        spaceArr = new int[5][3];
        imgForKey = new int[5][12];
        keyType = new int[5][12];
        resForKey = new Bitmap[5][12];
        keyForChar = new String[5][12];
        keyForColData = new String[36];
    }

    /**
     * 키패드 일반 간격 레이아웃 틀 선언
     */
    private ImageView initKeyPadLayout() {
        ImageView keySpace = new ImageView(context);

        // 키 사이 여백
        int space = (widthLength) / 11 / 2;
        int keyHeight = 0;

        // If neither mode flag is set, the height stays 0 and the view collapses; each constructor
        // sets one flag.
        if (this.sChanged == true) {
            keyHeight = heightLength / 5;
        } else if (this.popupMode == true) {
            keyHeight = heightLength / 6;
        }

        //레이아웃 간격을 픽셀 단위로 변환
        int adjustToPixel = util.dpToPx(context, 2);

        // 레이아웃 파라미터 선언 & 초기화
        layoutParam = new LinearLayout.LayoutParams(space, keyHeight);

        layoutParam.setMargins(adjustToPixel, 0, adjustToPixel, 0);
        layoutParam.weight = 1;
        layoutParam.gravity = Gravity.CENTER;

        keySpace.setLayoutParams(layoutParam);
        return keySpace;
    }

    /**
     * 일반 간격 키에 이미지(리소스) 할당
     */
    private ImageView initKeyPadView(Bitmap img, int forKey) {
        ImageView imgView = new ImageView(context);

        // 기본 키 너비
        int normalKey = widthLength / 11;

        int keyWidth = 0;
        int keyHeight = 0;

        if (this.sChanged == true) {
            keyHeight = heightLength / 5;
        } else if (this.popupMode == true) {
            keyHeight = heightLength / 6;
        }

        if (forKey < 29 || (29 < forKey && forKey < 37)) {
            keyWidth = normalKey;
        } else if (forKey == 29 || forKey == 37) {
            keyWidth = normalKey + normalKey / 2;
        } else if (forKey == 38 || forKey == 39) {
            keyWidth = normalKey + normalKey;
        } else if (forKey == 40) {
            keyWidth = normalKey + normalKey * 3;
        } else if (forKey == 41) {
            keyWidth = normalKey + normalKey * 2;
        }

        //레이아웃 간격을 픽셀 단위로 변환
        int adjustToPixel = util.dpToPx(context, 2);

        // 레이아웃 파라미터 선언 & 초기화
        layoutParam = new LinearLayout.LayoutParams(keyWidth, keyHeight);

        layoutParam.setMargins(adjustToPixel, 0, adjustToPixel, 0);
        layoutParam.weight = 1;
        layoutParam.gravity = Gravity.CENTER;

        imgView.setLayoutParams(layoutParam);
        imgView.setImageBitmap(img);

        // Listeners are attached once per created view; because loadKeyViews creates fresh views,
        // each new view gets its own set.
        dispListener(imgView);

        return imgView;
    }

    // 키 이펙트 그리기 함수
    private void drawKeyFeedback(View v, int width, int height, int rowLy, int colLy, int code, int forReso) {
        ImageView imgView = (ImageView) v;
        Bitmap bgKeyClick = null;
        Bitmap bgKeyOn = null;
        Bitmap resultImg_1 = null;

        int forKeyFocus_width = 0;
        int forKeyFocus_height = 0;

        // The delete and shift cells (3,0) and (3,9) get an overlay at 3/4 size, centred by a 1/8
        // inset. Row 4 overlays cover the whole key. Other keys keep full width but 3/4 height, so
        // a 200 px key shows a 150 px image drawn at y = 25, leaving 25 px of background visible
        // below it.
        if ((rowLy == 3 && colLy == 0) || (rowLy == 3 && colLy == 9) || rowLy == 4) {
            // 태그
            if ((rowLy == 3 && colLy == 0) || (rowLy == 3 && colLy == 9)) {
                forKeyFocus_width = width - width / 4;
                forKeyFocus_height = height - height / 4;
            } else if (rowLy == 4) { // 아이콘
                forKeyFocus_width = width;
                forKeyFocus_height = height;
            }
        } else {
            forKeyFocus_width = width;
            forKeyFocus_height = height - height / 4; // 제일 아래 공간을 포커싱 회색만 나오게 남겨놓음
        }

        if (code == 2) {
            bgKeyClick = loadBitmap(resource.languageToggleIcons[forReso]);
        } else {
            if (code == 1) {
                bgKeyClick = loadBitmap(resource.shiftStateIcons[forReso]);
            }
        }
        if (bgKeyClick != null) {
            // key Focus Image Bitmap
            bgKeyClick = scaleBitmap(bgKeyClick, width, height);
            // Add img Resource Bitmap
            bgKeyOn = loadBitmap(getKeyImageId(rowLy, colLy));

            if (bgKeyOn != null) {
                // add img Resource Bitmap Resize
                bgKeyOn = scaleBitmap(bgKeyOn, forKeyFocus_width, forKeyFocus_height);
                // new view Bitmap
                resultImg_1 = Bitmap.createBitmap(bgKeyClick.getWidth(), bgKeyClick.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(resultImg_1);
                canvas.drawBitmap(bgKeyClick, 0, 0, null);

                if ((rowLy == 3 && colLy == 0) || (rowLy == 3 && colLy == 9) || rowLy == 4) {
                    // 태그
                    if ((rowLy == 3 && colLy == 0) || (rowLy == 3 && colLy == 9)) {
                        canvas.drawBitmap(bgKeyOn, width / 8, height / 8, null);
                    } else if (rowLy == 4) { // 아이콘
                        canvas.drawBitmap(bgKeyOn, 0, 0, null);
                    }
                } else {
                    canvas.drawBitmap(bgKeyOn, 0, height / 8, null);
                }
                // Replaces the key's current bitmap; the view keeps this image until the next
                // feedback call.
                imgView.setImageBitmap(resultImg_1);
                // 이미지 뷰를 갱신
                imgView.invalidate();
            }
        }
    }

    // key view add img num
    private int getKeyImageId(int rowIndex, int colIndex) {
        return imgForKey[rowIndex][colIndex];
    }

    /**
     * Shows an enlarged preview of a pressed character key. The background from
     * enterIcons[rowLyout] is scaled to twice the key size, and the key image at 1.2× is drawn at
     * an x offset chosen by rowLyout. Value 0 is for a left-edge key, 1 for a middle key and 2 for
     * a right-edge key. With a 100 px key the image starts at 20, 40 or 70 px inside a 200 px
     * bubble, so the middle case spans 40–160 and is centred.
     */
    private void showKeyPopup(View v, MotionEvent event, int imgKey, int rowLyout) {
        Bitmap bgKey = null;
        Bitmap stayKey = null;
        Bitmap resultView = null;

        if (keyPopupView != null) {
            keyPopupView = new LinearLayout(context);
        }
        if (iconView != null) {
            iconView = new ImageView(context);
        }
        if (keyPopupWindow != null) {
            keyPopupWindow = new PopupWindow(context);
        }

        keyPopupView.setOrientation(LinearLayout.HORIZONTAL);
        keyPopupView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        bgKey = loadBitmap(resource.enterIcons[rowLyout]);

        if (bgKey != null) {
            bgKey = scaleBitmap(bgKey, v.getWidth() * 2, v.getHeight() * 2);
        }

        stayKey = loadBitmap(imgKey);

        // 이미지 리사이즈
        if (stayKey != null) {
            stayKey = scaleBitmap(stayKey, v.getWidth() + (v.getWidth() / 5), v.getHeight() + (v.getHeight() / 5));
        }

        // new view Bitmap
        resultView = Bitmap.createBitmap(v.getWidth() * 2, v.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // canvas had Bitmap
        Canvas canvas = new Canvas(resultView);
        canvas.drawBitmap(bgKey, 0, 0, null);

        if (rowLyout == 0) {
            canvas.drawBitmap(stayKey, v.getWidth() / 5, 0, null);
        } else if (rowLyout == 1) {
            canvas.drawBitmap(stayKey, (v.getWidth() / 2) - (v.getWidth() / 10), 0, null);
        } else if (rowLyout == 2) {
            canvas.drawBitmap(stayKey, (v.getWidth() / 2) + (v.getWidth() / 5), 0, null);
        }

        iconView.setImageBitmap(resultView);

        keyPopupView.addView(iconView);
        keyPopupWindow.setContentView(keyPopupView);

        keyPopupWindow.setAnimationStyle(-1);
        keyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int popupWidth = 0;
        int popupHeigh = 0;
        View convioew = null;

        // Activity mode anchors the bubble below the key, then moves it up by twice the key height
        // so it covers the key and the space above. x offsets of 0, −w/2 and −w align the bubble's
        // left edge, centre or right edge with the key.
        if (this.sChanged == true) {
            keyPopupWindow.showAsDropDown(v);
            convioew = v;

            // 키 위치(왼쪽/가운데/오른쪽)에 따라 x 좌표 지정
            if (rowLyout == 0) {
                popupWidth = 0;
            } else if (rowLyout == 1) {
                popupWidth = -(v.getWidth() / 2);
            } else if (rowLyout == 2) {
                popupWidth = -(v.getWidth());
            }
            popupHeigh = -(v.getHeight() * 2);

        } else if (this.popupMode == true) {
            convioew = keyPopupWindow.getContentView();
            keyPopupWindow.showAsDropDown(convioew);

            if (rowLyout == 0) {
                popupWidth = (int) event.getRawX() - (int) event.getX();
            } else if (rowLyout == 1) {
                popupWidth = ((int) event.getRawX() - (int) event.getX()) - (v.getWidth() / 2);
            } else if (rowLyout == 2) {
                // Reduces to the key's screen left minus w, so the 2w-wide bubble's right edge
                // lines up with the key's right edge.
                popupWidth = ((int) event.getRawX()) - ((v.getWidth() * 2) - ((int) (v.getWidth() - (int) event.getX())));
            }

            popupHeigh = (int) event.getRawY() - (int) event.getY() - (v.getHeight());
        }

        if (this.sChanged == true) {
            keyPopupWindow.update(convioew, popupWidth, popupHeigh, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else if (this.popupMode == true) {
            // The bubble is placed and then resized to 2w×3h at the computed screen position.
            keyPopupWindow.showAtLocation(convioew, Gravity.NO_GRAVITY, v.getWidth() * 2, v.getHeight() * 3);
            keyPopupWindow.update(popupWidth, popupHeigh, v.getWidth() * 2, v.getHeight() * 3);
        }

    }

    /**
     * 키패드 행 레이아웃을 만들고 키를 배치
     */
    private void buildKeypad(LinearLayout keyView) {
        Native.a("0000521cf567616b443c721c77668be1d02c3e34");
        if (keyView != null) {
            layoutForView = keyView;
            widthLength = keyView.getWidth();
            heightLength = layoutForView.getHeight();

            // loadKeyViews rebuilds every key view on each call and transforms the labels only once.
            if (loadKeyViews()) {
                int interval = util.dpToPx(context, 2);

                // Clears the engine's outputs before any new keys are placed.
                this.engine.resetOutputs();

                // The cursors must start at zero because fillRow takes views, images, labels and
                // types from index 0 onward.
                this.tmp000 = 0;//img현재인덱스
                this.tmp001 = 0;// view 현재 인덱스
                // 키패드 채우기
                if (layoutForV == null) {
                    layoutForV = new LinearLayout[5];
                }
                for (int idx = 0; idx < layoutForV.length; idx++) {
                    if (layoutForV[idx] == null) {
                        // 키패드 빌드
                        if (layoutForV[idx] == null) {
                            layoutForV[idx] = new LinearLayout(context);
                        }
                        layoutForV[idx].setOrientation(LinearLayout.HORIZONTAL);

                        layoutParam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParam.weight = 1;
                        layoutParam.gravity = Gravity.CENTER;
                        // Each row gets a 2 dp margin on every side, converted to pixels so the
                        // spacing looks the same on every screen density.
                        layoutParam.setMargins(interval, interval, interval, interval);

                        layoutForV[idx].setLayoutParams(layoutParam);

                        // 키패드 채우기 (간격키부터 채우고 단어키 채우기)
                        LinearLayout rowView = fillRow(layoutForV[idx], idx, true, KEY_TYPE_FIVE);

                        if (rowView != null) {
                            // Rows are added in index order, so a row's child position in the host
                            // becomes the row index that the listeners read.
                            layoutForView.addView(rowView);
                        } else {
                            Native.a("0000521dd134829c245303f31acd9dcc6c3eeba6300b85b5240d90a6261ccfed3072475d896674d5064a47efbab4bc649bae6b0dde2d8da72ae701504f7900de4b31c0dc");
                            ApkApp.metA();
                        }

                    } else {
                        Native.a("0000521ed134829c245303f31acd9dcc6c3eeba65f79e1635d099380f830b4860e0fced3e1938d62405a8fd167860085a1a7f8da27e6484964969dd3df6099ad4e0857b4");
                        ApkApp.metA();
                    }
                }
            }
        } else {
            Native.a("0000521fd134829c245303f31acd9dcc6c3eeba6e3f0f9a24d05abec14a60c09036fedd756494074c1197ca8791ddae4d395c20b11f31e0fe3f321cb2d2f4b29fc398ce9");
            ApkApp.metA();
        }
    }

    /**
     * 행값 + type에 따른 키 배치
     */
    private LinearLayout fillRow(LinearLayout srcView, int row, boolean publicDsp, int keyType) {
        int spaceColIdx = 0;

        if (spaceArr == null) {
            spaceArr = new int[5][3];
        }

        if (randomize == null) {
            randomize = new RandomPicker();
        }

        // 키패드를 채울 레이아웃이 선언되었다면
        if (srcView != null) {
            // 0번째 행이라면
            if (row == 0) {
                // When publicDsp is false, the previous positions are reused, so the shift toggle
                // keeps the spacing while reshuffles and the (4,0) switch move it.
                if (publicDsp) {// 공백 위치 랜덤생성
                    spaceArr[row] = randomize.pickDistinctSorted(MODE_TYPE_ONE, 11, ROW_TYPE_TWO);
                }

                for (int col = 0; col < 11; col++) {
                    // spaceColIdx advances only on a match, so the positions must be ascending; an
                    // out-of-order entry would never match and its spacer would be skipped.
                    if (spaceColIdx < spaceArr[row].length
                            && col == spaceArr[row][spaceColIdx]) {
                        srcView.addView(initKeyPadLayout());
                        spaceColIdx++;
                    } else {
                        addKeyView(srcView, keyType);
                        fillKey(row, col, keyType);
                    }
                }

            } else if (row == 1) { // 1번째 행
                if (publicDsp) {
                    spaceArr[row] = randomize.pickDistinctSorted(MODE_TYPE_ONE, 11, ROW_TYPE_TWO);
                }

                for (int col = 0; col < 11; col++) {
                    if (spaceColIdx < spaceArr[row].length
                            && col == spaceArr[row][spaceColIdx]) {
                        srcView.addView(initKeyPadLayout());
                        spaceColIdx++;
                    } else {
                        addKeyView(srcView, keyType);
                        fillKey(row, col, keyType);
                    }
                }
            } else if (row == 2) { // 2번째 행
                if (publicDsp) {
                    spaceArr[row] = randomize.pickDistinctSorted(3, 12, ROW_TYPE_TWO);
                }

                for (int col = 0; col < 12; col++) {
                    if (spaceColIdx < spaceArr[row].length
                            && col == spaceArr[row][spaceColIdx]) {
                        srcView.addView(initKeyPadLayout());
                        spaceColIdx++;
                    } else {
                        addKeyView(srcView, keyType);
                        fillKey(row, col, keyType);
                    }
                }
            } else if (row == 3) { // 3번째 행
                if (publicDsp) {
                    spaceArr[row] = randomize.pickDistinctSorted(MODE_TYPE_ONE, 8, ROW_TYPE_TWO);
                    // Moves the first spacer one column to the right of the picked value.
                    spaceArr[row][0] += 1;
                }

                for (int col = 0; col < 10; col++) {
                    if (spaceColIdx < spaceArr[row].length
                            && col == spaceArr[row][spaceColIdx]) {
                        srcView.addView(initKeyPadLayout());
                        spaceColIdx++;
                    } else {
                        addKeyView(srcView, keyType);
                        fillKey(row, col, keyType);
                    }
                }

            } else if (row == 4) {// 4번째 행 (공백 없이 4개)
                for (int col = 0; col < 4; col++) {
                    addKeyView(srcView, keyType);
                    fillKey(row, col, keyType);
                }
            }
        } else {
            Native.a("0000521cf567616b443c721c77668be1d02c3e34");
            Native.a("000052200dff1a9936a09269991b627944caa671262a361116b678943d6b420e2ec88ce0e8a6842d7539b5e443eea96295ce28aec3fc8f4fdf5dfeaed9c6757f55887159");
            ApkApp.metA();
        }
        return srcView;
    }

    // 키에 리스너 추가 함수
    private void dispListener(final ImageView v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int rowIndex = 0;
                int colIndex = 0;

                try {
                    // 키뷰가 들어간 레이아웃 뷰가 위치하는 행
                    rowIndex = ((ViewGroup) v.getParent().getParent()).indexOfChild((ViewGroup) v.getParent());
                    // 해당 레이아웃뷰의 열위치(키패드의 어떤 열인가)
                    colIndex = ((ViewGroup) v.getParent()).indexOfChild(v);
                } catch (NullPointerException e) {
                    Native.a("000051f3c667d45624e7c67b53f88f47c1fd2453e8960516ec383282e1cbeb0ca3bdf52a");
                    Native.a("000051e7dcae4240a994826ad4de9b0101bf6f5af4ab02aa9cb7f5b0632d3506b90e0f3e4bc3b8728b025ac4e52273692c233780");
                    ApkApp.metA();
                    return;
                }

                // 팝업 모드에서는 행 위치를 한 칸 보정
                if (popupMode == true) {
                    rowIndex--;
                }

                // 조건 추가
                if (rowIndex >= 0 && colIndex >= 0) {

                    // (3,0) switches between the base and shifted sets, but only while the
                    // alternate layout is off. Rows 0–3 are cleared and refilled with the same
                    // spacer positions, and row 4 keeps its views.
                    if (rowIndex == 3 && colIndex == 0) {
                        tmp000 = 0;//img현재인덱스
                        tmp001 = 0;// view 현재 인덱스
                        labelIndex = 0;
                        valueIndex = 0;

                        if (tmp003 == false) {
                            if (tmp002 == false) {
                                tmp002 = true;
                                for (int i = 0; i < 4; i++) {// row
                                    // removeAllViews must come first: a view can have only one
                                    // parent, and the row is refilled from the same view sets.
                                    layoutForV[i].removeAllViews();
                                    Arrays.fill(imgForKey[i], 0);
                                    Arrays.fill(keyType[i], 0);
                                    fillRow(layoutForV[i], i, false, KEY_TYPE_SEVEN);
                                }
                            } else {
                                tmp002 = false;
                                for (int i = 0; i < 4; i++) {// row
                                    layoutForV[i].removeAllViews();
                                    Arrays.fill(imgForKey[i], 0);
                                    Arrays.fill(keyType[i], 0);
                                    fillRow(layoutForV[i], i, false, KEY_TYPE_SIX);
                                }
                            }
                        }

                    } else {
                        Native.a("000051ef3ad3bbe45aea52a556c49422102f53ed");
                        Native.a("000051f0cc48dbf7c4b67c867fa61bdb63290dee");

                        String tmp_call = Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a");

                        // (3,9) deletes one unit: the engine trims its buffer, the mask redraws
                        // and the new length is reported.
                        if (rowIndex == 3 && colIndex == 9) {
                            engine.trimBuffer();

                            // 마스킹 뷰 갱신 상태에 따른 뷰 출력
                            txtMasks.applyKey(tmp_call, LAYOUTS_TWO, MODE_TYPE_TWO);

                            if (callBack != null) {
                                callBack.callback(txtMasks.getLength());
                                ApkApp.metA();
                            }

                        } else if (rowIndex == 4 && colIndex == 0) { // key Framework exchange
                            tmp000 = 0;//img현재인덱스
                            tmp001 = 0;// view 현재 인덱스
                            labelIndex = 0;
                            valueIndex = 0;
                            tmp002 = false;
                            if (tmp003 == false) {
                                tmp003 = true;
                                for (int i = 0; i < 5; i++) {// row
                                    layoutForV[i].removeAllViews();
                                    if (i < 4) {
                                        Arrays.fill(imgForKey[i], 0);
                                        Arrays.fill(keyType[i], 0);
                                    }
                                    fillRow(layoutForV[i], i, true, KEY_TYPE_EIGHT);
                                }
                            } else {
                                tmp003 = false;
                                for (int i = 0; i < 5; i++) {// row
                                    layoutForV[i].removeAllViews();
                                    if (i < 4) {
                                        Arrays.fill(imgForKey[i], 0);
                                        Arrays.fill(keyType[i], 0);
                                    }
                                    fillRow(layoutForV[i], i, true, KEY_TYPE_FIVE);
                                }
                            }
                        } else if (rowIndex == 4 && colIndex == 1) { // 키 재배치
                            tmp000 = 0;//img현재인덱스
                            tmp001 = 0;// view 현재 인덱스
                            labelIndex = 0;
                            valueIndex = 0;

                            int keyingType = KEY_TYPE_FIVE;
                            // 키 변경에 따른 키레이아웃 셋팅
                            if (tmp002 == true || tmp003 == true) {
                                if (tmp002 == false && tmp003 == true) {
                                    keyingType = KEY_TYPE_EIGHT;
                                } else if (tmp002 == true && tmp003 == false) {
                                    keyingType = KEY_TYPE_SEVEN;
                                } else if (tmp002 == true && tmp003 == true) {
                                    keyingType = KEY_TYPE_EIGHT;
                                }
                            }

                            for (int i = 0; i < 4; i++) {// row
                                layoutForV[i].removeAllViews();
                                Arrays.fill(imgForKey[i], 0);
                                Arrays.fill(keyType[i], 0);
                                fillRow(layoutForV[i], i, true, keyingType);
                            }

                            // 입력된 문자열이 없다면 세션 준비
                            if (txtMasks.getLength() == 0) {
                                engine.prepareSession();
                            }

                        } else if (rowIndex == 4 && colIndex == 2) {
                            int finalIsIn = (totalTextMaxLength == 0 || txtMasks.getLength() < totalTextMaxLength)
                                    ? 1 : 0; // 0은 길이 제한이 없음

                            if (finalIsIn == 1) {
                                // 1. 엔진 업데이트
                                boolean isSuccess = engine.appendInput(countKeyword);

                                if (!isSuccess) {
                                    Native.a("000051f11e319ee585ec93de204cccba9ff25645");
                                    Native.a("000051f256ca45f005282a5758e5a5fb029de24ab63415ab568837e92fc564b4bccf6ecd79f1b1091db7346678ed2a366aa6d66b");
                                    ApkApp.metA();
                                } else {
                                    // 2. 뷰 갱신
                                    txtMasks.applyKey(tmp_call, MODE_TYPE_ONE, KEY_TYPE_ONE);

                                    // 3. 콜백 호출
                                    if (callBack != null) {
                                        callBack.callback(txtMasks.getLength());
                                        ApkApp.metA();
                                    }
                                }

                            }
                        } else if (rowIndex == 4 && colIndex == 3) { // 입력 완료
                            // Activity mode returns the result through the Intent, while popup
                            // mode uses submitInput and the callback.
                            if (sChanged == true) {
                                finishWithResult();
                            } else if (popupMode == true) {
                                submitInput();
                            }
                        }
                    }
                }// 조건 end
            }
        });

        // Draws press and release feedback. For character keys it also shows the preview bubble
        // and appends to the engine on press. It always returns false so the click and long-click
        // handlers still receive the gesture.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int spareKey = widthLength / 11;
                int keyHeight = 0;

                // 키패드 높이 설정
                if (sChanged == true) {
                    keyHeight = heightLength / 5;
                } else if (popupMode == true) {
                    keyHeight = heightLength / 6;
                }

                int rowIndex = 0;
                int colIndex = 0;

                try {
                    // 키뷰가 들어간 레이아웃 뷰가 위치하는 행
                    rowIndex = ((ViewGroup) v.getParent().getParent()).indexOfChild((ViewGroup) v.getParent());
                    // 해당 레이아웃뷰의 열위치(키패드의 어떤 열인가)
                    colIndex = ((ViewGroup) v.getParent()).indexOfChild(v);
                } catch (NullPointerException e) {
                    Native.a("000051f3c667d45624e7c67b53f88f47c1fd2453e8960516ec383282e1cbeb0ca3bdf52a");
                    Native.a("000051e8c3bf0e8ee17f43c94ef23dd582f35f6385c4d9a3720e926450ec7ca0788d7281da7386a930c4a9ded4f5e65f2cb73fa2");
                    ApkApp.metA();
                    return false;
                }

                // 팝업 모드에서는 행 위치를 한 칸 보정
                if (popupMode == true) {
                    rowIndex--;
                }
                // 조건 추가
                if (rowIndex >= 0 && colIndex >= 0) {
                    // Each function key's feedback width matches its view width: 1.5 base keys for
                    // (3,0) and (3,9), 2 for (4,0) and (4,1), 4 for (4,2) and 3 for (4,3). With a
                    // 100 px base, (4,2) is drawn 400 px wide.
                    if ((rowIndex == 3 && colIndex == 0) || (rowIndex == 3 && colIndex == 9) || rowIndex == 4) { // 기능키
                        /** Down **/
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // 애니메이션 리소스
                            if ((rowIndex == 3 && colIndex == 0)
                                    || (rowIndex == 3 && colIndex == 9)) {
                                int greyTagWidth = (widthLength / 11) + (spareKey / 2);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_TWO, 0);
                            } else if ((rowIndex == 4 && colIndex == 0) || (rowIndex == 4 && colIndex == 1)) {
                                int greyTagWidth = (widthLength / 11) + (spareKey);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_TWO, 1);
                            } else if (rowIndex == 4 && colIndex == 2) {
                                int greyTagWidth = (widthLength / 11) + (spareKey * 3);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_TWO, 1);
                            } else if (rowIndex == 4 && colIndex == 3) {
                                int greyTagWidth = (widthLength / 11) + (spareKey * 2);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_TWO, 1);
                            }
                            /** Up **/
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if ((rowIndex == 3 && colIndex == 0)
                                    || (rowIndex == 3 && colIndex == 9)) {
                                int greyTagWidth = (widthLength / 11) + (spareKey / 2);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_ONE, 2);

                                // Releasing or cancelling on the delete key removes pending repeat
                                // messages, which ends the long-press deletion loop.
                                if (handler != null) {
                                    handler.removeMessages(1);
                                }
                            } else if ((rowIndex == 4 && colIndex == 0) || (rowIndex == 4 && colIndex == 1)) {
                                int greyTagWidth = (widthLength / 11) + (spareKey);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_ONE, 3);
                            } else if (rowIndex == 4 && colIndex == 2) {
                                int greyTagWidth = (widthLength / 11) + (spareKey * 3);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_ONE, 3);
                            } else if (rowIndex == 4 && colIndex == 3) {
                                int greyTagWidth = (widthLength / 11) + (spareKey * 2);
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_ONE, 3);
                            }
                        }
                    } else {
                        int tmp_type = 0;
                        int imgKey = 0;
                        // Only cells with a positive image id count as character keys; a cell
                        // whose id is 0 gets no feedback, bubble or input.
                        if (imgForKey[rowIndex][colIndex] > 0) {
                            imgKey = getKeyImageId(rowIndex, colIndex);
                            tmp_type = getKeyType(rowIndex, colIndex);
                        }
                        // 그리기
                        if (imgKey > 0) {
                            int greyTagWidth = (widthLength / 11);

                            /** Down **/
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // 애니메이션 리소스
                                drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, LAYOUTS_TWO, 0);

                                // 팝업 윈도우 클릭 키 제거
                                keyPopupWindow.dismiss();

                                // 열 위치에 따른 팝업
                                if ((rowIndex == 0 && colIndex == 0)
                                        || (rowIndex == 1 && colIndex == 0)
                                        || (rowIndex == 2 && colIndex == 0)) { // Popup
                                    // The first column of rows 0–2 gets a left-aligned bubble, the
                                    // last column (10 in rows 0–1, 11 in row 2) a right-aligned
                                    // one, and every other character key, including all of row 3,
                                    // a centred one.
                                    showKeyPopup(v, event, imgKey, 0);
                                } else if ((rowIndex == 0 && colIndex == 10)
                                        || (rowIndex == 1 && colIndex == 10)
                                        || (rowIndex == 2 && colIndex == 11)) { // Popup
                                    showKeyPopup(v, event, imgKey, 2);
                                } else { // Popup
                                    showKeyPopup(v, event, imgKey, 1);
                                }

                                // 길이 제한 체크
                                int isIn = (totalTextMaxLength == 0 || txtMasks.getLength() < totalTextMaxLength)
                                        ? 1 : 0; // 0은 길이 제한이 없음

                                // Input is committed to the engine on press rather than release;
                                // the result is kept so the release step knows whether to update
                                // the mask.
                                appendAccepted = false;
                                if (isIn == 1) {
                                    boolean isSuccess = engine.appendInput(keyForChar[rowIndex][colIndex]);
                                    appendAccepted = isSuccess;
                                    if (!isSuccess) {
                                        Native.a("000051f11e319ee585ec93de204cccba9ff25645");
                                        Native.a("000051f456ca45f005282a5758e5a5fb029de24a47abc0f372947fe3aa37a2d584f198be");
                                        ApkApp.metA();
                                    }
                                }

                                /** Up **/
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Row 0 restores with background index 0 and other rows with index
                                // 1.
                                if (rowIndex == 0) {
                                    // 애니메이션 리소스
                                    drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, ROW_TYPE_ONE, 0);
                                } else {
                                    // 애니메이션 리소스
                                    drawKeyFeedback(v, greyTagWidth, keyHeight, rowIndex, colIndex, ROW_TYPE_ONE, 1);
                                }

                                // 팝업 윈도우 클릭 키 제거
                                keyPopupWindow.dismiss();
                                String tmp_call = Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a");

                                // 뷰 갱신
                                if (appendAccepted) {
                                    // The mask only changes when the engine accepted the character
                                    // on press, so a refused append leaves the display and
                                    // callback unchanged.
                                    txtMasks.applyKey(tmp_call, ROW_TYPE_ONE, tmp_type);
                                }

                                if (appendAccepted && callBack != null) {
                                    callBack.callback(txtMasks.getLength());
                                    Native.a("000051f0cc48dbf7c4b67c867fa61bdb63290dee");
                                    Native.a("000051ef3ad3bbe45aea52a556c49422102f53ed");
                                    ApkApp.metA();
                                }
                            }
                        }// if img end
                    }
                }// 조건 end

                return false;
            }
        });

        // Only (3,9) starts the repeat-delete loop. Returning true for every key consumes the long
        // click, so the click action does not also run after a long press.
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int rowIndex = 0;
                int colIndex = 0;

                try {
                    // 키뷰가 들어간 레이아웃 뷰가 위치하는 행
                    rowIndex = ((ViewGroup) v.getParent().getParent()).indexOfChild((ViewGroup) v.getParent());
                    // 해당 레이아웃뷰의 열위치(키패드의 어떤 열인가)
                    colIndex = ((ViewGroup) v.getParent()).indexOfChild(v);
                } catch (NullPointerException e) {
                    Native.a("000051f3c667d45624e7c67b53f88f47c1fd2453e8960516ec383282e1cbeb0ca3bdf52a");
                    Native.a("000051f5ac922951a99c6970a534dcd8d16711c20f1772d6e833a46f1e64297fb899afa022cbf09373cccfa6464091c714526b21");
                    ApkApp.metA();
                    return false;
                }

                // 팝업 모드에서는 행 위치를 한 칸 보정
                if (popupMode == true) {
                    rowIndex--;
                }

                // 조건 추가
                if (rowIndex == 3 && colIndex == 9) {
                    // 롱클릭 타이밍이 오면 핸들러 호출
                    ensureLongPressHandler();
                    if (handler != null) {
                        if (handler != null) {
                            // The first deletion is sent at once; the handler then repeats every
                            // 30 ms.
                            handler.sendEmptyMessage(1);
                        }
                    }
                }// 조건 end
                return true;
            }
        });
    }

    // 키추가
    private void addKeyView(LinearLayout child, int keyType) {
        if (keyType == KEY_TYPE_FIVE || keyType == KEY_TYPE_SIX) {
            child.addView(stayKeyViews[tmp001++]);
        } else if (keyType == KEY_TYPE_SEVEN) {
            child.addView(clickKeyViews[tmp001++]);
        } else if (keyType == KEY_TYPE_EIGHT) {
            child.addView(switKeyViews[tmp001++]);
        }
    }

    // 키 채우기
    private void fillKey(int row, int col, int keyingType) {
        assignKeyImage(row, col, keyingType);
        String[] tmp_str = null;
        Integer[] tmp_int = null;

        if (keyForColData == null) {
            keyForColData = new String[36];
        }
        if (keyForType == null) {
            keyForType = new Integer[36];
        }
        if (row <= 4) {
            if (this.tmp002 == false && this.tmp003 == false) {
                keyForColData = keyForChar_small_en;
                tmp_str = keyForColData;
                keyForType = this.resource.symbolIcons;
                tmp_int = keyForType;
            } else if (this.tmp002 == true && this.tmp003 == false) {
                keyForColData = keyForChar_large_en;
                tmp_str = keyForColData;
                keyForType = this.resource.symbolShiftIcons;
                tmp_int = keyForType;
            } else if (this.tmp003 == true) {
                keyForColData = keyForChar_symbol1_en;
                tmp_str = keyForColData;
                keyForType = this.resource.symbolPressedIcons;
                tmp_int = keyForType;
            }
            assignKeyLabels(row, col, tmp_str);
            assignKeyValues(row, col, tmp_int);

        }
    }

    // 키 타입 배열칸 가져오기
    private int getKeyType(int rowIndex, int colIndex) {
        return keyType[rowIndex][colIndex];
    }

    /**
     * Stores the next type value into the cell, skipping the delete and shift cells so they use no
     * entry; after 36 entries, later cells keep their old value.
     */
    private void assignKeyValues(int row, int col, Integer[] keysChar) {

        if (keyType == null) {
            keyType = new int[5][12];
        }

        if (valueIndex < 36 && !(row == 3 && col == 0) && !(row == 3 && col == 9)) {
            keyType[row][col] = keysChar[valueIndex++];
        }
    }

    /**
     * Stores the next label the same way. For example, a row 0 with nine keys takes labels 0–8 and
     * row 1 continues at 9.
     */
    private void assignKeyLabels(int row, int col, String[] keysChar) {
        if (this.engine == null) {
            this.engine = new KeypadEngine();
        }

        if (labelIndex < 36 && !(row == 3 && col == 0) && !(row == 3 && col == 9)) {
            keyForChar[row][col] = keysChar[labelIndex++];
        }
    }

    // 값에 따른 이미지 배열 칸 채우기
    private void assignKeyImage(int row, int col, int keyingTypt) {
        if (imgForKey == null) {
            imgForKey = new int[5][12];
        }
        int value = 0;

        if (keyingTypt == KEY_TYPE_FIVE || keyingTypt == KEY_TYPE_SIX) {
            value = resource.hangulIcons[tmp000++];
        } else if (keyingTypt == KEY_TYPE_SEVEN) {
            value = resource.hangulShiftIcons[tmp000++];
        } else if (keyingTypt == KEY_TYPE_EIGHT) {
            value = resource.englishIcons[tmp000++];
        }
        imgForKey[row][col] = value;
    }

    /**
     * This is the popup-mode counterpart of finishWithResult. The same value goes to
     * engine.setPrimaryOutput and the callback receives 1004 instead of a length. callBack is not
     * null-checked here, so setCallback must be called first.
     */
    public void submitInput() {
        // Derives the result the same way as finishWithResult, but leaves the engine session
        // unreset.
        String password = Native.a("00fda75d9c5320b7ac99026b0136f5b8de0c00ce");
        String inputResult = password;
        if (engine != null) {
            // 1. 파편 확보
            String fragment = engine.selectFragment(this.txtMasks.getLength(), engine.getInputBuffer());
            // 2. 비교용 값
            String inst = fragment + password;
            Native.a("000052184fc99bc171093c05ad49f735c9370f8c");
            ApkApp.metA();
            // 3. 전송용 값
            String encPass = engine.getInputBuffer() + password;
            Native.a("00005219d9644cc3d4816aa32a939bd5163cf00a");
            ApkApp.metA();
            // 4. 파편과 입력 버퍼 결합
            if (fragment.length() > 0) {
                inputResult = fragment + engine.getInputBuffer();
            } else {
                inputResult = fragment;
            }
        }

        // As in Activity mode, empty input always gives null.
        int inputLength = this.txtMasks.getLength();
        if (inputLength <= 0) {
            inputResult = null;
        }

        engine.setPrimaryOutput(inputResult);
        callBack.callback(1004);
    }

    /**
     * Key 배열 장착 할 Layout 설정
     */
    public void attachLayout(LinearLayout keyView) {
        // Entry point for Activity mode; keyView must already be measured.
        buildKeypad(keyView);
    }

    /**
     * Popup KeyPad Layout 설정 (팝업 모드에서는 마스킹 뷰를 새 TextView로 교체)
     */
    public void attachLayoutAndView(LinearLayout keyView, TextView textView) {
        // In Activity mode the passed TextView is ignored and the controller from the constructor
        // stays in use.
        if (popupMode == true) {
            this.txtMasks = new MaskedInputController(this.context, this.resource, null, textView);
        }

        buildKeypad(keyView);
    }

    /**
     * Replaces any earlier callback; popup-mode submitInput calls it without a null check.
     */
    public void setCallback(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Creates new views for all 42 key numbers in each of the three sets on every call, sized from
     * the current host measurements. Labels are transformed only on the first call, countKeyword
     * is recomputed each time, and the method always returns true.
     */
    public boolean loadKeyViews() {
        if (stayKeyViews == null) {
            stayKeyViews = new ImageView[42];
        }

        if (clickKeyViews == null) {
            clickKeyViews = new ImageView[42];
        }

        if (switKeyViews == null) {
            switKeyViews = new ImageView[42];
        }
        for (int i = 0; i < 42; i++) {
            // 일반 키
            stayKeyViews[i] = initKeyPadView(resKeyStay[i], i);
            // 누를 때 이미지 키
            clickKeyViews[i] = initKeyPadView(resKeyClick[i], i);
            // 확장기능 키
            switKeyViews[i] = initKeyPadView(resKeySwit[i], i);
        }

        // 키배열 데이터 변환
        if (!labelsEncrypted) {
            // Only the first 36 entries of each label array are transformed; assignKeyLabels never
            // reads past index 35.
            for (int i = 0; i < 36; i++) {
                keyForChar_small_en[i] = engine.encryptText(keyForChar_small_en[i]);
                keyForChar_large_en[i] = engine.encryptText(keyForChar_large_en[i]);
                keyForChar_symbol1_en[i] = engine.encryptText(keyForChar_symbol1_en[i]);
            }
            labelsEncrypted = true;
        }

        countKeyword = engine.encryptText(Native.a("00003488067ac24ebf260494256ef0d4d6be26a9"));
        return true;
    }

    /***********************************************************************
     * CallBack - 키패드 결과를 받기 위한 콜백 인터페이스
     ***********************************************************************/
    public interface CallBack {
        public void callback(int keypad);
    }

}
