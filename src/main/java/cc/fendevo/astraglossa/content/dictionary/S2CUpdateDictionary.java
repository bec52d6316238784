/*
 * Carries a dictionary keyed first by Language, then by a string, to GlossaWord. It pairs that
 * dictionary with an identifier built by AstraGlossa.path from update_dictionary and with the type
 * object that method_56479 returns.
 */
package cc.fendevo.astraglossa.content.dictionary;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.LanguageLoader;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jspecify.annotations.NonNull;

public record S2CUpdateDictionary(Map<Language, Map<String, GlossaWord>> dictionary) implements class_8710 {
    public static final class_2960 ID = AstraGlossa.path("update_dictionary");
    public static final class_8710.class_9154<@NonNull S2CUpdateDictionary> TYPE = new class_8710.class_9154<>(ID);

    /**
     * Wraps LanguageLoader.DICTIONARY_STREAM_CODEC, building the record from the decoded map and
     * reading the map back out when encoding.
     */
    public static final class_9139<class_9129, S2CUpdateDictionary>
            CODEC = LanguageLoader.DICTIONARY_STREAM_CODEC.method_56432(
                    S2CUpdateDictionary::new,
                    S2CUpdateDictionary::dictionary
            );

    @Override
    public class_8710.@NonNull class_9154<@NonNull S2CUpdateDictionary> method_56479() {
        return TYPE;
    }
}
