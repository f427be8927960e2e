/*
 * Wraps ad.getValue() as a Callable so an executor can compute it later.
 */
package app.mediation;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {

  public final GdtAdWrapper ad;

  public ValueCallable(GdtAdWrapper ad) {
    this.ad = ad;
  }

  @Override
  public final Object call() {
    return ad.getValue();
  }
}
