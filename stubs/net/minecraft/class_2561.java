// Stand-in for Minecraft 1.21.1 class_2561 (Text): a text with content, siblings and a style.
package net.minecraft;

public interface class_2561 extends class_5348 {
    class_7417 method_10851();

    static class_5250 method_43473() {
        return class_5250.literal("");
    }

    static class_5250 method_43470(String string) {
        return class_5250.literal(string);
    }

    static class_5250 method_43471(String key) {
        return class_5250.method_43477(new class_2588(key, null, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return class_5250.method_43477(new class_2588(key, null, args));
    }
}
