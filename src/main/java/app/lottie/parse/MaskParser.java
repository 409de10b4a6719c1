/*
 * Reads one mask object from the reader into a Mask, dispatching on each key. "mode" maps a
 * one-letter code to a mask mode, "pt" and "o" go to PropertyParsers, and "inv" is a boolean. Any
 * key that is absent leaves its value null, or false for inverted.
 */
package app.lottie.parse;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import animatable.AnimatableFloatValue;
import animatable.AnimatablePathValue;
import util.Logger;

import java.io.IOException;

abstract class MaskParser {
    static Mask parseMask(JsonReader reader, LottieComposition composition) throws IOException {
        // The reader must be positioned at the start of the mask object, and the matching
        // endObject below consumes its closing brace.
        reader.beginObject();
        Mask.MaskMode maskMode = null;
        AnimatablePathValue maskPath = null;
        AnimatableFloatValue opacity = null;
        boolean inverted = false;

        while (reader.hasNext()) {
            final String propertyName = reader.nextName();
            switch (propertyName) {
                case "mode":
                    final String modeName = reader.nextString();
                    switch (modeName) {
                        case "a":
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        // An intersect mask still gets the intersect mode; the composition warning
                        // is the only extra effect.
                        case "i":
                            composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case "n":
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        // An unrecognized code, for example "x", is logged and treated as an add
                        // mask instead of failing the parse.
                        default:
                            Logger.warn("Unknown mask mode " + modeName + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                case "pt":
                    maskPath = PropertyParsers.parsePath(reader, composition);
                    break;
                case "o":
                    opacity = PropertyParsers.parseFloat(reader, composition);
                    break;
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                // Skipping the value of an unknown key keeps the reader aligned on the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return new Mask(maskMode, maskPath, opacity, inverted);
    }
}
