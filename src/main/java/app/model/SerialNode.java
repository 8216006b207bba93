/*
 * Decoder that also decodes composite structures and returns its root SerialBase.
 */
package app.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public interface SerialNode extends Decoder, CompositeDecoder {
    SerialBase getRoot();
}
