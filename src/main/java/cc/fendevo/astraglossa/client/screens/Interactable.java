/*
 * An element that also reports whether it is pressed, false by default.
 */
package cc.fendevo.astraglossa.client.screens;

public interface Interactable extends Element {
    Interactable NONE = new Interactable() { };

    default boolean pressed() {
        return false;
    }
}
