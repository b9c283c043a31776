/*
 * Holds seven string values (phone, room, check-in, check-out, name, hotel id, booking id) that
 * are set together through the constructor and then read or replaced one by one through plain
 * getters and setters, with no checks or conversion.
 */
package smart.resortuno.mobileKey.Class;

public class Class_Indra_call {

    private String Phone;
    private String Room;
    private String Checkin;
    private String Checkout;
    private String Name;
    private String HotelId;
    private String BookingId;

    /**
     * Arguments are stored in the order given, with no validation, so null or empty values pass
     * straight through; callers must follow this positional order.
     */
    public Class_Indra_call(String phone, String room, String checkin, String checkout, String name, String hotelId, String bookingId) {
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
