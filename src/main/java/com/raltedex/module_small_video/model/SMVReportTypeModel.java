package com.raltedex.module_small_video.model;

public class SMVReportTypeModel {
    private String name;

    public String getName() {
        return name;
    }

    /**
     * 菜单以toString显示条目
     */
    @Override
    public String toString() {
        return name;
    }
}
