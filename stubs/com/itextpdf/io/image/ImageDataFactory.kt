// Stand-in for iText's image data (iText is not to be used here): the encoded bytes of a picture
// (PNG or JPEG), which OpenPDF decodes when the Image is written.
package com.itextpdf.io.image

class ImageData internal constructor(internal val bytes: ByteArray)

object ImageDataFactory {
    @JvmStatic
    fun create(bytes: ByteArray): ImageData = ImageData(bytes)
}
