/*
 * Runs UserDaoImpl.updateTokensBase on a supplied SQLiteConnection with a captured user id and two
 * string values. The function's result does not come from the update; it is the captured id, boxed
 * as a Long.
 */
package cz.welnorex.portmonka.data.user;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class UserUpdateTransaction implements Function1 {
    public final UserDaoImpl repository;
    public final long userId;
    public final String primaryValue;
    public final String secondaryValue;

    public UserUpdateTransaction(UserDaoImpl repository, long userId, String primaryValue, String secondaryValue) {
        super();
        this.repository = repository;
        this.userId = userId;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final Object invoke(final Object o) {
        final SQLiteConnection it = (SQLiteConnection) o;
        UserDaoImpl.updateTokensBase(
                this.repository,
                this.userId,
                this.primaryValue,
                this.secondaryValue,
                it);
        // Whatever the update routine produces is discarded, so callers receive back exactly the
        // id they passed to the constructor.
        return this.userId;
    }
}
