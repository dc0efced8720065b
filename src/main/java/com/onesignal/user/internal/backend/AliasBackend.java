/*
 * Declares two asynchronous alias operations for one app. Each targets a user located by an alias
 * label and value: one sets aliases on that user and the other deletes one alias.
 */
package com.onesignal.user.internal.backend;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import com.onesignal.common.exceptions.BackendException;

public interface AliasBackend {
   /**
    * Completes with a string-to-string map and may throw BackendException or JSONException.
    */
   @Nullable
   Object setAlias(@NotNull String appId, @NotNull String aliasLabel, @NotNull String aliasValue, @NotNull Map<String, String> aliases, @NotNull Continuation<? super Map<String, String>> continuation) throws BackendException, JSONException;

   /**
    * Completes with Unit, so success carries no data, and declares only BackendException.
    */
   @Nullable
   Object deleteAlias(@NotNull String appId, @NotNull String aliasLabel, @NotNull String aliasValue, @NotNull String aliasToDelete, @NotNull Continuation<? super Unit> continuation) throws BackendException;
}
