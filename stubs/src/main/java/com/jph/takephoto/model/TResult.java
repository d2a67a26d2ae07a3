package com.jph.takephoto.model;

import java.util.ArrayList;

/**
 * Stand-in for TResult of the TakePhoto library (com.jph.takephoto), which no registry serves: the
 * images one pick handed back.
 */
public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public TResult(TImage image) {
        images.add(image);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
