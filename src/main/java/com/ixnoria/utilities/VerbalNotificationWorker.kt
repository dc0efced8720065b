/*
 * Plays one raw audio clip whose id arrives as res_id, and reports success only when playback
 * finishes, so the chain Tools.playAudio appends to plays clips one after another.
 */
package com.ixnoria.utilities

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture

class VerbalNotificationWorker(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {
    companion object {
        private const val TAG: String = "VerbalNWorker"
    }

    override fun startWork(): ListenableFuture<Result> {

        val mp = MediaPlayer.create(applicationContext, inputData.getInt("res_id", 0))
        Log.d(TAG, "will start verbal notification...")
        mp.start()

        // The future completes from the completion listener, which also releases the player, so
        // the work stays running for the whole clip.
        return CallbackToFutureAdapter.getFuture { completer ->
            mp.setOnCompletionListener {
                mp.release()
                Log.d(TAG, "finished verbal notification...")
                completer.set(Result.success())
            }
        }
    }
}
