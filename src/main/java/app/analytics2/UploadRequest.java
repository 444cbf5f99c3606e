/*
 * Holder whose final fields carry a name, a header map, a ClientType request and a listener as one
 * upload request.
 */
package app.analytics2;

import java.util.Map;

public final class UploadRequest {
    public final String name;
    public final Map headers;
    public final ClientType request;
    public final com.google.android.gms.internal.measurement.z2 listener;

    public UploadRequest(String name, Map headers, ClientType request, com.google.android.gms.internal.measurement.z2 listener) {
        this.name = name;
        this.headers = headers;
        this.request = request;
        this.listener = listener;
    }
}
