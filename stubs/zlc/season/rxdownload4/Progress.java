// Stand-in for RxDownload4's Progress (com.github.ssseasonnn:RxDownload is not served): bytes written so far and the total.
package zlc.season.rxdownload4;

public class Progress {

    private final long downloadSize;
    private final long totalSize;

    public Progress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * -1 when the server sent no Content-Length.
     */
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public String toString() {
        return "Progress{" + downloadSize + "/" + totalSize + "}";
    }
}
