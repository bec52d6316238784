/*
 * A network payload that carries a text message, an image as a fixed list of 384 integers and the
 * sender's name. Two codecs describe it: CODEC for named-field serialization and STREAM_CODEC for
 * the network buffer, and both build the record through the canonical constructor, which enforces
 * the list length.
 */
package cc.fendevo.astraglossa.content;

import cc.fendevo.astraglossa.AstraGlossa;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jspecify.annotations.NonNull;

public record LikkopaleskaPacket
    (String text
    ,List<Integer> imageData
    ,String senderName) implements class_8710 {

    public LikkopaleskaPacket {
        // Any list that is not exactly 384 entries long is replaced by 384 zeros, so its old
        // content is dropped and every instance holds 384 values.
        if(imageData.size() != 384) imageData = new IntArrayList(Collections.nCopies(384,0));
    }

    /**
     * Every field is required and the keys differ from the component names, so they must match
     * existing data.
     */
    public static Codec<LikkopaleskaPacket> CODEC = RecordCodecBuilder.create(instance -> (instance
        .group(Codec.STRING.fieldOf("chat_message").forGetter(LikkopaleskaPacket::messageText)
            , Codec.INT.listOf().fieldOf("image_data").forGetter(LikkopaleskaPacket::imageData)
            , Codec.STRING.fieldOf("sender_name").forGetter(LikkopaleskaPacket::sender))
        .apply(instance, LikkopaleskaPacket::new)));
    /**
     * Writes text, list and sender in that order; the list is read back into an IntArrayList.
     */
    public static final class_9139<class_9129, LikkopaleskaPacket> STREAM_CODEC =
        class_9139.method_56436(class_9135.field_48554, LikkopaleskaPacket::messageText
            , class_9135.method_56376(IntArrayList::new, class_9135.field_49675), LikkopaleskaPacket::imageData
            , class_9135.field_48554, LikkopaleskaPacket::sender, LikkopaleskaPacket::new);

    /**
     * Accessors under different names from the components, used by both codecs.
     */
    public String sender() { return senderName; }

    public String messageText() { return text; }

    public static final class_2960 ID = AstraGlossa.path("likkopaleska_packet");
    public static final class_8710.class_9154<@NonNull LikkopaleskaPacket> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public class_8710.@NonNull class_9154<@NonNull LikkopaleskaPacket> method_56479() { return TYPE; }
}
