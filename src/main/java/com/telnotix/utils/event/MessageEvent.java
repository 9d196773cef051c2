/*
 * Immutable EventBus payload that carries one string, set when the event is made.
 */
package com.telnotix.utils.event;

/**
 * EventBus 消息
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
