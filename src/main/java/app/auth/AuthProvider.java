/*
 * Declares one method, getAuthObservable, returning a j from the implementing provider.
 */
package app.auth;

import z2.j;

public interface AuthProvider {
    j getAuthObservable();
}
