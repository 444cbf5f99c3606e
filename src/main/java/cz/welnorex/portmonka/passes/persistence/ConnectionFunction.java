/*
 * Wraps one of two PassDaoImpl queries on a SQLite connection as a one-argument function that
 * carries the name and DAO.
 */
package cz.welnorex.portmonka.passes.persistence;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class ConnectionFunction implements Function1 {
  public final int $type;

  public final String name;

  public final PassDaoImpl database;

  public ConnectionFunction(String name, PassDaoImpl database, int $type) {
    this.$type = $type;
    this.name = name;
    this.database = database;
  }

  @Override
  public final Object invoke(Object p1) {
    // $type selects which query runs on the given connection.
    switch ($type) {
      // Type 0 runs queryPassEntity; every other value, not only 1, runs findPassEntityByUuid. A
      // non-connection argument throws ClassCastException.
      case 0:
        return PassDaoImpl.queryPassEntity(name, database, (SQLiteConnection) p1);
      default:
        return PassDaoImpl.findPassEntityByUuid(name, database, (SQLiteConnection) p1);
    }
  }
}
