package app.mediation;

/**
 * Reports a bidding win with the bid's CPM.
 */
public final class WinNotificationTask implements Runnable {

    public final AdBid bidInfo;

    public WinNotificationTask(AdBid bidInfo) {
        this.bidInfo = bidInfo;
    }

    @Override
    public final void run() {
        // The cast to int drops any fractional part of the CPM, so 12.9 is sent as 12.
        bidInfo.notifier.sendWinNotification((int) bidInfo.getCpm());
    }
}
