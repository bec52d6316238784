/*
 * Loads transliteration dictionaries from JSON resources and keeps them in the shared static
 * DICTIONARIES map, keyed by language and then by word. During a resource reload, method_18789
 * reads each matching file into a raw JsonArray per language name. method_18788 then receives that
 * map, decodes each array through DICTIONARY_LIST_CODEC and rebuilds DICTIONARIES from scratch.
 * newMutable is a second way in: it replaces the same map with a copy of a dictionary supplied by
 * its caller. The codec fields describe the same nested map shape for JSON and for buffer streams.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.dictionary.GlossaWord;
import cc.fendevo.astraglossa.content.dictionary.Language;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.BufferedReader;
import java.util.LinkedList;
import java.util.Map;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3518;
import net.minecraft.class_3695;
import net.minecraft.class_4080;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class LanguageLoader extends class_4080<Map<String, JsonArray>> implements IdentifiableResourceReloadListener {
    public static final LanguageLoader INSTANCE = new LanguageLoader();
    public static final class_2960 ID = AstraGlossa.path("language_loader");
    public static final Gson GSON = new Gson();
    /**
     * Every reader shares this map, and both method_18788 and newMutable write to it. Each of them
     * clears it before refilling, so a language missing from the newest input disappears.
     */
    public static final Map<Language, Map<String, GlossaWord>> DICTIONARIES = new Object2ObjectArrayMap<>();

    /**
     * A language with no entry reports 0 rather than failing, because the lookup falls back to an
     * empty map.
     */
    public int wordCount(Language language) {
        return DICTIONARIES.getOrDefault(language, Map.of()).size();
    }

    /**
     * Counts only the first language in the map's iteration order, so the result is one
     * dictionary's size rather than a total; an empty map gives 0.
     */
    public int wordCount() {
        return DICTIONARIES.isEmpty() ? 0 : wordCount(DICTIONARIES.entrySet().iterator().next().getKey());
    }

    /**
     * Turns a JSON list of words into a map keyed by each word's word(), and when two entries
     * share that key the later one replaces the earlier. Encoding goes back to a list of the map's
     * values, in hash-map iteration order.
     */
    public static Codec<Map<String, GlossaWord>> DICTIONARY_LIST_CODEC = GlossaWord.CODEC.listOf().xmap(list -> {
        Map<String, GlossaWord> map = new Object2ObjectOpenHashMap<>();
        list.forEach(word -> map.put(word.word(), word));
        return map;
    }, map -> new LinkedList<>(map.values()));

    public static Codec<Map<Language, Map<String, GlossaWord>>> DICTIONARY_CODEC =
            Codec.unboundedMap(Language.CODEC, DICTIONARY_LIST_CODEC);
    public static final class_9139<class_9129, Map<String, GlossaWord>> WORD_MAP_STREAM_CODEC =
            class_9135.method_56377(Object2ObjectOpenHashMap::new, class_9135.field_48554, GlossaWord.STREAM_CODEC);
    public static final class_9139<class_9129, Map<Language, Map<String, GlossaWord>>> DICTIONARY_STREAM_CODEC =
            class_9135.method_56377(Object2ObjectArrayMap::new, Language.STREAM_CODEC, WORD_MAP_STREAM_CODEC);

    /**
     * The copy is fully built before DICTIONARIES is cleared, so passing DICTIONARIES itself does
     * not empty it. The returned map holds the same inner word maps that DICTIONARIES now holds,
     * so a change made through one shows in the other.
     */
    public static Map<Language, Map<String, GlossaWord>> newMutable(Map<Language, Map<String, GlossaWord>> dictionary) {
        Map<Language, Map<String, GlossaWord>> languageMap = new Object2ObjectArrayMap<>();
        for (Map.Entry<Language, Map<String, GlossaWord>> entry : dictionary.entrySet()) {
            Map<String, GlossaWord> wordMap = new Object2ObjectArrayMap<>();
            wordMap.putAll(entry.getValue());
            languageMap.put(entry.getKey(), wordMap);
        }
        DICTIONARIES.clear();
        DICTIONARIES.putAll(languageMap);
        return languageMap;
    }

    @Override
    protected Map<String, JsonArray> method_18789(class_3300 manager, class_3695 profiler) {
        Map<String, JsonArray> languages = new Object2ObjectArrayMap<>();
        for (Map.Entry<class_2960, class_3298> entry : manager.method_14488("transliterations", id -> id.method_12832().endsWith(".json")).entrySet()) {
            // Any path containing ".." is ignored outright.
            if (entry.getKey().method_12832().contains("..")) continue;
            AstraGlossa.LOGGER.info("Found language file {}.", entry.getKey().method_12832());
            try (BufferedReader reader = entry.getValue().method_43039()) {
                JsonArray languageJson = class_3518.method_15276(GSON, reader, JsonArray.class);
                if (languageJson != null)
                    languages.put(entry.getKey().method_12832().replace(".json", "").replace("transliterations/", ""), languageJson);
            } catch (Exception exception) {
                AstraGlossa.LOGGER.error("/!\\ Exception caught whilst loading language pack {}: {}",
                                         entry.getKey().toString(),
                                         exception
                );
            }
        }
        return languages;
    }

    @Override
    protected void method_18788(Map<String, JsonArray> languages, class_3300 manager, class_3695 profiler) {
        DICTIONARIES.clear();
        for (Map.Entry<String, JsonArray> language : languages.entrySet()) {
            Language languageName = Language.named(language.getKey());
            DataResult<Map<String, GlossaWord>> result = DICTIONARY_LIST_CODEC.parse(JsonOps.INSTANCE, language.getValue());
            // Only a complete result passes, because result() is empty whenever the parse reported
            // an error. A partial result therefore still gets the language logged and skipped.
            if (!(result.hasResultOrPartial() && result.result().isPresent())) {
                AstraGlossa.LOGGER.error("/!\\ Exception caught whilst parsing language pack {}: {}",
                                         languageName.name(),
                                         result.error()
                );
                continue;
            }
            // Each language gets its own fresh hash map rather than the codec's returned map.
            Map<String, GlossaWord> newLang = new Object2ObjectOpenHashMap<>();
            newLang.putAll(result.result().get());
            DICTIONARIES.put(languageName, newLang);
        }
    }

    @Override
    public class_2960 getFabricId() {
        return ID;
    }
}
