/*
 * Each time method_11109 of class_634 finishes, this rebuilds EMI's synthetic favorites from the
 * inventory of the player held in class_310.method_1551().field_1724.
 */
package cc.fendevo.astraglossa.mixin;

import dev.emi.emi.api.recipe.EmiPlayerInventory;
import dev.emi.emi.runtime.EmiFavorites;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2653;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A mixin to hook slot updates and refresh the synthetic favorites.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPacketListenerMixin {

    /**
     * The TAIL injection runs after the original body, so the refresh reads the inventory as that
     * method left it.
     */
    @Inject(method = "method_11109", at = @At(value = "TAIL"))
    private void hookSetSlot(class_2653 packet, CallbackInfo ci) {
        EmiFavorites.updateSynthetic(EmiPlayerInventory.of(class_310.method_1551().field_1724));
    }
}
