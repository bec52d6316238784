package cc.fendevo.astraglossa.content.file;

import net.minecraft.class_1792;

/**
 * Item with no behaviour beyond the properties it is given.
 */
public class FileItem extends class_1792 {

    public FileItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
