/*
 * Holds one boolean chosen at construction, so an event can report false as well as true.
 * setSynWeChat can change it later.
 */
package com.garrilix.common.bean.walk;

/**
 * WeChat data was synced.
 */
public class SynWeChatEvent {

    private boolean synWeChat;

    public SynWeChatEvent(boolean synWeChat) {
        this.synWeChat = synWeChat;
    }

    public boolean isSynWeChat() {
        return synWeChat;
    }

    public void setSynWeChat(boolean synWeChat) {
        this.synWeChat = synWeChat;
    }
}
