// Stand-in for Minecraft 1.21.1 class_7706 (ItemGroups / CreativeModeTabs): keys of the built-in creative tabs.
package net.minecraft;

public class class_7706 {
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.method_29180(class_2960.method_60655("minecraft", "item_group"));

    /** A built-in tab key (which vanilla tab it is, is not settled by this stand-in). */
    public static final class_5321<class_1761> field_40198 = class_5321.method_29179(ITEM_GROUP, class_2960.method_60655("minecraft", "redstone_blocks"));
}
