/*
 * Sends a win notification to the wrapper's bidding ad, with its CPM truncated to int.
 */
package app.mediation;

public final class WinNotifyRunnable implements Runnable {

  public final GdtAdWrapper ad;

  public WinNotifyRunnable(GdtAdWrapper ad) {
    this.ad = ad;
  }

  @Override
  public final void run() {
    ad.biddingAd.sendWinNotification((int) ad.getCpm());
  }
}
