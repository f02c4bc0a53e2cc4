/*
 * Process-wide list of recorded paths. CopyOnWriteArrayList lets one thread record while another
 * iterates without ConcurrentModificationException. getPaths returns the live list, so callers see
 * later entries and can modify it.
 */
package com.nordetia.jubaosdk.wap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImageSaveTracker {
    private static final ImageSaveTracker INSTANCE = new ImageSaveTracker();

    private final List<String> paths = new CopyOnWriteArrayList<>();

    public static ImageSaveTracker getInstance() {
        return INSTANCE;
    }

    public void record(String path) {
        paths.add(path);
    }

    public List<String> getPaths() {
        return paths;
    }
}
