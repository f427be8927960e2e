/*
 * Defers result.loadResult() to whichever executor runs it, returning the loaded value as the
 * task's result.
 */
package app.mediation;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

  public final ResultSource.Result result;

  public ResultCallable(ResultSource.Result result) {
    this.result = result;
  }

  @Override
  public final Object call() {
    return result.loadResult();
  }
}
