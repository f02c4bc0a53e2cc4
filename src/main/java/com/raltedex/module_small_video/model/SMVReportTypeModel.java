/*
 * A report reason whose toString returns its name, so lists can display it directly.
 */
package com.raltedex.module_small_video.model;

public class SMVReportTypeModel {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
