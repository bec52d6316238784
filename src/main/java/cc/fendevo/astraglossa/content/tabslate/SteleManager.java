/*
 * Resolves a player's TabslateMenu and WindowManager, either from the menu the player has open or
 * through the SteleMenuHolder interface. It also tracks Closeable resources so they can all be
 * closed in one pass. The nested Client singleton holds client-only state: interactables still
 * held by the left button, and a bounded, newest-first list of recent chat messages. A version
 * counter on that list lets screens check for changes. Image data sent for chat is attached to a
 * matching message, or else to a new empty one.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.AGAttachments;
import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.content.file.ImageData;
import cc.fendevo.astraglossa.content.state.WindowManagerState;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_5348;
import net.minecraft.class_8623;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public enum SteleManager {
  INSTANCE;

  public TabslateMenu getMenu(class_1657 player) {
    return this.getMenu(player, null);
  }


  /**
   * Prefers the player's open menu when it is a TabslateMenu, otherwise the holder's stored stele
   * menu. A non-null theme is written into whichever menu is found, so the change persists on that
   * shared instance. Returns null for a null player or for one that is neither.
   */
  public TabslateMenu getMenu(class_1657 player, Theme theme) {
    if (player != null
        && player.field_7512 instanceof TabslateMenu) {
      if (theme != null)
        return ((TabslateMenu) player.field_7512)
            .themed(theme);

      return (TabslateMenu) player.field_7512;
    }

    if (player instanceof SteleMenuHolder) {
      TabslateMenu holderMenu =
          ((SteleMenuHolder) player).astraglossa$getSteleMenu();

      if (theme != null)
        holderMenu.themed(theme);

      return holderMenu;
    }

    return null;
  }

  /**
   * Filled by trackCloseable and emptied only by markClosed. Being a HashSet, registering the same
   * object twice keeps a single entry.
   */
  public final Set<Closeable> unclosed = new HashSet<>();
  public SteleManager markClosed(Closeable closeable) {
    unclosed.remove(closeable);
    return this;
  }

  public SteleManager trackCloseable(Closeable closeable) {
    unclosed.add(closeable);
    return this;
  }

  public SteleManager closeAllJustInCase() {
    // Iterates over a copy, so a close() that calls markClosed does not modify the set being
    // looped over. A failure is logged and the loop goes on. This method never removes entries
    // itself.
    for (Closeable closeable : new ArrayList<>(unclosed)) {
      try {
        closeable.close();
      } catch (Exception exception) {
        AstraGlossa.LOGGER.warn(
            "Was unable to close {}.",
            closeable, exception
        );
      }
    }

    return this;
  }

  public Language playerPreferredLanguage() {
    // Returns the language named english; no player data is consulted.
    return Language.named("english");
  }

  public boolean hasPersistentStele(class_1657 player) {
    // False for any player that is not a SteleMenuHolder; otherwise the holder decides, and the
    // default answer there is false.
    return player instanceof SteleMenuHolder
        && ((SteleMenuHolder) player).astraglossa$hasPersistentStele();
  }

  @Environment(EnvType.CLIENT)
  public WindowManager getWindows(class_1657 player) {
    return this.getWindows(player, null);
  }

  @Environment(EnvType.CLIENT)
  public @NonNull WindowManager getWindows(class_1657 player, Theme theme) {
    // Never returns null. A player who is not a SteleMenuHolder gets a new WindowManager on every
    // call, so nothing set on it is kept between calls.
    if (player instanceof SteleMenuHolder)
      return ((SteleMenuHolder) player).astraglossa$getWindows(theme);

    return new WindowManager(theme);
  }

  @Environment(EnvType.CLIENT)
  public void syncWindows(@Nullable WindowManagerState state) {
    //noinspection DataFlowIssue
    class_310.method_1551().field_1724.setAttached(AGAttachments.WINDOW_MANAGER, state);
    ClientPlayNetworking.send(new C2SSaveWindows(state));
  }

  @Environment(EnvType.CLIENT)
  public enum Client {
    INSTANCE;

    /**
     * Held weakly so discarded widgets can be collected. Entries whose referent is gone are
     * skipped by unpress and removed by its clear.
     */
    public final Set<WeakReference<Interactable>> leftPressed = new HashSet<>();
    /**
     * Newest first: recordNewChat adds at the front and evicts from the back once CHAT_LIMIT is
     * reached.
     */
    final List<ChatMessage> recentChats =
        new class_8623<>(CHAT_LIMIT);
    /**
     * Incremented for every new message and every image attachment. Callers save getChatVersion
     * and later ask chatVersionChanged whether to refresh.
     */
    int chatVersion = 0;

    public static final int CHAT_LIMIT = 20;

    /**
     * Sends every still-reachable element a release at (-1, -1) with true as the third argument.
     * It then empties the set, so each element is released once at most.
     */
    public Client unpress() {
      for (WeakReference<Interactable> interactableReference : this.leftPressed) {
        Interactable interactable = interactableReference.get();

        if (interactable == null) continue;

        interactable.onRelease(-1, -1, true);
      }

      this.leftPressed.clear();
      return this;
    }

    public Client markPressed(Element element) {
      // Records only elements that are Interactable and report pressed() at the time of the call.
      if (element instanceof Interactable
          && ((Interactable) element).pressed()) {
        this.leftPressed.add(
            new WeakReference<>((Interactable) element)
        );
      }

      return this;
    }

    public Client markUnpressed(Element element) {
      if (element instanceof Interactable) {
        for (WeakReference<Interactable> interactableReference : this.leftPressed) {
          // Matches by identity through refersTo. The break right after remove stops the loop from
          // continuing over the set it just changed.
          if (interactableReference.refersTo((Interactable) element)) {
            this.leftPressed.remove(interactableReference);
            break;
          }
        }
      }

      return this;
    }

    public int getChatVersion() { return this.chatVersion; }
    public boolean chatVersionChanged(int recorded) {
      return this.chatVersion != recorded;
    }
    public List<ChatMessage> recentChats() {
      return this.recentChats;
    }

    public ChatMessage recordNewChat(String chat, String senderName, String internalSenderName) {
      return this.recordNewChat(
          class_5348.method_29430(chat),
          senderName,
          internalSenderName
      );
    }

    public ChatMessage recordNewChat(class_5348 chat, String senderName, String internalSenderName) {
      // When the list is full, the oldest (last) message is closed, which releases its image, and
      // dropped before the new one goes in front. Example: holding 20, a 21st record closes and
      // removes the last entry, leaving 20.
      if (!this.recentChats.isEmpty() &&
          this.recentChats.size() >= CHAT_LIMIT) {
        this.recentChats.getLast().close();
        this.recentChats.removeLast();
      }

      ChatMessage message = new ChatMessage(chat, senderName, internalSenderName);
      this.recentChats.addFirst(message);
      ++this.chatVersion;

      return message;
    }

    public Client recordLikkopaleska(List<Integer> imageInts, String chatMessage, String senderName) {
      // Only exactly 192 * 64 / 32 = 384 ints are accepted, matching the image size built below.
      // Any other count is ignored without an error.
      if (imageInts.size() != 192 * 64 / 32) return this;

      ImageData imageData = new ImageData.Impl(
          192, 64,
          "chat_message_" + senderName.toLowerCase() +
              "_" + (int) (Math.random() * Integer.MAX_VALUE)
      ).decode(imageInts);

      // attach the image to a matching chat message without an image, if there is one
      for (ChatMessage message : this.recentChats.reversed()) {
        // reversed() walks from the oldest entry. The first message that has no image, the same
        // internal sender, and text equal to senderName, a space and chatMessage gets the image.
        // That text is the form the ChatMessage constructor builds.
        if (message.imageData == ImageData.EMPTY &&
            message.internalSenderName.equals(senderName) &&
            message.message.getString().equals(message.senderName + " " + chatMessage)) {
          message.imageData = imageData;
          ++this.chatVersion;
          return this;
        }
      }

      // didn't actually find a source chatMessage so we'll create an "empty" one
      this.recordNewChat("", senderName, senderName).imageData = imageData;
      // recordNewChat already bumped the version once, so the version rises by two on this path.
      ++this.chatVersion;
      return this;
    }

    /**
     * Owns its ImageData through close(). recordNewChat closes a message when it evicts it.
     */
    public static class ChatMessage implements Closeable {
      class_5348 message;
      String senderName;
      String internalSenderName;

      int nameLength = 0;
      ImageData imageData = ImageData.EMPTY;
      @Override
      public void close() {
        this.imageData.close();
      }
      public class_5348 getMessage() { return this.message; }
      public String getSender() { return this.senderName; }
      /**
       * Returns the width measured in the constructor plus 2.
       */
      public int getNameLength() { return this.nameLength + 2; }
      public ImageData getImageData() { return this.imageData; }

      public ChatMessage(class_5348 message, String senderName, String internalSenderName) {
        // The display text is the sender name, a space, then the message. recordLikkopaleska
        // compares against this combined form.
        this.message = class_5348.method_29433(class_5348.method_29430(senderName),
            class_5348.method_29430(" "), message);
        this.senderName = senderName;
        this.internalSenderName = internalSenderName;
        // The name width comes from the client instance, so a message can only be built where that
        // instance exists.
        this.nameLength = class_310.method_1551().field_1772.method_1727(senderName);
      }
    }
  }
}
