/*
 * Robolectric tests of the contact picker and its search helper. The first test registers Book
 * under ContactsContract.AUTHORITY so the screen's address-book query gets a prepared
 * MatrixCursor. It then checks the count label, the empty search result and the dialog shown on
 * confirm. The second test calls SoundSearcher.matchString directly with Korean names and queries.
 */
package com.lanriza.giftishow.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanriza.giftishow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void readsTheAddressBookAndSearches() {
        // "data1" is the column name the platform uses for a phone number in contact data rows.
        MatrixCursor book = new MatrixCursor(new String[]{"_id", "data1", "display_name"});
        book.addRow(new Object[]{1L, "010-1234-5678", "김민수"});
        book.addRow(new Object[]{2L, "010-8765-4321", "이영희"});
        // Registers Book in Robolectric's content resolver, so queries to the contacts authority
        // reach it.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Book(book));

        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();

        // the book was read; each number must start with a mobile prefix that is hidden, so
        // none is taken and the book shows no one
        assertTrue(book.isClosed() || book.isAfterLast());
        // The selection label ends with the number of contacts listed, here 0.
        assertTrue(((TextView) activity.findViewById(R.id.tv_selection2)).getText().toString().endsWith("0"));

        ((EditText) activity.findViewById(R.id.edt_search)).setText("ㄱ");
        activity.findViewById(R.id.img_search_icon).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_search).getVisibility());

        // confirming with no one picked asks first, and returns nothing
        activity.findViewById(R.id.imv_ok).performClick();
        // Cast to the androidx AlertDialog the screen uses. The message view is looked up by the
        // platform id.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.contact_no_selection),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    /** The device's address book: it answers every query with the given rows. */
    private static final class Book extends ContentProvider {
        private final Cursor rows;

        Book(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the platform the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void searchMatchesKoreanInitialSounds() {
        // Initial consonants match syllables in turn: ㄱ for 김, ㅁ for 민.
        assertTrue(SoundSearcher.matchString("김민수", "ㄱㅁ"));
        // A full syllable and an initial consonant can be mixed: 민 matches itself, ㅅ matches 수.
        assertTrue(SoundSearcher.matchString("김민수", "민ㅅ"));
        // Characters that are not Hangul are matched as a plain substring.
        assertTrue(SoundSearcher.matchString("010-1234", "1234"));
        assertFalse(SoundSearcher.matchString("김민수", "ㄴ"));
        // The matched syllables must be consecutive: ㄱ matches 김, but 민 does not start with ㅅ.
        assertFalse(SoundSearcher.matchString("김민수", "ㄱㅅ"));
        // A query longer than the name cannot match.
        assertFalse(SoundSearcher.matchString("김", "ㄱㅁ"));
    }
}
