/*
 * Checks the mod's data against its codecs without drawing anything. The language loader is fed
 * in-memory resources, every window state is round-tripped through the file's JSON and stream
 * codecs, and each network payload goes through its stream codec. Most round trips are judged by
 * re-encoding the decoded value to JSON and comparing the result with the first encoding. Every
 * stream decode must also consume exactly the bytes the encoder wrote. LanguageLoader.DICTIONARIES
 * is static, so each test that needs a dictionary loads it itself.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.LikkopaleskaPacket;
import cc.fendevo.astraglossa.content.dictionary.GlossaWord;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.content.dictionary.S2CUpdateDictionary;
import cc.fendevo.astraglossa.content.file.NikiNasa;
import cc.fendevo.astraglossa.content.state.ChecklistWindowState;
import cc.fendevo.astraglossa.content.state.DictionaryWindowState;
import cc.fendevo.astraglossa.content.state.InventoryWindowState;
import cc.fendevo.astraglossa.content.state.TextWindowState;
import cc.fendevo.astraglossa.content.state.WindowManagerState;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.C2SSaveWindows;
import cc.fendevo.astraglossa.content.tabslate.S2COpenStele;
import cc.fendevo.astraglossa.util.PointRect;

import net.fabricmc.loader.impl.launch.knot.Knot;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The mod's data through its codecs: dictionaries from JSON, window states and every payload. */
class CodecTest {
    static final PointRect BOUNDS = new PointRect(10, 20, 110, 90);

    @BeforeAll
    static void boot() {
        // Boots once for the whole class, as no test here starts a server.
        Knot.boot();
    }

    static <T> T stream(class_9139<? super class_9129, T> codec, T value) {
        // A fresh buffer on each call, so any leftover bytes can only come from this value.
        class_9129 buf = new class_9129(Unpooled.buffer());
        codec.encode(buf, value);
        T decoded = codec.decode(buf);
        // Fails when the encoder writes more than the decoder reads back.
        assertEquals(0, buf.readableBytes(), "the decoder reads all the encoder wrote");
        return decoded;
    }

    static <T> JsonElement json(Codec<T> codec, T value) {
        // An encoding error leaves no result, and orElseThrow then fails the test.
        return codec.encodeStart(JsonOps.INSTANCE, value).result().orElseThrow();
    }

    static class_3298 resource(String text) {
        // Each open returns a new stream over the UTF-8 bytes, so the resource can be read more
        // than once.
        return new class_3298(() -> new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    static void loadDictionaries(Map<class_2960, class_3298> files) {
        // The manager returns the same map whatever path or filter it is asked for.
        class_3300 manager = (path, filter) -> files;
        // Runs the loader's method_18789 on the manager and passes its result to method_18788,
        // with null for the other arguments. The results land in the static DICTIONARIES.
        LanguageLoader.INSTANCE.method_18788(LanguageLoader.INSTANCE.method_18789(manager, null), manager, null);
    }

    @Test
    void languageLoaderReadsTheShippedFileAndSkipsABrokenOne() throws Exception {
        String shipped = new String(CodecTest.class.getResourceAsStream("/data/astraglossa/transliterations/lisatopa.json").readAllBytes(), StandardCharsets.UTF_8);
        // Besides the shipped file, one file holds a word with no translations and another is
        // truncated JSON. The loader must skip both without affecting the shipped one.
        loadDictionaries(Map.of(
                class_2960.method_60655("astraglossa", "transliterations/lisatopa.json"), resource(shipped),
                class_2960.method_60655("astraglossa", "transliterations/broken.json"), resource("[{\"word\": \"tatema\"}]"),
                class_2960.method_60655("astraglossa", "transliterations/notjson.json"), resource("[{")));

        // Languages are keyed by the file name, without its folder or extension.
        Map<String, GlossaWord> words = LanguageLoader.DICTIONARIES.get(Language.named("lisatopa"));
        assertEquals(java.util.Set.of("lisatopa", "tatema"), words.keySet());
        GlossaWord tatema = words.get("tatema");
        assertEquals(List.of("language"), tatema.translations().getFirst().translations().get(Language.named("english")));
        assertEquals("Lisatopian Language", tatema.examples().getFirst().examples().get(Language.named("english")));
        // The first link group of "tatema" points to "lisatopa".
        assertEquals(List.of("lisatopa"), tatema.links().links().values().iterator().next());
        assertFalse(LanguageLoader.DICTIONARIES.containsKey(Language.named("broken")), "a word without translations drops its file");
        assertFalse(LanguageLoader.DICTIONARIES.containsKey(Language.named("notjson")));
    }

    @Test
    void everyWindowStateRoundTripsThroughTheFileCodecs() {
        // The resource opens the shipped file from the classpath on each call.
        loadDictionaries(Map.of(class_2960.method_60655("astraglossa", "transliterations/lisatopa.json"),
                new class_3298(() -> CodecTest.class.getResourceAsStream("/data/astraglossa/transliterations/lisatopa.json"))));
        GlossaWord word = LanguageLoader.DICTIONARIES.get(Language.named("lisatopa")).get("tatema");
        List<WindowState> states = new ArrayList<>();
        // Types whose state is the plain WindowState, including EMI's compat type.
        for (var type : List.of(AGWindowTypes.BLANK_WINDOW, AGWindowTypes.DICTIONARY_LANGUAGE_SELECTION, AGWindowTypes.PLAYER_VIEW,
                AGWindowTypes.TIME, AGWindowTypes.LIKKOPALESKA, AGWindowTypes.SCANNER, AGCompat.EMI_BOM))
            states.add(new WindowState(type, BOUNDS, "Plain"));
        states.add(new InventoryWindowState(AGWindowTypes.INVENTORY, BOUNDS, "Hotbar", 0, 8));
        states.add(new DictionaryWindowState(AGWindowTypes.DICTIONARY, BOUNDS, "Dictionary", Language.named("lisatopa"), Optional.of(word)));
        states.add(new ChecklistWindowState(AGWindowTypes.CHECKLIST, BOUNDS, "To do", AGThemes.TABSLATE.copy(),
                List.of(new ChecklistWindowState.ChecklistEntry(new PointRect(1, 2, 3, 4), "milk", true))));
        // The three text-based window types share TextWindowState.
        for (var type : List.of(AGWindowTypes.ERROR, AGWindowTypes.NOTES, AGWindowTypes.INFO))
            states.add(new TextWindowState(type, BOUNDS, "Text", AGThemes.TABSLATE.copy(), "some words", false));

        for (WindowState state : states) {
            NikiNasa file = new NikiNasa(state);
            // Both decodes are checked: the type by identity, the state's exact subclass, and the
            // JSON they re-encode to, which must equal the first encoding.
            JsonElement saved = json(NikiNasa.CODEC, file);
            NikiNasa fromJson = NikiNasa.CODEC.parse(JsonOps.INSTANCE, saved).result().orElseThrow();
            NikiNasa fromStream = stream(NikiNasa.STREAM_CODEC, file);
            for (NikiNasa decoded : List.of(fromJson, fromStream)) {
                assertSame(state.type(), decoded.state().type());
                assertSame(state.getClass(), decoded.state().getClass());
                assertEquals(saved, json(NikiNasa.CODEC, decoded));
            }
        }
    }

    @Test
    void payloadsRoundTripThroughTheirStreamCodecs() {
        List<Integer> drawing = new ArrayList<>(Collections.nCopies(384, 0));
        // One non-zero int among the 384 checks that values survive, not only the length.
        drawing.set(5, 0xFF00FF00);
        LikkopaleskaPacket likkopaleska = stream(LikkopaleskaPacket.STREAM_CODEC, new LikkopaleskaPacket("hello", drawing, "Steve"));
        assertEquals(List.of("hello", drawing, "Steve"), List.of(likkopaleska.messageText(), likkopaleska.imageData(), likkopaleska.sender()));

        loadDictionaries(Map.of(class_2960.method_60655("astraglossa", "transliterations/lisatopa.json"),
                new class_3298(() -> CodecTest.class.getResourceAsStream("/data/astraglossa/transliterations/lisatopa.json"))));
        // Sends every loaded dictionary. The words are then compared through their JSON encodings.
        S2CUpdateDictionary dictionary = stream(S2CUpdateDictionary.CODEC, new S2CUpdateDictionary(LanguageLoader.DICTIONARIES));
        Map<String, GlossaWord> words = LanguageLoader.DICTIONARIES.get(Language.named("lisatopa"));
        Map<String, GlossaWord> received = dictionary.dictionary().get(Language.named("lisatopa"));
        assertEquals(words.keySet(), received.keySet());
        words.forEach((name, word) -> assertEquals(json(GlossaWord.CODEC, word), json(GlossaWord.CODEC, received.get(name))));

        S2COpenStele open = stream(S2COpenStele.STREAM_CODEC, new S2COpenStele(AGThemes.LUSLATE));
        assertEquals(json(S2COpenStele.CODEC, new S2COpenStele(AGThemes.LUSLATE)), json(S2COpenStele.CODEC, open));

        WindowManagerState layout = new WindowManagerState(List.of(new InventoryWindowState(AGWindowTypes.INVENTORY, BOUNDS, "Inventory", 9, 35)));
        C2SSaveWindows saved = stream(C2SSaveWindows.CODEC, new C2SSaveWindows(layout));
        assertEquals(json(WindowManagerState.CODEC, layout), json(WindowManagerState.CODEC, saved.state()));
        // A save with no state must decode back to null.
        assertNull(stream(C2SSaveWindows.CODEC, new C2SSaveWindows(null)).state());
    }
}
