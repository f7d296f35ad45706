/*
 * Makes Gson read one enum type with a fallback constant whenever the usual enum adapter yields
 * null, as it does for a name that matches no constant. create wraps the adapter Gson would
 * otherwise use in a reading shim and then in NullableTypeAdapter, while writing passes straight
 * through to that adapter.
 */
package io.gsonfire.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EnumDefaultValueFactory<T extends Enum> implements TypeAdapterFactory {
    private final Class<T> clazz;
    private final T defaultValue;

    public EnumDefaultValueFactory(Class<T> clazz, T defaultValue) {
        this.clazz = clazz;
        this.defaultValue = defaultValue;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matches the enum class and any subtype, such as the anonymous subclass behind a constant
        // with its own body; every other type gets null so Gson moves on to the next factory.
        if (this.clazz.isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would
            // pick without it and create does not recurse into itself.
            final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
            return new NullableTypeAdapter<>(new TypeAdapter<T>() {
                @Override // com.google.gson.TypeAdapter
                public T read(JsonReader reader) throws IOException {
                    T value = (T) delegateAdapter.read(reader);
                    if (value == null) {
                        value = (T) EnumDefaultValueFactory.this.defaultValue;
                    }
                    return value;
                }

                @Override // com.google.gson.TypeAdapter
                public void write(JsonWriter out, T value) throws IOException {
                    delegateAdapter.write(out, value);
                }
            });
        }
        return null;
    }
}
