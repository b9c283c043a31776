/*
 * Translates establishment ids into Lumiplan station ids, and module type codes into analytics
 * labels, with fixed int tables held in switch statements. Inputs without a case fall back to -1
 * or an empty string.
 */
package smart.resortuno.lumiplan;

public class FuncionesLumiplan {

	/**
	 * Module type codes that getAnalyticsModuleLumiplan turns into labels.
	 */
	public static final int TIPOMETEO = 1;
	public static final int TIPOWEB = 2;
	public static final int TIPOSKIMAP = 3;
	public static final int TIPOLIFTS = 4;

	//VARIABLES ID's ESTABLECIMIENTOS WEB

	static final int id_gran_massif = 1085;
	/**
	 * These ids are used as switch case labels, so they must stay compile-time constants and stay
	 * distinct from each other, because a duplicate case value does not compile.
	 */
	static final int id_Les_Arcs_Extreme = 886;
	static final int id_La_Plagne = 895;
	static final int id_valmorelwinter = 361;
	static final int id_thevalmorel = 362;
	static final int id_Serre_Chevalier = 863;
	static final int id_Cervinia = 867;
	static final int id_valthorens = 24;
	static final int id_valdisere = 374;
	static final int id_tigneval = 376;
	static final int id_peisey = 380;

	//VARIABLES ID's ESTACIONES LUMIPLAN

	public static final int STATIN_GRAN_MASSIF = 89;
	/**
	 * Station values are only returned, never switched on, so two stations may share a number.
	 */
	public static final int STATION_LES_ARCS_EXTREME = 3773;
	public static final int STATION_LAPLAGNE = 3775;
	public static final int STATION_VALMOREL = 37;
	public static final int STATION_SERRE_CHEVALIER = 82;
	public static final int STATION_CERVINIA = 75;
	public static final int STATION_VAL_THORENS = 34;
	public static final int STATION_VAL_D_ISERE = 66;
	public static final int STATION_TIGNES = 43;
	public static final int STATION_PEISEY = 3773;

	/**
	 * Returns the station for an establishment, or -1 when no case matches. For example, both 361
	 * and 362 give 37, while an unlisted id such as 100 keeps the -1 it started with.
	 */
	public static int getIdLumiplanComplex(int id_complex){
		int id_lumiplan_station = -1;

		switch (id_complex) {
			case id_thevalmorel:
			case id_valmorelwinter:
				id_lumiplan_station = STATION_VALMOREL;
				break;
			case id_Les_Arcs_Extreme:
				id_lumiplan_station = STATION_LES_ARCS_EXTREME;
				break;
			case id_La_Plagne:
				id_lumiplan_station = STATION_LAPLAGNE;
				break;
			case id_Serre_Chevalier:
				id_lumiplan_station = STATION_SERRE_CHEVALIER;
				break;
			case id_Cervinia:
				id_lumiplan_station = STATION_CERVINIA;
				break;
			case id_valthorens:
				id_lumiplan_station = STATION_VAL_THORENS;
				break;
			case id_valdisere:
				id_lumiplan_station = STATION_VAL_D_ISERE;
				break;
			case id_tigneval:
				id_lumiplan_station = STATION_TIGNES;
				break;
			case id_peisey:
				id_lumiplan_station = STATION_PEISEY;
				break;
			case id_gran_massif:
				id_lumiplan_station = STATIN_GRAN_MASSIF;
				break;
		}

		return id_lumiplan_station;
	}

	/**
	 * Returns the label for a module code, for example 3 gives "SKIMAP". Any code outside 1 to 4
	 * returns an empty string, never null.
	 */
	public static String getAnalyticsModuleLumiplan(int modulo){
		String analytics_module = "";
		switch(modulo){
			case TIPOMETEO:
				analytics_module = "METEO";
				break;
			case TIPOWEB:
				analytics_module = "WEB";
				break;
			case TIPOSKIMAP:
				analytics_module = "SKIMAP";
				break;
			case TIPOLIFTS:
				analytics_module = "LIFTS";
				break;
		}
		return analytics_module;
	}

}
