/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.dortatec.api.exception;

public class EmptyResponseException extends RuntimeException {
  public EmptyResponseException(String message) {
    super(message);
  }
}
