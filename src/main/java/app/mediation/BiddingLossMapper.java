package app.mediation;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

/**
 * The mediation SDK's loss reason as GDT's code: 1 price too low, 2 no ad, 10001 other.
 */
public final class BiddingLossMapper {
    public static int map(MediationConstant.BiddingLossReason reason) {
        switch (reason) {
            case LOW_PRICE:
                return 1;
            case NO_AD:
                return 2;
            default:
                return 10001;
        }
    }
}
