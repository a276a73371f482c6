/*
 * Holds the type of a push message, fixed when the object is constructed.
 */
package com.dortatec.app.messages.push.extras;

/**
 * 车辆进出场推送事件.
 */
public class PushExtras {

    /**
     * 推送消息类型
     */
    public final String type;

    public PushExtras(String type) {
        this.type = type;
    }
}
