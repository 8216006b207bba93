package app.ui.style

import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

/** Material's corner size. */
typealias StyleValue = CornerSize

/** Material's corner size relative to the smaller side of the bounds. */
typealias ScaledStyleValue = RelativeCornerSize

/** Material's operator that turns one corner size into another. */
typealias StyleListener = ShapeAppearanceModel.CornerSizeUnaryOperator
