package app.dispatch

import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.pxOrElse
import kotlinx.coroutines.runInterruptible
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Decodes an image with BitmapFactory: sampled to the requested size, turned and flipped as its EXIF
 * data says (the work of [SwitchedCallable] kind 2).
 */
class ImageDecoder(
    val source: ImageSource,
    val options: Options,
    val exifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
) : Decoder {
    override suspend fun decode(): DecodeResult = runInterruptible { SwitchedCallable(this, 2)() as DecodeResult }

    companion object {
        /** The formats whose EXIF data is read under [ExifOrientationPolicy.RESPECT_PERFORMANCE]. */
        val EXIF_MIME_TYPES = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
    }
}

/** Keeps the exception that a read threw, so that a decode returning null can rethrow it. */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long = try {
        super.read(sink, byteCount)
    } catch (e: Exception) {
        exception = e
        throw e
    }
}

/** Whether an image is stored mirrored, and by how many degrees it is turned. */
class ExifData(val isFlipped: Boolean, val rotationDegrees: Int) {
    companion object {
        @JvmField
        val NONE = ExifData(false, 0)
    }
}

/** A requested dimension in pixels; an undefined one is as small (FILL) or as large (FIT) as can be. */
fun toPx(dimension: Dimension, scale: Scale): Int =
    dimension.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE }
