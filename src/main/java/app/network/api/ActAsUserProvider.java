/*
 * ActAsUserInterceptor reads this on each request: whether to act as another user, and with which
 * id.
 */
package app.network.api;

public interface ActAsUserProvider {
    boolean isActAsUserEnabled();
    long getUserId();
}
