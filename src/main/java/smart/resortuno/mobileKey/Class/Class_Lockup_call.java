/*
 * Carries the same seven string values as Class_Indra_call (phone, room, check-in, check-out,
 * name, hotel id, booking id), set together in the constructor and exposed through unchecked
 * getters and setters.
 */
package smart.resortuno.mobileKey.Class;

public class Class_Lockup_call {

    /**
     * Fields stay null until the constructor or a setter fills them.
     */
    private String Phone;
    private String Room;
    private String Checkin;
    private String Checkout;
    private String Name;
    private String HotelId;
    private String BookingId;

    /**
     * Values are stored as given in this positional order, without validation; nulls stay null and
     * nothing is parsed or trimmed.
     */
    public Class_Lockup_call(String phone, String room, String checkin, String checkout, String name, String hotelId, String bookingId) {
        Phone = phone;
        Room = room;
        Checkin = checkin;
        Checkout = checkout;
        Name = name;
        HotelId = hotelId;
        BookingId = bookingId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getRoom() {
        return Room;
    }

    public void setRoom(String room) {
        Room = room;
    }

    public String getCheckin() {
        return Checkin;
    }

    public void setCheckin(String checkin) {
        Checkin = checkin;
    }

    public String getCheckout() {
        return Checkout;
    }

    public void setCheckout(String checkout) {
        Checkout = checkout;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHotelId() {
        return HotelId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }
}
