package barcode.binarizer;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class Charsets {

    public static final Charset DEFAULT = Charset.defaultCharset();

    /**
     * Charset.forName throws if the platform lacks this charset, and that exception fails class
     * initialisation.
     */
    public static final Charset SHIFT_JIS = Charset.forName("SJIS");

    // null when the platform has no GB2312 support
    public static final Charset GB2312;

    // true when the platform default charset is Shift_JIS or EUC-JP
    public static final boolean IS_ASIAN_DEFAULT;

    static {
        Charset gb2312 = null;
        // A missing GB2312 leaves the field null instead of failing class initialisation.
        try { gb2312 = Charset.forName("GB2312"); } catch (UnsupportedCharsetException ignored) {}
        GB2312 = gb2312;
        // Unlike GB2312, a missing EUC_JP throws here.
        Charset eucjp = Charset.forName("EUC_JP");
        IS_ASIAN_DEFAULT = SHIFT_JIS.equals(DEFAULT) || eucjp.equals(DEFAULT);
    }

}
