/*
 * Holds the drawable resource IDs for each key face of the keypad, grouped into public Integer
 * arrays by keyboard mode and by key. There are no methods: callers index the arrays directly, and
 * a slot's meaning comes only from its position. Each instance builds its own arrays when it is
 * created. The letter layouts share one 42-slot order, the symbol layouts a shorter 36-slot order,
 * and the single-key arrays hold a few state images each, so a reader must use the index scheme
 * that matches the array.
 */
package kr.co.ixdador.kmvkeypad.Init;

import kr.co.ixdador.kmvkeypad.ResourceIds;

public class KeypadImages
{
	/**
	 * Twelve pressed digit faces: indexes 0 to 8 hold keys 1 to 9, index 9 holds 0, and indexes 10
	 * and 11 both hold the blank pressed face. The order matches digitIcons slot for slot, so one
	 * index gives the normal or the pressed image of the same key; for example index 9 is key_0
	 * there and key_pressed_0 here.
	 */
	public Integer[] pressedDigitIcons = {
			ResourceIds.drawable.key_pressed_1,
			ResourceIds.drawable.key_pressed_2,
			ResourceIds.drawable.key_pressed_3,
			ResourceIds.drawable.key_pressed_4,
			ResourceIds.drawable.key_pressed_5,
			ResourceIds.drawable.key_pressed_6,
			ResourceIds.drawable.key_pressed_7,
			ResourceIds.drawable.key_pressed_8,
			ResourceIds.drawable.key_pressed_9,
			ResourceIds.drawable.key_pressed_0,
			ResourceIds.drawable.key_pressed_blank,
			ResourceIds.drawable.key_pressed_blank
		};
		
		/**
		 * Keep this array the same length and order as pressedDigitIcons when adding a key;
		 * otherwise a shared index shows a different digit or runs past the end.
		 */
		public Integer[] digitIcons = {
			ResourceIds.drawable.key_1,
			ResourceIds.drawable.key_2,
			ResourceIds.drawable.key_3,
			ResourceIds.drawable.key_4,
			ResourceIds.drawable.key_5,
			ResourceIds.drawable.key_6,
			ResourceIds.drawable.key_7,
			ResourceIds.drawable.key_8,
			ResourceIds.drawable.key_9,
			ResourceIds.drawable.key_0,
			ResourceIds.drawable.key_blank,
			ResourceIds.drawable.key_blank
		};
		
		/**
		 * Index 0 is normal, 1 is the blank key face and 2 is pressed. The pressed image sits at
		 * index 2 here but at index 1 in enterIcons, so each array needs its own index for the
		 * same state.
		 */
		public Integer[] backspaceIcons = {
			ResourceIds.drawable.backspace,
			ResourceIds.drawable.key_blank,
			ResourceIds.drawable.backspace_pressed
		};
		
		/**
		 * Index 0 is normal, 1 is pressed and 2 is disabled.
		 */
		public Integer[] enterIcons = {
			ResourceIds.drawable.enter,
			ResourceIds.drawable.enter_pressed,
			ResourceIds.drawable.enter_disabled
		};
				
		/**
		 * Shared 42-slot letter layout: 0 to 9 hold digits 1 to 9 then 0, 10 to 19 hold q to p, 20
		 * to 28 hold a to l, 29 holds a row filler, 30 to 36 hold z to m, then 37 is mode, 38 and
		 * 39 are the two halves of space, 40 is period and 41 is done. For example, z is 10 + 10 +
		 * 9 + 1 = index 30.
		 */
		public Integer[] hangulIcons = {
			ResourceIds.drawable.hangul_1,
			ResourceIds.drawable.hangul_2,
			ResourceIds.drawable.hangul_3,
			
			ResourceIds.drawable.hangul_4,
			ResourceIds.drawable.hangul_5,
			ResourceIds.drawable.hangul_6,
			
			ResourceIds.drawable.hangul_7,
			ResourceIds.drawable.hangul_8,
			ResourceIds.drawable.hangul_9,
			
			ResourceIds.drawable.hangul_0,
			ResourceIds.drawable.hangul_q,
			ResourceIds.drawable.hangul_w,
			
			ResourceIds.drawable.hangul_e,
			ResourceIds.drawable.hangul_r,
			ResourceIds.drawable.hangul_t,
			
			ResourceIds.drawable.hangul_y,
			ResourceIds.drawable.hangul_u,
			ResourceIds.drawable.hangul_i,
			
			ResourceIds.drawable.hangul_o,
			ResourceIds.drawable.hangul_p,
			ResourceIds.drawable.hangul_a,
			
			ResourceIds.drawable.hangul_s,
			ResourceIds.drawable.hangul_d,
			ResourceIds.drawable.hangul_f,
			
			ResourceIds.drawable.hangul_g,
			ResourceIds.drawable.hangul_h,
			ResourceIds.drawable.hangul_j,
			
			ResourceIds.drawable.hangul_k,
			ResourceIds.drawable.hangul_l,
			ResourceIds.drawable.row_filler,
			
			ResourceIds.drawable.hangul_z,
			ResourceIds.drawable.hangul_x,
			ResourceIds.drawable.hangul_c,
			
			ResourceIds.drawable.hangul_v,
			ResourceIds.drawable.hangul_b,
			ResourceIds.drawable.hangul_n,
			
			ResourceIds.drawable.hangul_m,
			ResourceIds.drawable.key_mode,
			ResourceIds.drawable.key_space_left,
			
			ResourceIds.drawable.key_space_right,
			ResourceIds.drawable.key_period,
			ResourceIds.drawable.key_done
		};

		/**
		 * Same 42-slot order as hangulIcons. The digit row uses the english_ digit faces, slot 29
		 * uses the shift filler, and slots 37 to 41 reuse the same IDs as the unshifted layout.
		 */
		public Integer[] hangulShiftIcons = {
			ResourceIds.drawable.english_1,
			ResourceIds.drawable.english_2,
			ResourceIds.drawable.english_3,
			
			ResourceIds.drawable.english_4,
			ResourceIds.drawable.english_5,
			ResourceIds.drawable.english_6,
			
			ResourceIds.drawable.english_7,
			ResourceIds.drawable.english_8,
			ResourceIds.drawable.english_9,
			
			ResourceIds.drawable.english_0,
			ResourceIds.drawable.hangul_shift_q,
			ResourceIds.drawable.hangul_shift_w,
			
			ResourceIds.drawable.hangul_shift_e,
			ResourceIds.drawable.hangul_shift_r,
			ResourceIds.drawable.hangul_shift_t,
			
			ResourceIds.drawable.hangul_shift_y,
			ResourceIds.drawable.hangul_shift_u,
			ResourceIds.drawable.hangul_shift_i,
			
			ResourceIds.drawable.hangul_shift_o,
			ResourceIds.drawable.hangul_shift_p,
			ResourceIds.drawable.hangul_shift_a,
			
			ResourceIds.drawable.hangul_shift_s,
			ResourceIds.drawable.hangul_shift_d,
			ResourceIds.drawable.hangul_shift_f,
			
			ResourceIds.drawable.hangul_shift_g,
			ResourceIds.drawable.hangul_shift_h,
			ResourceIds.drawable.hangul_shift_j,
			
			ResourceIds.drawable.hangul_shift_k,
			ResourceIds.drawable.hangul_shift_l,
			ResourceIds.drawable.row_filler_shift,
			
			ResourceIds.drawable.hangul_shift_z,
			ResourceIds.drawable.hangul_shift_x,
			ResourceIds.drawable.hangul_shift_c,
			
			ResourceIds.drawable.hangul_shift_v,
			ResourceIds.drawable.hangul_shift_b,
			ResourceIds.drawable.hangul_shift_n,
			
			ResourceIds.drawable.hangul_shift_m,
			ResourceIds.drawable.key_mode,
			ResourceIds.drawable.key_space_left,
			
			ResourceIds.drawable.key_space_right,
			ResourceIds.drawable.key_period,
			ResourceIds.drawable.key_done
		};
		
		/**
		 * Same 42-slot order again, so switching among this array, hangulIcons and
		 * hangulShiftIcons keeps each index on the same key.
		 */
		public Integer[] englishIcons = {
			ResourceIds.drawable.english_1,
			ResourceIds.drawable.english_2,
			ResourceIds.drawable.english_3,
			
			ResourceIds.drawable.english_4,
			ResourceIds.drawable.english_5,
			ResourceIds.drawable.english_6,
			
			ResourceIds.drawable.english_7,
			ResourceIds.drawable.english_8,
			ResourceIds.drawable.english_9,
			
			ResourceIds.drawable.english_0,
			ResourceIds.drawable.english_q,
			ResourceIds.drawable.english_w,
			
			ResourceIds.drawable.english_e,
			ResourceIds.drawable.english_r,
			ResourceIds.drawable.english_t,
			
			ResourceIds.drawable.english_y,
			ResourceIds.drawable.english_u,
			ResourceIds.drawable.english_i,
			
			ResourceIds.drawable.english_o,
			ResourceIds.drawable.english_p,
			ResourceIds.drawable.english_a,
			
			ResourceIds.drawable.english_s,
			ResourceIds.drawable.english_d,
			ResourceIds.drawable.english_f,
			
			ResourceIds.drawable.english_g,
			ResourceIds.drawable.english_h,
			ResourceIds.drawable.english_j,
			
			ResourceIds.drawable.english_k,
			ResourceIds.drawable.english_l,
			ResourceIds.drawable.row_filler,
			
			ResourceIds.drawable.english_z,
			ResourceIds.drawable.english_x,
			ResourceIds.drawable.english_c,
			
			ResourceIds.drawable.english_v,
			ResourceIds.drawable.english_b,
			ResourceIds.drawable.english_n,
			
			ResourceIds.drawable.english_m,
			ResourceIds.drawable.key_mode,
			ResourceIds.drawable.key_space_left,
			
			ResourceIds.drawable.key_space_right,
			ResourceIds.drawable.key_period,
			ResourceIds.drawable.key_done
		};
		
		/**
		 * Only 36 slots: digits at 0 to 9, q to p at 10 to 19, a to l at 20 to 28, and z to m
		 * directly at 29 to 35, with no filler, mode, space, period or done. Past slot 28, an
		 * index taken from a 42-slot layout lands one key later here (30, which is z there, is x
		 * here), and any index from 36 up runs past the end.
		 */
		public Integer[] symbolIcons = {
			ResourceIds.drawable.key_1,
			ResourceIds.drawable.key_2,
			ResourceIds.drawable.key_3,
			
			ResourceIds.drawable.key_4,
			ResourceIds.drawable.key_5,
			ResourceIds.drawable.key_6,
			
			ResourceIds.drawable.key_7,
			ResourceIds.drawable.key_8,
			ResourceIds.drawable.key_9,
			
			ResourceIds.drawable.key_0,
			ResourceIds.drawable.key_q,
			ResourceIds.drawable.key_w,
			
			ResourceIds.drawable.key_e,
			ResourceIds.drawable.key_r,
			ResourceIds.drawable.key_t,
			
			ResourceIds.drawable.key_y,
			ResourceIds.drawable.key_u,
			ResourceIds.drawable.key_i,
			
			ResourceIds.drawable.key_o,
			ResourceIds.drawable.key_p,
			ResourceIds.drawable.key_a,
			
			ResourceIds.drawable.key_s,
			ResourceIds.drawable.key_d,
			ResourceIds.drawable.key_f,
			
			ResourceIds.drawable.key_g,
			ResourceIds.drawable.key_h,
			ResourceIds.drawable.key_j,
			
			ResourceIds.drawable.key_k,
			ResourceIds.drawable.key_l,
			ResourceIds.drawable.key_z,
			
			ResourceIds.drawable.key_x,
			ResourceIds.drawable.key_c,
			ResourceIds.drawable.key_v,
			
			ResourceIds.drawable.key_b,
			ResourceIds.drawable.key_n,
			ResourceIds.drawable.key_m
		};
		
		/**
		 * Shifted faces in the same 36-slot order, with symbol_ faces on the digit row and
		 * key_shift_ faces in the letter positions.
		 */
		public Integer[] symbolShiftIcons = {
			ResourceIds.drawable.symbol_1,
			ResourceIds.drawable.symbol_2,
			ResourceIds.drawable.symbol_3,
			
			ResourceIds.drawable.symbol_4,
			ResourceIds.drawable.symbol_5,
			ResourceIds.drawable.symbol_6,
			
			ResourceIds.drawable.symbol_7,
			ResourceIds.drawable.symbol_8,
			ResourceIds.drawable.symbol_9,
			
			ResourceIds.drawable.symbol_0,
			ResourceIds.drawable.key_shift_q,
			ResourceIds.drawable.key_shift_w,
			
			ResourceIds.drawable.key_shift_e,
			ResourceIds.drawable.key_shift_r,
			ResourceIds.drawable.key_shift_t,
			
			ResourceIds.drawable.key_shift_y,
			ResourceIds.drawable.key_shift_u,
			ResourceIds.drawable.key_shift_i,
			
			ResourceIds.drawable.key_shift_o,
			ResourceIds.drawable.key_shift_p,
			ResourceIds.drawable.key_shift_a,
			
			ResourceIds.drawable.key_shift_s,
			ResourceIds.drawable.key_shift_d,
			ResourceIds.drawable.key_shift_f,
			
			ResourceIds.drawable.key_shift_g,
			ResourceIds.drawable.key_shift_h,
			ResourceIds.drawable.key_shift_j,
			
			ResourceIds.drawable.key_shift_k,
			ResourceIds.drawable.key_shift_l,
			ResourceIds.drawable.key_shift_z,
			
			ResourceIds.drawable.key_shift_x,
			ResourceIds.drawable.key_shift_c,
			ResourceIds.drawable.key_shift_v,
			
			ResourceIds.drawable.key_shift_b,
			ResourceIds.drawable.key_shift_n,
			ResourceIds.drawable.key_shift_m
		};
		
		/**
		 * Also 36 slots in symbol order, so index n here pairs with index n in symbolIcons and
		 * symbolShiftIcons.
		 */
		public Integer[] symbolPressedIcons = {
			ResourceIds.drawable.symbol_1,
			ResourceIds.drawable.symbol_2,
			ResourceIds.drawable.symbol_3,
			
			ResourceIds.drawable.symbol_4,
			ResourceIds.drawable.symbol_5,
			ResourceIds.drawable.symbol_6,
			
			ResourceIds.drawable.symbol_7,
			ResourceIds.drawable.symbol_8,
			ResourceIds.drawable.symbol_9,
			
			ResourceIds.drawable.symbol_0,
			ResourceIds.drawable.symbol_q,
			ResourceIds.drawable.symbol_w,
			
			ResourceIds.drawable.symbol_e,
			ResourceIds.drawable.symbol_r,
			ResourceIds.drawable.symbol_t,
			
			ResourceIds.drawable.symbol_y,
			ResourceIds.drawable.symbol_u,
			ResourceIds.drawable.symbol_i,
			
			ResourceIds.drawable.symbol_o,
			ResourceIds.drawable.symbol_p,
			ResourceIds.drawable.symbol_a,
			
			ResourceIds.drawable.symbol_s,
			ResourceIds.drawable.symbol_d,
			ResourceIds.drawable.symbol_f,
			
			ResourceIds.drawable.symbol_g,
			ResourceIds.drawable.symbol_h,
			ResourceIds.drawable.symbol_j,
			
			ResourceIds.drawable.symbol_k,
			ResourceIds.drawable.symbol_l,
			ResourceIds.drawable.symbol_z,
			
			ResourceIds.drawable.symbol_x,
			ResourceIds.drawable.symbol_c,
			ResourceIds.drawable.symbol_v,
			
			ResourceIds.drawable.symbol_b,
			ResourceIds.drawable.symbol_n,
			ResourceIds.drawable.symbol_m
		};
		
		/**
		 * Index 0 is shift off and 1 is shift on; indexes 2 and 3 give the same blank button face.
		 */
		public Integer[] shiftStateIcons = {
			ResourceIds.drawable.shift_off,
			ResourceIds.drawable.shift_on,
			ResourceIds.drawable.button_blank,
			ResourceIds.drawable.button_blank
		};
		
		/**
		 * Index 0 is normal and 1 is pressed; the two extra arrays below use the same two-slot
		 * pattern.
		 */
		public Integer[] languageToggleIcons = {
			ResourceIds.drawable.language_toggle,
			ResourceIds.drawable.language_toggle_pressed
		};
		
		/**
		 * Index 0 is normal, 1 is a blank button, 2 is pressed and 3 is disabled. This differs
		 * from enterIcons, where disabled sits at index 2.
		 */
		public Integer[] spaceIcons = {
			ResourceIds.drawable.space,
			ResourceIds.drawable.button_blank,
			ResourceIds.drawable.space_pressed,
			ResourceIds.drawable.space_disabled
		};
		
		public Integer[] extraIconsA = {
			ResourceIds.drawable.extra_icon,
			ResourceIds.drawable.extra_icon_pressed
		};
		
		public Integer[] extraIconsB = {		
			ResourceIds.drawable.extra_badge,
			ResourceIds.drawable.extra_badge_pressed
		};
}
