package com.draranex.fenrun.activity;

import android.media.MediaPlayer;

/**
 * Leaves the player at position 0 after each playback, so the next start plays from the beginning.
 */
class RewindCompletionListener implements MediaPlayer.OnCompletionListener {

  final CaptureActivity activity;

  RewindCompletionListener(CaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    // Rewind to the start once playback has completed.
    mediaPlayer.seekTo(0);
  }

}
