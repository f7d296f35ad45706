package com.lanriza.giftishow.activity.contact;

/**
 * Korean initial-sound search for the contact lists: a search character that is an initial
 * consonant (ㄱ, ㄴ ... ㅎ) matches any syllable starting with it, every other character matches
 * itself. The search matches when it stands anywhere in the value, in one piece.
 */
public class SoundSearcher {
    private static final char SYLLABLE_BASE = 0xAC00;
    private static final char SYLLABLE_END = 0xD7A3;
    /** Syllables per initial consonant: 21 vowels times 28 finals. */
    private static final int SYLLABLES_PER_INITIAL = 21 * 28;
    private static final char[] INITIALS = {'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ',
            'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'};

    public static boolean matchString(String value, String search) {
        if (value == null || search == null || search.length() > value.length()) {
            return false;
        }
        for (int start = 0; start + search.length() <= value.length(); start++) {
            int i = 0;
            while (i < search.length() && matches(value.charAt(start + i), search.charAt(i))) {
                i++;
            }
            if (i == search.length()) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(char valueChar, char searchChar) {
        if (valueChar == searchChar) {
            return true;
        }
        return isInitial(searchChar) && valueChar >= SYLLABLE_BASE && valueChar <= SYLLABLE_END
                && INITIALS[(valueChar - SYLLABLE_BASE) / SYLLABLES_PER_INITIAL] == searchChar;
    }

    private static boolean isInitial(char c) {
        for (char initial : INITIALS) {
            if (initial == c) {
                return true;
            }
        }
        return false;
    }
}
