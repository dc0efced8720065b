package com.zaltevo.engage.core.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's one background thread: its network and database work runs there in order.
 */
object BackgroundExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "engage-background").apply { isDaemon = true } }
    private val dispatcher = executor.asCoroutineDispatcher()

    fun getExecutor(): Executor = executor

    fun dispatcher(): CoroutineDispatcher = dispatcher
}
