// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): an answer that carries a status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
