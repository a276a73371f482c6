/*
 * Supplies the per-request session id; a null id leaves it out of the request.
 */
package com.dortatec.api;

/**
 * 会话管理
 * <p>
 */
public interface SessionProvider {
    String getSessionId();
}
