/* Replacement for the rate-dialog library's ShowMode (the library is not served here): what canShowAfter counts. */
package mrz07.com.betterratedialog;

public enum ShowMode {
    LAUNCH_TIMES
}
