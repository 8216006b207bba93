/*
 * Builds ZXing decoding hint maps once at class load. putHints writes the allowed formats,
 * try-harder mode and the UTF-8 character set into a map. The static block fills several maps with
 * different format lists. PRODUCT_HINTS, limited to QR Code, UPC-A, EAN-13 and Code 128, is the
 * only one kept in a field.
 */
package barcode.hints;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public abstract class FormatHints {

    public static final EnumMap PRODUCT_HINTS;

    // fills the map with the given formats, try-harder mode and UTF-8
    public static void putHints(EnumMap map, List formats) {
        // The list is stored by reference, so changing it later would also change the formats this
        // map holds.
        map.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        map.put(DecodeHintType.TRY_HARDER, true);
        map.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    static {
        ArrayList formats;
        EnumMap hints = new EnumMap(DecodeHintType.class);
        putHints(hints, Collections.singletonList(BarcodeFormat.CODE_128));
        // Calling putHints again on the same map replaces all three entries, so this map ends up
        // holding the QR Code list.
        putHints(hints, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints = new EnumMap(DecodeHintType.class);
        EnumMap hints1D = new EnumMap(DecodeHintType.class);
        EnumMap hints2D = new EnumMap(DecodeHintType.class);
        PRODUCT_HINTS = new EnumMap(DecodeHintType.class);
        // Each list is a new ArrayList because the previous one stays referenced by the map it was
        // put in; clearing and reusing it would alter that map's formats.
        formats = new ArrayList();
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.MAXICODE);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putHints(hints, formats);
        formats = new ArrayList();
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putHints(hints1D, formats);
        formats = new ArrayList();
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.MAXICODE);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        putHints(hints2D, formats);
        formats = new ArrayList();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.CODE_128);
        putHints(PRODUCT_HINTS, formats);
    }
}
