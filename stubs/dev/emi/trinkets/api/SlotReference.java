// Stand-in for Trinkets' SlotReference: which trinket slot a stack is in (a type only here).
package dev.emi.trinkets.api;

public final class SlotReference {
}
