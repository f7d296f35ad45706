/*
 * Static Android helpers for this app: dp-to-pixel and screen-size lookups, loading images at
 * roughly screen size with EXIF rotation applied, saving bitmaps, reading app and device details
 * and connectivity, and building a contact list from the phone's contacts provider. The two image
 * loaders follow the same steps: a bounds-only decode, a choice of sample size, a full decode,
 * rotation by getExifRotation, then scaleBitmapToWidth. getContacts runs each row through
 * normalizePhoneNumber, groups the digits, cleans the name with sanitizeName and uses
 * containsPhoneNumber to drop repeats. Most methods catch their exceptions, log them through
 * Logger and return null, 0 or a Native.a default instead of throwing. The synchronized methods
 * all share the AppUtils class lock, so they never run at the same time.
 */
package com.lanriza.giftishow.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.goggles.Native;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.data.model.ContactModel;
import com.lanriza.giftishow.data.model.ContactItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AppUtils {
    /**
     * sanitizeName keeps a character only if, on its own, it fully matches one of these four
     * patterns; the patterns are tried in field order.
     */
    private static final String charPatternOne = Native.a("00007424328544c22dab3e9d696abae8aa924a030a44330573b21a9298728a38d742218b");
    private static final String charPatternTwo = Native.a("00007425fb41bbb1fb198c583d5de2a94625b6be08cc5d976a0ab0c0dc7fd05214548b597672884ada1a0cfd55fd1ef8896b9f4106b2c07f8c1b1334ac05063c084f4fc40dc59d0a9a815ed633dc030976d741f35d47fe6b2ce1c0df0408520c7112ee8228df87519b36299a7a0b438b25977a58047a34d9f12ecdd31b8ed438641dbafc");
    private static final String charPatternFour = Native.a("000074279a6133e836dde26b1ab9d047cf94ea1b");
    private static final String charPatternThree = Native.a("00007426446fe52c9c8e33e3f9b40a719d2a8d4fd6feb0b89c79a9ce80275fe0298a12d4");
    /**
     * Logger tag used by getUniqueId and the version and device methods; other catch blocks pass
     * the same Native.a argument inline.
     */
    private static final String errorTag = Native.a("000074230963b953ea871bd0711884a874eedc6c");

    /**
     * Converts dp to pixels with the context's display density, and the cast truncates the result:
     * at density 1.5, 15 dp gives 22.5, which becomes 22. A null context returns 1, so callers
     * still get a non-zero size.
     */
    public static int getPixel(Context context, int dpi) {
        if (context == null) {
            return 1;
        }
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpi, context.getResources().getDisplayMetrics());
        return pixels;
    }

    /**
     * Returns a rectangle from (0,0) to the default display's width and height in pixels, or null
     * when no activity is given.
     */
    public static Rect getScreenRect(Activity act) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        if (act != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            return new Rect(0, 0, width, height);
        }
        return null;
    }

    /**
     * Width and height are joined by a Native.a separator. The activity must be non-null, because
     * it is used without a check.
     */
    public static String getScreenSizeString(final Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        return String.valueOf(size.x) + Native.a("00006745abf3b3c870cfcfa89b38eb391a512315") + String.valueOf(size.y);
    }

    /**
     * Only the target width sets the scale; the height keeps the source aspect ratio. For example,
     * a 4000x3000 bitmap with newMaxWidth 1080 gives a factor of 0.27 and a height of 810.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap originBitmap, int newMaxWidth, int newMaxHeight) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        try {
            int width = originBitmap.getWidth();
            float scaleFactor = (float) newMaxWidth / width;
            float newHeight = originBitmap.getHeight() * scaleFactor;

            // Passing true asks for filtering while scaling, which gives smoother results than
            // nearest-pixel sampling.
            return Bitmap.createScaledBitmap(originBitmap, newMaxWidth, (int) (newHeight), true);
        } catch (NullPointerException ne) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), ne.getMessage());
            return null;

        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        }
    }

    /**
     * Looks up a file path for the Uri with a one-column query, then decodes that file at about
     * screen size, rotated upright. Returns null if the query, the decode or any later step fails.
     */
    public static synchronized Bitmap loadScaledBitmapFromUri(Context context, Activity parentActivity, Uri imageUri) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        String[] imgSrc = {Native.a("0000742836a5119e5481f3fba5691c5700145cb0")};
        Bitmap originBitmap = null;
        try {
            // The query runs through the context's ContentResolver; an empty or null result
            // throws, and the catch blocks below turn that into null.
            String docSrc = readFirstString(context, imageUri, imgSrc);

            //get screen size
            DisplayMetrics displaymetrics = new DisplayMetrics();
            Activity thisActivity = parentActivity;
            thisActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;

            //let's scale it..
            // Get the dimensions of the bitmap
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            // Determine how much to scale down the image

            bmpOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight and
            // allocates no pixels, so the size is known before any memory is committed.
            BitmapFactory.decodeFile(docSrc, bmpOptions);

            int photoWidth = bmpOptions.outWidth;
            int photoHeight = bmpOptions.outHeight;

            // Integer division with the smaller ratio keeps the decoded image from shrinking below
            // the screen on both axes. For a 4000x3000 photo on a 1000x700 screen, the ratios are
            // 4 and 4, so the sample size is 4 and the decode is 1000x750. A photo smaller than
            // the screen gives 0, which the decoder treats as 1.
            int scaleFactor = Math.min(photoWidth / screenWidth, photoHeight / screenHeight);
            // A null config lets the decoder choose the pixel format itself.
            bmpOptions.inPreferredConfig = null;

            // Decode the image file into a Bitmap sized to fill the view scales
            bmpOptions.inJustDecodeBounds = false;
            bmpOptions.inSampleSize = scaleFactor;
            bmpOptions.inPurgeable = true;
            originBitmap = BitmapFactory.decodeFile(docSrc, bmpOptions);

            // The image is rotated by 0, 90, 180 or 270 degrees from the EXIF tag; at 0 the matrix
            // does nothing.
            int rotate = getExifRotation(docSrc);
            Matrix promatrix = new Matrix();
            promatrix.postRotate(rotate);

            originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), promatrix, true);

            // The final scale runs after rotation, so a 90 or 270 degree photo is fitted to the
            // screen width with its width and height already swapped.
            return AppUtils.scaleBitmapToWidth(originBitmap, screenWidth, screenHeight);
        } catch (NullPointerException ne) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), ne.getMessage());
            return null;

        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        }
    }

    /**
     * Same steps as loadScaledBitmapFromUri but starting from a file path, so no content query is
     * needed; returns null on any failure.
     */
    public static synchronized Bitmap loadScaledBitmapFromPath(Context context, Activity parentActivity, String imagePath) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        Bitmap dstBitmap = null;
        Bitmap originBitmap = null;

        try {
            //get screen size
            DisplayMetrics displaymetrics = new DisplayMetrics();
            Activity thisActivity = parentActivity;
            thisActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;

            //let's scale it..
            // Get the dimensions of the bitmap
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            // Determine how much to scale down the image

            bmpOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bmpOptions);

            int photoWidth = bmpOptions.outWidth;
            int photoHeight = bmpOptions.outHeight;

            // Same choice of sample size as the Uri version: the smaller integer ratio of photo to
            // screen, with 0 treated as 1 by the decoder.
            int scaleFactor = Math.min(photoWidth / screenWidth, photoHeight / screenHeight);
            bmpOptions.inPreferredConfig = null;

            // Decode the image file into a Bitmap sized to fill the view scales
            bmpOptions.inJustDecodeBounds = false;
            bmpOptions.inSampleSize = scaleFactor;
            bmpOptions.inPurgeable = true;
            originBitmap = BitmapFactory.decodeFile(imagePath, bmpOptions);

            int rotate = getExifRotation(imagePath);
            Matrix promatrix = new Matrix();
            promatrix.postRotate(rotate);

            originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), promatrix, true);
            // The result is kept in dstBitmap and returned after the try block, while the catch
            // blocks return null early.
            dstBitmap = AppUtils.scaleBitmapToWidth(originBitmap, screenWidth, screenHeight);
        } catch (NullPointerException ne) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), ne.getMessage());
            return null;

        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        }

        return dstBitmap;
    }

    /**
     * The first row of a one-column query; the cursor is closed even when reading it throws.
     */
    private static String readFirstString(Context context, Uri uri, String[] projection) {
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            // If the result is empty, the cursor stays before the first row and getString throws
            // CursorIndexOutOfBoundsException. A null cursor throws NullPointerException here and
            // again in the finally block, and callers catch both.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(projection[0]));
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the clockwise EXIF rotation in degrees for the file behind a content Uri, or 0 when
     * the lookup or EXIF read fails.
     */
    public static synchronized int getRotationFromUri(Context context, Uri imageUri) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        int rotation = 0;
        String[] imgSrc = {Native.a("0000742836a5119e5481f3fba5691c5700145cb0")};

        try {
            String docSrc = readFirstString(context, imageUri, imgSrc);

            rotation = getExifRotation(docSrc);
        } catch (NullPointerException ne) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), ne.getMessage());
            return 0;
        } catch (IndexOutOfBoundsException ie) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), ie.getMessage());
            return 0;
        } catch (Exception e) {
            Logger.e(e.toString());
            return 0;
        }

        return rotation;
    }

    /**
     * getExifRotation already returns 0 on its own read errors; these catches cover anything else
     * that escapes it.
     */
    public static synchronized int getRotationFromPath(String path) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        int rotation = 0;
        try {
            rotation = getExifRotation(path);
        } catch (NullPointerException ne) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), ne.getMessage());
            return 0;
        } catch (Exception e) {
            Logger.e(e.toString());
            return 0;
        }

        return rotation;
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180, ROTATE_270
     * gives 270. Any other value, including mirrored orientations and a missing tag (read as -1),
     * gives 0. An unreadable file is logged and also gives 0.
     */
    public static int getExifRotation(String filePath) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            Logger.e(e.toString());
            return 0;
        } catch (Exception e) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), e.getMessage());
            return 0;
        }

        if (exif != null) {
            int orientation = exif.getAttributeInt(Native.a("00007436dafce3948c8e69ca06bf562fa59784fa"), -1);
            if (orientation != -1) {
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    return 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    return 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return 270;
                }
            }
        }
        return 0;
    }

    /**
     * Checks one permission named by a Native.a string; returns true only for PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        int permission = ContextCompat.checkSelfPermission(context,
                Native.a("000069f570a9bdae9be394620874a253aad39e273b71fe97cc11654c7239d2135e9b1eb3fac83dcd41ef0c9229595cafb9c22c2b"));
        return (permission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Reads an id field from the given JSON or, when that is null or empty, from the record
     * GiftDatabase loads. If the id is empty, builds a new one as a Native.a prefix plus a random
     * UUID. Any exception leaves uniqueId at whatever value it held when it was thrown.
     */
    public static String getUniqueId(Context context, JSONObject jsonObject) {
        String token = Native.a("0000742949a5598301fb4f89c4c87baa27fbf8c3");
        String uniqueId = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        try {
            //locate from DB
            JSONObject properties = null;

            if (jsonObject == null || jsonObject.length() == 0) {
                GiftDatabase giftDB = new GiftDatabase(context);
                properties = giftDB.loadRecord();
            } else {
                properties = jsonObject;
            }

            uniqueId = JsonDateUtils.optString(properties, Native.a("000061f45f84362686d3bb27b2f6da54395da554"), uniqueId);

            if (JsonDateUtils.isNullOrEmpty(uniqueId)) {
                Logger.v(errorTag, Native.a("0000742a972256e26a408db9f22a49caf175f58d285a52f94cca1029ca0220430262cac5"));
                // The new id is only returned, not saved here, so a caller that needs the same id
                // on later calls has to store it.
                uniqueId = token + UUID.randomUUID().toString();
            }
        } catch (NullPointerException ne) {
            Logger.e(errorTag, ne.getMessage());

        } catch (Exception e) {
            Logger.e(e.toString());
        }

        return uniqueId;
    }

    /**
     * Writes the bitmap at quality 100 to photoDirectory's path plus a Native.a suffix.
     * photoDirectory names the output file, not a folder. A null bitmap or path returns at once
     * with nothing written.
     */
    public static synchronized void saveBitmap(Bitmap bitmap, File photoDirectory,
                                               Bitmap.CompressFormat encodeForm, boolean recycleMap) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        try {
            Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            if (bitmap == null || photoDirectory == null) {
                return;
            }

            // The parent folder is created before the stream is opened, because FileOutputStream
            // fails if the folder is missing; a path with no parent throws here and is logged.
            File photoDir = new File(photoDirectory.getParent());

            if (photoDir.exists() == false) {
                photoDir.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(photoDirectory.getPath() + Native.a("0000742bc083985763036b4ad30d6a00dea19fb4"));
            // Quality 100 gives the least lossy JPEG or WEBP output; lossless formats such as PNG
            // ignore it.
            bitmap.compress(encodeForm, 100, fos);

            fos.close();

            // After recycling, the caller must not draw or reuse the bitmap.
            if (recycleMap == true) {
                bitmap.recycle();
            }
        } catch (NullPointerException ne) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), ne.getMessage());
        } catch (IOException fe) {
            Logger.e(Native.a("000074230963b953ea871bd0711884a874eedc6c"), fe.getMessage());
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Returns the versionName of this app's own package, or a Native.a default if the lookup
     * throws.
     */
    public static String getAppVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = info.versionName;
        } catch (NullPointerException ne) {
            Logger.e(errorTag, ne.getMessage());
        } catch (PackageManager.NameNotFoundException ne) {
            Logger.e(errorTag, ne.getMessage());
        } catch (Exception e) {
            Logger.e(errorTag, e.getMessage());
        }

        return version;
    }

    public static String getDeviceOsVersion() {
        String osVer = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        try {
            osVer = Build.VERSION.RELEASE;
        } catch (NullPointerException ne) {
            Logger.e(errorTag, ne.getMessage());
        } catch (Exception e) {
            Logger.e(errorTag, e.getMessage());
        }

        return osVer;
    }

    public static String getDeviceModelName() {
        String model = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        try {
            model = Build.MODEL;
        } catch (NullPointerException ne) {
            Logger.e(errorTag, ne.getMessage());
        } catch (Exception e) {
            Logger.e(errorTag, e.getMessage());
        }

        return model;
    }

    /**
     * True only when there is an active network and it reports connected; no active network gives
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Native.a("000060dab2435445d095c455faed145a63abc15c"));

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        return isConnected;
    }

    /**
     * Queries phone-number rows with a three-column projection, a Native.a selection and a sort
     * order, and returns one ContactItem for each distinct grouped number. Rows with an invalid
     * number or an empty cleaned name are skipped; an empty result gives an empty list.
     */
    public static ArrayList<ContactModel> getContacts(Context context) {
        String defaultText = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.d(defaultText);

        Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        String[] PROJECTION = {
                Native.a("0000742ee3f0e109f6f61a1cbe18c78b1af2b920"),
                Native.a("0000742cafbb09e2f9b39a6a027e0006262feedc"),
                Native.a("0000742dc828a0173d9000d601a65c4d47081dc5"),
        };

        String SELECTION = Native.a("0000742f31fdc5b8b0eb0912f74c7f08ff020b15");

        String[] SELECTION_ARGS = {
                Native.a("0000743072882ef0188d3dfde7b2e59b05e66160")
        };
        String SORT_ORDER = Native.a("00007431858a553833774794355a033b3f9ac90d242abe1ce90bd1a793758610029c523e797379447762a291c61eec44ade4915d");

        //get contact sql
        Cursor contactCursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, SELECTION, SELECTION_ARGS, SORT_ORDER);

        ArrayList<ContactModel> contacts = new ArrayList<>();
        contacts.clear();

        // Columns are read by position in PROJECTION order: 0 is the contact id, 1 the number, 2
        // the name.
        if (contactCursor.moveToFirst()) {
            do {
                //전화번호가 없을경우만 제외한다
                String phone = contactCursor.getString(1);
                // normalizePhoneNumber returns the Native.a default for anything it rejects, which
                // the check below uses to skip the row.
                phone = normalizePhoneNumber(phone.replaceAll(Native.a("000060db9c16962f8c43073930dee89a2016d088"), defaultText));

                if (defaultText.equals(phone)) {
                    continue;
                }

                phone = phone.replaceAll(Native.a("00007432910d95d387e0cd5c4671a5322faccf09"), defaultText);
                String phoneNumber = defaultText;

                try {
                    // A 10-character number splits 3/3/4 and an 11-character one 3/4/4, joined by
                    // a Native.a separator; for example, 11 characters become groups of 3, 4 and
                    // 4. Any other length leaves phoneNumber at the default, so the row is skipped
                    // below.
                    if (phone.length() == 10) {
                        phoneNumber = phone.substring(0, 3) + Native.a("000060db9c16962f8c43073930dee89a2016d088") + phone.substring(3, 6) + Native.a("000060db9c16962f8c43073930dee89a2016d088") + phone.substring(6);
                    } else if (phone.length() == 11) {
                        phoneNumber = phone.substring(0, 3) + Native.a("000060db9c16962f8c43073930dee89a2016d088") + phone.substring(3, 7) + Native.a("000060db9c16962f8c43073930dee89a2016d088") + phone.substring(7);
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }

                long contactId = contactCursor.getLong(0);
                String name = contactCursor.getString(2);

                name = sanitizeName(name);

                // skip entries without a usable phone number or name
                if (phoneNumber == null || defaultText.equals(phoneNumber) || name == null || defaultText.equals(name.trim())) {
                    continue;
                }

                ContactItem item = new ContactItem();
                // The long id is cast to int, so ids above Integer.MAX_VALUE wrap around.
                item.setId((int) contactId);
                item.setName(name);
                item.setPhoneNumber(phoneNumber);
                item.setEmail(contactCursor.getString(1).replaceAll(Native.a("000060db9c16962f8c43073930dee89a2016d088"), defaultText));

                // The first item is added without a check. Each later item is added only if its
                // grouped number is new, so the first row in sort order wins and later duplicates
                // are only logged.
                if (contacts.size() > 0) {
                    if (!containsPhoneNumber(contacts, phoneNumber)) {
                        contacts.add(item);
                    } else {
                        Logger.d(Native.a("000074333bb0448713cb945dbc822a239a73ba1f0fea7e9c70728c5430a7e49d60e7da20223b9864f6c7e96cc10820d858a0d12d2794a07dd501acfbdf1866f21a1a14a4") + name);
                    }
                } else {
                    Logger.d(Native.a("000074349d6011dadc16170808ce39187f9dfe18"));
                    contacts.add(item);
                }

            } while (contactCursor.moveToNext());
        }
        contactCursor.close();

        return contacts;
    }

    public static void hideKeyboard(Context context, EditText editText) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // The input method service comes from the application context, so the caller's context may
        // be of any kind; editText must already be attached to a window for its token to be
        // useful.
        InputMethodManager imes = (InputMethodManager) context.getApplicationContext().getSystemService(Native.a("00007435c736377734123222f2af20e39e5858ac"));
        imes.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static String getDefaultTextFor(Context context, String asset) {
        return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    }

    public static String getDefaultText(Context context) {
        return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    }

    /**
     * Strips characters matching a Native.a pattern, then rewrites one of two alternative
     * prefixes, then may rewrite a third prefix on that result. It accepts the number only if it
     * starts with a specific Native.a prefix and is exactly 11 characters long; otherwise it
     * returns the Native.a default. phone must be non-null.
     */
    public static String normalizePhoneNumber(String phone) {
        phone = phone.replaceAll(Native.a("000074376639b1c81d881dc14c4a7b554948ded6"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        if (phone.startsWith(Native.a("000074380b28857df2a154dc9fc2d64387cc426e"))) {
            phone = phone.replaceFirst(Native.a("0000743924ece7a494f66019cc270193e7ba373b"), Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));
        } else if (phone.startsWith(Native.a("0000743a00dfb846f0e0cd239d39ac17f5842a55"))) {
            phone = phone.replaceFirst(Native.a("0000743a00dfb846f0e0cd239d39ac17f5842a55"), Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));
        }

        if (phone != null && phone.startsWith(Native.a("0000743c8daf4c827a9802a98e962f3148f56e5d"))) {
            phone = phone.replaceFirst(Native.a("0000743c8daf4c827a9802a98e962f3148f56e5d"), Native.a("0000743b58a3b6bfab2cd5bb9fd5ea0d93b6a979"));
        }

        if (phone.startsWith(Native.a("0000743b58a3b6bfab2cd5bb9fd5ea0d93b6a979")) && phone.length() == 11) {
            return phone;
        } else {
            return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        }

    }

    /**
     * Keeps, in order, each character that matches one of the four charPattern fields, then cuts
     * the result to 10 characters; for example, a 14-character name that passes in full keeps its
     * first 10. Null input or input equal to the default returns the default.
     */
    public static String sanitizeName(String lowerCaseName) {
        String defaultText = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        if (lowerCaseName == null || defaultText.equals(lowerCaseName))
            return defaultText;

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < lowerCaseName.length(); i++) {
            String ch = String.valueOf(lowerCaseName.charAt(i));

            if (Pattern.matches(charPatternOne, ch)) {
                sb.append(ch);
            } else if (Pattern.matches(charPatternTwo, ch)) {
                sb.append(ch);
            } else if (Pattern.matches(charPatternThree, ch)) {
                sb.append(ch);
            } else if (Pattern.matches(charPatternFour, ch)) {
                sb.append(ch);
            }
        }

        String result = sb.toString();
        if (result.length() > 10) {
            result = result.substring(0, 10);
        }

        return result;
    }

    /**
     * A linear scan with case-insensitive equality that stops at the first match. Every element
     * must be a ContactItem with a non-null number, or the cast or the comparison throws; a null
     * phone never matches.
     */
    public static boolean containsPhoneNumber(ArrayList<ContactModel> contacts, String phone) {
        boolean flag = false;

        for (int i = 0; i < contacts.size(); i++) {
            String savedPhone = ((ContactItem) contacts.get(i)).getPhoneNumber();
            if (savedPhone.equalsIgnoreCase(phone)) {
                flag = true;
                break;
            }
        }

        return flag;
    }
}
