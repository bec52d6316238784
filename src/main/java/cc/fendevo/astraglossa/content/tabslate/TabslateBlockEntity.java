/*
 * Supplies the tabslate menu and the data sent when it opens. Both use the theme of the block this
 * entity belongs to. Ordinary players get a new menu with no container slots; players with a
 * persistent stele get their stored menu, re-themed.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.AGBlockEntity;
import cc.fendevo.astraglossa.AGThemes;
import cc.fendevo.astraglossa.content.Theme;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class TabslateBlockEntity extends class_2586
    implements ExtendedScreenHandlerFactory<TabslateMenuData> {
  public TabslateBlockEntity(class_2338 worldPosition, class_2680 blockState) {
    super(AGBlockEntity.TABSLATE, worldPosition, blockState);
  }

  @Override public @NotNull class_2561 method_5476() { return class_2561.method_43473(); }
  public @Nullable class_1703 createMenu(
      int containerId,
      @NotNull class_1661 inventory,
      @NotNull class_1657 player) {
    // Falls back to AGThemes.TABSLATE when the current block is not a TabslateBlock;
    // getScreenOpeningData repeats the same lookup.
    Theme theme = AGThemes.TABSLATE;

    if (this.method_11010().method_26204() instanceof TabslateBlock)
      theme = ((TabslateBlock) this.method_11010().method_26204()).getTheme();

    // The new menu wraps an empty container of size 0, so it holds only the 36 player inventory
    // slots.
    if (!SteleManager.INSTANCE.hasPersistentStele(player)) {
      // Tabslate, Block-Version :P
      return new TabslateMenu(containerId, inventory, new class_1277(0), new TabslateMenuData( 0, theme ));
    }

    // May be null when getMenu finds no menu, which the @Nullable return type allows.
    return SteleManager.INSTANCE.getMenu(player, theme);
  }

  @Override
  public @NonNull TabslateMenuData getScreenOpeningData(@NonNull class_3222 serverPlayer) {
    Theme theme = AGThemes.TABSLATE;

    if (this.method_11010().method_26204() instanceof TabslateBlock)
      theme = ((TabslateBlock) this.method_11010().method_26204()).getTheme();

    // Size is always 0, matching the empty container in createMenu. The client-side constructor
    // builds its blank container from this size.
    return new TabslateMenuData(
        0,
        theme
    );
  }
}
