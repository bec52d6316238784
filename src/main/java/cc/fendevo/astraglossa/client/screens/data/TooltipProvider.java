/*
 * Supplies tooltip text for a mouse position, returning an empty string unless overridden.
 */
package cc.fendevo.astraglossa.client.screens.data;

public interface TooltipProvider {
	default String tooltip(int mouseX, int mouseY) {
		return "";
	}
}
