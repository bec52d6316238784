/*
 * A menu whose only own state is a mutable Theme. Each instance adds 36 player inventory slots,
 * then one UpdatingSlot per container entry, all at y -2000. The TabslateMenuData constructor
 * rebuilds a menu on the client with a blank container of the received size. The container
 * constructor derives that data from the container's own size.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.AGMenu;
import cc.fendevo.astraglossa.content.Theme;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2653;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class TabslateMenu extends class_1703 {
  public Theme theme;

  public TabslateMenu(int containerId, class_1661 inventory, TabslateMenuData data) {
    this(containerId, inventory,
        new class_1277(data.size()), data);
  }

  public TabslateMenu(
      int containerId,
      class_1661 inventory,
      class_1263 container,
      Theme theme) {
    this(containerId, inventory, container, new TabslateMenuData(
        container.method_5439(),
        theme
    ));
  }

  public TabslateMenu(
      int containerId,
      class_1661 inventory,
      class_1263 container,
      TabslateMenuData data) {
    //noinspection ConstantValue
    super(AGMenu.TABSLATE, containerId);

    this.theme = data.theme();

    // Inventory slots come first at menu indices 0 to 35, so container slot i sits at menu index
    // 36 + i.
    for (int i = 0; i < 36; ++i) {
      class_1735 slot = new class_1735(
          inventory, i, i * 18, -2000) {};
      this.method_7621(slot);
    }

    // data.size() sets how many container slots are created. The four-argument constructor taking
    // data relies on that count not exceeding the container's size.
    for (int i = 0; i < data.size(); ++i) {
      class_1735 slot = new UpdatingSlot(
          container, i, i * 18, -2000);
      this.method_7621(slot);
    }
  }

  /**
   * Changes this instance in place and returns it, so everyone holding the same menu sees the new
   * theme.
   */
  public TabslateMenu themed(Theme theme) {
    this.theme = theme;
    return this;
  }

  @Override
  public @NotNull class_1799 method_7601(@NotNull class_1657 player, int slotIndex) {
    // Moves nothing. For each entry in field_7761 it sends a class_2653 with id -2 and the player
    // inventory item at that index, then returns the empty stack.
    if (player instanceof class_3222) {
      for (int i = 0; i < this.field_7761.size(); ++i) {
        ((class_3222) player).field_13987.method_14364(
            new class_2653(-2, 0, i,
                player.method_31548().method_5438(i))
        );
      }
    }

    return class_1799.field_8037;
  }

  @Override
  public boolean method_7597(@NotNull class_1657 player) {
    // Since && binds tighter than ||, this reads as (persistent stele && field_7763 == 127) ||
    // method_5805(). method_5805() alone is therefore enough to return true.
    return SteleManager.INSTANCE.hasPersistentStele(player)
        && this.field_7763 == 127
        || player.method_5805();
  }

  public static class UpdatingSlot
      extends class_1735 {
    public UpdatingSlot(
        class_1263 container,
        int slot,
        int x, int y) { super(container, slot, x, y); }


    @Override
    public boolean method_7682() { return false; }
  }
}
