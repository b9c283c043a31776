package smart.resortuno.interfaces;

/**
 * Reply of a booking availability request, with the positions of the field (pos_array) and of
 * its value (pos_data) the request was made for.
 */
public interface NetworkInterfaceBooking {
    void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data);
}
