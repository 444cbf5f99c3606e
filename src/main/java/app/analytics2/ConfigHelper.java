/*
 * Answers per-package configuration questions from flags, the listener adapter and the config
 * store: an allowlist check, an instance-specific URL, and whether an app's event is sampled,
 * which needs both remote and package config and then passes on a threshold of 100, an explicit
 * allowance, or a hash bucket.
 */
package app.analytics2;

import android.net.Uri;
import android.text.TextUtils;

public final class ConfigHelper extends ConnectorBase {
    public ConfigHelper(ServiceConnector connector) {
        super(connector);
    }

    public static final boolean isAllowedPackage(String pkg) {
        String allowlist = (String) Flags.ALLOWED_PACKAGES.get(null);
        if (TextUtils.isEmpty(allowlist)) {
            return false;
        }

        // Entries are trimmed and compared ignoring case, so an allowlist "a.b, C.D" accepts
        // "c.d"; an empty or null flag accepts nothing.
        for (String s : allowlist.split(",")) {
            if (pkg.equalsIgnoreCase(s.trim())) {
                return true;
            }
        }

        return false;
    }

    public final String getAppSpecificUrl(String pkg) {

        ListenerAdapter adapter = connector.listenerAdapter;
        ServiceConnector.checkNotNull(adapter);

        String appInstanceId = adapter.getAppInstanceId(pkg);

        if (!TextUtils.isEmpty(appInstanceId)) {
            Uri baseUri = Uri.parse((String) Flags.APP_SPECIFIC_URL.get(null));
            // Only the authority changes: instance id "abc" and authority "h" give "abc.h", with
            // scheme and path kept.
            Uri appSpecificUri = baseUri.buildUpon().authority(appInstanceId + "." + baseUri.getAuthority()).build();
            return appSpecificUri.toString();
        }

        return (String) Flags.APP_SPECIFIC_URL.get(null);
    }

    public final boolean isEventSampled(String appId, String dimensions) {
        ListenerAdapter adapter = connector.listenerAdapter;
        ServiceConnector.checkNotNull(adapter);
        com.google.android.gms.internal.measurement.D1_2 remoteConfig = adapter.getRemoteConfig(appId);
        if (remoteConfig == null) {
            return false;
        }

        ConfigStore configStore = connector.configStore;
        ServiceConnector.checkNotNull(configStore);
        PackageConfig pc = configStore.getPackageConfig(appId);
        if (pc == null) {
             return false;
        }

        if (remoteConfig.L() &&
                remoteConfig.z().s() == 100) {
            return true;
        }

        ResultSender resultSender = ((MeasurementHub)this.hub).resultSender;
        MeasurementHub.checkAvailable(resultSender);
        boolean allowed = resultSender.isEventAllowed(appId, pc.getId());
        if (allowed) {
            return true;
        }

        // hashCode % 100 is negative for negative hashes, so Math.abs maps it into 0..99; a hash
        // of -250 gives -50, bucket 50, sampled only if remoteConfig.z().s() exceeds 50. Empty or
        // null dimensions are never sampled here.
        return !TextUtils.isEmpty(dimensions)
                && Math.abs(dimensions.hashCode() % 100) < remoteConfig.z().s();
    }
}
