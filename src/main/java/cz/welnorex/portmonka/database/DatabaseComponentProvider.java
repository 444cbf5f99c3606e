/*
 * Produces one of two components each time it is invoked. Kind 0 builds a new SegmentDaoImpl on
 * the owner, cast to PortmonkaDatabase_Impl, so every call yields a fresh DAO. Any other kind
 * returns PassMessageHandler.buildPayloadAdapter for the owner, cast to PassMessageHandler. The
 * owner's class must match kind or the cast fails.
 */
package cz.welnorex.portmonka.database;

import cz.welnorex.portmonka.data.promo.SegmentDaoImpl;
import cz.welnorex.portmonka.messaging.PassMessageHandler;

import kotlin.jvm.functions.Function0;

public final class DatabaseComponentProvider implements Function0 {
    // 0 creates the segment DAO for the database, anything else builds the message payload adapter.
    public final int kind;
    public final Object owner;

    public DatabaseComponentProvider(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                return new SegmentDaoImpl((PortmonkaDatabase_Impl) owner);
            }
            default: {
                return PassMessageHandler.buildPayloadAdapter((PassMessageHandler) owner);
            }
        }
    }
}
