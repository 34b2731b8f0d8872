package player

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

/** Reads the playback position of [player] from any thread. */
class ExoPlayerHelper(private val player: ExoPlayer) {

    fun currentPositionMillis(): Long =
        if (Looper.myLooper() == player.applicationLooper) {
            player.currentPosition
        } else {
            // the player may only be read on its own thread
            runBlocking(Handler(player.applicationLooper).asCoroutineDispatcher()) { player.currentPosition }
        }
}
