/*
 * Adds a pressed flag to elements; NONE overrides nothing, so pressed() reports false.
 */
package cc.fendevo.astraglossa.client.screens.basic;

public interface Interactable extends Element {
    Interactable NONE = new Interactable() {
    };

    default boolean pressed() {
        return false;
    }

}
