// Stand-in for Minecraft 1.21.1 class_638 (ClientWorld): the world as the client sees it.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    /** disconnect: closes the play connection of the client showing this world (the server then drops its player); a handler without a connection has nothing to close. */
    public void method_8525() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 != this || client.field_1724 == null) return;
        try {
            client.field_1724.field_3944.connection().disconnect();
        } catch (UnsupportedOperationException noConnection) {
            // nothing to close
        }
    }
}
