/*
 * A block with a fixed Theme and four horizontal facings. Its shape, rotation and mirroring all
 * follow the FACING property. A use on the server either opens the block entity's menu or, for
 * players with a persistent stele, reuses their stored TabslateMenu with this block's theme and
 * announces it with S2COpenStele. CODEC stores the theme together with the block properties, so
 * the block can be rebuilt from data.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.util.VoxelMath;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class TabslateBlock extends class_2237 {
  // one of: north, east, south, west
  public static final class_2754<@NonNull class_2350> FACING =
      class_2754.method_11849("facing", class_2350.class,
          class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);
  public static final MapCodec<TabslateBlock> CODEC = RecordCodecBuilder
      .mapCodec((instance) -> instance.group(
          Theme.CODEC.fieldOf("theme").forGetter(TabslateBlock::getTheme),
          method_54096()
      ).apply(instance, TabslateBlock::new));

  @Override protected @NotNull MapCodec<? extends class_2237> method_53969() { return CODEC; }

  /**
   * The box spans the full x range, z from 0.2 to 1 and height 0 to 0.75. SHAPE_ROTATIONS derives
   * one copy per direction from it.
   */
  public static class_265 SHAPE = class_259.method_1081(
      0.0, 0.0, 0.2,
      1.0, 0.75, 1.0
  );
  /**
   * Computed once at class load from SHAPE. Both fields are public and non-final, so reassigning
   * SHAPE later leaves this map unchanged.
   */
  public static Map<class_2350, class_265> SHAPE_ROTATIONS = VoxelMath.rotationsOf(SHAPE);

  private final Theme theme;

  public TabslateBlock(Theme theme, class_4970.class_2251 properties) {
    super(properties);

    this.theme = theme;
    // The default state faces north, so a state made without placement context still holds a legal
    // FACING.
    this.method_9590((this.field_10647.method_11664())
        .method_11657(FACING, class_2350.field_11043));
  }

  public Theme getTheme() { return this.theme; }

  protected void method_9515(
      class_2689.class_2690<class_2248, @NonNull class_2680> builder) {
    builder.method_11667(FACING);
  }
  protected @NonNull class_2464 method_9604(class_2680 state) {
    return class_2464.field_11458;
  }
  public class_2680 method_9605(class_1750 context) {
    // FACING is set to the opposite of the direction returned by the context's method_8042.
    return method_9564().method_11657(FACING,
        context.method_8042().method_10153());
  }

  protected @NonNull class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos,
                                           class_3726 context) { return method_9530(state, level, pos, context); }
  protected @NonNull class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                           class_3726 context) {
    // Looks up the precomputed box for the current facing, so no shape is built per call.
    return SHAPE_ROTATIONS.get(state.method_11654(FACING));
  }

  protected @NonNull class_2680 method_9598(class_2680 state, class_2470 rotation) {
    // Only FACING is remapped; other properties keep their values.
    return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
  }
  protected @NonNull class_2680 method_9569(class_2680 state, class_2415 mirror) {
    return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
  }
  @Override protected @NotNull class_1269 method_55766(
      @NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos,
      @NotNull class_1657 player, @NotNull class_3965 hitResult) {
    // Acts only when the block entity at pos is a TabslateBlockEntity, and otherwise falls through
    // to the superclass. On the client it returns field_5812 without opening anything.
    if (level.method_8321(pos) instanceof TabslateBlockEntity blockEntity) {
      if (!level.method_8608()
          && player instanceof class_3222 serverPlayer) {
        // Players with a persistent stele keep one menu instance. It is re-themed to this block,
        // announced with S2COpenStele and set directly as the open menu, without going through
        // method_17355.
        if (SteleManager.INSTANCE.hasPersistentStele(serverPlayer)) {
          TabslateMenu tabslateMenu =
              SteleManager.INSTANCE.getMenu(serverPlayer, this.theme);

          // Stops with field_5814 when getMenu resolved no menu.
          if (tabslateMenu == null) return class_1269.field_5814;

          // The theme sent is the menu's own theme, which getMenu has just set to this block's
          // theme.
          ServerPlayNetworking.send(serverPlayer, new S2COpenStele(tabslateMenu.theme));
          player.field_7512 = tabslateMenu;
        } else {
          // Every other player gets a menu from the block entity, which builds a new zero-slot
          // TabslateMenu.
          player.method_17355(blockEntity);
        }
      }
      return class_1269.field_5812;
    }

    return super.method_55766(state, level, pos, player, hitResult);
  }

  public @Nullable class_2586 method_10123(@NotNull class_2338 worldPosition,
                                           @NotNull class_2680 blockState) {
    // Each placed block gets its own TabslateBlockEntity, which supplies both the menu and the
    // opening data.
    return new TabslateBlockEntity(worldPosition, blockState);
  }
}
