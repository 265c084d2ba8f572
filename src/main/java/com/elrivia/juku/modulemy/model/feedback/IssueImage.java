/*
 * Pairs a local image path with an upload status, so a caller can track each image through
 * not-uploaded, failed and succeeded states by calling setStatus.
 */
package com.elrivia.juku.modulemy.model.feedback;

public class IssueImage {
    /**
     * The two failure-side states are negative and success is 100, but setStatus accepts any int,
     * so a caller may store other values such as progress.
     */
    public static final int STATUS_NOT_UPLOAD = -1;
    public static final int STATUS_FAIL_UPLOAD = -2;
    public static final int STATUS_SUCCESS_UPLOAD = 100;


    private String path;
    /**
     * Every new image starts as not uploaded; the constructor sets only the path.
     */
    private int status = STATUS_NOT_UPLOAD;


    public IssueImage(String path){
        setPath(path);
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
