/*
 * Checks LocalBinarizer in two ways: decoding generated barcodes through zxing's MultiFormatReader
 * with FormatHints.PRODUCT_HINTS, and comparing its black matrix with zxing's own binarizers on
 * synthetic luminance data. On a large image it must match HybridBinarizer, and on a small one
 * GlobalHistogramBinarizer. It also pins the names of the Charsets constants.
 */
package barcode

import barcode.binarizer.Charsets
import barcode.binarizer.LocalBinarizer
import barcode.hints.FormatHints
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.random.Random

@Suppress("UNCHECKED_CAST")
class LocalBinarizerTest {
    /**
     * Reads the matrix row by row from the flat index, turning each set module into opaque black
     * and each clear one into -1, opaque white.
     */
    private fun image(m: BitMatrix): LuminanceSource =
        RGBLuminanceSource(m.width, m.height, IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) 0xFF000000.toInt() else -1 })

    private fun decode(m: BitMatrix) = MultiFormatReader().decode(BinaryBitmap(LocalBinarizer(image(m))), FormatHints.PRODUCT_HINTS as Map<DecodeHintType, *>)

    @Test
    fun decodesQrAndEan13WithProductHints() {
        // Setting UTF-8 lets the non-ASCII text survive the round trip.
        val qr = QRCodeWriter().encode("Grüße 42", BarcodeFormat.QR_CODE, 200, 200, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        decode(qr).let { assertEquals("Grüße 42", it.text); assertEquals(BarcodeFormat.QR_CODE, it.barcodeFormat) }
        decode(EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 300, 120)).let {
            assertEquals("5901234123457", it.text); assertEquals(BarcodeFormat.EAN_13, it.barcodeFormat)
        }
        // Code 39 is not among the product formats.
        assertThrows(NotFoundException::class.java) { decode(Code39Writer().encode("ABC123", BarcodeFormat.CODE_39, 300, 120)) }
    }

    @Test
    fun localThresholdsAndSmallImages() {
        // A fixed seed gives the same noisy image on every run.
        val random = Random(7)
        // The image is 97 by 61, with each random value scaled by its column, so rows get brighter
        // on average from left to right.
        val noisy = PlanarYUVLuminanceSource(ByteArray(97 * 61) { (random.nextInt(256) * (it % 97) / 97).toByte() }, 97, 61, 0, 0, 97, 61, false)
        val binarizer = LocalBinarizer(noisy)
        assertEquals(HybridBinarizer(noisy).blackMatrix, binarizer.blackMatrix)
        // The matrix is computed once, and later calls return the same object.
        assertSame(binarizer.blackMatrix, binarizer.blackMatrix)
        val small = PlanarYUVLuminanceSource(ByteArray(39 * 39) { (it * 7).toByte() }, 39, 39, 0, 0, 39, 39, false)
        // A 39 by 39 image is under the 40-pixel minimum at which HybridBinarizer uses local
        // thresholds, and here LocalBinarizer must match GlobalHistogramBinarizer.
        assertEquals(GlobalHistogramBinarizer(small).blackMatrix, LocalBinarizer(small).blackMatrix)
        assertEquals("Shift_JIS", Charsets.SHIFT_JIS.name())
        // GB2312 is nullable, so !! fails the test if that charset is absent.
        assertEquals("GB2312", Charsets.GB2312!!.name())
        assertFalse(Charsets.IS_ASIAN_DEFAULT)
    }
}
