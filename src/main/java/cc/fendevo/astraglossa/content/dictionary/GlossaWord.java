/*
 * Gathers every translation, example sentence and link group for one head word, and searches them
 * by substring or by WordType. CODEC reads it from JSON, where sentences and links may be absent,
 * and STREAM_CODEC sends it as word, translations, examples, links. Both decoders build it through
 * the four-argument newMutable, which copies the lists. Fields are public and can be reassigned,
 * and the accessors return the stored lists themselves.
 */
package cc.fendevo.astraglossa.content.dictionary;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class GlossaWord {
    /**
     * Its lists come from List.of(), so unlike words built by newMutable they cannot be added to.
     */
    public static GlossaWord NONE = new GlossaWord("NONE", List.of(), List.of());

    /**
     * A missing sentences key decodes as an empty list, and a missing links key as
     * GlossaLinks.EMPTY.
     */
    public static final Codec<GlossaWord> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.STRING.fieldOf("word").forGetter(GlossaWord::word),
                            GlossaTranslation.CODEC.listOf().fieldOf("translations").forGetter(GlossaWord::translations),
                            GlossaExample.CODEC.listOf()
                                    .optionalFieldOf("sentences", List.of())
                                    .forGetter(GlossaWord::examples),
                            GlossaLinks.CODEC
                                    .optionalFieldOf("links", GlossaLinks.EMPTY)
                                    .forGetter(GlossaWord::links)
                    )
                    .apply(instance, GlossaWord::newMutable)
    );

    /**
     * Decodes the translation list into a fresh ObjectArrayList, reading each element through
     * GlossaTranslation.STREAM_CODEC.
     */
    public static final class_9139<class_9129, List<GlossaTranslation>> TRANSLATIONS_LIST_STREAM_CODEC =
            class_9135.method_56376(ObjectArrayList::new, GlossaTranslation.STREAM_CODEC);
    public static final class_9139<class_9129, List<GlossaExample>> EXAMPLES_LIST_STREAM_CODEC =
            class_9135.method_56376(ObjectArrayList::new, GlossaExample.STREAM_CODEC);

    public static final class_9139<class_9129, GlossaWord> STREAM_CODEC =
            class_9139.method_56905(class_9135.field_48554, GlossaWord::word,
            TRANSLATIONS_LIST_STREAM_CODEC, GlossaWord::translations,
            EXAMPLES_LIST_STREAM_CODEC, GlossaWord::examples,
            GlossaLinks.STREAM_CODEC, GlossaWord::links, GlossaWord::newMutable);

    public static GlossaWord newMutable(String word, List<GlossaTranslation> translations, List<GlossaExample> examples, GlossaLinks links) {
        List<GlossaTranslation> mutableTranslations = new ObjectArrayList<>();
        List<GlossaExample> mutableExamples = new ObjectArrayList<>();
        mutableTranslations.addAll(translations);
        mutableExamples.addAll(examples);
        // Any empty links object, including one freshly decoded, is swapped for the shared
        // GlossaLinks.EMPTY instance.
        if (links.links().isEmpty()) {
            links = GlossaLinks.EMPTY;
        }
        return new GlossaWord(word, mutableTranslations, mutableExamples, links);
    }

    public static GlossaWord newMutable(String word, List<GlossaTranslation> translations, List<GlossaExample> examples) {
        return newMutable(word, translations, examples, GlossaLinks.EMPTY);
    }

    public static GlossaWord newMutable(List<GlossaTranslation> translations, List<GlossaExample> examples) {
        List<GlossaTranslation> mutableTranslations = new ObjectArrayList<>();
        List<GlossaExample> mutableExamples = new ObjectArrayList<>();
        mutableTranslations.addAll(translations);
        mutableExamples.addAll(examples);
        // Takes the head word from the first translation; on an empty translations list getFirst
        // throws NoSuchElementException.
        return new GlossaWord(mutableTranslations.getFirst().word(), mutableTranslations, mutableExamples);
    }

    public String word;
    public List<GlossaTranslation> translations;
    public List<GlossaExample> examples;
    public GlossaLinks links;


    /**
     * Uses GlossaLinks.EMPTY and, like the four-argument constructor, keeps the given lists
     * without copying them.
     */
    public GlossaWord(String word, List<GlossaTranslation> translations, List<GlossaExample> examples) {
        this(word, translations, examples, GlossaLinks.EMPTY);
    }

    public GlossaWord(String word, List<GlossaTranslation> translations, List<GlossaExample> examples, GlossaLinks links) {
        this.word = word;
        this.translations = translations;
        this.examples = examples;
        this.links = links;
    }


    /**
     * Runs a case-sensitive substring search over the head word and every translated string in
     * every language; example sentences are not searched. An empty search string matches any word,
     * since String.contains returns true for it.
     */
    public boolean contains(String string) {
        if (word.contains(string)) return true;
        for (GlossaTranslation translation : translations()) {
            for (Map.Entry<Language, List<String>> languageEntry : translation.translations().entrySet()) {
                for (String translatedString : languageEntry.getValue()) {
                    if (translatedString.contains(string)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same substring test, but only to the sentence text of each example in each
     * language.
     */
    public boolean sentenceContains(String string) {
        for (GlossaExample example : examples()) {
            for (Map.Entry<Language, String> languageEntry : example.examples().entrySet()) {
                if (languageEntry.getValue().contains(string)) return true;
            }
        }
        return false;
    }

    public boolean contains(WordType type) {
        for (GlossaTranslation translation : translations()) {
            if (translation.type().equals(type)) return true;
        }
        return false;
    }

    /**
     * True when any translation's type is in the set, so an empty set or a word with no
     * translations gives false.
     */
    public boolean contains(Set<WordType> types) {
        for (GlossaTranslation translation : translations()) {
            if (types.contains(translation.type())) return true;
        }
        return false;
    }

    /**
     * Starts with empty editable lists and no links; the examples list is sized for one entry.
     */
    public GlossaWord(String word) {
        this(word, new ObjectArrayList<>(), new ObjectArrayList<>(1));
    }

    public String word() {
        return word;
    }

    public List<GlossaTranslation> translations() {
        return translations;
    }

    public List<GlossaExample> examples() {
        return examples;
    }

    public GlossaLinks links() {
        return links;
    }
}
