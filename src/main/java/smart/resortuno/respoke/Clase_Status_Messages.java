package smart.resortuno.respoke;

/**
 * Status of a stored chat message: received (its confirmation to the sender is pending), confirmed,
 * confirmation failed, not sent (the guest's message failed), or no change (keep the stored one).
 */
public class Clase_Status_Messages {
    public static final String STATUS_RECEIVED = "RECEIVED";
    public static final String STATUS_CONFIRM = "CONFIRM";
    public static final String STATUS_ERROR_CONFIRM = "ERROR_CONFIRM";
    public static final String STATUS_NO_SEND = "NO_SEND";
    public static final String STATUS_NO_CHAGE = "NO_CHANGE";
}
