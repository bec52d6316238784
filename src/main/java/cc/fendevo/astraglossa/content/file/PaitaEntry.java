/*
 * Defines the kinds of content a paita entry can hold (string list, single string, dictionary
 * word, checklist) and how each is saved and sent. The interface-level CODEC and STREAM_CODEC pick
 * the codec by paitaType(): the type is read first, then that type's own codec reads the rest.
 * Each nested class registers its PaitaType in a static field when it is initialized, so it must
 * be initialized before its data can be decoded.
 */
package cc.fendevo.astraglossa.content.file;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.LanguageLoader;
import cc.fendevo.astraglossa.content.dictionary.GlossaWord;
import cc.fendevo.astraglossa.content.dictionary.Language;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_8710;

import org.jspecify.annotations.NonNull;

public interface PaitaEntry extends class_8710 {
	/**
	 * The saved form is one map: a "paita_type" field naming the registered type, alongside that
	 * type's own fields. For example, a StringEntry sits beside "contents": "hi".
	 */
	Codec<PaitaEntry> CODEC =
			PaitaType.CODEC.dispatch("paita_type", PaitaEntry::paitaType, PaitaType::mapCodec);

	PaitaType<?> paitaType();

	/**
	 * Network counterpart of CODEC: the type goes through PaitaType.STREAM_CODEC, and that type's
	 * streamCodec handles the entry itself.
	 */
	public static final class_9139<class_9129, PaitaEntry> STREAM_CODEC = PaitaType.STREAM_CODEC
			.method_56440(PaitaEntry::paitaType, PaitaType::streamCodec);

	public String tooltip();

	/**
	 * Calling this static method initializes the interface and builds its codecs. Nested classes
	 * are not initialized by it, so each has its own init.
	 */
	static void init() {
	}

	public static class ListEntry implements PaitaEntry {

		/**
		 * Stored as a "contents" string array. Decoding wraps the list directly, and encoding
		 * hands back that same list.
		 */
		public static final MapCodec<ListEntry> CODEC =
				Codec.STRING.listOf().fieldOf("contents")
						.xmap(ListEntry::new, ListEntry::getContents);

		public static final class_9139<class_9129, ListEntry> STREAM_CODEC = class_9139.method_56434(
				class_9135.method_56376(ObjectArrayList::new, class_9135.field_48554), ListEntry::getContents,
				ListEntry::new
		);

		public static final String ID = "list_paita";
		/**
		 * Registered when the class initializes. The same AstraGlossa.path(ID) names both the
		 * registry entry and the stream type returned by method_56479.
		 */
		public final static PaitaType<ListEntry> PAITA_TYPE =
				PaitaType.register(ID, new PaitaType<>(CODEC, new class_8710.class_9154<>(AstraGlossa.path(ID)), STREAM_CODEC));

		public PaitaType<?> paitaType() {
			return PAITA_TYPE;
		}

		/**
		 * Its body is empty; calling it forces this class to initialize and so registers
		 * PAITA_TYPE.
		 */
		public static void init() {
		}

		List<String> contents;

		public List<String> getContents() {
			return contents;
		}

		@Override
		public class_8710.class_9154<ListEntry> method_56479() {
			return PAITA_TYPE.paitaStreamType();
		}

		public ListEntry(List<String> contents) {
			this.contents = contents;
		}

		@Override
		public String tooltip() {
			// An empty list gives "" before getFirst() is reached. Otherwise the first item goes
			// through capLength(…, 32), and "..." is appended only when the item is longer than 32
			// characters: a 40-character item gets it, a 10-character one does not.
			return getContents().isEmpty() ? "" : AstraGlossa.capLength(getContents().getFirst(), 32) + (getContents().getFirst().length() > 32 ? "..." : "");
		}
	}

	public static class StringEntry implements PaitaEntry {

		public static final MapCodec<StringEntry> CODEC =
				Codec.STRING.fieldOf("contents")
						.xmap(StringEntry::new, StringEntry::getContents);

		public static final class_9139<class_9129, StringEntry> STREAM_CODEC = class_9139.method_56434(
				class_9135.field_48554, StringEntry::getContents,
				StringEntry::new
		);

		public static final String ID = "string_paita";
		public final static PaitaType<StringEntry> PAITA_TYPE =
				PaitaType.register(ID, new PaitaType<>(CODEC, new class_8710.class_9154<>(AstraGlossa.path(ID)), STREAM_CODEC));

		public PaitaType<?> paitaType() {
			return PAITA_TYPE;
		}

		public static void init() {
		}

		String contents;

		public String getContents() {
			return contents;
		}

		@Override
		public class_8710.class_9154<StringEntry> method_56479() {
			return PAITA_TYPE.paitaStreamType();
		}

		public StringEntry(String contents) {
			this.contents = contents;
		}

		@Override
		public String tooltip() {
			// Same rule as ListEntry.tooltip, applied to the whole string.
			return getContents().isEmpty() ? "" : AstraGlossa.capLength(getContents(), 32) + (getContents().length() > 32 ? "..." : "");
		}
	}

	public static class WordEntry implements PaitaEntry {

		/**
		 * Only the word's text and its language are saved. The GlossaWord itself is rebuilt on
		 * decode by assumeWordEntry.
		 */
		public static final MapCodec<WordEntry> CODEC =
				RecordCodecBuilder.mapCodec(instance ->
						instance.group(
								Codec.STRING
										.fieldOf("word")
										.forGetter(WordEntry::getWordName),
								Language.CODEC
										.fieldOf("language")
										.forGetter(WordEntry::getLanguage)
						).apply(instance, WordEntry::assumeWordEntry));

		/**
		 * Sent as the word text then the language, and rebuilt through the same dictionary lookup
		 * as CODEC.
		 */
		public static final class_9139<class_9129, WordEntry> STREAM_CODEC = class_9139.method_56435(
				class_9135.field_48554, WordEntry::getWordName,
				Language.UNTRUSTED_STREAM_CODEC, WordEntry::getLanguage,
				WordEntry::assumeWordEntry
		);

		public static final String ID = "word_paita";
		public final static PaitaType<WordEntry> PAITA_TYPE =
				PaitaType.register(ID, new PaitaType<>(CODEC, new class_8710.class_9154<>(AstraGlossa.path(ID)), STREAM_CODEC));

		public PaitaType<?> paitaType() {
			return PAITA_TYPE;
		}

		public static void init() {
		}

		GlossaWord word;
		Language entryLanguage;

		public GlossaWord getWord() {
			return word;
		}

		public String getWordName() {
			return word.word();
		}

		public Language getLanguage() {
			return entryLanguage;
		}

		@Override
		public class_8710.class_9154<WordEntry> method_56479() {
			return PAITA_TYPE.paitaStreamType();
		}

		/**
		 * Looks the word up in the loaded dictionary for that language. A missing language falls
		 * back to an empty map and a missing word to GlossaWord.NONE, so decoding does not fail on
		 * unknown words; the given language is kept either way.
		 */
		public static WordEntry assumeWordEntry(String word, Language language) {
			return new WordEntry(LanguageLoader.DICTIONARIES.getOrDefault(language, Map.of()).getOrDefault(word, GlossaWord.NONE), language);
		}

		public WordEntry(GlossaWord word, Language entryLanguage) {
			this.word = word;
			this.entryLanguage = entryLanguage;
		}

		@Override
		public String tooltip() {
			return getWordName();
		}
	}

	public static class ChecklistEntry implements PaitaEntry {
		/**
		 * Saved as a "contents" object mapping each item's text to a boolean.
		 */
		public static final MapCodec<ChecklistEntry> CODEC =
				Codec.unboundedMap(Codec.STRING, Codec.BOOL).fieldOf("contents")
						.xmap(ChecklistEntry::new, ChecklistEntry::getContents);
		public static final class_9139<class_9129, ChecklistEntry> STREAM_CODEC = class_9139.method_56434(
				class_9135.method_56377(Object2BooleanOpenHashMap::new, class_9135.field_48554, class_9135.field_48547), ChecklistEntry::getContents,
				ChecklistEntry::new
		);
		public static final String ID = "checklistlist_paita";
		public final static PaitaType<ChecklistEntry> PAITA_TYPE =
				PaitaType.register(ID, new PaitaType<>(CODEC, new class_8710.class_9154<>(AstraGlossa.path(ID)), STREAM_CODEC));

		public PaitaType<?> paitaType() {
			return PAITA_TYPE;
		}

		public static void init() {
		}

		Map<String, Boolean> contents;

		public Map<String, Boolean> getContents() {
			return contents;
		}

		@Override
		public class_8710.class_9154<ChecklistEntry> method_56479() {
			return PAITA_TYPE.paitaStreamType();
		}

		public ChecklistEntry(Map<String, Boolean> contents) {
			this.contents = contents;
		}

		@Override
		public String tooltip() {
			// Counts entries only; for example, a map with three items gives "3 items".
			return String.format("%d items", contents.size());
		}
	}
}
