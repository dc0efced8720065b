/*
 * Declares three asynchronous user operations for one app. One creates a user from aliases,
 * identity entries and properties. The other two update or fetch a user located by an alias label
 * and value. Each result arrives through a Kotlin Continuation.
 */
package com.onesignal.user.internal.backend;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import com.onesignal.common.consistency.ConsistencyResult;
import com.onesignal.common.exceptions.BackendException;

public interface UserBackend {
   @Nullable
   Object createUser(@NotNull String appId, @NotNull Map<String, String> aliases, @NotNull List<IdentityEntry> entries, @NotNull Map<String, String> properties, @NotNull Continuation<? super UserModel> continuation) throws BackendException, JSONException;

   /**
    * The shouldRefresh flag is passed alongside both update objects, and the call completes with a
    * ConsistencyResult rather than a UserModel.
    */
   @Nullable
   Object updateUser(@NotNull String appId, @NotNull String aliasLabel, @NotNull String aliasValue, @NotNull PropertyUpdate propertyUpdate, boolean shouldRefresh, @NotNull UserUpdate userUpdate, @NotNull Continuation<? super ConsistencyResult> continuation) throws BackendException, JSONException;

   @Nullable
   Object getUser(@NotNull String appId, @NotNull String aliasLabel, @NotNull String aliasValue, @NotNull Continuation<? super UserModel> continuation) throws BackendException;
}
