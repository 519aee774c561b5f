/*
 * Stand-in for OkGo's Progress (com.lzy.okgo; not served by any Maven registry): the state of a
 * download as handed to a DownloadListener.
 */
package com.lzy.okgo.model;

public class Progress {
    /** bytes written so far */
    public long currentSize;
    /** total bytes, -1 while unknown */
    public long totalSize = -1;
    /** bytes per second */
    public long speed;
    /** currentSize / totalSize, 0..1 */
    public float fraction;
    /** the file written to */
    public String filePath;
    /** why the download failed, set before onError */
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", filePath=" + filePath + ", exception=" + exception + "}";
    }
}
