package smart.resortuno.mobileKey.Class;

/**
 * Check-in settings of the establishment as Manager_Key_Master.LoadCheckInProvider reads them from
 * the "checkIn" node.
 */
public class Class_CheckIn {

    private boolean hasCheckIn;
    private boolean hasMobileKeyIntegration;
    private String mobileKeyProvider;

    public Class_CheckIn(boolean hasCheckIn, boolean hasMobileKeyIntegration, String mobileKeyProvider) {
        this.hasCheckIn = hasCheckIn;
        this.hasMobileKeyIntegration = hasMobileKeyIntegration;
        this.mobileKeyProvider = mobileKeyProvider;
    }
}
