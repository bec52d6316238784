/*
 * Holds one example sentence for a word code and word type, with the sentence text per Language,
 * and converts it both from JSON through CODEC and over the network through STREAM_CODEC. Both
 * decoders end in newMutable, so a decoded instance always owns its own editable array map.
 */
package cc.fendevo.astraglossa.content.dictionary;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.Map;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GlossaExample(String id, WordType type, String exampleType, Map<Language, String> examples) {
    /**
     * The examples map is read from the JSON key translations, and the id from wordcode.
     */
    public static final Codec<GlossaExample> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.STRING.fieldOf("wordcode").forGetter(GlossaExample::id),
                            WordType.CODEC.fieldOf("word_type").forGetter(GlossaExample::type),
                            Codec.STRING.fieldOf("example_type").forGetter(GlossaExample::exampleType),
                            Codec.unboundedMap(Language.CODEC, Codec.STRING).fieldOf("translations").forGetter(GlossaExample::examples)
                    )
                    .apply(instance, GlossaExample::newMutable)
    );
    public static final class_9139<class_9129, Map<Language, String>> EXAMPLES_STREAM_CODEC =
            class_9135.method_56377(Object2ObjectArrayMap::new, Language.STREAM_CODEC, class_9135.field_48554);
    /**
     * Fields are written and read in the order id, type, exampleType, examples, so both sides must
     * keep that order.
     */
    public static final class_9139<class_9129, GlossaExample>
            STREAM_CODEC = class_9139.method_56905(class_9135.field_48554,  GlossaExample::id,
            WordType.STREAM_CODEC, GlossaExample::type,
            class_9135.field_48554,  GlossaExample::exampleType,
            EXAMPLES_STREAM_CODEC,  GlossaExample::examples, GlossaExample::newMutable);

    public static GlossaExample newMutable(String id, WordType type, String exampleType, Map<Language, String> examples) {
        // Only the map is copied; the strings and Language keys are shared with the input.
        Map<Language, String> mutableMap = new Object2ObjectArrayMap<>();
        mutableMap.putAll(examples);
        return new GlossaExample(id, type, exampleType, mutableMap);
    }

}
