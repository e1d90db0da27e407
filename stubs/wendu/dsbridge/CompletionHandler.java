/* Stand-in for DSBridge's CompletionHandler: how a bridged method answers the page's call when it is done. */
package wendu.dsbridge;

/**
 * This stub declares only complete(T), while DSBridge's handler also has complete() and
 * setProgressData.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
