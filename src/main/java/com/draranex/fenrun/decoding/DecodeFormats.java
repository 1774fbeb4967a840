/*
 * Groups ZXing barcode formats into fixed sets used as decoding defaults: retail product codes,
 * all one-dimensional codes, QR and Data Matrix.
 */
package com.draranex.fenrun.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

final class DecodeFormats {

  private static final Pattern separatorPattern = Pattern.compile(",");

  static final Vector<BarcodeFormat> productFormats;

  static {
    // The initial capacity matches the five formats added below.
    productFormats = new Vector<BarcodeFormat>(5);
    productFormats.add(BarcodeFormat.UPC_A);
    productFormats.add(BarcodeFormat.UPC_E);
    productFormats.add(BarcodeFormat.EAN_13);
    productFormats.add(BarcodeFormat.EAN_8);
    productFormats.add(BarcodeFormat.RSS_14);
  }

  /**
   * Static initializers run in textual order, so productFormats is already filled when this copy
   * is made: 5 product formats plus 4 more gives 9.
   */
  static final Vector<BarcodeFormat> oneDFormats = new Vector<BarcodeFormat>(productFormats.size() + 4);
  static {
    oneDFormats.addAll(productFormats);
    oneDFormats.add(BarcodeFormat.CODE_39);
    oneDFormats.add(BarcodeFormat.CODE_93);
    oneDFormats.add(BarcodeFormat.CODE_128);
    oneDFormats.add(BarcodeFormat.ITF);
  }

  static final Vector<BarcodeFormat> qrFormats = new Vector<BarcodeFormat>(1);
  static {
    qrFormats.add(BarcodeFormat.QR_CODE);
  }

  static final Vector<BarcodeFormat> dataMatrixFormats = new Vector<BarcodeFormat>(1);
  static {
    dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
  }

}
