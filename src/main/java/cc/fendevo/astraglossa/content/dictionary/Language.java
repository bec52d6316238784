/*
 * Names a language and keeps one shared instance per name in the static languages map.
 */
package cc.fendevo.astraglossa.content.dictionary;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record Language(String name) {
    /**
     * Both CODEC and STREAM_CODEC decode through named, so any new name they read registers a
     * language.
     */
    public static final Codec<Language> CODEC = Codec.STRING.xmap(Language::named, Language::name);
    public static final class_9139<class_9129, Language> STREAM_CODEC = class_9139.method_56434(class_9135.field_48554, Language::name, Language::named);
    public static final class_9139<class_9129, Language> UNTRUSTED_STREAM_CODEC = class_9139.method_56434(class_9135.field_48554, Language::name, Language::untrusted);

    public static Map<String, Language> languages = new HashMap<>();

    /**
     * Not stored in languages, so named("N/A") creates a separate instance that is still equal to
     * EMPTY as a record.
     */
    public static Language EMPTY = new Language("N/A");

    public static Language named(String name) {
        return languages.computeIfAbsent(name, Language::new);
    }

    // Only resolves already known languages; unknown names map to EMPTY instead of being registered
    public static Language untrusted(String name) {
        return languages.getOrDefault(name, EMPTY);
    }
}
