/*
 * Wraps a map from a string key to a list of strings, with a JSON codec and a stream codec that
 * both rebuild the map through newMutable so that its lists can be edited.
 */
package cc.fendevo.astraglossa.content.dictionary;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GlossaLinks(Map<String, List<String>> links) {

    /**
     * Built over Map.of() rather than through newMutable, so the map of this shared instance
     * cannot be modified.
     */
    public static GlossaLinks EMPTY = new GlossaLinks(Map.of());

    public static final Codec<GlossaLinks> CODEC = Codec.unboundedMap(Codec.STRING, Codec.STRING.listOf())
            .xmap(GlossaLinks::newMutable, GlossaLinks::links);


    public static final class_9139<class_9129, GlossaLinks> STREAM_CODEC =
            class_9139.method_56434(class_9135.method_56377(Object2ObjectArrayMap::new,
                    class_9135.field_48554, class_9135.method_56376(ObjectArrayList::new, class_9135.field_48554)),
                    GlossaLinks::links, GlossaLinks::newMutable);

    public static GlossaLinks newMutable(Map<String, List<String>> links) {
        // Each list is copied into a new ObjectArrayList, so edits to the result leave the input's
        // lists untouched; an empty input yields a fresh empty map, not EMPTY.
        Map<String, List<String>> mutableMap = new Object2ObjectArrayMap<>();
        for (Map.Entry<String, List<String>> linksEntry : links.entrySet()) {
            List<String> mutableList = new ObjectArrayList<>();
            mutableList.addAll(linksEntry.getValue());
            mutableMap.put(linksEntry.getKey(), mutableList);
        }
        return new GlossaLinks(mutableMap);
    }
}
