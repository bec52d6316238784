/*
 * Opening data for TabslateMenu: the container slot count and the theme. STREAM_CODEC is derived
 * from the map CODEC, so both fields travel under the keys size and theme. The client builds a
 * blank container with that many slots.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.content.Theme;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TabslateMenuData(int size, Theme theme) {
  public static final Codec<TabslateMenuData> CODEC = RecordCodecBuilder.create(instance -> instance
      .group(
          Codec.INT.fieldOf("size").forGetter(TabslateMenuData::size),
          Theme.CODEC.fieldOf("theme").forGetter(TabslateMenuData::theme)
      ).apply(instance, TabslateMenuData::new));
  public static final class_9139<ByteBuf, TabslateMenuData> STREAM_CODEC =
      class_9135.method_56368(CODEC);
}
