/*
 * Makes the item a Trinkets accessory that marks the player wearing it and renders on the wearer.
 * Equipping sets the HAS_STELE attachment to true on players and unequipping sets it to false;
 * other living entities are ignored. Rendering adjusts the pose for class_572 models and then
 * draws the stack.
 */
package cc.fendevo.astraglossa.content.headstele;

import cc.fendevo.astraglossa.AGAttachments;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.Trinket;
import dev.emi.trinkets.api.client.TrinketRenderer;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_811;
import net.minecraft.class_918;

public class HeadsteleItem extends class_1792 implements Trinket, TrinketRenderer {

    public HeadsteleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void onEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity instanceof class_1657 playerEntity) {
            playerEntity.setAttached(AGAttachments.HAS_STELE, true);
        }
    }

    @Override
    public void onUnequip(class_1799 stack, SlotReference slot, class_1309 entity
    ) {
        if (entity instanceof class_1657 playerEntity) {
            playerEntity.setAttached(AGAttachments.HAS_STELE, false);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void render(
            class_1799 stack,
            SlotReference slot,
            class_583<? extends class_1309> contextModel,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            class_1309 entity,
            float limbAngle,
            float limbDistance,
            float tickDelta,
            float animationProgress,
            float headYaw,
            float headPitch) {

        // For other model types the pose is left as passed in, so the stack draws without the part
        // transform, shift or scale.
        if (contextModel instanceof class_572<? extends class_1309> model) {
            // Applies field_3398's transform to the pose, shifts y by -0.25, then scales to two
            // thirds. The x and y signs are flipped and z keeps its sign.
            model.field_3398.method_22703(matrices);
            matrices.method_22904(0, -0.25, 0);
            matrices.method_22905(-(2f / 3f), -(2f / 3f), 2f / 3f);
        }

        class_918 itemRenderer = class_310.method_1551().method_1480();
        // Uses display context field_4316 with overlay 0. The model is looked up for this stack,
        // world and entity with seed 0.
        itemRenderer.method_23179(stack,
                class_811.field_4316, false, matrices, vertexConsumers, light,
                0, itemRenderer.method_4019(stack, entity.method_37908(), entity, 0));
    }
}
