package normerex.introdestination.search;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

/**
 * One node of the destination tree (a region or a leaf destination), as read from the
 * destinations reply; childs is the raw node of its sub-destinations.
 */
public class Destination {

	private int fatherDestination;
	private int id;
	private int status;
	private String ts;
	private String name;
	private ArrayList<Integer> images;
	private double latitude;
	private double longitude;
	private boolean hasChilds;
	private JsonNode childs;

	public Destination(int fatherDestination, int id, int status, String ts, String name, ArrayList<Integer> images,
			double latitude, double longitude, boolean hasChilds, JsonNode childs) {
		this.fatherDestination = fatherDestination;
		this.id = id;
		this.status = status;
		this.ts = ts;
		this.name = name;
		this.images = images;
		this.latitude = latitude;
		this.longitude = longitude;
		this.hasChilds = hasChilds;
		this.childs = childs;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Integer> getImages() {
		return images;
	}

	public boolean isHasChilds() {
		return hasChilds;
	}
}
