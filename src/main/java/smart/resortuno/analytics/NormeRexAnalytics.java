/*
 * Holds string constants for analytics screen names, categories, event names, screen data keys and
 * social network domains, and declares no methods. As compile-time constants, their values are
 * copied into each class that reads them, so changing one requires recompiling those classes.
 */
package smart.resortuno.analytics;

//Constantes para screens en analytics CLUB MED
public class NormeRexAnalytics {

	//SetScreen name
	public static final String START_NORMEREX_SCREENNAME_ANALYTICS = "Start";
	/**
	 * Values mix camelCase ("pleLogin") with space-separated lowercase ("request list"), and each
	 * is used exactly as written.
	 */
	public static final String PRELOGIN_NORMEREX_SCREENNAME_ANALYTICS = "pleLogin";
	public static final String WELCOMEPAGEPLE_NORMEREX_SCREENNAME_ANALYTICS = "welcomePagePle";
	public static final String FACEBOOK_NORMEREX_SCREENNAME_ANALYTICS = "facebook";
	public static final String TRIPADVISOR_NORMEREX_SCREENNAME_ANALYTICS = "tripadvisor";
	public static final String INSTAGRAM_NORMEREX_SCREENNAME_ANALYTICS = "instagram";
	public static final String PROGRAM_NORMEREX_SCREENNAME_ANALYTICS = "program";
	/**
	 * Spaces and case are part of the value, so "request list" and "requestList" are different
	 * strings.
	 */
	public static final String REQUESTLIST_NORMEREX_SCREENNAME_ANALYTICS = "request list";
	public static final String REQUESTSUMMARY_NORMEREX_SCREENNAME_ANALYTICS = "request summary";
	public static final String SERVICEREQUEST_NORMEREX_SCREENNAME_ANALYTICS = "service request";
	public static final String STARTSEARCHBAR_NORMEREX_SCREENNAME_ANALYTICS = "startSearchBar";
	public static final String INFORESEARCH_NORMEREX_SCREENNAME_ANALYTICS = "info research";
	public static final String DESTINATIONSPAGE1_NORMEREX_SCREENNAME_ANALYTICS = "destinationsPage1";
	public static final String DESTINATIONSPAGE2_NORMEREX_SCREENNAME_ANALYTICS = "destinationsPage2";
	public static final String CONNEXION_NORMEREX_SCREENNAME_ANALYTICS = "connexion";
	public static final String PROFILE_NORMEREX_SCREENNAME_ANALYTICS = "profile";
	public static final String PARAMETERS_NORMEREX_SCREENNAME_ANALYTICS = "parameters";
	public static final String RESORTSTARTPAGE_NORMEREX_SCREENNAME_ANALYTICS = "resort start page";
	public static final String DESTINATIONSMAP_NORMEREX_SCREENNAME_ANALYTICS = "destinationsMap";
	public static final String NOTIFICATIONLIST_NORMEREX_SCREENNAME_ANALYTICS = "notification list";
	public static final String MAPLIST_NORMEREX_SCREENNAME_ANALYTICS = "map list";
	public static final String ACTIVITYLIST_NORMEREX_SCREENNAME_ANALYTICS = "activity list";
	public static final String WELCOMEPAGE_NORMEREX_SCREENNAME_ANALYTICS = "welcomePage";
	/**
	 * The two loading names differ only in the digit after " /", and they start with an uppercase
	 * letter, unlike most screen names here.
	 */
	public static final String LOADINGRESORT1_NORMEREX_SCREENNAME_ANALYTICS = "Loading resort /1";
	public static final String LOADINGRESORT2_NORMEREX_SCREENNAME_ANALYTICS = "Loading resort /2";
	public static final String INTRORESORT_NORMEREX_SCREENNAME_ANALYTICS = "Intro Resort";
	public static final String EVENT_NORMEREX_SCREENNAME_ANALYTICS = "event";
	/**
	 * Same value as GCU_NORMEREX_APPSECTION_ANALYTICS in the category group below.
	 */
	public static final String GCU_NORMEREX_SCREENNAME_ANALYTICS = "gcu";
	

	
	//ANALYTICS category
	public static final String WELCOME_NORMEREX_APPSECTION_ANALYTICS =  "welcome";
	public static final String PERSONALSPACEPAGE_NORMEREX_APPSECTION_ANALYTICS =  "personalSpacePage";
	/**
	 * This is the same literal as the "gcu" screen name above. Java interns identical literals, so
	 * both fields hold the same String object and compare equal with == as well as equals.
	 */
	public static final String GCU_NORMEREX_APPSECTION_ANALYTICS =  "gcu";
	public static final String EVENTPAGE_NORMEREX_APPSECTION_ANALYTICS =  "eventPage";
	public static final String PROGRAMPAGE_NORMEREX_APPSECTION_ANALYTICS =  "programPage";
	public static final String SOCIALNETWORKPAGE_NORMEREX_APPSECTION_ANALYTICS =  "socialNetworkPage";
	public static final String MAP_NORMEREX_APPSECTION_ANALYTICS =  "map";
	public static final String SERVICEPAGE_NORMEREX_APPSECTION_ANALYTICS =  "servicePage";
	public static final String DRESSCODE_NORMEREX_APPSECTION_ANALYTICS =  "dressCodePage";
	public static final String CATEGORYPAGE_NORMEREX_APPSECTION_ANALYTICS =  "categoryPage";
	/**
	 * This value, "resort homepage", is distinct from the screen name "resort start page".
	 */
	public static final String RESORTHOMEPAGE_NORMEREX_APPSECTION_ANALYTICS =  "resort homepage";
	public static final String SEARCHBAR_NORMEREX_APPSECTION_ANALYTICS  =  "search bar";
	public static final String RESORT_NORMEREX_APPSECTION_ANALYTICS =  "resort";
	
	
	//ANALYTICS event
	public static final String LOGIN_NORMEREX_EVENTNAME_ANALYTICS =  "login";
	public static final String SCREEN_ECLUBMED_EVENTNAME_ANALYTICS =  "screen";
	public static final String PLELOGIN_NORMEREX_EVENTNAME_ANALYTICS =  "ple login";
	public static final String VILLAGELOGIN_NORMEREX_EVENTNAME_ANALYTICS = "village login";	
	
	//Screen data
	public static final String APPNAME_SCREEN_NORMEREX_ANALYTICS = "appName";
	/**
	 * Although listed under screen data, its name marks a user property. Its value is a camelCase
	 * key like the others in this group.
	 */
	public static final String CLIENTID_USERPROPERTY_NORMEREX_ANALYTICS = "clientId";
	public static final String APPVERSION_SCREEN_NORMEREX_ANALYTICS =  "appVersion";
	public static final String APPSECTION_SCREEN_NORMEREX_ANALYTICS =  "appSection";
	public static final String LANGUAGE_SCREEN_NORMEREX_ANALYTICS =  "language";
	public static final String VILLAGELOGINSTATE_SCREEN_NORMEREX_ANALYTICS = "villageLoginState";		
	public static final String ENVIRONMENT_SCREEN_NORMEREX_ANALYTICS =  "environment";
	public static final String RESORTCODE_SCREEN_NORMEREX_ANALYTICS =  "resortCode";
	/**
	 * This is the only key in the group that starts with uppercase letters ("PLELoginState"), so
	 * it must be used with that exact case.
	 */
	public static final String PLELOGINSTATE_SCREEN_NORMEREX_ANALYTICS =  "PLELoginState";
	public static final String SCREENNAME_SCREEN_NORMEREX_ANALYTICS =  "screenName";
	/**
	 * It sits with the screen data keys but uses an underscore ("login_type") rather than
	 * camelCase.
	 */
	public static final String LOGINTYPE_NORMEREX_EVENTNAME_ANALYTICS = "login_type";
	
	//Social network
	public static final String FACEBOOK_ANALYTICS = "facebook.com";
	/**
	 * Values in this group are bare domains such as "tripadvisor.com". They differ from the screen
	 * names above such as "tripadvisor", which lack the domain suffix.
	 */
	public static final String TRIPADVISOR_ANALYTICS = "tripadvisor.com";
	public static final String INSTAGRAM_ANALYTICS = "instagram.com";
	
	
}
