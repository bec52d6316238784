/*
 * Holds a text window's content twice: as the raw string that CODEC saves and as a class_5348
 * built from it for display. The constructor and withText pass the string through capLength with
 * limit 1023 and then rebuild the class_5348, so both forms come from the same string. The append
 * flag decides whether merged text goes after this text or replaces it.
 */
package cc.fendevo.astraglossa.content.state;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.util.PointRect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_5348;

public class TextWindowState extends WindowState {

    public static final MapCodec<TextWindowState> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            typeCodec(),
                            boundsCodec(),
                            titleCodec(),
                            themeCodec(),
                            Codec.STRING.fieldOf("text").forGetter(TextWindowState::rawText),
                            Codec.BOOL.fieldOf("append").forGetter(TextWindowState::append)
                    )
                    .apply(instance, TextWindowState::new)
    );

    private class_5348 text;

    private String rawText;

    private boolean append;

    public TextWindowState(WindowType<?, ?> type, PointRect bounds, String title, Theme theme,
                           String text, boolean append
    ) {
        super(type, bounds, title, theme);
        this.rawText = AstraGlossa.capLength(text, 1023);
        this.text = class_5348.method_29430(rawText);
        this.append = append;
    }

    @Override
    public MapCodec<? extends WindowState> codec() {
        return CODEC;
    }

    public class_5348 text() {
        return text;
    }

    public String rawText() {
        return rawText;
    }

    public boolean append() {
        return append;
    }

    public void withText(String text) {
        this.rawText = AstraGlossa.capLength(text, 1023);
        this.text = class_5348.method_29430(rawText);
    }

    @Override
    public String tooltip() {
        // Text longer than 32 characters gets capLength(text, 32) plus "...". Text of 32
        // characters or fewer gets no ellipsis.
        return AstraGlossa.capLength(rawText(), 32)
                + (rawText().length() > 32 ? "..." : "");
    }

    @Override
    public boolean mergeFrom(WindowState other) {
        if (other instanceof TextWindowState state) {
            // Uses this state's append flag, not the other's. Merging "ab" with "cd" gives "abcd"
            // when append is true and "cd" when it is false; withText caps either result again.
            if (append) withText(rawText + state.rawText);
            else withText(state.rawText);
            return true;
        }
        return false;
    }
}
