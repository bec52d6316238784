/*
 * Draws the strip along the top of the screen, 12 pixels tall and as wide as the client window.
 * From left to right it holds a textured button that adds or removes the LinateMenu from the
 * WindowManager's elements, a centered line showing the first notification, and a clock on the
 * right edge. resize re-anchors the clock and notification line from the new bar width. Clicks
 * only land inside the 12-pixel strip, even though outerBounds reaches lower for the drop shadow
 * that preDraw paints.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.compound.NonstandardHitbox;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The bar along the top of the screen
 */
public class MenuBar implements CompoundElement<Element>, NonstandardHitbox {

	final PointRect bounds; // outerBounds reaches four pixels lower
	/**
	 * The outer bounds only cover the shadow. containsPoint rejects points that fall between the
	 * strip and this edge.
	 */
	final PointRect outerBounds;

	public final PointRect indentation;
	List<Element> elements = new LinkedList<>();

	public static Theme DEFAULT_THEME = new Theme(0xffee75a3, 0xff662366, 0xbbbf3a85, 0xb0ee75a3, 0xb0ffffff);
	public static class_2960 STELE_MENU_TEXTURE = AstraGlossa.path("textures/gui/linate.png");
	Theme theme = DEFAULT_THEME;

	LinateMenu linateMenu;

	TimeElement timeElement;
	NotificationsElement notificationsElement;

	public MenuBar(WindowManager windowManager) {
		this.theme = windowManager.theme();

		// Starting at x -1 hides the bar's left border off screen. The width comes from the client
		// window when the bar is built.
		this.bounds = new PointRect(-1, 0, class_310.method_1551().method_22683().method_4486(), 12);
		this.outerBounds = bounds.copy().offsetOuterY(4);

		this.indentation = new PointRect(3, 3, 45, 12);


		// The menu starts at y 13, directly under the 12-tall bar, and is 110 by 160.
		this.linateMenu = new LinateMenu(windowManager, new PointRect().offsetVertical(13).setWidth(110).setHeight(160));

		this.timeElement = new TimeElement(bounds.copy().setOriginX(bounds.getOuterX() - 40));

		// Only the width and origin y of this rect matter, because the constructor and resize
		// recentre it horizontally.
		this.notificationsElement = new NotificationsElement(bounds.copy().setOuterX(120).offsetHorizontal(bounds.width() - 60), windowManager.notifications());

		// Releasing the button toggles the menu. Its draw adds the 41×11 corner of the 64×64 menu
		// texture at its origin after the normal button.
		elements().add(new BasicButton(indentation.copy().shrink(1).offsetOuterY(2), button -> openLinateMenu(windowManager), BasicButton.noAction) {
			@Override
			public BasicButton draw(class_332 graphics, int mouseX, int mouseY) {
				super.draw(graphics, mouseX, mouseY);
                graphics.method_25290(STELE_MENU_TEXTURE, bounds().getOriginX(), bounds().getOriginY(), 0f, 0f, 41, 11, 64, 64);
				return this;
			}
		}.themed(new Theme(0xff5189cc, 0xff00234c, 0xff003f7c, 0xff002b48)));

		elements().add(timeElement.moveTo(bounds().getOuterX() - timeElement.bounds.width(), 0));

		// The line is centred as origin + (barWidth − width) / 2. For a bar at x -1 that is 400
		// wide and a 120-wide line, that gives x 139.
		elements().add(notificationsElement.moveTo(bounds().getOriginX() + (bounds().width() - notificationsElement.bounds().width()) / 2, notificationsElement.bounds().getOriginY()));
	}

	public LinateMenu menu() {
		return linateMenu;
	}

	@Override
	public MenuBar resize(int width, int height) {
		// The clock and notification positions depend on the bar width, so they are recomputed
		// after the default resize.
		CompoundElement.super.resize(width, height);

		timeElement.moveTo(bounds().getOuterX() - timeElement.bounds.width(), 0);
		notificationsElement.moveTo(bounds().getOriginX() + (bounds().width() - notificationsElement.bounds().width()) / 2, notificationsElement.bounds().getOriginY());

		return this;
	}

	public MenuBar openLinateMenu(WindowManager holder) {
		// Toggles the menu. A second click removes the menu instead of adding a duplicate, and an
		// added menu goes at the end of the holder's list.
		if (holder.elements().contains(linateMenu)) {
			holder.elements().remove(linateMenu);
		} else
			holder.elements().addLast(linateMenu);

		return this;
	}

	@Override
	public PointRect outerBounds() {
		return outerBounds;
	}

	@Override
	public PointRect bounds() {
		return bounds;
	}

	@Override
	public List<Element> elements() {
		return elements;
	}

	@Override
	public Theme theme() {
		return theme;
	}


	@Override
	public MenuBar themed(Theme theme) {
		this.theme = theme;
        linateMenu.themed(theme);
        return this;
	}

	@Override
	public boolean containsPoint(int x, int y) {
		if (!outerBounds().within(x, y)) return false;
		if (bounds().within(x, y)) return true;

		return false;
	}

	public MenuBar preDraw(class_332 graphics, int x, int y) {
        // A 7-pixel gradient under the bar forms the shadow. A border-shade line is then drawn one
        // pixel below the bar.
        graphics.method_25296(bounds().getOriginX(), bounds().getOuterY() + 1, bounds().getOuterX() + 1, bounds().getOuterY() + 8, 0x80101020, 0x101020);

		graphics.method_25292(bounds().getOriginX(), bounds().getOuterX(), bounds().getOuterY() + 1, theme().borderShade());
		return this;
	}

	@Override
	public MenuBar draw(class_332 graphics, int mouseX, int mouseY) {
		// Drawing is skipped unless a TabslateScreen is open and mouseY is zero or less.
		if (!(class_310.method_1551().field_1755 instanceof TabslateScreen) || mouseY > 0) return this;

		// This dark line sits just under the button frame and is drawn before the bar body.
		graphics.method_25292(indentation.getOriginX() + 1, indentation.getOuterX() - 1, indentation.getOuterY() + 2, 0xff00234c);

		TabslateScreen.drawGradient(graphics, bounds(), theme(), true);
		TabslateScreen.drawRect(graphics, bounds(), theme());
		TabslateScreen.drawRect(graphics, indentation, theme(), true);


		CompoundElement.super.draw(graphics, mouseX, mouseY);

		return this;
	}

	@Deprecated
	public static class SteleMenu extends ContextMenu {

		/**
		 * Only forwards to ContextMenu and adds no behaviour.
		 */
		public SteleMenu(WindowManager holder, PointRect bounds) {
			super(holder, bounds);
		}

	}

	public static class TimeElement implements Element {

		final PointRect bounds;

		@Override
		public PointRect bounds() {
			return bounds;
		}

		public TimeElement(PointRect bounds) {
			this.bounds = bounds;
		}

		@Override
		public TimeElement draw(class_332 graphics, int mouseX, int mouseY) {
			// world ticks to hours and minutes, tick 0 being 06:00
			int time = class_310.method_1551().field_1724 == null ? 0 : (int) (0x8fffffffL & (class_310.method_1551().field_1724.method_37908().method_8532() + 6000L));
			// Hours are ticks / 1000 mod 24, and minutes are the remainder / 16.666 capped at 59.
			// Tick 18500 becomes 24500, which shows "00:30". With no player the time is 0, which
			// shows "00:00".
			String timeString = String.format("%02d:%02d", time / 1000 % 24, Math.min((int)(time % 1000 / 16.666), 59));

			// The text is right-aligned 3 pixels inside the bar's outer edge.
			graphics.method_25303(class_310.method_1551().field_1772, timeString, bounds().getOuterX() - class_310.method_1551().field_1772.method_1727(timeString) - 3, bounds().getOriginY() + 3, 0xe0d0d0d0);

			return this;
		}

	}

	public static class NotificationsElement implements Element {

		final PointRect bounds;

		@Override
		public PointRect bounds() {
			return bounds;
		}

		TimedMessages notifications;

		public NotificationsElement(PointRect bounds, TimedMessages notifications) {
			this.bounds = bounds;
			this.notifications = notifications;
		}

		@Override
		public NotificationsElement draw(class_332 graphics, int mouseX, int mouseY) {
			TimedMessages.TimedMessage message = notifications.getFirst();

			// Below 64, the remaining time shifted left by 26 becomes the alpha channel, which
			// fades the text out. Time 32 gives alpha 0x80, and from 64 up the text is opaque.
			graphics.method_25300(class_310.method_1551().field_1772, message.message(), bounds().getOriginX() + bounds().width() / 2, bounds().getOriginY() + 3, message.time.floatValue() < 64f ? message.time.intValue() << 26 | 0xd0d0d0 : 0xffd0d0d0);

			return this;
		}

	}
}
