/*
 * Extends ListView with an optional IndexScroller that exists only while fast scroll is enabled.
 * Drawing, size changes, touches and the adapter are each forwarded to the scroller, and a fling
 * makes it show. Two nested static helpers classify characters as Hangul, English, digit or ASCII
 * punctuation. They also reduce a Hangul syllable to a compatibility initial-consonant code point.
 */
package com.lanriza.giftishow.activity.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.goggles.Native;
import com.lanriza.giftishow.util.Logger;

public class IndexableListView extends ListView {
	
	private boolean mIsFastScrollEnabled = false;
	private IndexScroller mScroller = null;
	private GestureDetector mGestureDetector = null;

	public IndexableListView(Context context) {
		super(context);
	}

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		// The scroller is painted after the list so it sits on top.
		super.draw(canvas);

        if(mScroller != null) {
			mScroller.draw(canvas);
		}
	}

	@Override
	public boolean isFastScrollEnabled() {
		return mIsFastScrollEnabled;
	}

	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The scroller needs the new size to lay itself out against the list's bounds.
		super.onSizeChanged(w, h, oldw, oldh);
		
		if(mScroller != null) {
			mScroller.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	public boolean onTouchEvent( MotionEvent ev)
	{
		// Any exception thrown by the scroller or the gesture detector, including those from
		// onFling, is logged. The event then still reaches the list.
		try {
			if (mScroller != null && mScroller.onTouchEvent(ev)) {
				// If the event was used by the scroller, don't send it to the list
				return true;
			}

			// The detector is created lazily on the first touch and reused for every later event.
			if (mGestureDetector == null) {
				mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
						mScroller.show();
						return super.onFling(e1, e2, velocityX, velocityY);
					}
				});
			}
			mGestureDetector.onTouchEvent(ev);
		} catch (Exception ex) {
			Logger.error(ex.getMessage());
		}

		// Touches the scroller does not claim always reach normal ListView scrolling.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Only a scroller that already exists receives the adapter here.
		if(mScroller != null) {
			mScroller.setAdapter(adapter);
		}
	}
	
	@Override
	public void setFastScrollEnabled( boolean enabled )
	{
		mIsFastScrollEnabled = enabled;
		// Enabling reuses an existing scroller. Disabling hides it and drops the reference, so
		// draw, touch and size forwarding stop.
		if(mIsFastScrollEnabled) {
			if(mScroller == null)
				mScroller = new IndexScroller(getContext(), this);
			mScroller.show();
		} else {
			if(mScroller != null) {
				mScroller.hide();
				mScroller = null;
			}
		}
	}


	/**
	 * 글자 종류(한글/영문/숫자/특수문자) 판별 메소드를 가진다.
	 */
	public static class OrderingByKorean {
		
		/**
		 * 역의 의미를 가진다.
		 */
		private static final int REVERSE = -1;
		
		/**
		 * 왼쪽이 1순위를 갖는다.
		 */
		private static final int LEFT_FIRST = REVERSE;
		
		/**
		 * 오른쪽이 1순위를 갖는다.
		 */
		private static final int RIGHT_FIRST = 1;
		
		/**
		 * 글자가 한글인지 체크한다
		 * @param checkChar
		 * @return is korean
		 */
		public static boolean isKorean(char checkChar) {
			// Both bounds are parsed as base-16 integers on every call, and the range is inclusive
			// at both ends.
			return (checkChar >= Integer.parseInt(Native.a("0000748b8e81ef6ff5dbc1542c1ce8c305499150"),16) && checkChar <= Integer.parseInt(Native.a("0000748c60a4b05274a052a5db26719132376801"),16));
		}
		
		/**
		 * 특수문자 혹은 아스키코드 
		 * @param checkChar
		 */
		private static boolean isSpecial(char checkChar) {
			// Covers printable ASCII that is neither a letter nor a digit, apart from space (32).
			return (checkChar >= 33 && checkChar <= 47) || ((checkChar >= 58) && (checkChar <=64)) || ((checkChar >= 91) && (checkChar <=96)) ||  ((checkChar >= 123) && (checkChar <=126)); 
		}
		
		/**
		 * 영문여부
		 * @param checkChar
		 */
		private static boolean isEnglish(char checkChar) {
			return (checkChar >= 65 && checkChar <= 90) || (checkChar >= 97 && checkChar <= 122);
		}
		
		/**
		 * 숫자여부
		 * @param checkChar
		 */
		private static boolean isNumber(char checkChar) {
			return (checkChar >= 48 && checkChar <= 57);
		}
		
		/**
		 * 한글/숫자 조합 체크
		 * @param before
		 * @param behind
		 */
		private static boolean isKoreanAndNumber(char before, char behind) {
			// The result does not depend on argument order; the same holds for each pair check
			// below.
			return (isKorean(before) && isNumber(behind)) || (isNumber(before) && isKorean(behind));
		}
		
		/**
		 * 한글/영문 조합 체크
		 * @param before
		 * @param behind
		 */
		private static boolean isKoreanAndEnglish(char before, char behind) {
			return (isKorean(before) && isEnglish(behind)) || (isEnglish(before) && isKorean(behind));
		}
		
		/**
		 * 영문/숫자 조합 체크
		 * @param before
		 * @param behind
		 */
		private static boolean isEnglishAndNumber(char before, char behind) {
			return (isEnglish(before) && isNumber(behind)) || (isNumber(before) && isEnglish(behind));
		}
		
		/**
		 * 한글/특수문자 조합 체크
		 * @param before
		 * @param behind
		 */
		private static boolean isKoreanAndSpecial(char before, char behind) {
			return (isKorean(before) && isSpecial(behind)) || (isSpecial(before) && isKorean(behind));
		}
		
		/**
		 * 영문/특수문자 조합 체크
		 * @param before
		 * @param behind
		 */
		private static boolean isEnglishAndSpecial(char before, char behind) {
			return (isEnglish(before) && isSpecial(behind)) || (isSpecial(before) && isEnglish(behind));
		}
		
		/**
		 * 숫자/특수문자 조합 체크
		 * @param before
		 * @param behind
		 */
		private static boolean isNumberAndSpecial(char before, char behind) {
			return (isNumber(before) && isSpecial(behind)) || (isSpecial(before) && isNumber(behind));
		}
	}

	/**
	 * 한글 관련 편의성 메소드를 가진다.
	 */
	public static class KoreanChar {
		
		/**
		 * Together these counts give 19 × 21 × 28 = 11172, which equals HANGUL_SYLLABLE_COUNT
		 * (0xd7a4 − 0xac00).
		 */
		private static final int CHOSEONG_COUNT = 19;
	    private static final int JUNGSEONG_COUNT = 21;
	    private static final int JONGSEONG_COUNT = 28;
		
	    private static final int HANGUL_SYLLABLES_BASE = 0xac00;
		private static final int HANGUL_SYLLABLES_END = 0xd7a4;

		private static final int HANGUL_SYLLABLE_COUNT = 
	        HANGUL_SYLLABLES_END - HANGUL_SYLLABLES_BASE;

		public static boolean isSyllable( char c )
		{
			// The range is half-open, so 0xd7a4 itself is not a syllable.
			return HANGUL_SYLLABLES_BASE <= c && c < HANGUL_SYLLABLES_END;
		}
		
	    /*
	     * @param c 조사할 글자
	     * @return 글자가 한글 음절이면 0-18 범위의 초성 번호
	     */
		public static int getChoseongIndex( char c )
		{
			// Each initial consonant spans 21 × 28 = 588 syllables. Example: 0xb098 − 0xac00 =
			// 1176, and 1176 / 588 = 2. A character outside the syllable range gives a meaningless
			// or negative index.
			return (c - HANGUL_SYLLABLES_BASE)/(JUNGSEONG_COUNT*JONGSEONG_COUNT);
		}

        /**
         * Holds 19 entries, indexed by the initial-consonant number 0–18.
         */
        public static final int[] COMPAT_CHOSEONG_MAP = {
                0x3131, 0x3132, 0x3134, 0x3137, 0x3138,
                0x3139, 0x3141, 0x3142, 0x3143, 0x3145,
                0x3146, 0x3147, 0x3148, 0x3149, 0x314a,
                0x314b, 0x314c, 0x314d, 0x314e
        };

        public static char getCompatChoseong(char c) {
            // The guard keeps the table lookup within range and returns '\0' for anything that is
            // not a syllable.
            if (!isSyllable(c))
                return '\0';

            int idx = getChoseongIndex(c);
            return (char) COMPAT_CHOSEONG_MAP[idx];
        }
	}

}
