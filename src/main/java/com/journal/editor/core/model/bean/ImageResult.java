package com.journal.editor.core.model.bean;

/**
 * A loaded image: the path of its file.
 */
public class ImageResult {

    public final String path;

    public ImageResult(String path) {
        this.path = path;
    }
}
