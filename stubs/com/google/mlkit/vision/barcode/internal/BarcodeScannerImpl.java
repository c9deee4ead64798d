/*
 * Stand-in for ML Kit's barcode scanner (com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl,
 * whose decoder is a device library that can't run here): the scanner that
 * nitrous.BarcodeScanning.getClient builds, handing the decoding on to zxing (served). Every code
 * in the picture comes back as an ML Kit Barcode: its value, format, value type and parsed content
 * (zxing's result parsers), its four corners (clockwise from the top left) and bounding box, in the
 * upright picture's pixels. The picture is decoded on the calling thread; the task's listeners run
 * on the main thread, as ML Kit's do.
 */
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nitrous.BarcodeScanner;
import nitrous.BarcodeScannerOptions;

public class BarcodeScannerImpl implements BarcodeScanner {
  private static final BarcodeFormat[] ZXING = {
      BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
      BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
      BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
      BarcodeFormat.AZTEC};
  private static final int[] MLKIT = {
      Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR,
      Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF,
      Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417,
      Barcode.FORMAT_AZTEC};

  private final BarcodeScannerOptions options;
  private volatile boolean closed;

  public BarcodeScannerImpl(@NonNull BarcodeScannerOptions options) {
    this.options = options;
  }

  @NonNull
  @Override
  public Task<List<Barcode>> process(@NonNull InputImage image) {
    if (closed) {
      // In this stub a closed scanner fails the task with an IllegalStateException, whereas ML Kit
      // fails it with an MlKitException carrying the same message.
      return Tasks.forException(new IllegalStateException("This detector is already closed!"));
    }
    try {
      // The picture is decoded right here, on the caller's thread, and the Task comes back already
      // complete. ML Kit's scanner instead runs detection on a background executor and completes
      // the Task later. A slow decode here therefore blocks whichever thread called process,
      // including the main thread.
      return Tasks.forResult(detect(image));
    } catch (RuntimeException e) {
      return Tasks.forException(e);
    }
  }

  @NonNull
  @Override
  public Task<List<Barcode>> process(@NonNull Bitmap bitmap, int rotationDegrees) {
    return process(InputImage.fromBitmap(bitmap, rotationDegrees));
  }

  @Override
  public int getDetectorType() {
    return TYPE_BARCODE_SCANNING;
  }

  @NonNull
  @Override
  public Feature[] getOptionalFeatures() {
    return new Feature[0];
  }

  @Override
  public void close() {
    closed = true;
  }

  private List<Barcode> detect(InputImage image) {
    int w = image.getWidth();
    int h = image.getHeight();
    byte[] lum = image.luminance();
    int rotation = image.getRotationDegrees();
    if (rotation != 0) {
      byte[] turned = new byte[lum.length];
      boolean swap = rotation == 90 || rotation == 270;
      int tw = swap ? h : w;
      int th = swap ? w : h;
      for (int y = 0; y < th; y++) {
        for (int x = 0; x < tw; x++) {
          int sx, sy;
          if (rotation == 90) { sx = y; sy = h - 1 - x; }
          else if (rotation == 180) { sx = w - 1 - x; sy = h - 1 - y; }
          else { sx = w - 1 - y; sy = x; }
          turned[y * tw + x] = lum[sy * w + sx];
        }
      }
      lum = turned;
      w = tw;
      h = th;
    }
    if (w <= 0 || h <= 0) {
      return new ArrayList<>();
    }
    BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
        new PlanarYUVLuminanceSource(lum, w, h, 0, 0, w, h, false)));
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(options.formats()));
    Result[] results;
    try {
      results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints);
    } catch (NotFoundException e) {
      return new ArrayList<>();
    }
    BitMatrix black;
    try {
      black = binary.getBlackMatrix();
    } catch (NotFoundException e) {
      black = null;
    }
    List<Barcode> barcodes = new ArrayList<>();
    for (Result result : results) {
      int format = mlkitFormat(result.getBarcodeFormat());
      if (format == Barcode.FORMAT_UNKNOWN) {
        continue;
      }
      Point[] corners = corners(result, black);
      barcodes.add(toBarcode(result, format, corners));
    }
    return barcodes;
  }

  private static Set<BarcodeFormat> formats(int flags) {
    Set<BarcodeFormat> set = EnumSet.noneOf(BarcodeFormat.class);
    for (int i = 0; i < ZXING.length; i++) {
      if (flags == Barcode.FORMAT_ALL_FORMATS || (flags & MLKIT[i]) != 0) {
        set.add(ZXING[i]);
      }
    }
    return set;
  }

  private static int mlkitFormat(BarcodeFormat format) {
    for (int i = 0; i < ZXING.length; i++) {
      if (ZXING[i] == format) {
        return MLKIT[i];
      }
    }
    return Barcode.FORMAT_UNKNOWN;
  }

  private static Barcode toBarcode(Result result, int format, Point[] corners) {
    Rect box = null;
    if (corners != null) {
      box = new Rect(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
      for (Point p : corners) {
        box.union(p.x, p.y);
      }
    }
    String raw = result.getText();
    ParsedResult parsed = ResultParser.parseResult(result);
    int type;
    Object value = null;
    switch (parsed.getType()) {
      case URI:
        type = Barcode.TYPE_URL;
        value = new Barcode.UrlBookmark(((URIParsedResult) parsed).getURI());
        break;
      case EMAIL_ADDRESS: {
        EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
        type = Barcode.TYPE_EMAIL;
        value = new Barcode.Email(first(email.getTos()), email.getSubject(), email.getBody());
        break;
      }
      case TEL:
        type = Barcode.TYPE_PHONE;
        value = new Barcode.Phone(((TelParsedResult) parsed).getNumber());
        break;
      case SMS: {
        SMSParsedResult sms = (SMSParsedResult) parsed;
        type = Barcode.TYPE_SMS;
        value = new Barcode.Sms(sms.getBody(), first(sms.getNumbers()));
        break;
      }
      case WIFI: {
        WifiParsedResult wifi = (WifiParsedResult) parsed;
        type = Barcode.TYPE_WIFI;
        value = new Barcode.WiFi(wifi.getSsid(), wifi.getPassword());
        break;
      }
      case ADDRESSBOOK: {
        AddressBookParsedResult card = (AddressBookParsedResult) parsed;
        type = Barcode.TYPE_CONTACT_INFO;
        List<Barcode.Phone> phones = new ArrayList<>();
        if (card.getPhoneNumbers() != null) {
          for (String n : card.getPhoneNumbers()) phones.add(new Barcode.Phone(n));
        }
        List<Barcode.Email> emails = new ArrayList<>();
        if (card.getEmails() != null) {
          for (String e : card.getEmails()) emails.add(new Barcode.Email(e, null, null));
        }
        List<Barcode.Address> addresses = new ArrayList<>();
        if (card.getAddresses() != null) {
          for (String a : card.getAddresses()) addresses.add(new Barcode.Address(new String[] {a}));
        }
        value = new Barcode.ContactInfo(new Barcode.PersonName(first(card.getNames())), card.getOrg(),
            phones, emails, addresses);
        break;
      }
      case CALENDAR: {
        CalendarParsedResult event = (CalendarParsedResult) parsed;
        type = Barcode.TYPE_CALENDAR_EVENT;
        value = new Barcode.CalendarEvent(event.getSummary(), event.getDescription(), event.getLocation(),
            dateTime(raw, "DTSTART"), dateTime(raw, "DTEND"));
        break;
      }
      case ISBN:
        type = Barcode.TYPE_ISBN;
        break;
      case PRODUCT:
        type = Barcode.TYPE_PRODUCT;
        break;
      case GEO:
        type = Barcode.TYPE_GEO;
        break;
      default:
        type = Barcode.TYPE_TEXT;
    }
    return new Barcode(format, type, raw, box, corners, value);
  }

  private static String first(String[] values) {
    return values == null || values.length == 0 ? null : values[0];
  }

  private static Barcode.CalendarDateTime dateTime(String raw, String field) {
    Matcher m = Pattern.compile(field + "[^:\\r\\n]*:([^\\r\\n]+)").matcher(raw);
    return m.find() ? new Barcode.CalendarDateTime(m.group(1).trim()) : null;
  }

  /** The code's four corners, clockwise from its top left, from zxing's result points. */
  private static Point[] corners(Result result, BitMatrix black) {
    ResultPoint[] points = result.getResultPoints();
    List<ResultPoint> found = new ArrayList<>();
    if (points != null) {
      for (ResultPoint p : points) {
        if (p != null) found.add(p);
      }
    }
    if (found.isEmpty()) {
      return null;
    }
    if (result.getBarcodeFormat() == BarcodeFormat.QR_CODE && found.size() >= 3) {
      return qrCorners(found.get(0), found.get(1), found.get(2), black);
    }
    if (found.size() == 2 && isLinear(result.getBarcodeFormat())) {
      return linearCorners(found.get(0), found.get(1), black);
    }
    float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    for (ResultPoint p : found) {
      minX = Math.min(minX, p.getX());
      minY = Math.min(minY, p.getY());
      maxX = Math.max(maxX, p.getX());
      maxY = Math.max(maxY, p.getY());
    }
    return new Point[] {point(minX, minY), point(maxX, minY), point(maxX, maxY), point(minX, maxY)};
  }

  private static boolean isLinear(BarcodeFormat format) {
    return format != BarcodeFormat.QR_CODE && format != BarcodeFormat.DATA_MATRIX
        && format != BarcodeFormat.AZTEC && format != BarcodeFormat.PDF_417;
  }

  /**
   * zxing gives the centres of the three finder patterns (bottom left, top left, top right); the
   * code's edge lies 3.5 modules beyond each, measured by walking out of the top left pattern
   * across its three rings.
   */
  private static Point[] qrCorners(ResultPoint bl, ResultPoint tl, ResultPoint tr, BitMatrix black) {
    float ux = tr.getX() - tl.getX(), uy = tr.getY() - tl.getY();
    float vx = bl.getX() - tl.getX(), vy = bl.getY() - tl.getY();
    float ul = (float) Math.hypot(ux, uy), vl = (float) Math.hypot(vx, vy);
    if (ul == 0 || vl == 0) {
      return null;
    }
    ux /= ul; uy /= ul; vx /= vl; vy /= vl;
    float edgeU = edge(black, tl.getX(), tl.getY(), -ux, -uy, ul / 2);
    float edgeV = edge(black, tl.getX(), tl.getY(), -vx, -vy, vl / 2);
    float eu = edgeU > 0 ? edgeU : edgeV;
    float ev = edgeV > 0 ? edgeV : edgeU;
    float brx = tr.getX() + bl.getX() - tl.getX(), bry = tr.getY() + bl.getY() - tl.getY();
    return new Point[] {
        point(tl.getX() - eu * ux - ev * vx, tl.getY() - eu * uy - ev * vy),
        point(tr.getX() + eu * ux - ev * vx, tr.getY() + eu * uy - ev * vy),
        point(brx + eu * ux + ev * vx, bry + eu * uy + ev * vy),
        point(bl.getX() - eu * ux + ev * vx, bl.getY() - eu * uy + ev * vy)};
  }

  /** Distance from a finder centre to the outer edge of its pattern (its third colour change), or 0. */
  private static float edge(BitMatrix black, float x0, float y0, float dx, float dy, float limit) {
    if (black == null) {
      return 0;
    }
    boolean last = sample(black, x0, y0);
    int changes = 0;
    for (float d = 0.5f; d <= limit; d += 0.5f) {
      boolean now = sample(black, x0 + d * dx, y0 + d * dy);
      if (now != last) {
        changes++;
        last = now;
        if (changes == 3) {
          return d;
        }
      }
    }
    return 0;
  }

  private static boolean sample(BitMatrix black, float x, float y) {
    int ix = Math.round(x), iy = Math.round(y);
    return ix >= 0 && iy >= 0 && ix < black.getWidth() && iy < black.getHeight() && black.get(ix, iy);
  }

  /**
   * zxing gives two points on the line it read across the bars; the bars' height is found by
   * moving the line sideways while it still crosses the same bars.
   */
  private static Point[] linearCorners(ResultPoint a, ResultPoint b, BitMatrix black) {
    float dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
    float len = (float) Math.hypot(dx, dy);
    if (len == 0) {
      return null;
    }
    if (dx < 0 || (dx == 0 && dy > 0)) {
      ResultPoint t = a; a = b; b = t; dx = -dx; dy = -dy;
    }
    float nx = -dy / len, ny = dx / len;
    int steps = (int) len;
    boolean[] line = new boolean[steps + 1];
    for (int i = 0; i <= steps; i++) {
      line[i] = black != null && sample(black, a.getX() + dx * i / steps, a.getY() + dy * i / steps);
    }
    float up = reach(black, a, dx, dy, -nx, -ny, line, steps);
    float down = reach(black, a, dx, dy, nx, ny, line, steps);
    // nx, ny points down the picture for a left-to-right line: top left is a moved by -up along it
    return new Point[] {
        point(a.getX() - up * nx, a.getY() - up * ny),
        point(b.getX() - up * nx, b.getY() - up * ny),
        point(b.getX() + down * nx, b.getY() + down * ny),
        point(a.getX() + down * nx, a.getY() + down * ny)};
  }

  private static float reach(BitMatrix black, ResultPoint a, float dx, float dy, float nx, float ny,
      boolean[] line, int steps) {
    if (black == null) {
      return 0;
    }
    float reached = 0;
    for (int off = 1; off < black.getWidth() + black.getHeight(); off++) {
      int differ = 0;
      for (int i = 0; i <= steps; i++) {
        float x = a.getX() + dx * i / steps + off * nx;
        float y = a.getY() + dy * i / steps + off * ny;
        if (x < 0 || y < 0 || x >= black.getWidth() || y >= black.getHeight()) {
          return reached;
        }
        if (sample(black, x, y) != line[i]) {
          differ++;
        }
      }
      if (differ * 5 > steps + 1) {
        return reached;
      }
      reached = off;
    }
    return reached;
  }

  private static Point point(float x, float y) {
    return new Point(Math.round(x), Math.round(y));
  }
}
