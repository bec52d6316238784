/*
 * Client screen that lays a WindowManager's movable windows, menu bar, context menus,
 * notifications and tooltips over a class_465 menu, sending mouse and key input through the
 * manager's SelectionStack before the base handling. The manager comes from SteleManager for the
 * local player when the screen is built. In method_25419 the manager is either closed, or its
 * state is synced back to SteleManager. Each render wraps the base render so field_2787 survives
 * it, then draws windows, the rubber-band selection, the menu bar and any tooltip. Presses can
 * save a window into a held FileItem, merge a held file into a window, open a window from a file,
 * open a context menu or start a selection, and drags move every entry in dragged() until release
 * clears it.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.AGComponents;
import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.WindowSpace;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Draggable;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.data.SelectionStack;
import cc.fendevo.astraglossa.client.screens.data.TooltipProvider;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.client.screens.windows.ChecklistWindow;
import cc.fendevo.astraglossa.client.screens.windows.InventoryWindow;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.file.FileItem;
import cc.fendevo.astraglossa.content.file.NikiNasa;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_465;
import net.minecraft.class_5348;
import net.minecraft.class_5481;
import net.minecraft.class_9334;

import org.jspecify.annotations.NonNull;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TabslateScreen
extends class_465<@NonNull TabslateMenu>
implements WindowSpace, ContextMenu.ContextMenuProvider {
	/**
	 * True from a press on empty space until the next release; while set, drags stretch selection
	 * and each render draws it.
	 */
	boolean selecting = false;
	/**
	 * Holds field_2787 across the base render and is written back after it; method_2387 matches
	 * only this slot.
	 */
	class_1735 tempSelection = null;
	/**
	 * Rubber-band rectangle whose origin is set on press and whose outer corner follows drags; it
	 * is reset on release.
	 */
	public PointRect.AbsRect selection = new PointRect.AbsRect();
	static Theme TOOLTIP_THEME = ContextMenu.DEFAULT_THEME;
	/**
	 * Reused each frame for the tooltip box, so no rectangle is allocated per render.
	 */
	public PointRect tooltip = new PointRect();
	/**
	 * Used both as the border and as the gradient fill of the rubber-band rectangle.
	 */
	public static Theme SELECTION_THEME = new Theme(
			0xFFFFBBBB,
			0xFFAA2222,
			0x20C0A0A0,
			0x08A07070
	);
	/**
	 * Obtained from SteleManager for the local player and menu.theme, not built by this screen.
	 */
	WindowManager wm;

	public TabslateScreen(TabslateMenu menu, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
		wm = SteleManager.INSTANCE.getWindows(class_310.method_1551().field_1724, menu.theme);
	}

	boolean rrvWasEnabled;
	@Override
	public void method_25419() {
		// With no persistent stele, the windows are closed and SteleManager is synced with null;
		// otherwise the manager's getState() is synced and the windows are left open.
		if (!SteleManager.INSTANCE.hasPersistentStele(class_310.method_1551().field_1724)) {
			windowManager().close();
			SteleManager.INSTANCE.syncWindows(null);
		} else {
			SteleManager.INSTANCE.syncWindows(windowManager().getState());
		}
		super.method_25419();
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Stretches the menu bar to the screen width and passes back its current outer y, so its
		// vertical extent is kept.
		wm.menuBar.resize(field_22789, wm.menuBar.bounds().getOuterY());
	}

	public void resize(int width, int height) {
		// Re-runs the base method_25410 with the client instance, then widens the menu bar the
		// same way method_25426 does.
		super.method_25410(class_310.method_1551(), width, height);
		wm.menuBar.resize(width, wm.menuBar.bounds().getOuterY());
	}

	@Override
	public ContextMenu.ContextMenuProvider provideContext(ContextMenu menu) {
		menu.addEntry(
				new ContextMenu.ContextMenuEntry.Impl(
						menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()),
						BasicButton.noAction,
						button -> windowManager().windows().add(
								new InventoryWindow(wm)
								.moveTo(button)
						)
				)
				.named("Hotbar here"));
		menu.addEntry(
				new ContextMenu.ContextMenuEntry.Impl(
						menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()),
						BasicButton.noAction,
						button -> windowManager().windows().add(
								new ChecklistWindow(wm)
								.entryFromString("")
								.placeEntries()
								.moveTo(button)
						)
				)
				.named("To do list here"));
		return this;
	}

	public WindowManager windowManager() { return this.wm; }

	@Override
	public List<Element> windows() { return windowManager().windows(); }

	@Override
	public SelectionStack selectionStack() { return windowManager().selectionStack(); }

	@Override
	public TabslateScreen hoverSlot(class_1735 slot) {
		this.field_2787 = slot;
		return this;
	}

	public static void drawRect(class_332 context, PointRect rect, Theme theme, boolean invert) {
		// invert swaps the highlight and shade colours, so a box can look raised or sunken with
		// one theme.
		drawRect(context, rect, invert ? theme.borderShade() : theme.borderHighlight(), invert ? theme.borderHighlight() : theme.borderShade());
	}

	public static void drawRect(class_332 context, final PointRect rect, Theme theme) {
		drawRect(context, rect, theme.borderHighlight(), theme.borderShade());
	}

	/**
	 * Top and left edges take topLeft; bottom and right edges take bottomRight.
	 */
	public static void drawRect(class_332 context, int x0, int y0, int x1, int y1, int topLeft, int bottomRight) {
		context.method_25292(x0, x1, y0, topLeft);// top
		context.method_25301(x0, y0, y1, topLeft);// top & left
		context.method_25292(x0, x1, y1, bottomRight);// bottom
		context.method_25301(x1, y0, y1, bottomRight);// bottom & right
	}

	public static void drawRect(class_332 context, final PointRect rect, int topLeft, int bottomRight) {
		context.method_25292(rect.getOriginX(), rect.getOuterX(), rect.getOriginY(), topLeft);// top
		context.method_25301(rect.getOriginX(), rect.getOriginY(), rect.getOuterY(), topLeft);// top & left
		context.method_25292(rect.getOriginX(), rect.getOuterX(), rect.getOuterY(), bottomRight);// bottom
		context.method_25301(rect.getOuterX(), rect.getOriginY(), rect.getOuterY(), bottomRight);// bottom & right
	}

	public static void drawGradient(class_332 context, PointRect rect, Theme theme, boolean invert) {
		// invert swaps shine and rain so the gradient runs the other way; the tooltip box uses the
		// inverted form.
		drawGradient(context, rect, invert ? theme.rain() : theme.shine(), invert ? theme.shine() : theme.rain());
	}

	public static void drawGradient(class_332 context, PointRect rect, Theme theme) {
		drawGradient(context, rect, theme.shine(), theme.rain());
	}

	public static void drawGradient(class_332 context, final PointRect rect, int top, int bot) {
		// +1, +1 because the gradient fill excludes its outer edge; without it (0, 0, 10, 10) would be a 10x10 square missing the border
		context.method_25296(rect.getOriginX(), rect.getOriginY(), rect.getOuterX() + 1, rect.getOuterY() + 1, top, bot);
	}

	public static int textLines(class_5348 string, int width) {
        // Counts the lines the font wraps string into at width, the same split wrappedText draws;
        // multiply by the caller's line height to size a box.
        return class_310.method_1551().field_1772.method_1728(string, width).size();
	}

	public static void wrappedText(class_332 context, class_5348 string, int x, int y, int width, int col, int height) {
		class_327 font = class_310.method_1551().field_1772;
		// Each wrapped line is drawn at x with y stepped by height, so 3 lines at y = 20 with
		// height 9 land at 20, 29 and 38.
		for (class_5481 line : font.method_1728(string, width)) {
			context.method_51430(font, line, x, y, col, false);
			y += height;
		}
	}

	protected boolean method_2381(double x, double y, int boundX, int boundY, int button) {
		if (selectionStack().isEmpty()) return true;
		// A click over the topmost window doesn't count as a click outside the screen.
		return !selectionStack().getFirst().containsPoint((int) x, (int) y);
	}

	protected void method_2389(class_332 guiGraphics, float deltaTime, int mouseX, int mouseY) {
		// don't render a normal background
	}

	protected boolean method_2387(class_1735 slot, double mouseX, double mouseY) {
		// A null slot never matches, so only the slot saved in tempSelection, possibly set through
		// hoverSlot, counts as under the mouse.
		return slot != null && tempSelection == slot;
	}

	@Override
	protected void method_2382(class_332 guiGraphics, class_1799 stack, int x, int y, String text) {
		RenderSystem.enableDepthTest();
		guiGraphics.method_51448().method_22903();
		// lift the dragged item above all windows
		guiGraphics.method_51448().method_46416(0, 0, 50 + 250 * windowManager().windows().size());
		super.method_2382(guiGraphics, stack, x, y, text);
		guiGraphics.method_51448().method_22909();
		RenderSystem.disableDepthTest();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTime) {
		// keep the hovered slot so slot handling still works after the base render
		tempSelection = field_2787;
        super.method_25394(context, mouseX, mouseY, deltaTime);
		// delegate back
		field_2787 = tempSelection;

		// context stuff
		context.method_51448().method_22903();

		windowManager().menuBar.preDraw(context, mouseX, mouseY);
		// Hover is computed from the SelectionStack's start() before drawing, and finishSelection
		// then runs with the same mouse position.
		windowManager().calculateHovered(mouseX, mouseY, selectionStack().start());
		windowManager().draw(context, mouseX, mouseY);

		selectionStack().finishSelection(mouseX, mouseY);

		// The last selected element, if it is a class_364, is passed to method_25395 unless
		// method_25399 already returns it.
		if (!selectionStack().isEmpty() && selectionStack().getLast() instanceof class_364 listener && !listener.equals(method_25399())) {
			method_25395(listener);
		}

		if (selecting) {
			// The border is drawn first and the gradient fill second, both after the windows, so
			// the rectangle shows over them.
			drawRect(context, selection, SELECTION_THEME);
			drawGradient(context, selection, SELECTION_THEME);
		}

		wm.notifications().updateTime(deltaTime);
		// The negated y is what lets the bar draw here, over the windows: WindowManager's loop
		// above passes the real y, and MenuBar.draw skips a positive one.
		wm.menuBar.draw(context, mouseX, -mouseY);
		// method_2388 is empty here, so nothing extra is drawn at this step.
		method_2388(context, mouseX, mouseY);

		// tooltip
		if (!selectionStack().isEmpty() && selectionStack().getLast() instanceof TooltipProvider provider) {
			String tooltipText = provider.tooltip(mouseX, mouseY);
			if (!tooltipText.isEmpty()) {
				int width = class_310.method_1551().field_1772.method_1727(tooltipText);
				tooltip.moveTo(mouseX + 2, mouseY + 2);
				tooltip.setWidth(width + 2).setHeight(10);
				drawGradient(
						context,
						tooltip,
						TOOLTIP_THEME,
						true
				);
				context.method_51433(class_310.method_1551().field_1772, tooltipText, mouseX + 4, mouseY + 4, 0xA0000000, false);
				drawRect(context, tooltip, TOOLTIP_THEME);
			}
		}
		// Pops the pose pushed before the menu bar and windows were drawn.
		context.method_51448().method_22909();
	}

	protected void method_2388(class_332 context, int xm, int ym) {}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Every press first closes open context menus.
		windowManager().closeAllContextMenus();
		// Clears focus when nothing is selected or the top element is not a class_364, undoing
		// what render set.
		if ((selectionStack().isEmpty() || !(selectionStack().getLast() instanceof class_364)) && method_25399() != null) {
			method_25395(null);
		}
		if (!selectionStack().isEmpty()) {
			windowManager().selectionStack().onClick(windowManager(), (int) mouseX, (int) mouseY, button == GLFW.GLFW_MOUSE_BUTTON_1);
		}
		// File exchange runs only when the stack reports paitaInteraction and a holder window
		// exists, and only while the held stack is a FileItem.
		if (windowManager().selectionStack().paitaInteraction()) {
			Window<?> holder = windowManager().selectionStack().getPaitaHolder();
			if (holder != null) {
				class_1799 stack = this.field_2797.method_34255();
				if (stack.method_7909() instanceof FileItem fileItem) {
					if (button == GLFW.GLFW_MOUSE_BUTTON_1) {
						// A left click with a stack that already has FILE_COMPONENT, made over an
						// InventoryWindow, goes straight to the base handler without sending
						// anything.
						if (stack.method_57826(AGComponents.FILE_COMPONENT)) {
							if (holder instanceof InventoryWindow) {
								return super.method_25402(mouseX, mouseY, button);
							}
						}
						// Otherwise a left click sends the holder's state as a NikiNasa and posts
						// a 'Saved to' notice naming the stack.
						ClientPlayNetworking.send(new NikiNasa(holder.state()));
						windowManager().notifications().addMessage("Saved to " + stack.method_7954().getString(), 100);
						return super.method_25402(mouseX, mouseY, button);
					} else if (button == GLFW.GLFW_MOUSE_BUTTON_2 &&
							stack.method_57824(AGComponents.FILE_COMPONENT) instanceof NikiNasa paita) {
						// A right click with NikiNasa data merges its state into the holder,
						// calling onMerge only when mergeFrom reports success and posting the
						// fixed message otherwise.
						if (holder.state().mergeFrom(paita.state())) {
							holder.onMerge(paita.state());
						} else {
							wm.notifications().addMessage("Japitasi pinava: Wrong data", 100);
						}
						return super.method_25402(mouseX, mouseY, button);
					}
				}
			}
		}
		// A right click opens a file window or a context menu only while nothing is being dragged.
		if (windowManager().dragged().isEmpty()) {
			if (button == GLFW.GLFW_MOUSE_BUTTON_2) {
				// With nothing selected, a held FileItem's NikiNasa state builds a window through
				// its type's factory, placed at the mouse and named with method_7964 when the
				// stack has class_9334.field_49631.
				if (windowManager().selectionStack().isEmpty() && this.field_2797.method_34255().method_7909() instanceof FileItem fileItem &&
						this.field_2797.method_34255().method_57824(AGComponents.FILE_COMPONENT) instanceof NikiNasa paita) {
					Window<?> window = ((Window<?>) ((BiFunction) paita.state().type().factory())
							.apply(windowManager(), paita.state()))
							.moveTo((int) mouseX, (int) mouseY);
					class_1799 stack = this.field_2797.method_34255();
					if (stack.method_57826(class_9334.field_49631)) {
						window.named(stack.method_7964().getString());
					}
					windowManager().windows().addLast(window);
					return super.method_25402(mouseX, mouseY, button);
				}
				if (!selectionStack().preventsContextMenus()) {
					// The menu starts 100 wide and 2 high at the mouse. The selection stack adds
					// entries first, and screen entries follow only with nothing selected.
					ContextMenu contextMenu = new ContextMenu(windowManager(), new PointRect((int) mouseX, (int) mouseY, (int) mouseX + 100, (int) mouseY + 2));
					selectionStack().provideContext(contextMenu);
					if (selectionStack().isEmpty()) {
						provideContext(contextMenu);
					}
					// An empty menu is dropped. A filled one goes into both contextMenus() and
					// elements(), its outer y is pushed 2 further, and the press ends with the
					// base handler.
					if (!contextMenu.elements().isEmpty()) {
						windowManager().contextMenus().addLast(contextMenu);
						windowManager().elements().addLast(contextMenu);
						contextMenu.bounds().offsetOuterY(2);
						return super.method_25402(mouseX, mouseY, button);
					}
				}
			}
		}
		// A press that hits no window and drags nothing anchors a new selection at the mouse,
		// after its outer corner is reset.
		if (windowManager().dragged().isEmpty() && selectionStack().isEmpty()) {
			selecting = true;
			selection.resetOuter().setX((int) mouseX).setY((int) mouseY);
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Apart from Escape, an element that consumesInput takes every key, returning its own
		// result, so the base handler sees such keys only when no such element is on top.
		if (keyCode != GLFW.GLFW_KEY_ESCAPE && !selectionStack().isEmpty() && selectionStack().getLast().consumesInput()) {
			if (selectionStack().getLast() instanceof class_364 listener && listener.method_25404(keyCode, scanCode, modifiers)) return true;
			return false;
		} else {
			return super.method_25404(keyCode, scanCode, modifiers);
		}
	}

	public boolean method_25401(double mouseX, double mouseY, double amountX, double amountY) {
        // Amounts are cast to int before the multiply by 4, so amountY 1.0 scrolls 4 and 0.5
        // scrolls 0; the method always returns false.
        selectionStack().onScroll(windowManager(), (int) mouseX, (int) mouseY, (int) amountX * 4, (int) amountY * 4);
		return false;
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		// Walking from last to first gives onRelease to the topmost window under the pointer only,
		// and removing it from dragged() stops it from getting a second onRelease below.
		for (Element element : windowManager().windows().reversed()) {
			if (element.containsPoint((int) mouseX, (int) mouseY)) { // make sure we're dropping content in the correct window
				element.onRelease((int) mouseX, (int) mouseY, button == GLFW.GLFW_MOUSE_BUTTON_1);
				if (element instanceof Draggable draggable) {
					windowManager().dragged().remove(draggable);
				}
				break;
			}
		}
		// Every element still being dragged also gets onRelease.
		for (Map.Entry<Draggable, Point> entry : windowManager().dragged().entrySet()) {
			if (entry.getKey() instanceof Draggable draggable) {
				draggable.onRelease((int) mouseX, (int) mouseY, button == GLFW.GLFW_MOUSE_BUTTON_1);
			}
		}
		windowManager().selectionStack().mouseReleased(windowManager(), (int) mouseX, (int) mouseY, button == GLFW.GLFW_MOUSE_BUTTON_1);
		// The drags are cleared only after all releases have run, so each dragged element sees its
		// onRelease first.
		windowManager().dragged().clear();
		if (selecting) {
			selecting = false;
			selection.reset();
		}
		// keep the menu bar last so it stays on top
		windowManager().elements().remove(windowManager().menuBar);
		windowManager().elements().addLast(windowManager().menuBar);
		return super.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) {
		// While selecting, the rectangle's outer corner follows the mouse.
		if (selecting)
			selection.setOuterX((int) mouseX).setOuterY((int) mouseY);
		for (Map.Entry<Draggable, Point> entry : windowManager().dragged().entrySet()) {
			if (entry.getKey() instanceof Draggable draggable) {
				// Each dragged element moves to the mouse minus its stored Point offset; e.g.
				// offset (5, 3) with the mouse at (100, 40) drags to (95, 37).
				draggable.drag((int) mouseX - entry.getValue().x(), (int) mouseY - entry.getValue().y());
			}
		}
		return super.method_25403(mouseX, mouseY, button, dx, dy);
	}
}
