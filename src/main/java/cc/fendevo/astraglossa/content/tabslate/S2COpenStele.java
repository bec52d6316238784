/*
 * Tells a client with a persistent stele to open it, carrying only the Theme to use. TabslateBlock
 * sends it on the server. STREAM_CODEC is derived from the map-style CODEC, so the theme travels
 * through Theme.CODEC under the key theme.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.content.Theme;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jspecify.annotations.NonNull;

public record S2COpenStele(Theme theme) implements class_8710 {
  public static final class_2960 ID = AstraGlossa.path("open_stele");
  public static final class_8710.class_9154<@NonNull S2COpenStele> TYPE = new class_8710.class_9154<>(ID);
  public static final Codec<S2COpenStele> CODEC = RecordCodecBuilder.create(instance -> instance
      .group(
          Theme.CODEC.fieldOf("theme").forGetter(S2COpenStele::theme)
      ).apply(instance, S2COpenStele::new));
  public static final class_9139<ByteBuf, S2COpenStele> STREAM_CODEC =
      class_9135.method_56368(CODEC);


  @Override
  public class_8710.@NonNull class_9154<@NonNull S2COpenStele> method_56479() {
    return TYPE;
  }
}
