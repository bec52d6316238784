// Stand-in for Minecraft 1.21.1 class_5348 (StringVisitable): a piece of text that can give its plain string.
package net.minecraft;

import java.util.List;

public interface class_5348 {
    class_5348 field_25310 = () -> "";

    String getString();

    static class_5348 method_29430(String string) {
        return () -> string;
    }

    static class_5348 method_29433(class_5348... parts) {
        return method_29432(List.of(parts));
    }

    static class_5348 method_29432(List<? extends class_5348> parts) {
        List<class_5348> copy = List.copyOf(parts);
        return () -> {
            StringBuilder builder = new StringBuilder();
            for (class_5348 part : copy) builder.append(part.getString());
            return builder.toString();
        };
    }
}
