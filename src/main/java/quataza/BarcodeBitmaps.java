/*
 * Turns text into black-and-white bitmaps. encodeBarcode and createQrCode fill ARGB_8888 pixels
 * from a ZXing bit matrix, renderText draws the text through a laid-out TextView, and combine
 * pastes two bitmaps onto one canvas. createBarcode chains these, with the text optionally placed
 * under the code. createBarcode and createQrCode return null for null or empty text, and the
 * encoding methods return null on WriterException.
 */
package quataza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Hashtable;

public class BarcodeBitmaps {
    /**
     * The canvas is as wide as both widths plus 20 and as tall as both heights; top goes at x=20,
     * y=0 and bottom at topPos. Example: a 300x100 code and a 320x100 text bitmap placed at
     * (0,100) give a 640x200 ARGB_4444 result with the text under the code. Any null argument,
     * including a failed encode passed straight in, returns null.
     */
    public static Bitmap combine(Bitmap top, Bitmap bottom, PointF topPos) {
        if (null == top || null == bottom || null == topPos) return null;
        Bitmap combined = Bitmap.createBitmap(top.getWidth() + bottom.getWidth() + 20, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(top, 20, 0, null);
        canvas.drawBitmap(bottom, topPos.x, topPos.y, null);
        canvas.save();
        canvas.restore();
        return combined;
    }

    static public Bitmap createBarcode(Context context, String contents, BarcodeFormat format, int width, int height, boolean withBottomText) {
        if (null == contents || contents.isEmpty())
            return null;
        // With bottom text, the text bitmap is 20 wider than requested and is drawn at y equal to
        // the requested height. If encodeBarcode fails, combine receives null and the whole result
        // is null.
        return withBottomText
                ? combine(encodeBarcode(contents, format, width, height),
                renderText(contents, width + 20, height, context),
                new PointF(0,height))
                : encodeBarcode(contents, format, width, height);
    }

    /**
     * 二维码
     */
    public static Bitmap createQrCode(String text, int widthPix, int heightPix) {
        try {
            if (text == null || "".equals(text)) {
                return null;
            }

            //配置参数
            Hashtable hst = new Hashtable();

            // Declares UTF-8, so non-ASCII text is encoded as UTF-8 bytes in the code.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //位矩阵
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            //创建像素数组

            int[] pixels = new int[widthPix * heightPix];

            // Indexes row-major using the requested size, which assumes the matrix is exactly
            // widthPix by heightPix. For widthPix 200, cell (5, 2) lands at 2*200+5 = 405.
            for (int y = 0; y < heightPix; y++) {

                for (int x = 0; x < widthPix; x++) {

                    if (matrix.get(x, y))
                        pixels[y * widthPix + x] = Color.BLACK;

                    else
                        pixels[y * widthPix + x] = Color.WHITE;

                }

            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts exactly one bit from 0x01 to 0x1000. Zero, unknown bits or combinations such as 0x03
     * fall through to CODE_128, the same result as flag 0x01.
     */
    public static BarcodeFormat formatFromFlag(int format) {
        switch (format) {
            case 0x01:
                return BarcodeFormat.CODE_128;
            case 0x02:
                return BarcodeFormat.CODE_39;
            case 0x04:
                return BarcodeFormat.CODE_93;
            case 0x08:
                return BarcodeFormat.CODABAR;
            case 0x10:
                return BarcodeFormat.DATA_MATRIX;
            case 0x20:
                return BarcodeFormat.EAN_13;
            case 0x40:
                return BarcodeFormat.EAN_8;
            case 0x80:
                return BarcodeFormat.ITF;
            case 0x100:
                return BarcodeFormat.QR_CODE;
            case 0x200:
                return BarcodeFormat.UPC_A;
            case 0x400:
                return BarcodeFormat.UPC_E;
            case 0x800:
                return BarcodeFormat.PDF_417;
            case 0x1000:
                return BarcodeFormat.AZTEC;
        }
        return BarcodeFormat.CODE_128;
    }

    static public Bitmap encodeBarcode(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) {
        com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
        com.google.zxing.common.BitMatrix result = null;
        try {
            result = writer.encode(contents, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (result == null) {
            return null;
        }

        // Uses the matrix's own size rather than the requested one, so the bitmap always matches
        // the encoded cells even when the writer returns a different size.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap renderText(String content, int desiredWidth, int desiredHeight, Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(content);
        // setWidth and setHeight fix the view size in pixels, so the UNSPECIFIED measure below
        // still gives desiredWidth by desiredHeight; the layout call is needed before the drawing
        // cache can be built.
        textView.setHeight(desiredHeight);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(desiredWidth);
        textView.setDrawingCacheEnabled(true);
        textView.setTextColor(Color.BLACK);

        textView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        Bitmap bitmap = textView.getDrawingCache();
        return bitmap;
    }


}
