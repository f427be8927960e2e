/*
 * Sends a loss notification with the stored reason to the wrapper's bidding ad, passing 0 and null
 * otherwise.
 */
package app.mediation;

public final class LossNotifyRunnable implements Runnable {

  public final GdtAdWrapper ad;
  public final int reason;

  public LossNotifyRunnable(GdtAdWrapper ad, int reason) {
    this.ad = ad;
    this.reason = reason;
  }

  @Override
  public final void run() {
    ad.biddingAd.sendLossNotification(0, reason, null);
  }
}
