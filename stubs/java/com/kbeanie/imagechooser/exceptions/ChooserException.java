// Stand-in for ChooserException of image-chooser-library (com.kbeanie.imagechooser.exceptions), which no registry serves.
package com.kbeanie.imagechooser.exceptions;

public class ChooserException extends Exception {

    public ChooserException(String message) {
        super(message);
    }

    public ChooserException(Throwable cause) {
        super(cause);
    }
}
