/*
 * Runs one of two tasks chosen by kind: 0 inserts a WidgetBaseTemplateEntity through the DAO's
 * adapter inside a Room transaction, and any other value returns a result for a request's app id,
 * or null without analytics storage consent.
 */
package app.storage;

import E1.G1_2;
import E1.H1_2;
import E1.e4_2;
import E1.o4_2;

import androidx.room.RoomDatabase;

import app.story.WidgetBaseTemplateEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DataCallable implements Callable {
    // Selects which of the two tasks call() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller picks kind, so first and second must match the casts in call(): the DAO and
     * entity for 0, the connector and request otherwise.
     */
    public DataCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                WidgetTemplateDao widgetTemplateDao = (WidgetTemplateDao) this.first;
                RoomDatabase roomDatabase = widgetTemplateDao.database;
                roomDatabase.beginTransaction();
                try {
                    widgetTemplateDao.insertAdapter.insert((WidgetBaseTemplateEntity) this.second);
                    // Success is marked only after insert returns. If insert throws,
                    // endTransaction rolls the insert back.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                o4_2 bundleRequest = (o4_2) this.second;
                String appId = bundleRequest.a;
                e1.o_2.h(appId);
                e4_2 serviceConnector = (e4_2) this.first;
                H1_2 storageConsent = serviceConnector.n0(appId);
                G1_2 analyticsStorage = G1_2.ANALYTICS_STORAGE;
                // Both the consent stored for the app id and the consent carried by the request
                // must allow analytics storage, or null is returned.
                if (!storageConsent.k(analyticsStorage) || !H1_2.e(100, bundleRequest.F).k(analyticsStorage)) {
                    serviceConnector.c().w.a("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                return serviceConnector.f0(bundleRequest).d();
            }
        }
    }
}
