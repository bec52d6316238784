// Stand-in for Minecraft 1.21.1 class_8623 (ArrayListDeque): a list that also works at both ends.
package net.minecraft;

import java.util.ArrayList;

public class class_8623<T> extends ArrayList<T> {
    public class_8623(int capacity) {
        super(capacity);
    }
}
