/*
 * RxJava action that, on case 0, passes a RoomDatabase and a flowable observer to
 * RxRoom.Companion's d. On every other caseId it deletes the pass directory named by the key
 * string from a PassStore.
 */
package androidx.room;

import io.reactivex.functions.Action;

import cz.welnorex.portmonka.passes.persistence.PassStore;

public final class j implements Action {
    public final int caseId;
    public final Object target;
    public final Object key;

    /**
     * caseId comes first. The key holds the observer for case 0 or the directory String otherwise.
     */
    public j(int caseId, Object target, Object key) {
        this.caseId = caseId;
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        Object object;
        switch (this.caseId) {
            default: {
                object = (String)this.key;
                PassStore.Companion companion = PassStore.Companion;
                ((PassStore)this.target).deletePassDirectory((String)object);
                return;
            }
            case 0: 
        }
        object = this.key;
        object = (RxRoom$Companion$createFlowable$1$observer$1)object;
        RoomDatabase roomDatabase = (RoomDatabase)this.target;
        // Static call through a typed null receiver
        ((RxRoom.Companion) null).d(roomDatabase, (RxRoom$Companion$createFlowable$1$observer$1)object);
    }
}
