package com.nordetia.jubaosdk.wap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 记录本次运行保存过的图片路径
 */
public final class ImageSaveTracker {

    private static final ImageSaveTracker INSTANCE = new ImageSaveTracker();

    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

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
