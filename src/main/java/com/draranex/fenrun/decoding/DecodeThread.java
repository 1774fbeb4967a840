/*
 * Runs barcode decoding on its own Looper thread. The constructor builds ZXing hints, run creates
 * a CaptureHandler bound to this thread, and getHandler hands that handler to other threads. A
 * latch makes getHandler block until run has made the handler, so the thread must be started
 * before getHandler is called.
 */
package com.draranex.fenrun.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.draranex.fenrun.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

  private final CaptureActivity activity;

  private final Hashtable<DecodeHintType, Object> hints;

  private Handler handler;

  private final CountDownLatch handlerInitLatch;

  DecodeThread(CaptureActivity activity,
               Vector<BarcodeFormat> decodeFormats,
               String characterSet,
               ResultPointCallback resultPointCallback) {

    this.activity = activity;
    handlerInitLatch = new CountDownLatch(1);

    hints = new Hashtable<DecodeHintType, Object>(3);

    // When no formats are given, all 9 one-dimensional formats plus QR and Data Matrix are
    // allowed, 11 in all.
    if (decodeFormats == null || decodeFormats.isEmpty()) {
      decodeFormats = new Vector<BarcodeFormat>();
      decodeFormats.addAll(DecodeFormats.oneDFormats);
      decodeFormats.addAll(DecodeFormats.qrFormats);
      decodeFormats.addAll(DecodeFormats.dataMatrixFormats);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

    // Hashtable rejects null values, so the charset is added only when one is given.
    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  Handler getHandler() {
    try {
      // If the waiting thread is interrupted, the wait ends early and the returned handler may
      // still be null.
      handlerInitLatch.await();
    } catch (InterruptedException ie) {
    }
    return handler;
  }

  @Override
  public void run() {
    // prepare must come before the handler is created so it binds to this thread's Looper; loop
    // then blocks this thread while it processes messages.
    Looper.prepare();
    handler = new CaptureHandler(activity, hints);
    handlerInitLatch.countDown();
    Looper.loop();
  }

}
