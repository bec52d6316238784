// Stand-in for Minecraft 1.21.1 class_1657 (PlayerEntity / Player): a player with a profile, an inventory and an open menu.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private final GameProfile gameProfile;
    private final class_1661 inventory;
    /** currentScreenHandler: the open menu (null here while no menu is open, as there is no inventory menu). */
    @Nullable
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.field_6021 = gameProfile.getId();
        this.gameProfile = gameProfile;
        this.inventory = new class_1661(this);
        this.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        this.method_36456(yaw);
    }

    /** getInventory. */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getGameProfile. */
    public GameProfile method_7334() {
        return gameProfile;
    }

    /** getName: the profile name. */
    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(gameProfile.getName());
    }

    /** getNameForScoreboard: the profile name. */
    @Override
    public String method_5820() {
        return gameProfile.getName();
    }

    /** openHandledScreen: nothing opens here; a server player opens it. */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        return OptionalInt.empty();
    }

    /** remove. */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        super.method_5650(reason);
    }
}
