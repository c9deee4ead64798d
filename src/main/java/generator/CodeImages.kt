package generator

import android.graphics.Bitmap
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import quataza.BarcodeBitmaps

/**
 * The code image of a history entry, drawn again from its value and format (256: QR), for the
 * codes the user created; null when zxing can't draw it.
 */
fun generateCodeImage(entity: QRHistoryEntity): Bitmap? =
    if (entity.format == 256) {
        // QR codes are drawn square at 200 by 200. Other formats are drawn 200 wide and 50 high,
        // with the stored flag mapped to a zxing format.
        BarcodeBitmaps.createQrCode(entity.rawValue, 200, 200)
    } else {
        BarcodeBitmaps.createBarcode(
            QRWhizApplication.context, entity.rawValue, BarcodeBitmaps.formatFromFlag(entity.format), 200, 50, false
        )
    }
