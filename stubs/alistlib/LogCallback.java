// Stands in for alistlib.LogCallback of the gomobile-built Alist server library (an AAR not on Maven Central):
// receives the server's log lines.
package alistlib;

public interface LogCallback {
    void onLog(short level, long time, String message);
}
