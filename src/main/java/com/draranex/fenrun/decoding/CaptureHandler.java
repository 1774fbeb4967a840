/*
 * Runs the scan loop as a small state machine. The main-thread instance asks CameraManager for one
 * frame and one autofocus. The decode-thread instance decodes that frame and answers with
 * DECODE_SUCCEEDED or DECODE_FAILED, and a failure requests the next frame, so at most one frame
 * is in flight at a time. state moves from SUCCESS to PREVIEW when scanning starts, back to
 * SUCCESS on a result, and to DONE on quit, and the AUTO_FOCUS loop keeps going only while it is
 * PREVIEW.
 */
package com.draranex.fenrun.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draranex.fenrun.activity.CaptureActivity;
import com.draranex.fenrun.camera.CameraManager;
import com.draranex.fenrun.view.PointCallbackAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Two roles, chosen by the constructor: on the main
 * thread it drives the preview and hands frames to DecodeThread; on DecodeThread (built there by
 * DecodeThread.run) it decodes those frames with ZXing and reports to the activity's handler.
 */
public final class CaptureHandler extends Handler {

  /**
   * DECODE and QUIT are sent to decodeThread's handler, DECODE_SUCCEEDED and DECODE_FAILED go to
   * activity.getHandler(), and AUTO_FOCUS comes back to this handler from requestAutoFocus.
   */
  public static final int AUTO_FOCUS = 1;
  public static final int RESTART_PREVIEW = 2;
  public static final int DECODE = 3;
  public static final int DECODE_SUCCEEDED = 4;
  public static final int DECODE_FAILED = 5;
  public static final int QUIT = 6;

  /**
   * Only the main-thread role reads or writes state.
   */
  private enum State {
    PREVIEW, SUCCESS, DONE
  }

  private final CaptureActivity activity;
  // 主线程一侧
  private final DecodeThread decodeThread;
  private State state;
  // 解码线程一侧
  private final MultiFormatReader multiFormatReader;

  /**
   * Main-thread role, bound to the calling thread's looper, and multiFormatReader stays null here.
   */
  public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
      String characterSet) {
    super(Looper.myLooper());
    this.activity = activity;
    multiFormatReader = null;
    decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
        new PointCallbackAdapter(activity.getViewfinderView()));
    decodeThread.start();
    // Starting from SUCCESS is what lets the guard in restartPreviewAndDecode pass, which switches
    // the state to PREVIEW and requests the first frame.
    state = State.SUCCESS;
    // 开始预览并解码
    CameraManager.getInstance().startPreview();
    restartPreviewAndDecode();
  }

  /**
   * Decode-thread role, bound to the looper of the thread that constructs it. Here decodeThread is
   * null and state is never set, so this instance handles DECODE and QUIT.
   */
  CaptureHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
    super(Looper.myLooper());
    this.activity = activity;
    decodeThread = null;
    multiFormatReader = new MultiFormatReader();
    // The hints are set once here and reused for every frame.
    multiFormatReader.setHints(hints);
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case AUTO_FOCUS:
        // 一次对焦结束后再开始下一次，近似连续对焦
        if (state == State.PREVIEW) {
          // requestAutoFocus itself does nothing unless the camera is previewing.
          CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
        }
        break;
      case RESTART_PREVIEW:
        restartPreviewAndDecode();
        break;
      case DECODE_SUCCEEDED:
        // SUCCESS stops the autofocus loop and lets a later RESTART_PREVIEW resume scanning, and
        // the second argument to handleDecode is always null.
        state = State.SUCCESS;
        activity.handleDecode((Result) message.obj, null);
        break;
      case DECODE_FAILED:
        // 没有识别出来，再取一帧
        state = State.PREVIEW;
        // This is the only place after the first request where another frame is requested, which
        // keeps the loop going one frame at a time.
        CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        break;
      case DECODE:
        // arg1 and arg2 carry the preview width and height that PreviewCallback put in.
        decode((byte[]) message.obj, message.arg1, message.arg2);
        break;
      case QUIT:
        // QUIT reaches only decodeThread's handler, so this stops the decode thread's looper and
        // lets its run method end.
        Looper.myLooper().quit();
        break;
    }
  }

  public void quit() {
    // Setting DONE first makes any AUTO_FOCUS or RESTART_PREVIEW message still queued match no
    // guard and do nothing.
    state = State.DONE;
    // Stopping the preview clears both camera callbacks, so no new frame or focus messages are
    // produced after this.
    CameraManager.getInstance().stopPreview();
    Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
    try {
      // Waits at most 500 ms for the decode thread to end, and an interrupt only cuts the wait
      // short.
      decodeThread.join(500L);
    } catch (InterruptedException e) {
      // continue
    }
    // 确保不再处理已排队的结果
    removeMessages(DECODE_SUCCEEDED);
    removeMessages(DECODE_FAILED);
  }

  private void restartPreviewAndDecode() {
    // The guard makes a restart a no-op while a frame is being scanned (PREVIEW) or after quit
    // (DONE), so at most one frame request is outstanding.
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
      CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
      activity.drawViewfinder();
    }
  }

  /**
   * 解码一帧预览数据，结果发给 activity 的 handler
   */
  private void decode(byte[] data, int width, int height) {
    Result rawResult = null;
    PlanarYUVLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(data, width, height);
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
    try {
      rawResult = multiFormatReader.decodeWithState(bitmap);
    } catch (ReaderException re) {
      // 未识别
    } finally {
      // reset runs in finally so that state from this frame never carries over to the next one,
      // whether decoding succeeded or threw.
      multiFormatReader.reset();
    }

    Handler handler = activity.getHandler();
    // With no activity handler the result is dropped and no further frame is requested, which ends
    // the loop.
    if (handler == null) {
      return;
    }
    if (rawResult != null) {
      Message.obtain(handler, DECODE_SUCCEEDED, rawResult).sendToTarget();
    } else {
      Message.obtain(handler, DECODE_FAILED).sendToTarget();
    }
  }

}
