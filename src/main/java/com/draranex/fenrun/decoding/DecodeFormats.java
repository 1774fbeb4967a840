package com.draranex.fenrun.decoding;

import com.a.b.a_2;

import java.util.Vector;
import java.util.regex.Pattern;

final class DecodeFormats {

  private static final Pattern separatorPattern = Pattern.compile(",");

  static final Vector<a_2> productFormats;

  static {
    productFormats = new Vector<a_2>(5);
    productFormats.add(a_2.UPC_A);
    productFormats.add(a_2.UPC_E);
    productFormats.add(a_2.EAN_13);
    productFormats.add(a_2.EAN_8);
    productFormats.add(a_2.RSS_14);
  }

  /**
   * Static blocks run in textual order, so productFormats is filled before this copies it.
   * Capacity 5 + 4 = 9, the one-D set including all product formats.
   */
  static final Vector<a_2> oneDFormats = new Vector<a_2>(productFormats.size() + 4);
  static {
    oneDFormats.addAll(productFormats);
    oneDFormats.add(a_2.CODE_39);
    oneDFormats.add(a_2.CODE_93);
    oneDFormats.add(a_2.CODE_128);
    oneDFormats.add(a_2.ITF);
  }

  static final Vector<a_2> qrFormats = new Vector<a_2>(1);
  static {
    qrFormats.add(a_2.QR_CODE);
  }

  static final Vector<a_2> dataMatrixFormats = new Vector<a_2>(1);
  static {
    dataMatrixFormats.add(a_2.DATA_MATRIX);
  }

}
