package app.lottie.parse;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

abstract class MergePathsParser {
    /**
     * This order fixes the switch indexes: 0 is "nm", 1 is "mm" and 2 is "hd", so reordering the
     * names breaks the cases below.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

    static MergePaths parseMergePaths(JsonReader reader) throws IOException {
        String name = null;
        boolean hidden = false;
        // Stays null when "mm" is absent.
        MergePaths.MergePathsMode mode = null;
        while (reader.i()) {
            final var index = reader.G(NAMES);
            switch (index) {
                case 0:
                    name = reader.u();
                    break;
                case 1:
                    mode = MergePaths.MergePathsMode.forId(reader.s());
                    break;
                case 2:
                    hidden = reader.j();
                    break;
                default:
                    reader.J();
                    reader.N();
            }
        }
        return new MergePaths(name, mode, hidden);
    }
}
