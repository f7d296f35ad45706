package com.zenvitec.buzzad.benefit.presentation.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Opens a screen of the SDK (the feed) and tells it where the user came from.
 */
public interface BuzzAdNavigator {
    @Nullable
    EntryPoint getEntryPoint();

    void setEntryPoint(@Nullable EntryPoint entryPoint);

    void open(@NonNull Context context);
}
