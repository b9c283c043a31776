/*
 * Describes one digital key (id, status, room, check-in and check-out dates, serial number and
 * token) as a Jackson-mapped bean; Function_MobailKey serializes it to JSON to hand it to the key
 * detail screen and reads it back with ObjectMapper.readValue.
 */
package smart.resortuno.mobileKey.Class;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Class_Keys
{
	@JsonProperty("id_key")
	private int id_key;

	@JsonProperty("status")
	private String status;

	@JsonProperty("room_name")
	private String room_name;

	@JsonProperty("checkindate")
	private String checkindate;

	@JsonProperty("checkoutdate")
	private String checkoutdate;

	@JsonProperty("serial_number")
	private String serial_number;

	@JsonProperty("token")
	private String token;

	/**
	 * Argument order differs from field order: both dates come first, then id_key, room_name,
	 * status, serial_number and token, so positional callers must follow this signature; each
	 * parameter carries the same JSON name as its field.
	 */
	public Class_Keys (@JsonProperty("checkindate") String checkindate,
					   @JsonProperty("checkoutdate") String checkoutdate,
					   @JsonProperty("id_key") int id_key,
					   @JsonProperty("room_name") String room_name,
					   @JsonProperty("status") String status,
					   @JsonProperty("serial_number") String serial_number,
					   @JsonProperty("token") String token)
	{
		this.id_key 		= id_key;
		this.status 		= status;
		this.room_name 		= room_name;
		this.checkindate 	= checkindate;
		this.checkoutdate 	= checkoutdate;
		this.serial_number 	= serial_number;
		this.token 			= token;
	}

	public int getId_key()
	{
		return id_key;
	}

	public void setId_key ( @JsonProperty("id_key") int id_key )
	{
		this.id_key = id_key;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus ( @JsonProperty("status") String status )
	{
		this.status = status;
	}

	public String getRoom_name()
	{
		return room_name;
	}

	public void setRoom_name ( @JsonProperty("room_name") String room_name )
	{
		this.room_name = room_name;
	}

	public String getCheckindate()
	{
		return checkindate;
	}

	public void setCheckindate ( @JsonProperty("checkindate") String checkindate )
	{
		this.checkindate = checkindate;
	}

	public String getCheckoutdate()
	{
		return checkoutdate;
	}

	public void setCheckoutdate ( @JsonProperty("checkoutdate") String checkoutdate )
	{
		this.checkoutdate = checkoutdate;
	}

	public String getSerial_number ()
	{
		return serial_number;
	}

	public void setSerial_number ( String serial_number )
	{
		this.serial_number = serial_number;
	}

	public String getToken ()
	{
		return token;
	}

	public void setToken ( String token )
	{
		this.token = token;
	}
}
