/*
 * Describes one translation entry: the written word, its word code, its WordType and a list of
 * translated strings per Language. JSON decoding through CODEC and network decoding through
 * STREAM_CODEC both pass their values to newMutable. newMutable copies the map and every list into
 * fastutil array types, so the result can be edited without touching the decoder's own
 * collections.
 */
package cc.fendevo.astraglossa.content.dictionary;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GlossaTranslation(String word, String id, WordType type, Map<Language, List<String>> translations) {
    /**
     * The JSON key "wordcode" fills id.
     */
    public static final Codec<GlossaTranslation> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.STRING.fieldOf("word").forGetter(GlossaTranslation::word),
                            Codec.STRING.fieldOf("wordcode").forGetter(GlossaTranslation::id),
                            WordType.CODEC.fieldOf("word_type").forGetter(GlossaTranslation::type),
                            Codec.unboundedMap(Language.CODEC, Codec.STRING.listOf()).fieldOf("translations").forGetter(GlossaTranslation::translations)
                    )
                    .apply(instance, GlossaTranslation::newMutable)
    );
    /**
     * Decodes a list of strings into a fresh ObjectArrayList and serves as the value codec of
     * TRANSLATIONS_STREAM_CODEC.
     */
    public static final class_9139<class_9129, List<String>>
            TRANSLATIONS_LIST_STREAM_CODEC = class_9135.method_56376(ObjectArrayList::new, class_9135.field_48554);
    public static final class_9139<class_9129, Map<Language, List<String>>>
            TRANSLATIONS_STREAM_CODEC = class_9135.method_56377(Object2ObjectArrayMap::new,
            Language.STREAM_CODEC, TRANSLATIONS_LIST_STREAM_CODEC);

    /**
     * The wire order is word, id, type, translations, and the decoded parts go through newMutable
     * just as on the JSON path.
     */
    public static final class_9139<class_9129, GlossaTranslation>
            STREAM_CODEC = class_9139.method_56905(class_9135.field_48554, GlossaTranslation::word,
            class_9135.field_48554, GlossaTranslation::id,
            WordType.STREAM_CODEC, GlossaTranslation::type,
            TRANSLATIONS_STREAM_CODEC, GlossaTranslation::translations, GlossaTranslation::newMutable);

    /**
     * The parameters line up with the record as word, id, type, translations.
     */
    public static GlossaTranslation newMutable(String word,
                                               String wordCode,
                                               WordType wordType,
                                               Map<Language, List<String>> translations) {
        // For input {Language "en": ["star", "sky"]} the result has its own map whose "en" entry
        // is a separate ObjectArrayList holding the same two strings, so adding to it does not
        // change the input list.
        Map<Language, List<String>> mutableMap = new Object2ObjectArrayMap<>();
        for (Map.Entry<Language, List<String>> translationsEntry : translations.entrySet()) {
            List<String> mutableList = new ObjectArrayList<>();
            mutableList.addAll(translationsEntry.getValue());
            mutableMap.put(translationsEntry.getKey(), mutableList);
        }
        return new GlossaTranslation(word, wordCode, wordType, mutableMap);
    }

}
