// Stand-in for Minecraft 1.21.1 class_3695 (Profiler / ProfilerFiller): a parameter type here.
package net.minecraft;

public interface class_3695 {
}
