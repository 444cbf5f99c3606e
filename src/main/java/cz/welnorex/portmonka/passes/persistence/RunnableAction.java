/*
 * Runs one of two parameterless operations as an RxJava Action; $type decides what target must be.
 */
package cz.welnorex.portmonka.passes.persistence;

import io.reactivex.functions.Action;

import cz.welnorex.portmonka.designsystem.component.ActionThunk;

public final class RunnableAction implements Action {
  public final int $type;

  public final Object target;

  public RunnableAction(Object target, int $type) {
    this.$type = $type;
    this.target = target;
  }

  @Override
  public final void run() {
    // $type tells what kind of object target holds.
    switch ($type) {
      // Type 0 requires a PassStore and clears its passes directory; any other value requires an
      // ActionThunk.
      case 0:
        PassStore.clearPassesDirectory((PassStore) target);
        break;
      default:
        ((ActionThunk) target).invoke();
        break;
    }
  }
}
