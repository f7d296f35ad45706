package io.gsonfire.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Null-safe wrapper: a null value is written as JSON null; every read, JSON null included, goes to
 * the wrapped adapter.
 */
final class NullableTypeAdapter<T> extends TypeAdapter<T> {
    private final TypeAdapter<T> adapter;

    NullableTypeAdapter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            adapter.write(out, value);
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return adapter.read(in);
    }
}
