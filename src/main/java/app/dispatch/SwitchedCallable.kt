/*
 * Wraps one target object and an integer kind into a no-argument function, so a single class can
 * stand in for many small lambdas. Each call of invoke casts target to the type its kind expects
 * and runs one action on it: hashing a descriptor, reading a property, launching a picker,
 * resetting settings state, opening a link, building adapters or a polymorphic serial descriptor,
 * or decoding an image. The image branch is the only long path: it reads bounds and EXIF data from
 * peeked views of one buffered stream, picks sampling and density scaling, decodes, then redraws
 * the bitmap when it is flipped or rotated. A target whose type does not match its kind fails with
 * a ClassCastException at invoke time.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package app.dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.UriHandler
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope

import coil.compose.AsyncImagePainter
import coil.decode.DecodeResult
import coil.decode.ExifOrientationPolicy
import coil.decode.ResourceMetadata
import coil.size.Scale
import coil.size.Size

import descriptors.DescriptorHashing

import dev.dordatec.nextplayer.MainActivity
import dev.dordatec.nextplayer.settings.screens.appearance.AppearanceDefaults
import dev.dordatec.nextplayer.settings.screens.appearance.AppearancePreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.appearance.AppearanceState
import dev.dordatec.nextplayer.settings.screens.audio.AudioDefaults
import dev.dordatec.nextplayer.settings.screens.audio.AudioPreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.audio.AudioState
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderDefaults
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderPreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderState

import io.legado.app.App
import io.legado.app.base.BaseService
import io.legado.app.base.BaseViewModel
import io.legado.app.lib.webdav.WebDavResource
import io.legado.app.ui.book.import_.remote.RemoteBookActivity
import io.legado.app.ui.book.import_.remote.RemoteBookAdapter
import io.legado.app.ui.book.import_.remote.RemoteBookViewModel
import io.legado.app.ui.book.import_.remote.ServersDialog

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor

import app.navigation.actions.DescriptorBuilderLambda

import model.Video

import okio.buffer

import serial.DescriptorBuilders

import serializers.BaseClassSerializer

/**
 * A no-argument function whose body is chosen by [kind]; each branch is one small action bound to [target].
 */
class SwitchedCallable(val target: Any, val kind: Int) : () -> Any? {
    /**
     * Side-effect branches end in Unit so every branch yields a value for the Any? result; kinds 0
     * to 16 each select a branch and any other value falls to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> run {
            val descriptor = target as DescriptorImpl
            DescriptorHashing.hashOf(descriptor, descriptor.parameters)
        }
        1 -> run {
            val painter = target as AsyncImagePainter
            painter.request
        }
        2 -> run {
            // The Options object is the run receiver, so the bare field assignments below
            // configure the one Options used by both decode passes.
            BitmapFactory.Options().run {
                val decoder = target as ImageDecoder
                val imageSource = decoder.source
                val exceptionSource = ExceptionCatchingSource(imageSource.source())
                // All reads go through exceptionSource so that failures can be checked after each
                // BitmapFactory call, and the buffer is what makes peek possible.
                val source = exceptionSource.buffer()

                // First pass reads only the bounds and mime type.
                inJustDecodeBounds = true
                // peek reads ahead without consuming, so the full decode later still starts at the
                // first byte.
                BitmapFactory.decodeStream(source.peek().inputStream(), null, this)
                // Rethrows any exception recorded by exceptionSource during the bounds read.
                exceptionSource.exception?.let { throw it }
                inJustDecodeBounds = false

                val mimeType = outMimeType
                // RESPECT_PERFORMANCE parses EXIF only for mime types listed in EXIF_MIME_TYPES,
                // and a null mime type skips it; RESPECT_ALL always parses.
                val readExif = when (decoder.exifOrientationPolicy) {
                    ExifOrientationPolicy.RESPECT_PERFORMANCE -> mimeType != null && ImageDecoder.EXIF_MIME_TYPES.contains(mimeType)
                    ExifOrientationPolicy.IGNORE -> false
                    ExifOrientationPolicy.RESPECT_ALL -> true
                }
                val exifData = if (readExif) {
                    // A second peek, so EXIF parsing also leaves the buffered stream unconsumed.
                    val exifInterface = ExifInterface(source.peek().inputStream())
                    ExifData(exifInterface.isFlipped, exifInterface.rotationDegrees)
                } else {
                    ExifData.NONE
                }
                exceptionSource.exception?.let { throw it }

                inMutable = false
                val requestOptions = decoder.options
                if (Build.VERSION.SDK_INT >= 26) {
                    requestOptions.colorSpace?.let { inPreferredColorSpace = it }
                }
                inPremultiplied = requestOptions.premultipliedAlpha

                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                var config = requestOptions.config
                // Flipped or rotated images are redrawn, which needs a software config.
                if ((isFlipped || rotationDegrees > 0) && (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when allowed the 16-bit RGB_565 config halves memory
                // compared with ARGB_8888.
                if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source that reports RGBA_F16 keeps that config unless HARDWARE was requested;
                // outConfig is only read from API 26.
                inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = imageSource.metadata
                val context = requestOptions.context
                val size = requestOptions.size
                // At original size the bitmap is scaled by density alone, from metadata.density to the
                // display density, with no sampling.
                if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                    inSampleSize = 1
                    inScaled = true
                    inDensity = metadata.density
                    inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (outWidth > 0 && outHeight > 0) {
                    // Source dimensions as displayed, i.e. after the EXIF rotation.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val scale = requestOptions.scale
                    val dstWidth = if (size == Size.ORIGINAL) srcWidth else toPx(size.width, scale)
                    val dstHeight = if (size == Size.ORIGINAL) srcHeight else toPx(size.height, scale)

                    // highestOneBit rounds each ratio down to a power of two: a 4000x3000 source
                    // into 1000x1000 gives 4 and 2, so FILL picks 2 and FIT picks 4.
                    val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale) {
                        Scale.FILL -> min(widthInSampleSize, heightInSampleSize)
                        Scale.FIT -> max(widthInSampleSize, heightInSampleSize)
                    }
                    // A destination larger than the source gives a ratio below 1, for which
                    // highestOneBit returns 0, so it is clamped here.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    inSampleSize = sampleSize

                    // Remaining scale after sampling, applied through the density fields.
                    val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                    // Continuing the example, FILL with sample 2 gives scales 0.5 and 0.667 and
                    // keeps 0.667, for a 1333x1000 result; FIT with sample 4 gives 1.0 and 1.333
                    // and keeps 1.0, so no extra scaling and a 1000x750 result.
                    var scaleFactor = when (scale) {
                        Scale.FILL -> max(widthScale, heightScale)
                        Scale.FIT -> min(widthScale, heightScale)
                    }
                    // With allowInexactSize the decoder never upscales, leaving the bitmap smaller
                    // than requested.
                    if (requestOptions.allowInexactSize && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    inScaled = scaleFactor != 1.0
                    // BitmapFactory scales by inTargetDensity divided by inDensity, so putting
                    // Int.MAX_VALUE on one side keeps that ratio as precise as an Int allows.
                    if (inScaled) {
                        if (scaleFactor > 1.0) {
                            inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            inTargetDensity = Int.MAX_VALUE
                        } else {
                            inDensity = Int.MAX_VALUE
                            inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // When the bounds pass found no positive width and height, the image is
                    // decoded at full size with no scaling.
                    inSampleSize = 1
                    inScaled = false
                }

                // use closes the buffered source after the full decode, whether it succeeds or
                // throws.
                val decoded = source.use { BitmapFactory.decodeStream(it.inputStream(), null, this) }
                exceptionSource.exception?.let { throw it }
                var bitmap = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // Tagging the bitmap with the display density keeps the drawable from rescaling it
                // by density again.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotationDegrees > 0) {
                    // Flip first, then rotate about the center; the mapped bounds can leave the
                    // origin, e.g. 100x50 turned 90 degrees maps to left 25, top -25, so the
                    // translate moves it to (0,0) inside a 50x100 output.
                    val matrix = Matrix()
                    val px = bitmap.width / 2f
                    val py = bitmap.height / 2f
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, px, py)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), px, py)
                    }
                    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0f || rect.top != 0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val output = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        // Rotations of 90 and 270 degrees swap the output's width and height; a
                        // null config falls back to ARGB_8888.
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(output).drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
                    // The unrotated bitmap is freed at once; only output is used afterwards.
                    bitmap.recycle()
                    bitmap = output
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // isSampled is true when sampling or density scaling changed the size from the
                // source's.
                val isSampled = inSampleSize > 1 || inScaled
                DecodeResult(drawable, isSampled)
            }
        }
        3 -> run {
            val activity = target as MainActivity
            // Calls the activity's onResume directly, outside the system's lifecycle dispatch.
            activity.onResume()
            Unit
        }
        4 -> run {
            val value = target as String
            // Each invocation creates a fresh Compose state holding target.
            mutableStateOf(value)
        }
        5 -> run {
            val video = target as Video
            video.playedPercentage
        }
        6 -> run {
            @Suppress("UNCHECKED_CAST")
            val launcher = target as ManagedActivityResultLauncher<String, *>
            launcher.launch("video/*")
            Unit
        }
        7 -> run {
            val viewModel = target as AppearancePreferencesViewModel
            // The update lambda ignores the current state and replaces it with one built from the
            // defaults, resetting this screen's settings.
            viewModel.uiState.update { AppearanceState(AppearanceDefaults) }
            Unit
        }
        8 -> run {
            val viewModel = target as AudioPreferencesViewModel
            // Same reset as the appearance branch, for the audio settings.
            viewModel.uiState.update { AudioState(AudioDefaults) }
            Unit
        }
        9 -> run {
            val viewModel = target as DecoderPreferencesViewModel
            // Same reset, for the decoder settings.
            viewModel.uiState.update { DecoderState(DecoderDefaults) }
            Unit
        }
        10 -> run {
            val uriHandler = target as UriHandler
            // Opens a fixed link through the given URI handler.
            uriHandler.openUri("https://project.example/source")
            Unit
        }
        11 -> run {
            val service = target as BaseService
            // onScopeActive runs only while the service's lifecycle scope is still active;
            // otherwise the branch does nothing.
            if (service.lifecycleScope.isActive) {
                service.onScopeActive()
            }
            Unit
        }
        12 -> run {
            val viewModel = target as BaseViewModel
            // Returns the view model's application, typed as App.
            viewModel.getApplication<App>()
        }
        13 -> run {
            val resource = target as WebDavResource
            // A resource counts as a folder when its WebDAV content type marks a directory or its
            // resource type names a collection, matched case-insensitively.
            resource.contentType == "httpd/unix-directory" ||
                resource.resourceType.lowercase().contains("collection")
        }
        14 -> run {
            val activity = target as RemoteBookActivity
            // The activity is passed in both constructor positions.
            RemoteBookAdapter(activity, activity)
        }
        15 -> run {
            val viewModel = target as RemoteBookViewModel
            // Clearing dataCallback drops the view model's reference to whatever receiver was set.
            viewModel.dataCallback = null
            Unit
        }
        16 -> run {
            val dialog = target as ServersDialog
            val context = dialog.requireContext()
            // ServersAdapter is an inner class, so it is built on the dialog instance with the
            // dialog's context.
            dialog.ServersAdapter(context)
        }
        else -> {
            // Every kind outside 0 to 16 lands here, so target must then be a BaseClassSerializer.
            val serializer = target as BaseClassSerializer
            // An open polymorphic descriptor with no type-parameter descriptors, whose elements
            // come from the builder lambda bound to serializer.
            val descriptor = DescriptorBuilders.build(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                arrayOf<SerialDescriptor>(),
                DescriptorBuilderLambda(serializer, 11)
            )
            // The result pairs the descriptor with the serializer's base class.
            ClassBoundDescriptor(descriptor, serializer.baseClass)
        }
    }
}
