/*
 * RxJava action whose caseId picks which captured pair to run. Case 0 hands a RoomDatabase and an
 * observable observer to RxRoom.Companion's f. Every other caseId deletes a pass action from the
 * front page view model.
 */
package androidx.room;

import io.reactivex.functions.Action;

import cz.welnorex.portmonka.passes.model.enums.ActionType;
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;

public final class i implements Action {
    public final int caseId;
    public final Object target;
    public final Object action;

    /**
     * caseId comes first. The target is the database or view model and the action is the observer
     * or ActionType, matching the branch.
     */
    public i(int caseId, Object target, Object action) {
        this.caseId = caseId;
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        Object object;
        switch (this.caseId) {
            default: {
                object = (ActionType)this.action;
                FrontPageViewModel frontPageViewModel = (FrontPageViewModel)this.target;
                FrontPageViewModel.deletePassAction(frontPageViewModel, (ActionType)object);
                return;
            }
            case 0: 
        }
        object = this.action;
        object = (RxRoom$Companion$createObservable$1$observer$1)object;
        RoomDatabase roomDatabase = (RoomDatabase)this.target;
        // Static call through a typed null receiver
        ((RxRoom.Companion) null).f(roomDatabase, (RxRoom$Companion$createObservable$1$observer$1)object);
    }
}
