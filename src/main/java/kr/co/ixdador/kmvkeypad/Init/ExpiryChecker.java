/*
 * Reports whether the current time is later than a fixed expiry date, taking both the date pattern
 * and the date string from Native.a values.
 */
package kr.co.ixdador.kmvkeypad.Init;

import com.goggles.Native;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExpiryChecker {

    public boolean isExpired() {
        String dateFormat = Native.a("000051c750cc2136b0f65955f9ab240c7ad7e820");
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String expiryDate = Native.a("000051c89c16cee0385be9edc43c02e98391b2f2");

        try {
            // SimpleDateFormat parses in the device's default locale and time zone.
            Date expiryDateObj = sdf.parse(expiryDate);
            Date currentDate = new Date();

            if (currentDate.after(expiryDateObj)) {
                return true;
            }
        } catch (ParseException e) {
            // A parse failure is only printed, so an unparseable date makes isExpired return
            // false.
            e.printStackTrace();
        }
        return false;
    }
}
