// Stand-in for ImageChooserListener (shrunk com.kbeanie.imagechooser.a.f) of image-chooser-library, which no registry serves.
package com.kbeanie.imagechooser.a;

/** Called off the main thread once a chosen or captured image is resolved to a file. */
public interface f {

    /** onImageChosen */
    void a(c image);

    /** onError: the failure's exception text, e.g. "java.io.FileNotFoundException: ...". */
    void a(String reason);
}
