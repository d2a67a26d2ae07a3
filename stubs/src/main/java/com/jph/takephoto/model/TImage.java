package com.jph.takephoto.model;

/**
 * Stand-in for TImage of the TakePhoto library (com.jph.takephoto), which no registry serves: one
 * picked image, by its file path.
 */
public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
