/*
 * Holds one establishment record from the search results: its id, names, image and logo ids,
 * address, coordinates, raw JSON nodes for app ids and destinations, and login settings. All
 * fields except ts_m are set through the one constructor. They are then read and changed through
 * plain getters and setters, and lists and JsonNodes are stored as the references given. ts is a
 * date-time string; getts_m parses it into epoch milliseconds on each call, apart from the stored
 * ts_m field, which only the setters write.
 */
package normerex.introdestination.search;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EstablishmentElastic {

	//General
	private int id_Establishment;
	
	//Descripcion
	private String name;
	private String name_en;
	/**
	 * Image ids are kept as boxed Integers in the list reference passed in.
	 */
	private ArrayList<Integer> images;
	private int id_logotipe;	private int id_small_logotipe;
	/**
	 * Text that getts_m expects in the pattern yyyy-MM-dd HH:mm:ss.
	 */
	private String ts;   
	private String descripcion;
	
	//Search
	private ArrayList<String> searchableName;
	private ArrayList<String> searchableDescription;
	
	//Address
	private String firstAddressLine;	private String secondAddressLine;	private String postalCode;
	private String country;			private String city;			private String region;	
	private String website;
	private String twitter_Url;
	
	//GeoLocation
	private Double latitud;	  	private Double longitud;
	
	/**
	 * Raw Jackson nodes kept without conversion. Readers must inspect the node type themselves.
	 */
	private JsonNode appIds;
	private JsonNode destinations;
	private int loginType;
	
	private int autologinRadio;
	/**
	 * Not a constructor parameter, so it stays 0 until setts_m or setTs_m is called. getTs_m
	 * returns it, but getts_m ignores it.
	 */
	private long ts_m;
	
	public EstablishmentElastic(int id_Establishment, String name, String name_en, ArrayList<Integer> images, int id_logotipe,
			int id_small_logotipe, String ts,String descripcion, ArrayList<String> searchableName,
			ArrayList<String> searchableDescription, String firstAddressLine, String secondAddressLine,
			String postalCode, String country, String city, String region, String website,
			String twitter_Url, Double latitud, Double longitud, JsonNode appIds, JsonNode destinations, int loginType, int autologinRadio) {
		
		this.id_Establishment = id_Establishment;
		//Descripcion
		this.name = name;
		this.name_en = name_en;
		this.images = images;
		//Principal
		this.id_logotipe = id_logotipe;
		this.id_small_logotipe = id_small_logotipe;
		this.ts = ts;	
		this.descripcion = descripcion;		
		//Search
		this.searchableName = searchableName;
		this.searchableDescription = searchableDescription;
		//Address
		this.firstAddressLine = firstAddressLine;		this.secondAddressLine = secondAddressLine;
		this.postalCode = postalCode;					this.country = country;			this.city = city;			this.region = region;	
		this.website = website;
		this.twitter_Url = twitter_Url;
		//GeoLocation
		this.latitud = latitud;			this.longitud = longitud;
		//Grupos y Aplicaciones
		this.appIds = appIds;
		this.destinations = destinations;
		this.loginType = loginType;
		this.autologinRadio = autologinRadio;
	      
	}
	
	// Milliseconds parsed from the ts string, 0 when it is missing or cannot be parsed
	public long getts_m(){
		Date date = null;
		long ts_m = 0;
		// Parses in the device's default time zone, so the same ts string can give different
		// millisecond values on devices set to different zones.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (ts != null){
			try{
				date = formatter.parse(this.ts);
			} catch (ParseException e){
				// A parse failure is only printed. date stays null and the method returns 0, the
				// same result as a null ts.
				e.printStackTrace();
			} 
			if (date != null) ts_m = date.getTime();
		}
		return ts_m;
	}
	
	/**
	 * Writes the same field as setTs_m. Neither setter changes what getts_m returns, since that
	 * value is computed from ts.
	 */
	public void setts_m(long ts_m) {
		this.ts_m = ts_m;
	}

	public int getId_Establishment() {
		return id_Establishment;
	}

	public void setId_Establishment(int id_Establishment) {
		this.id_Establishment = id_Establishment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public ArrayList<Integer> getImages() {
		return images;
	}

	public void setImages(ArrayList<Integer> images) {
		this.images = images;
	}

	public int getId_logotipe() {
		return id_logotipe;
	}

	public void setId_logotipe(int id_logotipe) {
		this.id_logotipe = id_logotipe;
	}

	public int getId_small_logotipe() {
		return id_small_logotipe;
	}

	public void setId_small_logotipe(int id_small_logotipe) {
		this.id_small_logotipe = id_small_logotipe;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	/**
	 * Returns the stored field, which can differ from getts_m if ts was changed after the field
	 * was set.
	 */
	public long getTs_m() {
		return ts_m;
	}

	public void setTs_m(long ts_m) {
		this.ts_m = ts_m;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public ArrayList<String> getSearchableName() {
		return searchableName;
	}

	public void setSearchableName(ArrayList<String> searchableName) {
		this.searchableName = searchableName;
	}

	public ArrayList<String> getSearchableDescription() {
		return searchableDescription;
	}

	public void setSearchableDescription(ArrayList<String> searchableDescription) {
		this.searchableDescription = searchableDescription;
	}

	public String getFirstAddressLine() {
		return firstAddressLine;
	}

	public void setFirstAddressLine(String firstAddressLine) {
		this.firstAddressLine = firstAddressLine;
	}

	public String getSecondAddressLine() {
		return secondAddressLine;
	}

	public void setSecondAddressLine(String secondAddressLine) {
		this.secondAddressLine = secondAddressLine;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getTwitter_Url() {
		return twitter_Url;
	}

	public void setTwitter_Url(String twitter_Url) {
		this.twitter_Url = twitter_Url;
	}

	/**
	 * Returns the boxed Double as stored, which may be null because the constructor accepts null.
	 * Unboxing it to a double would then throw a NullPointerException.
	 */
	public Double getLatitud() {
		return latitud;
	}

	public void setLatitud(Double latitud) {
		this.latitud = latitud;
	}

	public Double getLongitud() {
		return longitud;
	}

	public void setLongitud(Double longitud) {
		this.longitud = longitud;
	}

	public JsonNode getAppIds() {
		return appIds;
	}

	public void setAppIds(JsonNode appIds) {
		this.appIds = appIds;
	}

	public JsonNode getDestinations() {
		return destinations;
	}

	public void setDestinations(JsonNode destinations) {
		this.destinations = destinations;
	}

	public int getAutologinRadio() {
		return autologinRadio;
	}

	public void setAutologinRadio(int autologinRadio) {
		this.autologinRadio = autologinRadio;
	}
	
	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int login_type) {
		this.loginType = login_type;
	}
	
}
