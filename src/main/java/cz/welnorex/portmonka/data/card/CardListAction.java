/*
 * Dispatches a one-argument call on kind, and the expected input type changes with it: a List of
 * stores for kind 0, a SQLiteConnection for kind 1, and a Map.Entry for any other value.
 */
package cz.welnorex.portmonka.data.card;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

import cz.welnorex.portmonka.data.rating.RatingDaoImpl;

import java.util.List;
import java.util.Map;

public final class CardListAction implements Function1 {
    public final int kind;
    /**
     * invoke casts this to CardRepositoryImpl for kind 0, RatingDaoImpl for kind 1, and
     * kotlin.collections.AbstractMap for any other kind; a mismatch throws ClassCastException.
     */
    public final Object target;

    public CardListAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                List toInsertStore = (List) input;
                return CardRepositoryImpl.insertStores((CardRepositoryImpl) this.target, toInsertStore);
            case 1:
                SQLiteConnection query = (SQLiteConnection) input;
                return RatingDaoImpl.queryRating((RatingDaoImpl) this.target, query);
            default:
                Map.Entry it = (Map.Entry) input;
                return kotlin.collections.AbstractMap.toString$lambda$0((kotlin.collections.AbstractMap) this.target, it);
        }
    }
}
