/*
 * Holds a dictionary window's language and optional current word beside the shared window fields.
 * CODEC requires "language" and treats "word" as optional, so a missing word decodes as an empty
 * Optional. The constructor without a theme uses a copy of the default theme. Merging from another
 * dictionary window takes both values.
 */
package cc.fendevo.astraglossa.content.state;

import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.dictionary.GlossaWord;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.util.PointRect;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public class DictionaryWindowState extends WindowState {

    public static final MapCodec<DictionaryWindowState> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            typeCodec(),
                            boundsCodec(),
                            titleCodec(),
                            themeCodec(),
                            Language.CODEC.fieldOf("language").forGetter(DictionaryWindowState::currentLanguage),
                            GlossaWord.CODEC.optionalFieldOf("word")
                                    .forGetter(DictionaryWindowState::currentWord)
                    )
                    .apply(instance, DictionaryWindowState::new)
    );

    public Language currentLanguage;
    /**
     * An Optional rather than null, matching CODEC's optionalFieldOf.
     */
    public Optional<GlossaWord> currentWord;

    public DictionaryWindowState(
            WindowType<?, ?> type, PointRect bounds, String title,
            Language language, Optional<GlossaWord> word
    ) {
        // Calls the three-argument base constructor, which uses DEFAULT_THEME.copy().
        super(type, bounds, title);
        this.currentLanguage = language;
        this.currentWord = word;
    }

    public DictionaryWindowState(WindowType<?, ?> type, PointRect bounds, String title, Theme theme,
                                 Language language, Optional<GlossaWord> word
    ) {
        // The constructor CODEC uses, with the decoded theme.
        super(type, bounds, title, theme);
        this.currentLanguage = language;
        this.currentWord = word;
    }

    @Override
    public MapCodec<? extends WindowState> codec() {
        return CODEC;
    }

    public Language currentLanguage() {
        return currentLanguage;
    }

    public Optional<GlossaWord> currentWord() {
        return currentWord;
    }

    @Override
    public boolean mergeFrom(WindowState other) {
        // Takes the other's language and word.
        if (other instanceof DictionaryWindowState state) {
            // Both values are replaced together, so an empty word from the other state clears this
            // one.
            this.currentLanguage = state.currentLanguage;
            this.currentWord = state.currentWord;
            return true;
        }
        // A state of another type leaves this one unchanged.
        return false;
    }
}
