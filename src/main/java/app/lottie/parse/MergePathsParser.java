/*
 * Reads merge-paths properties by matching each name against a fixed option list and builds a
 * MergePaths. It never opens or closes the object itself, so the caller must do both.
 */
package app.lottie.parse;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

abstract class MergePathsParser {
    /**
     * The switch below relies on this order: index 0 is "nm", 1 is "mm", 2 is "hd".
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

    static MergePaths parseMergePaths(JsonReader reader) throws IOException {
        String name = null;
        boolean hidden = false;
        MergePaths.MergePathsMode mode = null;
        while (reader.hasNext()) {
            final var index = reader.selectName(NAMES);
            switch (index) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // The numeric mode is turned into an enum value by forId.
                    mode = MergePaths.MergePathsMode.forId(reader.nextInt());
                    break;
                case 2:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // selectName does not consume a name it cannot match, so the name and then its
                    // value must both be skipped to move to the next property.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new MergePaths(name, mode, hidden);
    }
}
