/*
 * Looks up a device UUID asynchronously, delivering it through the Kotlin Continuation or as the
 * return value.
 */
package com.onesignal.core.internal.device;

import java.util.UUID;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceIdProvider {
   @Nullable
   Object getId(@NotNull Continuation<? super UUID> continuation);
}
