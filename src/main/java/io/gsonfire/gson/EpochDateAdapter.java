/*
 * Stores a Date as a JSON number of epoch milliseconds, with subclasses supplying both conversions
 * through fromEpochMillis and toEpochMillis. When negative times are disallowed, read turns a
 * negative number into null and write emits JSON null for a date before 1970.
 */
package io.gsonfire.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

abstract class EpochDateAdapter extends TypeAdapter<Date> {
    private final boolean allowNegativeTime;

    protected abstract Date fromEpochMillis(long time);

    protected abstract long toEpochMillis(Date date);

    public EpochDateAdapter(boolean allowNegativeTime) {
        this.allowNegativeTime = allowNegativeTime;
    }

    @Override // com.google.gson.TypeAdapter
    public final Date read(JsonReader jsonReader) throws IOException {
        long time = jsonReader.nextLong();
        if (time < 0 && !this.allowNegativeTime) {
            return null;
        }
        return fromEpochMillis(time);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Date date) throws IOException {
        // The sign test uses the raw getTime value, not toEpochMillis, so a subclass conversion
        // cannot change which dates are written as null.
        if (date.getTime() < 0 && !this.allowNegativeTime) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(toEpochMillis(date));
        }
    }
}
