// Stand-in for ChosenImage (shrunk com.kbeanie.imagechooser.a.c) of image-chooser-library, which no registry serves.
package com.kbeanie.imagechooser.a;

public class c {
    private final String filePathOriginal;

    public c(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    /** getFilePathOriginal */
    public String a() {
        return filePathOriginal;
    }
}
