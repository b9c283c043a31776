/*
 * Holds the fields of one menu entry as given to the constructor, and each can be read and
 * replaced through a getter and setter pair. The Context and the options JsonNode are kept
 * together so that getMenuItemInterno can pass both to FuncionesAnalytics.getMenusNivelInterno and
 * get back the entries nested under this one.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.analytics.FuncionesAnalytics;

public class MenuItem {

	private int cmsModule;

	private boolean group;

	private int itemId;

	private int itemType;

	private String label;

	private String labelTracking;

	private int serviceId;

	private int serviceType;

	/**
	 * Source for the nested entries, so replacing it with setOptions changes what
	 * getMenuItemInterno builds on its next call.
	 */
	private JsonNode options;

	/**
	 * Set only by the constructor and never exposed. Its sole use is as the second argument when
	 * nested entries are built.
	 */
	private Context contexto;

	private int id_position;

	private int Imagen_ID;

	/**
	 * The parameters come in a different order from the fields: contexto and id_position lead and
	 * Imagen_ID is last, so positional calls must follow this signature.
	 */
	public MenuItem(Context contexto, int id_position, int cmsModule,
			boolean group, int itemId, int itemType, String label,
			String labelTracking, int serviceId, int serviceType,
			JsonNode options, int Imagen_ID) {

		this.cmsModule = cmsModule;
		this.group = group;
		this.itemId = itemId;
		this.itemType = itemType;
		this.label = label;
		this.labelTracking = labelTracking;
		this.serviceId = serviceId;
		this.serviceType = serviceType;
		this.options = options;
		this.contexto = contexto;
		this.id_position = id_position;
		this.Imagen_ID = Imagen_ID;
	}

	public String getLabelTracking() {
		return labelTracking;
	}

	public void setLabelTracking(String labelTracking) {
		this.labelTracking = labelTracking;
	}

	public int getImagen_ID() {
		return Imagen_ID;
	}

	public void setImagen_ID(int imagen_ID) {
		this.Imagen_ID = imagen_ID;
	}

	public int getIdPosition() {
		return id_position;
	}

	public void setIdPosition(int idposition) {
		this.id_position = idposition;
	}

	public int getCmsModule() {
		return cmsModule;
	}

	public void setCmsModule(int cmsModule) {
		this.cmsModule = cmsModule;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public JsonNode getOptions() {
		return options;
	}

	public void setOptions(JsonNode options) {
		this.options = options;
	}

	/**
	 * Builds a new list on every call from the current options rather than returning a stored one.
	 */
	public ArrayList<MenuItem> getMenuItemInterno() {
		return FuncionesAnalytics.getMenusNivelInterno(options, contexto);
	}
}
