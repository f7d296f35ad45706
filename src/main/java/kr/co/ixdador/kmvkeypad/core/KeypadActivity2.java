/*
 * Builds a shuffled on-screen numeric keypad inside a caller-supplied LinearLayout and passes each
 * touch to a KeypadEngine and a MaskedInputController. The constructor chosen sets the mode. In
 * activity mode the result goes back through KMVkeyActivityEx.setResult; in popup mode it is
 * stored with setPrimaryOutput and announced through CallBack with 1004. After construction, start
 * or startWithView must run once the root has been measured; setupLayout then composes the cell
 * images and builds three digit rows of four cells plus one special row of three. Touch listeners
 * map a view's row and column back to an index into the parallel arrays mNormalBitmaps,
 * mPressedBitmaps, mCellTags and mCellValues, which shuffleCells permutes together before
 * redrawing.
 */
package kr.co.ixdador.kmvkeypad.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kr.co.ixdador.kmvkeypad.Init.KMVkeyActivityEx;
import kr.co.ixdador.kmvkeypad.Init.KeypadImages;

public class KeypadActivity2 extends AppCompatActivity {
    /**
     * Background selectors for composeBitmap: MODE_PLAIN picks spaceIcons[0] and MODE_FINISHED
     * picks spaceIcons[1]; createSpecialCell also uses MODE_FINISHED directly as index 3 into
     * spaceIcons.
     */
    private static final int MODE_PLAIN = 1;
    private static final int MODE_TIMED = 2;
    private static final int MODE_FINISHED = 3;
    final static int ROW_SPAN = 2;
    private final static int STATE_IDLE = 1;
    final static int STATE_READY = 1;
    private static final int STATE_DONE = 1;
    private Handler mRepeatHandler;
    private LinearLayout mRootLayout;
    private RandomPicker mHelper;
    private LinearLayout[] mRowLayouts;
    private LinearLayout.LayoutParams mCellParams;
    private Integer[] mCellValues;
    private Bitmap[] mPressedBitmaps;
    private Bitmap[] mMarkedBitmaps;
    private Bitmap[] mBackBitmaps;
    private String[] mCellTags;
    private Bitmap[] mNormalBitmaps;
    private Bitmap[] mBaseBitmaps;
    private String[] mCellLabels;
    private int mHeight;
    private int mWidth;

    /**
     * Pressed images of the special row, built by createSpecialCell: index 0 for the backspace
     * cell and index 1 for the double-width shuffle cell; both are rebuilt whenever row 3 is
     * refilled.
     */
    private Bitmap[] mFlashBitmaps = new Bitmap[2];
    /**
     * Released counterparts of mFlashBitmaps with the same indexes, shown again on ACTION_UP.
     */
    private Bitmap[] mResetBitmaps = new Bitmap[2];

    /**
     * One entry per entered key, indexed by the counter length at touch-down; grown with
     * Arrays.copyOf when the count reaches its size, and read in triples by computeScore.
     */
    public String[] mInputHistory = new String[6];
    /**
     * Next slot of mNormalBitmaps and mCellTags that fillRow consumes; it runs from 0 to 12 across
     * the three digit rows and must be 0 before any refill, as shuffleCells ensures.
     */
    private int mCursor = 0;
    private boolean mStartedAsActivity = false;
    private boolean mStartedAsPopup = false;

    private int mRetryCount = 0;
    private Context mContext;
    private KeypadImages mConfig;
    private KeypadEngine mGame;
    private KMVkeyActivityEx mActivity;

    private KeypadConfig mSettings;
    /**
     * Input length cap taken from KeypadConfig.getKeyCount; 0 makes the touch handlers accept keys
     * without limit.
     */
    private int mMaxAttempts;
    /**
     * Set by the activity constructor, or in popup mode only by startWithView; the touch handlers
     * read it on every event.
     */
    public MaskedInputController mCounter;
    private PopupWindow mPopup;
    private CallBack mCallBack;

    /**
     * Activity 모드 생성자
     *
     * @param context    Context
     * @param imgSetting KeypadImages 설정
     * @param act        KMVkeyActivityEx 인스턴스
     * @param settings   KeypadConfig 설정
     * @param game       KeypadEngine 엔진
     * @param imv        입력 마스크 ImageView
     * @param etv        입력 글자수 TextView
     */
    public KeypadActivity2(Context context, KeypadImages imgSetting, KMVkeyActivityEx act, KeypadConfig settings, KeypadEngine game, ImageView imv, TextView etv) {
        mContext = context;
        mConfig = imgSetting;
        mGame = game;
        mActivity = act;
        mSettings = settings;
        // Without settings the cap is 0, so input is unlimited; initialize later substitutes a
        // default KeypadConfig for mSettings but leaves the cap at 0.
        if (settings != null)
            mMaxAttempts = settings.getKeyCount();
        else
            mMaxAttempts = 0;
        mCounter = new MaskedInputController(mContext, mConfig, imv, etv);
        initialize();
        mStartedAsActivity = true;
    }

    /**
     * 팝업 모드 생성자
     *
     * @param context    Context
     * @param imgSetting KeypadImages 설정
     * @param game       KeypadEngine 엔진
     * @param settings   KeypadConfig 설정
     * @param popup      PopupWindow
     */
    public KeypadActivity2(Context context, KeypadImages imgSetting, KeypadEngine game, KeypadConfig settings, PopupWindow popup) {
        // No MaskedInputController is made here, so popup callers need startWithView before
        // touches arrive. mActivity stays null, which is why finishWithResult is reached only when
        // mStartedAsActivity is set.
        mContext = context;
        mConfig = imgSetting;
        mSettings = settings;
        mGame = game;
        mPopup = popup;
        mCallBack = null;
        if (settings != null)
            mMaxAttempts = settings.getKeyCount();
        else
            mMaxAttempts = 0;
        initialize();
        mStartedAsPopup = true;
    }

    /**
     * 백스페이스 키 길게 누를 시 자동 삭제 핸들러 생성
     */
    private void startRepeatTimer() {
        // Created once and reused; each later long press just posts message 1 to the same handler
        // again.
        if (mRepeatHandler == null) {
            mRepeatHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        // Each tick repeats the single-press backspace steps from onTouch: trim
                        // the engine buffer, apply a delete to the counter, reset the history slot
                        // at the new length and report that length.
                        mGame.trimBuffer();
                        mCounter.applyKey(Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a"), 2, 2);
                        mInputHistory[mCounter.getLength()] = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
                        if (mCallBack != null)
                            mCallBack.callback(mCounter.getLength());
                        // The handler posts message 1 to itself every 30 ms, so deletion repeats
                        // until ACTION_UP or ACTION_CANCEL removes pending message 1. The no-argument Handler binds
                        // to the creating thread's looper, which here is the UI thread of the long
                        // click.
                        sendEmptyMessageDelayed(1, 30);
                    }
                }
            };
        }
    }

    /**
     * Supplies any dependency the constructor did not receive and allocates the 12-slot tag, value
     * and label arrays; a session is prepared only when validateSession returns a positive value.
     */
    private void initialize() {
        if (mSettings == null) {
            mSettings = new KeypadConfig();
        }
        if (mHelper == null) {
            mHelper = new RandomPicker();
        }
        if (mCellTags == null) {
            mCellTags = new String[12];
        }
        if (mGame == null) {
            mGame = new KeypadEngine();
        }
        if (mCellValues == null) {
            mCellValues = new Integer[12];
        }
        if (mCellLabels == null) {
            mCellLabels = new String[12];
        }
        if (mGame != null) {
            if (mGame.validateSession() > 0) {
                mGame.prepareSession();
            } else {
                Native.a("0000521af1c85c236c69b50561370e04ad0dd2ed");
                Native.a("0000521b135844079dd9a92d41b38b141fb68f06f05f66a006aaf36a8e9642368558c4ad");
                ApkApp.metA();
            }
        }
    }

    /**
     * Builds the activity-mode result: the fragment selectFragment picks for the current length is
     * joined with the whole input buffer, put in a Bundle under one key and returned with
     * RESULT_OK.
     */
    private void finishWithResult() {
        //결과 전달
        Bundle bundle = new Bundle();
        Intent i = new Intent();
        String salt = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        if (mGame != null) {
            String output = mGame.selectFragment(mCounter.getLength(), mGame.getInputBuffer());

            String outputWithSuffix = output + salt;
            Native.a("000052184fc99bc171093c05ad49f735c9370f8c");
            ApkApp.metA();
            String mInitialSalt = mGame.getInputBuffer();
            mInitialSalt += salt;
            Native.a("00005219d9644cc3d4816aa32a939bd5163cf00a");
            ApkApp.metA();

            // An empty fragment is passed on as it is, without the buffer; e.g. fragment "ab" with
            // buffer "xyz" yields "abxyz".
            if (output.length() > 0) {
                output = output + mGame.getInputBuffer();
            }
            salt = output;
        }
        // With no key entered, the extra is null whatever the engine returned.
        if (mCounter.getLength() <= 0) {
            salt = null;
        }
        bundle.putString(Native.a("000039e4d9b1febd07c5dd7a5a091347789705e9"), salt);
        i.putExtras(bundle);

        //세션 초기화
        mGame.resetSession();
        //결과 전달
        mActivity.setResult(RESULT_OK, i);
        // The session has been reset only after the result string was built, so the buffer read
        // above is still the user's input.
        mActivity.finish();
    }

    /**
     * 리소스 ID로 비트맵 로드
     *
     * @param resourceId 리소스 ID
     * @return Bitmap
     */
    private Bitmap loadBitmap(int resourceId) {
        return BitmapFactory.decodeResource(mContext.getResources(), resourceId);
    }

    /**
     * ImageView 생성
     *
     * @param bitmap Bitmap
     * @param width  너비
     * @param height 높이
     * @return ImageView
     */
    private ImageView createCellView(Bitmap bitmap, int width, int height) {
        ImageView view = new android.widget.ImageView(mContext);
        // Sizing comes from mCellParams, the instance setupLayout made for the current row and
        // also set as that row's params, so the margins set here apply to both.
        int margin = mSettings.dpToPx(mContext, 2);
        mCellParams.setMargins(margin, margin, margin, 0);
        view.setLayoutParams(mCellParams);
        view.setImageBitmap(bitmap);
        return view;
    }

    /**
     * ImageView 업데이트
     *
     * @param view   View
     * @param bitmap Bitmap
     * @param width  너비
     * @param height 높이
     */
    private void updateCellView(View view, Bitmap bitmap, int width, int height) {
        // Same shared-params handling as createCellView; after setupLayout has finished,
        // mCellParams is the instance made for the last row.
        ImageView imageView = ((ImageView) view);
        if (imageView != null) {
            int margin = mSettings.dpToPx(mContext, 2);
            mCellParams.setMargins(margin, margin, margin, 0);
            imageView.setLayoutParams(mCellParams);
			imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        }
    }

    /**
     * 비트맵 생성
     *
     * @param resourceId 리소스 ID
     * @param width      너비
     * @param height     높이
     * @return 생성된 Bitmap
     */
    private Bitmap createCellBitmap(int resourceId, int width, int height) {
        // Decodes the resource, scales it to exactly width by height and copies it into a fresh
        // ARGB_8888 bitmap of that size.
        Bitmap temp = loadBitmap(resourceId);
        if (temp != null)
            temp = scaleBitmap(temp, width, height);
        Bitmap globalBitmap = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas globalCanvas = new Canvas(globalBitmap);
        globalCanvas.drawBitmap(temp, 0, 0, null);
        return globalBitmap;
    }

    /**
     * 비트맵 스케일링
     *
     * @param bitmap Bitmap
     * @param width  출력 너비
     * @param height 출력 높이
     * @return 변환된 Bitmap
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 배경 이미지와 아이콘 이미지 결합하기
     *
     * @param resourceId  기본 리소스 ID
     * @param width       너비
     * @param height      높이
     * @param flashResKey 배경 종류 키 (1 또는 3)
     * @return 결합된 Bitmap
     */
    private Bitmap composeBitmap(int resourceId, int width, int height, int flashResKey) {
        // Any key other than MODE_PLAIN or MODE_FINISHED leaves the background resource id at 0.
        int bkgroundResources = 0;

        if (flashResKey == MODE_PLAIN) {
            bkgroundResources = mConfig.spaceIcons[0];
        } else if (flashResKey == MODE_FINISHED) {
            bkgroundResources = mConfig.spaceIcons[1];
        }
        Bitmap temp_bg = loadBitmap(bkgroundResources);
        if (temp_bg != null)
            temp_bg = scaleBitmap(temp_bg, width, height);
        Bitmap temp_fg = loadBitmap(resourceId);
        if (temp_fg != null)
            temp_fg = scaleBitmap(temp_fg, width, height);

        // Background and then foreground are drawn at the origin of a width by height canvas, so
        // both fill the whole cell and the icon's transparent parts show the background.
        Bitmap globalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas globalCanvas = new Canvas(globalBitmap);
        globalCanvas.drawBitmap(temp_bg, 0, 0, null);
        globalCanvas.drawBitmap(temp_fg, 0, 0, null);
        return globalBitmap;
    }

    /**
     * 특수 셀 업데이트 (백스페이스, 섞기 버튼)
     *
     * @param view        View
     * @param bitmap      Bitmap
     * @param width       너비
     * @param height      높이
     * @param flashResKey 폭 종류 키 (2: 두 배 너비)
     */
    private void updateWeightedCell(View view, Bitmap bitmap, int width, int height, int flashResKey) {
        ImageView imageView = ((ImageView) view);
        if (imageView != null) {
            int margin = mSettings.dpToPx(mContext, 2);
            LinearLayout.LayoutParams params = null;
            // Key 2 doubles the base width for the shuffle cell; weight 1 on every special cell
            // lets LinearLayout split the remaining row space equally on top of these base widths.
            if (flashResKey == 2) {
                params = new LinearLayout.LayoutParams(width * 2, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (flashResKey == 1) {
                params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.weight = 1;
            params.setMargins(margin, margin, margin, 0);
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        }
    }

    /**
     * 비트맵 초기화 메서드
     * 12개의 기본 숫자 비트맵과 눌린 비트맵을 만들고 셀 라벨을 준비
     *
     * @param width  전체 레이아웃 너비
     * @param height 전체 레이아웃 높이
     */
    private void initBitmaps(int width, int height) {
        // Arrays are allocated once and reused; every slot is rebuilt on each call.
        if (mBaseBitmaps == null) {
            mBaseBitmaps = new Bitmap[12];
        }
        if (mMarkedBitmaps == null) {
            mMarkedBitmaps = new Bitmap[12];
        }

        if (mBackBitmaps == null) {
            mBackBitmaps = new Bitmap[2];
        }

        int t = 0;
        // Each image is a quarter of the root's width and height, e.g. a 1080 by 800 root gives
        // 270 by 200 pixels. Both sets use the same pressedDigitIcons foreground and differ only
        // in background.
        for (t = 0; t < mBaseBitmaps.length; t++) {
            //기본 키패드 백그라운드를 그리는 bitmap
            mBaseBitmaps[t] = composeBitmap(mConfig.pressedDigitIcons[t], width / 4, height / 4, MODE_PLAIN);

            //사용자 입력시 표시되는 백그라운드
            mMarkedBitmaps[t] = composeBitmap(mConfig.pressedDigitIcons[t], width / 4, height / 4, MODE_FINISHED);
        }

        //0 부터 9까지 값과 맵데이터와 매치
        for (t = 0; t < 12; t++) {
            // Cells 0 to 8 get encodeNumber of 1 to 9 and cell 9 gets encodeNumber(0); cells 10
            // and 11 first get encodeNumber of 11 and 12, which is then replaced by the Native.a
            // value that fillRow compares to hide a cell.
            if (t == 9) {
                mCellLabels[t] = this.mGame.encodeNumber(0);
            } else {
                mCellLabels[t] = this.mGame.encodeNumber((t + 1));
                if (t == 10 || t == 11) {
                    mCellLabels[t] = Native.a("000052309307c344377ce76dca81290728b15577");
                }
            }
        }
    }

    /**
     * 열 채우기 메서드
     * 각 행에 4개의 숫자 셀 또는 3개의 특수 셀을 채운다.
     *
     * @param layout 행이 될 LinearLayout
     * @param idx    현재 행 인덱스 (0~3)
     * @return 채운 LinearLayout
     */
    private LinearLayout fillRow(LinearLayout layout, int idx) {
        // A quarter of the root height, used only for the special row.
        int heightValue = mHeight / 4;

        if (layout != null) {
            Native.a("0000521cf567616b443c721c77668be1d02c3e34");
            // Rows 0 to 2 each take the next four entries of the working arrays through mCursor,
            // so together they consume all twelve in array order; e.g. row 1 shows entries 4 to 7.
            if (idx < 3) {
                for (int n = 0; n < 4; n++) {
                    ImageView view = createCellView(mNormalBitmaps[mCursor++], mWidth, mHeight);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // mCursor has already advanced, so mCursor - 1 is this cell's index; a cell
                    // with the hidden label is INVISIBLE, keeping its space in the row while
                    // showing nothing.
                    if (mCellTags[mCursor - 1].equals(Native.a("000052309307c344377ce76dca81290728b15577"))) {
                        view.setVisibility(android.view.View.INVISIBLE);
                    }
                    if (view != null) {
                        layout.addView(view);
                        attachTouchListeners(view);      //리스너 부착
                    } else {
                        Native.a("000052319090fef951896390ac80abf166907c7b780f70e7aad73c05f67fdec681951d543a39db91a40bca6e9d101a32f65af594ccba48040bc7d33467a8b81bd2f83681");
                        ApkApp.metA();
                    }
                }
            } else {
                // Row 3 gets three special cells: column 0 shows backspaceIcons[0] without a
                // background, column 1 is backspace and column 2 is the double-width shuffle cell,
                // which CENTER_INSIDE scales whole instead of cropping.
                for (int k = 0; k < 3; k++) {
                    ImageView view = createSpecialCell(mWidth / 4, heightValue, k);
                    if (k == 2) {
                        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    if (view != null) {
                        layout.addView(view);
                        attachTouchListeners(view);
                    } else {
                        Native.a("000052329090fef951896390ac80abf166907c7b780f70e7aad73c05f67fdec681951d543a39db91a40bca6e9d101a32f65af594065b7dbb0b5516ca2fc39b50b830bb59");
                        ApkApp.metA();
                    }
                }
            }
        }
        return layout;
    }

    /**
     * 특수 셀 생성
     *
     * @param width  셀 너비
     * @param height 셀 높이
     * @param type   셀 타입 (열 인덱스, 1: 백스페이스, 2: 섞기 버튼)
     * @return 생성된 ImageView
     */
    private ImageView createSpecialCell(int width, int height, int type) {
        //눌렸을 때 보여지는 아이콘 및 배경 만듦.

        ImageView view = new android.widget.ImageView(mContext);
        int margin = mSettings.dpToPx(mContext, 2);

        // The first pass builds the pressed image on the spaceIcons[3] background. For type 2 the
        // canvas is two cells plus five margins wide and the icon sits at x = width / 2; e.g.
        // width 270 and margin 6 give a 570-pixel-wide canvas with the icon at x 135.
        Bitmap topBitmap = loadBitmap(mConfig.spaceIcons[MODE_FINISHED]);
        Bitmap bottomBitmap = loadBitmap(mConfig.backspaceIcons[type]);
        if (type == 2) {
            topBitmap = scaleBitmap(topBitmap, width * 2 + (margin * 5), height );
        } else {
            topBitmap = scaleBitmap(topBitmap, width, height);
        }
        bottomBitmap = scaleBitmap(bottomBitmap, width, height);

        Bitmap globalBitmap = null;
        if (type == 2) {
            globalBitmap = Bitmap.createBitmap(width * 2 + (margin * 5), height, Bitmap.Config.ARGB_8888);
        } else {
            globalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas globalCanvas = new Canvas(globalBitmap);
        globalCanvas.drawBitmap(topBitmap, 0, 0, null);

        if (type == 2) {
            globalCanvas.drawBitmap(bottomBitmap, width / 2, 0, null);
        } else {
            globalCanvas.drawBitmap(bottomBitmap, 0, 0, null);
        }

        // For type 0 no pressed image is stored; only backspace and shuffle change their look
        // while touched.
        if (type == 2)
            mFlashBitmaps[1] = globalBitmap;
        else if (type == 1)
            mFlashBitmaps[0] = globalBitmap;

        //화면에 출력할 아이콘 및 배경 만듦.
        topBitmap = loadBitmap(mConfig.spaceIcons[2]);
        // The second pass builds the image shown at rest, on the spaceIcons[2] background, and
        // keeps it in mResetBitmaps for release.
        bottomBitmap = loadBitmap(mConfig.backspaceIcons[type]);
        if (type == 2) {
            topBitmap = scaleBitmap(topBitmap, width * 2 + (margin * 5), height);
        } else {
            topBitmap = scaleBitmap(topBitmap, width, height);
        }
        bottomBitmap = scaleBitmap(bottomBitmap, width, height);

        if (type == 2) {
            globalBitmap = Bitmap.createBitmap((width * 2) + (margin * 5), height, Bitmap.Config.ARGB_8888);
        } else {
            globalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        globalCanvas = new Canvas(globalBitmap);
        // Type 0 is drawn without a background, so only its icon shows.
        if (type != 0)
            globalCanvas.drawBitmap(topBitmap, 0, 0, null);

        if (type == 2) {
            globalCanvas.drawBitmap(bottomBitmap, width / 2, 0, null);
        } else {
            globalCanvas.drawBitmap(bottomBitmap, 0, 0, null);
        }
        view.setImageBitmap(globalBitmap);


        LinearLayout.LayoutParams param;
        // For type 2 the layout width is twice the base width, without the five margins that the
        // bitmap includes.
        if (type == 2) {
            mResetBitmaps[1] = globalBitmap;
            param = new LinearLayout.LayoutParams(width * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (type == 1) {
            mResetBitmaps[0] = globalBitmap;
            param = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            param = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        param.setMargins(margin, margin, margin, 0);
        param.weight = 1;

        view.setLayoutParams(param);
        return view;
    }

    /**
     * 키패드 레이아웃 설정 메서드
     * 레이아웃 크기 확인 후 비트맵 초기화 및 4개 행 생성 및 추가
     *
     * @param layout 루트 LinearLayout
     * @return 설정 성공 여부
     */
    private boolean setupLayout(LinearLayout layout) {
        // Precondition: the root must already be measured, since its current width and height size
        // every bitmap; at 0 the bitmap factory rejects the size with IllegalArgumentException.
        mRootLayout = layout;

        if (mHelper == null) {
            mHelper = new RandomPicker();
        }

        if (mRootLayout != null) {
            mWidth = mRootLayout.getWidth();
            mHeight = mRootLayout.getHeight();

            mRowLayouts = new LinearLayout[4];

            // initBitmaps must run before copyArrays, which reads mBaseBitmaps, mMarkedBitmaps and
            // mCellLabels into the working arrays.
            initBitmaps(mWidth, mHeight);

            copyArrays();

            int margin = mSettings.dpToPx(mContext, 2);
            for (int row = 0; row < mRowLayouts.length; row++) {
                mRowLayouts[row] = new LinearLayout(mContext);
                mRowLayouts[row].setOrientation(LinearLayout.HORIZONTAL);

                // Each row gets a fresh params object, and cell creation in fillRow reuses this
                // same object, so it must be assigned before fillRow runs.
                mCellParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mCellParams.weight = 1;
                mCellParams.setMargins(margin, margin, margin, margin);
                mRowLayouts[row].setLayoutParams(mCellParams);

                LinearLayout temp = fillRow(mRowLayouts[row], row);
                if (temp != null)
                    mRootLayout.addView(temp);
                else {
                    Native.a("0000521cf567616b443c721c77668be1d02c3e34");
                    Native.a("000052331e3567f56d57017174f8b00b591a27d2f203875f025550c76ed4b97ef9cfe242698e90da09262704cc0c3bab8abb19535e0020cafd63a7f7a5a985118a6aeb75");
                    ApkApp.metA();
                }
            }
            // Both paths return true; a null root builds nothing and still reports success.
            return true;
        }
        return true;
    }

    /**
     * 초기값 복사 메서드
     */
    private void copyArrays() {
        // Copies the freshly built images, the digitIcons resource ids and the labels into the
        // working arrays in their initial, unshuffled order.
        if (mHelper == null) {
            mHelper = new RandomPicker();
        }
        if (mNormalBitmaps == null) {
            mNormalBitmaps = new Bitmap[12];
        }
        if (mPressedBitmaps == null) {
            mPressedBitmaps = new Bitmap[12];
        }

        for (int i = 0; i < 12; i++) {
            mNormalBitmaps[i] = mBaseBitmaps[i];  //기본 사용자 입력 버튼
            mPressedBitmaps[i] = mMarkedBitmaps[i]; //사용자 입력 시 표시되는 버튼
            // These digitIcons ids are later passed as applyKey's third argument when a digit key
            // is released.
            mCellValues[i] = mConfig.digitIcons[i];
            mCellTags[i] = mCellLabels[i];
        }
    }

    /**
     * 셀 터치 리스너 및 클릭 리스너 부착
     * 각 셀의 터치 이벤트를 처리하고 ACTION_DOWN, ACTION_UP에 따른 UI 업데이트
     *
     * @param view 부착할 ImageView
     */
    private void attachTouchListeners(ImageView view) {
        // An empty click listener still makes the view clickable, so the framework keeps
        // processing the touch stream after onTouch returns false and can fire the long click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int rowIndex = -1;
                int colIndex = -1;
                //컨테이너 row 위치 정보 추출
                try {
                    // The row comes from the row layout's position in the root and the column from
                    // the view's position in its row; a detached view has a null parent and ends
                    // here with false.
                    rowIndex = ((ViewGroup) view.getParent().getParent()).indexOfChild((ViewGroup) view.getParent());
                    //컨테이너 col 위치 정보 추출
                    colIndex = ((ViewGroup) view.getParent()).indexOfChild(view);
                } catch (NullPointerException e) {
                    Native.a("000051f3c667d45624e7c67b53f88f47c1fd2453e8960516ec383282e1cbeb0ca3bdf52a");
                    Native.a("000051e8c3bf0e8ee17f43c94ef23dd582f35f6385c4d9a3720e926450ec7ca0788d7281da7386a930c4a9ded4f5e65f2cb73fa2");
                    ApkApp.metA();
                    return false;
                }
                if (mStartedAsPopup) rowIndex -= 1; //팝업 모드에서는 행 인덱스를 1 보정한다.

                //행/열 위치로 셀 인덱스를 계산한다.
                int posIndex = 0;
                // Digit cells map to row * 4 + column, e.g. row 2, column 1 gives 9, matching the
                // order in which fillRow consumed the arrays; row 3 gets 12, which lies outside
                // the 12-slot arrays and reaches only branches that do not index them.
                if (rowIndex == 0) {
                    posIndex = 0 + colIndex;
                } else if (rowIndex == 1) {
                    posIndex = 4 + colIndex;
                } else if (rowIndex == 2) {
                    posIndex = 8 + colIndex;
                } else if (rowIndex == 3) {
                    posIndex = 12;
                }

                if (rowIndex >= 0 || colIndex >= 0) {
                    String blankTag = Native.a("00005225fcb0ed2d004e1ce5c1d07b8630f79422");
                    String keyTag = Native.a("0000390d3a9f146c57ecaf19a611d5d88096559a");
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        // Touch-down only swaps in the pressed image for the shuffle cell; the
                        // shuffle itself waits for release.
                        if (rowIndex == 3 && colIndex == 2) {   //섞기
                            updateWeightedCell(view, mFlashBitmaps[1], mWidth / 4, mHeight, 2);

                        } else if (rowIndex == 3 && colIndex == 1) {
                            //1회성 백스페이스
                            mGame.trimBuffer();
                            // One delete per press; holding the key longer is handled by
                            // onLongClick and the repeat handler.
                            mCounter.applyKey(keyTag, 2, 2);
                            mInputHistory[mCounter.getLength()] = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");

                            if (mCallBack != null) {
                                mCallBack.callback(mCounter.getLength());
                            }

                            updateWeightedCell(view, mFlashBitmaps[0], mWidth / 4, mHeight, 1);

                        } else if (rowIndex == 3 && colIndex == 3) {    //입력 완료

                            //Activity 모드로 시작된 경우 Activity를 종료하고 데이터를 리턴한다.
                            if (mStartedAsActivity) {
                                finishWithResult();
                            } else if (mStartedAsPopup) {
                                //callBack을 호출해 결과를 전달한다.
                                finishGame();
                            }

                        } else if (rowIndex < 3) {
                            // Digit keys are ignored once the counter reaches mMaxAttempts, unless
                            // that cap is 0; the pressed image is shown either way.
                            if (mMaxAttempts == 0 || mCounter.getLength() < mMaxAttempts) {
                                if (!mCellTags[posIndex].equals(blankTag)) {
                                    if (!mGame.appendInput(mCellTags[posIndex])) {
                                        Native.a("000051f11e319ee585ec93de204cccba9ff25645");
                                        Native.a("000051f456ca45f005282a5758e5a5fb029de24a47abc0f372947fe3aa37a2d584f198be");
                                        ApkApp.metA();
                                    }
                                    // The slot index is the length before applyKey runs on
                                    // release, so the array grows by one when the length reaches
                                    // its size, e.g. length 6 on a 6-slot array makes it 7 long.
                                    if (mCounter.getLength() >= mInputHistory.length) {
                                        mInputHistory = Arrays.copyOf(mInputHistory, mCounter.getLength() + 1);
                                    }
                                    mInputHistory[mCounter.getLength()] = mGame.extractText(mCellTags[posIndex]);
                                }
                            }

                            updateCellView(view, mPressedBitmaps[posIndex], mWidth, mHeight);
                        }

                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Release completes each key: the shuffle happens here, backspace stops
                        // any repeat, and digit keys are applied to the counter.
                        if (rowIndex == 3 && colIndex == 2) {
                            shuffleCells();
                            updateWeightedCell(view, mResetBitmaps[1], mWidth / 4, mHeight, 2);

                        } else if (rowIndex == 3 && colIndex == 1) {
                            //길게 눌러 시작된 반복 삭제 중지
                            if (mRepeatHandler != null) {
                                mRepeatHandler.removeMessages(1);
                            }
                            updateWeightedCell(view, mResetBitmaps[0], mWidth / 4, mHeight, 1);

                        } else if (rowIndex == 3 && colIndex == 3) {    //입력 완료

                        } else if (rowIndex < 3) {
                            if (mMaxAttempts == 0 || mCounter.getLength() < mMaxAttempts) {
                                if (!mCellTags[posIndex].equals(blankTag)) {
                                    // Mode 1 with the cell's digitIcons id records the key in the
                                    // masked display; the engine already received the tag at
                                    // touch-down.
                                    mCounter.applyKey(keyTag, 1, mCellValues[posIndex]);

                                    // Reports go out only when a callback is set. One int channel
                                    // carries a nonzero score from computeScore once three keys
                                    // are in, then either the new length or, when the length
                                    // equals mMaxAttempts, finishGame's 1004.
                                    if (mCallBack != null) {
                                        if (mCounter.getLength() >= 3) {
                                            int score = computeScore();
                                            if (score != 0) {
                                                mCallBack.callback(score);
                                            }
                                        }
                                        //도트가 꽉찬경우 callback으로 넘긴다.
                                        if (mCounter.getLength() == mMaxAttempts) {
                                            finishGame();
                                        } else {
                                            mCallBack.callback(mCounter.getLength());
                                        }
                                    }
                                }
                            }
                            // The normal image is restored even when the key was ignored.
                            updateCellView(view, mNormalBitmaps[posIndex], mWidth, mHeight);

                        } else if (rowIndex == 3 && colIndex == 1) {
                            if (mRepeatHandler != null) {
                                mRepeatHandler.removeMessages(1);
                            }
                        }
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancelled gesture also stops repeat deletion; without this the handler
                        // would keep deleting every 30 ms.
                        if (rowIndex == 3 && colIndex == 1 && mRepeatHandler != null) {
                            mRepeatHandler.removeMessages(1);
                        }
                    }
                }
                // Returning false leaves the event to the view's default handling, which drives
                // the click and long-click listeners.
                return false;
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int rowIndex = -1;
                int colIndex = -1;
                try {
                    rowIndex = ((ViewGroup) view.getParent().getParent()).indexOfChild((ViewGroup) view.getParent());
                    colIndex = ((ViewGroup) view.getParent()).indexOfChild(view);
                } catch (NullPointerException e) {
                    Native.a("000051f3c667d45624e7c67b53f88f47c1fd2453e8960516ec383282e1cbeb0ca3bdf52a");
                    Native.a("000051f5ac922951a99c6970a534dcd8d16711c20f1772d6e833a46f1e64297fb899afa022cbf09373cccfa6464091c714526b21");
                    ApkApp.metA();
                    return false;
                }

                if (mStartedAsPopup) rowIndex -= 1;

                // Only the backspace cell reacts to a long press; message 1 is sent at once and
                // the handler then re-posts it itself.
                if ((rowIndex) == 3 && (colIndex) == 1) {
                    //반복 삭제 시작
                    startRepeatTimer();
                    if (mRepeatHandler != null) {
                        if (mRepeatHandler != null) {
                            mRepeatHandler.sendEmptyMessage(1);
                        }
                    }
                }
                // Returning true consumes the long press for every cell, so the click listener is
                // not called after it.
                return true;
            }
        });
    }

    /**
     * 게임 종료 메서드
     * 입력된 키 시퀀스에서 조각을 추출해 결과를 저장하고 콜백으로 완료를 알린다.
     */
    public void finishGame() {
        // Popup-mode counterpart of finishWithResult. It builds the same string: fragment plus
        // buffer, the bare fragment when that is empty, or null when no key was entered. The
        // string goes to the engine through setPrimaryOutput instead of an Intent.
        String outputBuffer = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        if (mGame != null) {
            String fragment = mGame.selectFragment(mCounter.getLength(), mGame.getInputBuffer());

            String salt = fragment + outputBuffer;

            Native.a("000052184fc99bc171093c05ad49f735c9370f8c");
            ApkApp.metA();

            String mInitialSalt = mGame.getInputBuffer();
            mInitialSalt += outputBuffer;

            Native.a("00005219d9644cc3d4816aa32a939bd5163cf00a");
            ApkApp.metA();

            if (fragment.length() > 0) {
                outputBuffer = fragment + mGame.getInputBuffer();
            } else {
                outputBuffer = fragment;
            }
        }
        if (mCounter.getLength() <= 0) {
            outputBuffer = null;
        }
        mGame.setPrimaryOutput(outputBuffer);
        // 1004 is the completion code named in CallBack; unlike finishWithResult, the engine
        // session is not reset here.
        mCallBack.callback(1004);
    }

    /**
     * 셀 순서 섞기 메서드
     * 셀 데이터(비트맵, 값, 태그)를 새로운 무작위 순서로 재배치하고 화면 업데이트
     */
    public void shuffleCells() {

        // fillRow reads the working arrays through mCursor, so it has to restart at 0 before the
        // rows are rebuilt.
        mCursor = 0;    //맵 데이터 인덱스 초기화


        // Lists from Arrays.asList are backed by their arrays, so shuffling them reorders
        // mNormalBitmaps, mPressedBitmaps, mCellTags and mCellValues in place.
        List<Bitmap> normalList = Arrays.asList(mNormalBitmaps);
        List<Bitmap> pressedList = Arrays.asList(mPressedBitmaps);
        List<String> cellTags = Arrays.asList(mCellTags);
        List<Integer> cellValues = Arrays.asList(mCellValues);

        // One seed from the engine feeds four Random instances; an equal seed and an equal list
        // size of 12 make Collections.shuffle apply the same permutation to each list, so a cell's
        // image, tag and value stay together. The two hidden cells are shuffled as well and move
        // to new positions.
        long seed = mGame.nextRandomIndex(Integer.MAX_VALUE);

        //키패드 데이터를 같은 시드로 랜덤하게 섞어 서로의 순서를 맞춘다.
        Collections.shuffle(normalList, new Random(seed));
        Collections.shuffle(pressedList, new Random(seed));
        Collections.shuffle(cellTags, new Random(seed));
        Collections.shuffle(cellValues, new Random(seed));

        // Every row is cleared and rebuilt, including row 3, whose special cells, mFlashBitmaps,
        // mResetBitmaps and listeners are all created anew.
        for (int i = 0; i < 4; i++) {
            mRowLayouts[i].removeAllViews();
            fillRow(mRowLayouts[i], i);
        }

        //진행 정보가 없는 경우 게임 세션 다시 생성
        if (mCounter.getLength() == 0) {
            // With nothing entered the engine session is prepared again; once input is in progress
            // the current session is kept.
            mGame.prepareSession();
        }
    }

    /**
     * 현재 입력된 문자열을 기반으로 점수 계산
     * 연속된 세 입력을 차례로 검사한다.
     *
     * @return 1000이 아닌 첫 검사 결과의 절대값, 없으면 0
     */
    public int computeScore() {
        // Slides a window of three over the history; e.g. length 5 checks slots 0-1-2, 1-2-3 and
        // 2-3-4, and fewer than three keys skip the loop. A result of 1000 moves on to the next
        // window, so a returned 0 cannot be told apart from no result.
        for (int index = 0; index < mCounter.getLength() - 2; index++) {
            int i = mGame.verifyPair(mInputHistory[index], mInputHistory[index + 1], mInputHistory[index + 2]);
            if (i != 1000) {
                return Math.abs(i);
            }
        }
        return 0;
    }

    /**
     * start 메서드
     *
     * @param root 루트 레이아웃
     * @return 성공 여부
     */
    public boolean start(LinearLayout root) {
        // In popup mode this entry point leaves mCounter null, so popup callers use startWithView
        // instead.
        return setupLayout(root);
    }

    /**
     * startWithView 메서드
     * 팝업 모드에서는 입력 표시 컨트롤러를 새로 생성한 뒤 레이아웃을 설정
     * @param root 루트 레이아웃
     * @param etv  입력 글자수 TextView
     * @return 성공 여부
     */
    public boolean startWithView(LinearLayout root, TextView etv) {
        // Popup mode gets a counter with no mask ImageView, only the count TextView; in activity
        // mode etv is ignored and the constructor's counter is kept.
        if (mStartedAsPopup) mCounter = new MaskedInputController(mContext, mConfig, null, etv);
        return setupLayout(root);
    }

    /**
     * 콜백 설정
     * @param callBack 키패드 콜백
     */
    public void setCallBack(CallBack callBack){
        // While this is null, the touch handlers skip their length and score reports.
        mCallBack = callBack;
    }

    /**
     * 콜백 인터페이스
     */
    public interface CallBack{
        /**
         * 키패드  콜백 메소드
         * @param length 현재 입력된 자릿수, 1004 일때 게임 완료(finishGame() 결과)
         */
        void callback(int length);
    }
}
