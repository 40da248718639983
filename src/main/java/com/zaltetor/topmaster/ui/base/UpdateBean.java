/*
 * Read-only holder of a version-check reply: an error code, the current version string, whether
 * the update is forced, a description and an update URL.
 */
package com.zaltetor.topmaster.ui.base;

/**
 * Version update info.
 */
public class UpdateBean {

    private int error;
    private String current_Version;
    private boolean isForceUpdate;
    private String description;
    private String updateUrl;

    public int getError() {
        return error;
    }

    public String getCurrent_Version() {
        return current_Version;
    }

    /**
     * This boolean getter keeps the field's "is" prefix, so it is getIsForceUpdate rather than
     * isForceUpdate.
     */
    public boolean getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "error=" + error +
                ", current_Version='" + current_Version + '\'' +
                ", isForceUpdate=" + isForceUpdate +
                ", description='" + description + '\'' +
                ", updateUrl='" + updateUrl + '\'' +
                '}';
    }
}
