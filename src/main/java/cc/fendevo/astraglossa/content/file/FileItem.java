/*
 * Adds a tooltip line to item stacks from their FILE_COMPONENT. Only a stack whose component is a
 * NikiNasa gets the line, and NikiNasa writes it from its window state. A missing component or any
 * other value adds nothing.
 */
package cc.fendevo.astraglossa.content.file;

import cc.fendevo.astraglossa.AGComponents;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Item whose tooltip adds that of the window its file_component holds.
 */
public class FileItem extends class_1792 {

    public FileItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        if (stack.method_57824(AGComponents.FILE_COMPONENT) instanceof NikiNasa paita)
            paita.method_57409(context, tooltip::add, type);
    }
}
