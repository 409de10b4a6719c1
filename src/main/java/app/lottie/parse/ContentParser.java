/*
 * Parses shape content by peeking the next token. An object start sets the vertices-only flag, and
 * ShapeDataParser then reads the data with float and point factories before it is wrapped with the
 * composition.
 */
package app.lottie.parse;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import model.ShapeContentModel;
import util.ValueFactories;

import java.io.IOException;

abstract class ContentParser {
    static ShapeContentModel parseContent(JsonReader reader, LottieComposition composition) throws IOException {
        final var isOnlyVertices = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        final var data = ShapeDataParser.parse(reader, composition, ValueFactories.getFloatFactory(), PointFParser.FACTORY, isOnlyVertices, false);
        return new ShapeContentModel(composition, data);
    }
}
