package app.model;

import coding.StructureDecoder;
import coding.ValueDecoder;

/**
 * Joins value decoding and structure decoding in one type, plus access to a root SerialBase.
 */
public interface SerialNode extends ValueDecoder, StructureDecoder {
    SerialBase getRoot();
}
