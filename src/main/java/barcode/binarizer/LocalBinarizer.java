/*
 * Converts a luminance image into a black-and-white BitMatrix by local thresholding. Each 8x8
 * block gets a black point, then the block's pixels are compared with the mean black point of the
 * 5x5 blocks around it. Images narrower or shorter than 40 pixels use GlobalHistogramBinarizer
 * instead. The result is cached in matrix, so repeated calls on one instance return the same
 * matrix, while createBinarizer makes a fresh, uncached instance.
 */
package barcode.binarizer;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

public final class LocalBinarizer extends GlobalHistogramBinarizer {
    public BitMatrix matrix;
    public LocalBinarizer(LuminanceSource source) {
        super(source);
    }
    @Override
    public final Binarizer createBinarizer(LuminanceSource source) {
        return new LocalBinarizer(source);
    }
    @Override
    public final BitMatrix getBlackMatrix() throws NotFoundException {
        if (this.matrix != null)
            return this.matrix;
        LuminanceSource luminance = getLuminanceSource();
        int width = luminance.getWidth();
        int height = luminance.getHeight();

        // images smaller than 40x40 use the superclass binarization
        if (width >= 40 && height >= 40) {
            byte[] localLuminances = luminance.getMatrix();
            // Block counts round up: width 100 gives 12 full blocks plus a 4-pixel remainder, so
            // subWidth is 13.
            int subWidth = width >> 3;
            if ((width & 7) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 7) != 0) {
                subHeight++;
            }

            // The last block's offset is clamped so the block still fits. For width 100, the
            // thirteenth block would start at 96 but starts at 92 instead, overlapping the
            // previous block.
            int maxYOffset = height - 8;
            int maxXOffset = width - 8;
            int[][] blackPoints = new int[subHeight][subWidth];
            int blockCenterX;
            int blockCenterY;
            // one black point per 8x8 block
            for (blockCenterY = 0; blockCenterY < subHeight; ++blockCenterY) {
                int yOffset = blockCenterY << 3;
                if (yOffset > maxYOffset) {
                    yOffset = maxYOffset;
                }
                for (blockCenterX = 0; blockCenterX < subWidth; ++blockCenterX) {
                    int blockMin = 255;
                    int blockMax = 0;
                    int xOffset = blockCenterX << 3;
                    if (xOffset > maxXOffset) {
                        xOffset = maxXOffset;
                    }
                    int sum = 0;

                    for (int row = 0; row < 8; ++row) {
                        int nh;
                        for (nh = 0; nh < 8; ++nh) {
                            // Luminance bytes are signed in Java, so masking with 255 gives values
                            // from 0 to 255.
                            int pixel = localLuminances[xOffset + nh + (yOffset + row) * width] & 255;
                            sum += pixel;
                            if (pixel < blockMin) {
                                blockMin = pixel;
                            }
                            if (pixel > blockMax) {
                                blockMax = pixel;
                            }
                        }
                        // once the block has enough contrast, the remaining rows only add to the sum
                        if (blockMax - blockMin > 24) {
                            // Advancing row to 8 here also ends the outer loop, so no row is
                            // summed twice.
                            for (++row; row < 8; ++row) {
                                for (nh = 0; nh < 8; ++nh) {
                                    sum += localLuminances[xOffset + nh +
                                        (yOffset + row) * width] & 255;
                                }
                            }
                        }
                    }

                    int average = sum >> 6;
                    if (blockMax - blockMin <= 24) {
                        // A flat block gets half its darkest value, which lies at or below every
                        // pixel in the block; a minimum of 100 gives 50.
                        average = blockMin / 2;
                        if (blockCenterY > 0 && blockCenterX > 0) {
                            // Example: up 120, left 110 counted twice and up-left 130 give 470 / 4
                            // = 117. A block minimum of 100 is below that, so the block takes 117.
                            int averageNeighborBlackPoint = (blackPoints[blockCenterY - 1][blockCenterX] +
                                (2 * blackPoints[blockCenterY][blockCenterX - 1]) + blackPoints[blockCenterY - 1][blockCenterX - 1]) / 4;
                            if (blockMin < averageNeighborBlackPoint) {
                                average = averageNeighborBlackPoint;
                            }
                        }
                    }

                    blackPoints[blockCenterY][blockCenterX] = average;
                }
            }

            BitMatrix matrix = new BitMatrix(width, height);

            // threshold each block against the average of the surrounding 5x5 blocks
            for (blockCenterY = 0; blockCenterY < subHeight; ++blockCenterY) {
                int yOffset = blockCenterY << 3;
                if (yOffset > maxYOffset) {
                    yOffset = maxYOffset;
                }

                // Clamping keeps the 5x5 window inside the grid. Heights of 40 or more give at
                // least 5 block rows, so top - 2 and top + 2 stay in range. For subHeight 13, row
                // 12 uses top 10 and covers rows 8 to 12.
                int top = blockCenterY < 2 ? 2 : Math.min(blockCenterY, subHeight - 3);

                for (blockCenterX = 0; blockCenterX < subWidth; ++blockCenterX) {
                    int xOffset = blockCenterX << 3;
                    if (xOffset > maxXOffset) {
                        xOffset = maxXOffset;
                    }

                    int left = blockCenterX < 2 ? 2 : Math.min(blockCenterX, subWidth - 3);

                    int threshold = 0;
                    for (int iY = -2; iY <= 2; ++iY) {
                        int[] blackRow = blackPoints[top + iY];
                        threshold += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                    }

                    threshold /= 25;

                    for (int y = 0, pos = xOffset + yOffset * width; y < 8; ++y) {
                        for (int x = 0; x < 8; ++x) {
                            int pixel = localLuminances[pos + x] & 255;
                            // Pixels at or below the threshold become black. set only turns bits
                            // on, so a pixel covered by two overlapping edge blocks stays black if
                            // either block marks it.
                            if (pixel <= threshold)
                                matrix.set(xOffset + x, yOffset + y);
                        }
                        pos += width;
                    }
                }
            }

            this.matrix = matrix;
        } else
            this.matrix = super.getBlackMatrix();
        return this.matrix;
    }
}
