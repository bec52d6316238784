/*
 * Holds text messages, each with a countdown in caller-chosen time units. Callers add messages,
 * read the front one for display, and call updateTime with the elapsed time so that expired
 * messages drop out.
 */
package cc.fendevo.astraglossa.client.screens;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public class TimedMessages {
    List<TimedMessage> messages = new LinkedList<>();

    public TimedMessages addMessage(String message, float time) {
        // Inserting at the head and then doing a stable sort keeps the newest message first among
        // messages of equal urgency.
        messages.addFirst(new TimedMessage(message, time));
        Collections.sort(messages);
        return this;
    }

    public TimedMessage getFirst() {
        // Returns the shared EMPTY sentinel instead of null, so callers can read its message
        // without a null check.
        if (messages.isEmpty())
            return TimedMessage.EMPTY;
        return messages.getFirst();
    }

    public TimedMessages removeMessages(String message) {
        return this.removeMessages(element -> element.message.equals(message));
    }

    public TimedMessages updateTime(float removedTime) {
        // Expired entries are removed after the loop, because removing them during the for-each
        // would throw ConcurrentModificationException. For example, times 1.0 and 3.0 with
        // removedTime 1.5 leave one message at 1.5.
        boolean timerFinished = false;
        for (TimedMessage message : this.messages) {
            message.time -= removedTime;
            if (message.time <= 0)
                timerFinished = true;
        }
        if (timerFinished)
            this.removeMessages(element -> element.time <= 0);
        return this;
    }

    public TimedMessages removeMessages(Predicate<TimedMessage> predicate) {
        this.messages.removeIf(predicate);
        return this;
    }

    public static class TimedMessage implements Comparable<TimedMessage> {
        String message;
        Float time;
        boolean urgent;

        public static TimedMessage EMPTY = new TimedMessage("", 0);

        public TimedMessage(String message, float time) {
            this.message = message;
            this.time = time;
            this.urgent = false;
        }

        public String message() {
            return message;
        }

        @Override
        public int compareTo(@NotNull TimedMessages.TimedMessage other) {
            // An urgent message compares greater than a non-urgent one, so sorting places urgent
            // messages after non-urgent ones.
            if (this.urgent == other.urgent)
                return 0;
            return this.urgent ? 1 : -1;
        }
    }
}
