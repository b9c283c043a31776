/*
 * Keeps one process-wide Google Analytics tracker in static fields and sends screen views and
 * events through it. iniTrackerAnalytics builds the GoogleAnalytics instance and the tracker from
 * a property ID, and saves that ID in shared preferences. The tracker can still be null, for
 * example in a new process. getDefaultTracker then rebuilds it from the saved ID. The screen,
 * event and clear methods call getDefaultTracker first, so they send nothing until some ID has
 * been saved. Screen names are set on the shared tracker and stay attached to later hits until
 * replaced or cleared, while flags in Clase_Configuracion decide whether hits leave the device.
 */
package smart.resortuno.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * Suppresses lint's newer-API warnings for the whole class.
 */
@SuppressLint("NewApi")
public class AnalyticsUtils {

	/**
	 * Serves as both the preferences file name and the key inside it. An unset key reads back as
	 * "", and every reader here passes the value through Utils.checkStr before using it.
	 */
	public static final String ANALYTICS_ID_SHARED = "ANALYTICS_ID_SHARED";
	/**
	 * Set on the first call that has a usable property ID and never cleared in this class, so it
	 * lasts for the rest of the process.
	 */
	public static GoogleAnalytics analytics;
	/**
	 * Shared by every sender here and never rebuilt once it exists. Fields set on it, such as the
	 * screen name, carry over to all later hits.
	 */
	public static Tracker mTracker;

	/**
	 * Only logs when PROPERTY_ID fails Utils.checkStr. Only the first valid call saves the ID and
	 * creates the instance. A later call with a different ID neither overwrites the saved ID nor
	 * replaces an existing tracker, so once a tracker exists its ID stays in use.
	 */
	public static synchronized void iniTrackerAnalytics(Context context,
			String PROPERTY_ID) {
		if (Utils.checkStr(PROPERTY_ID)) {
			// Le hemos metido PROPERTY ID
			if (analytics == null) {
				analytics = GoogleAnalytics.getInstance(context);
				// Hits are queued locally and dispatched in batches every 1800 seconds (30
				// minutes) rather than immediately.
				analytics.setLocalDispatchPeriod(1800);
				SharedPreferences preferencesimages = context
						.getSharedPreferences(ANALYTICS_ID_SHARED,
								Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor edit_images = preferencesimages.edit();
				edit_images.putString(ANALYTICS_ID_SHARED, PROPERTY_ID);
				// commit() writes synchronously while the class lock is held, so getDefaultTracker
				// in a later process can find the ID.
				edit_images.commit();
			}
			if (mTracker == null) {
				Logger.debugSR1_Basic("ANALYTICS", "INICIA TRACKER PROPERTY_ID "
						+ PROPERTY_ID);
				// analytics is non-null here because the block above ran on the first valid call.
				mTracker = analytics.newTracker(PROPERTY_ID);
				mTracker.enableExceptionReporting(true);
				mTracker.enableAdvertisingIdCollection(true);
				// Automatic activity tracking is off, so screens are not recorded per Activity by
				// the SDK. They come from explicit setScreenName and send calls.
				mTracker.enableAutoActivityTracking(false);
				// The timeout is in seconds: 5 * 60 = 300, so five minutes of inactivity starts a
				// new session.
				mTracker.setSessionTimeout(5 * 60);

			}
		} else {
			Logger.debugSR1_Basic("ANALYTICS", "no hay analytics");
		}

	}

	/**
	 * Only ensures that mTracker is built and returns at once if it exists. Otherwise it reads the
	 * saved ID and, when one is present, initialises with the application context so the
	 * process-wide instance does not hold an Activity. The nested call into the synchronized
	 * iniTrackerAnalytics works because Java monitors are reentrant. With no saved ID, mTracker
	 * stays null and callers skip sending.
	 */
	public static synchronized void getDefaultTracker(Context context) {
		if (mTracker != null)
			return;
		else {
			Logger.debugSR1_Basic("ANALYTICS", "getDefaultTracker ");
			SharedPreferences preferencesstyle = context
					.getSharedPreferences(ANALYTICS_ID_SHARED,
							Context.MODE_MULTI_PROCESS);
			String PROPERTY_ID = preferencesstyle.getString(
					ANALYTICS_ID_SHARED, "");
			if (Utils.checkStr(PROPERTY_ID)) {
				iniTrackerAnalytics(context.getApplicationContext(),
						PROPERTY_ID);
			}
		}

	}

	/**
	 * Reports whether a property ID has been saved, whether or not a tracker has been built in
	 * this process.
	 */
	public static boolean isAnalyticsApp(Context context) {
		SharedPreferences preferencesstyle = context.getSharedPreferences(
				ANALYTICS_ID_SHARED, Context.MODE_MULTI_PROCESS);
		String PROPERTY_ID = preferencesstyle
				.getString(ANALYTICS_ID_SHARED, "");
		if (Utils.checkStr(PROPERTY_ID)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Assumes mTracker is already built, because it does not call getDefaultTracker. Setting
	 * "&cd1" on the tracker makes the value stick to later hits, while the builder's dimension 1
	 * applies only to this one screen view.
	 */
	public static void tests(Context context) {
		// TEST ANALYTICS
		String gender = "";
		mTracker.set("&cd1", gender);
		mTracker.send(new HitBuilders.ScreenViewBuilder()
				.setCustomDimension(1, null).build());
	}

	/**
	 * Sends one screen view named nameScreen, followed by " @ " and the establishment name when
	 * is_establishment is true and a name is found. For example, "program" with a stored name
	 * "Resort A" becomes "program @ Resort A". The call does nothing when nameScreen is unusable
	 * or no property ID has been saved.
	 */
	public static synchronized void setScreenAnalytics(
			final String nameScreen, final Context context,
			boolean is_establishment) {
		if (Utils.checkStr(nameScreen)) {
			getDefaultTracker(context);
			if (mTracker != null) {
				String name_establishment = "";
				if (is_establishment) {
					SharedPreferences userData = context.getSharedPreferences(
							"user", Context.MODE_MULTI_PROCESS);
					String name_establishment_en = userData.getString(
							"complex_name_hotel_en", "");
					name_establishment = userData.getString(
							"complex_name_hotel", "");
					Logger.debugSR1_Basic("ANALYTICS",
							"NAMEESTABLISHMENT DEFAULT " + name_establishment);
					// English reports prefer the cached English name. Without one, the code looks
					// the name up, first from MenuManager and then from the establishment stored
					// under id_complex_app (default 0), caches any result, and finally falls back
					// to the local-language name.
					if (Utils.isAnalyticsInEnglish(context)) {
						if (Utils.checkStr(name_establishment_en)) {
							name_establishment = " @ "
									+ name_establishment_en;
							Logger.debugSR1_Basic("ANALYTICS",
									"NAMEESTABLISHMENT_EN1 "
											+ name_establishment_en);
						} else {
							boolean salta_comprobacion = false;
							try {
								Establishment est = MenuManager
										.getEstblecimiento();
								// If getEstblecimiento or getName_en throws, salta_comprobacion
								// stays false and the stored-establishment lookup below is tried.
								// If they return normally, even an empty English name skips that
								// lookup.
								name_establishment_en = est.getName_en();
								salta_comprobacion = true;
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (!salta_comprobacion) {
								if (Utils.checkStr(name_establishment_en)) {
									name_establishment = " @ "
											+ name_establishment_en;
									Logger.debugSR1_Basic("ANALYTICS",
											"NAMEESTABLISHMENT_EN2 "
													+ name_establishment_en);
								} else {
									try {
										int id_complex_actual = userData.getInt(
												"id_complex_app", 0);
										Establishment est = FuncionesNodes
												.loadEstablishmentFromShared(
														context, String
																.valueOf(id_complex_actual));
										name_establishment_en = est
												.getName_en();

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// Whichever lookup produced a usable English name, it is prefixed and
							// written back to complex_name_hotel_en, so the next call takes the
							// quick branch at the top.
							if (Utils.checkStr(name_establishment_en)) {
								name_establishment = " @ "
										+ name_establishment_en;
								Logger.debugSR1_Basic(
										"ANALYTICS",
										"NAMEESTABLISHMENT_EN3 "
												+ name_establishment_en);
								SharedPreferences.Editor edit3 = userData
										.edit();
								edit3.putString(
										"complex_name_hotel_en",
										name_establishment_en);
								edit3.commit();
							} else if (Utils.checkStr(name_establishment)) {
								Logger.debugSR1_Basic("ANALYTICS",
										"NAMEESTABLISHMENT1 "
												+ name_establishment);
								name_establishment = " @ "
										+ name_establishment;
							}

						}
					} else if (Utils.checkStr(name_establishment)) {
						name_establishment = " @ " + name_establishment;
						Logger.debugSR1_Basic("ANALYTICS",
								"NAMEESTABLISHMENT2 " + name_establishment);
					}
				} else {
					// For non-establishment screens the tracker's screen name is reset to null
					// first, so no earlier name lingers on the tracker even when sending is off.
					clearNameScreen(context);
				}
				// A final copy is needed because name_establishment is reassigned above and the
				// anonymous Runnable below may only capture effectively final locals.
				final String name_establishment_final = name_establishment;

				Logger.debugSR1_Basic("ANALYTICS", "SETSCREEN " + nameScreen
						+ name_establishment);
				// The screen name set here stays on the shared tracker and goes with later events
				// that do not set their own.
				if (Clase_Configuracion.SentAnalytics) {
					mTracker.setScreenName(nameScreen + name_establishment_final);
					mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				}

				// Shows the reported name as a Toast. The cast to Activity sits outside the try,
				// so this flag requires an Activity context. Posting through runOnUiThread lets
				// the method be called from any thread.
				if (Clase_Configuracion.VisibleAnalytics) {
					((Activity) context).runOnUiThread(new Runnable() {
						@SuppressLint("NewApi")
						@Override
						public void run() {

							try {
								Toast.makeText(context,
										nameScreen + name_establishment_final,
										Toast.LENGTH_LONG).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}

			}
		}
	}

	/**
	 * Sends a screen view only when json_analytics parses and has a "name" key; for example,
	 * {"name":"program"} reports the screen "program". Dimensions 7 and 8 are set on the builder,
	 * so they apply to this hit alone, while the screen name stays on the tracker. Parse errors
	 * land in the empty catch and nothing is sent.
	 */
	public static synchronized void eventScreenAnalytics(Context context,
			String json_analytics) {

		getDefaultTracker(context);
		if (mTracker != null) {

			HitBuilders.ScreenViewBuilder eventBuilder = new HitBuilders.ScreenViewBuilder();

			try {
				JSONObject jsonInfoAnalytics = new JSONObject(json_analytics);
				if (jsonInfoAnalytics.has("name")) {

					try {
						if (Funciones_Utilidades.getComercialEntity() != null) {
							eventBuilder.setCustomDimension(7,
									Funciones_Utilidades
											.getComercialEntity());
							Logger.debugSR1_Full("ANALYTICS", "Comercial entity: "
									+ Funciones_Utilidades.getComercialEntity(),
									"");
						}
					} catch (Exception e) {
						Logger.debugSR1_Full("ANALYTICS", "erro Comercial entity: "
								+ e.toString(), "");
					}

					try {

						if (Funciones_Utilidades.getEstablishmentName() != null) {
							eventBuilder.setCustomDimension(8,
									String.valueOf(Funciones_Utilidades
											.getEstablishmentName()));
							Logger.debugSR1_Full("ANALYTICS", "Establishment: "
									+ Funciones_Utilidades.getEstablishmentName(),
									"");
						}
					} catch (Exception e) {
						Logger.debugSR1_Full("ANALYTICS", "erro Establishment: "
								+ e.toString(), "");
					}

					if (Clase_Configuracion.SentNewAnalytics) {
						mTracker.setScreenName(jsonInfoAnalytics
								.getString("name"));
						mTracker.send(eventBuilder.build());
					}
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Builds one event from json_analytics. event_category, event_action and event_label are each
	 * optional, and "customDimension" maps index strings to values. Dimensions 1, 2, 3 and 5 are
	 * set after the JSON ones, so each overwrites a JSON entry with the same index whenever its
	 * source is non-null; dimension 6 does so unconditionally. The send sits after the outer
	 * catch, so a parse failure still sends whatever the builder holds.
	 */
	public static synchronized void eventAnalytics(Context context,
			String json_analytics) {

		getDefaultTracker(context);
		if (mTracker != null) {

			Logger.debugSR1_Full("ANALYTICS", "json_analytics json_analytics json_analytics: "
					+ json_analytics, "");
			HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

			try {
				JSONObject jsonInfoAnalytics = new JSONObject(json_analytics);
				if (jsonInfoAnalytics.has("event_category")) {
					Logger.debugSR1_Full("ANALYTICS", "jsonInfoAnalytics.getString(event_category): "
							+ jsonInfoAnalytics.getString("event_category"), "");
					eventBuilder.setCategory(jsonInfoAnalytics
							.getString("event_category"));
				}
				if (jsonInfoAnalytics.has("event_action")) {
					Logger.debugSR1_Full("ANALYTICS", "jsonInfoAnalytics.getString(event_action): "
							+ jsonInfoAnalytics.getString("event_action"), "");
					eventBuilder.setAction(jsonInfoAnalytics
							.getString("event_action"));
				}
				if (jsonInfoAnalytics.has("event_label")) {
					Logger.debugSR1_Full("ANALYTICS", "jsonInfoAnalytics.getString(label): "
							+ jsonInfoAnalytics.getString("event_label"), "");
					eventBuilder.setLabel(jsonInfoAnalytics
							.getString("event_label"));
				}

				
				try {
					if (jsonInfoAnalytics.has("customDimension")) {
						JSONObject jsonDimension = jsonInfoAnalytics.getJSONObject("customDimension");
						// For example, {"customDimension":{"4":"vip"}} sets dimension 4 to "vip".
						// A non-numeric key makes Integer.valueOf throw, which jumps to the catch
						// below and skips the remaining keys, but the event is still sent.
						Iterator<String> iter = jsonDimension.keys();
						while (iter.hasNext()) {
						    String key = iter.next();

						    String data = jsonDimension.getString(key);
						    
						    Logger.debugSR1_Full("ANALYTICS", "LA KEY ES: "+ key +"data: "+data, "", "");
						    eventBuilder.setCustomDimension(Integer.valueOf(key), data);


						}

					}
				} catch (Exception e) {
				}

				
				try {
					if (Funciones_Utilidades.getComercialEntity() != null) {
						eventBuilder.setCustomDimension(1,
								Funciones_Utilidades.getComercialEntity());
						Logger.debugSR1_Full("ANALYTICS", "Comercial entity: "
								+ Funciones_Utilidades.getComercialEntity(), "");
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("ANALYTICS", "erro Comercial entity: "
							+ e.toString(), "");
				}

				try {

					if (Funciones_Utilidades.getEstablishmentName() != null) {
						eventBuilder.setCustomDimension(2, String
								.valueOf(Funciones_Utilidades
										.getEstablishmentName()));
						Logger.debugSR1_Full("ANALYTICS", "Establishment: "
								+ Funciones_Utilidades.getEstablishmentName(),
								"");
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("ANALYTICS", "erro Establishment: "
							+ e.toString(), "");
				}

				try {
					if (Funciones.getUserKey(context) != null) {
						eventBuilder.setCustomDimension(5,
								Funciones.getUserKey(context));
						Logger.debugSR1_Full("ANALYTICS", "Userkey: "
								+ Funciones.getUserKey(context), "");
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("ANALYTICS", "erro Userkey: "
							+ e.toString(), "");
				}

				try {
					if (Gestion_Eventos.getVisitorClient(context) != null) {
						eventBuilder.setCustomDimension(3,
								Gestion_Eventos.getVisitorClient(context));
						Logger.debugSR1_Full("ANALYTICS", "VisitorClient: "
								+ Gestion_Eventos.getVisitorClient(context), "");
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("ANALYTICS", "erro VisitorClient: "
							+ e.toString(), "");
				}

				try {
					new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// Dimension 6 is the current UTC time as "yyyy-MM-dd HH:mm:ss", a 19-character
					// string. getTimeZone falls back to GMT for an unknown ID, which has the same
					// zero offset. A new formatter per call avoids sharing SimpleDateFormat, which
					// is not thread-safe.
					dateFormat.setTimeZone(TimeZone.getTimeZone("utc"));
					String utcTime = dateFormat.format(new Date());
					eventBuilder.setCustomDimension(6, utcTime);
				} catch (Exception e) {
					Logger.debugSR1_Full("ANALYTICS", "erro VisitorClient: "
							+ e.toString(), "");
				}

			} catch (Exception e) {
				Logger.debugSR1_Full("ANALYTICS", "erro general: " + e.toString(),
						"");
			}

			// Gated by SentNewAnalytics, as in eventScreenAnalytics. setScreenAnalytics and the
			// other eventAnalytics overload use SentAnalytics instead.
			if (Clase_Configuracion.SentNewAnalytics) {
				// send event
				mTracker.send(eventBuilder.build());
			}
		}

	}

	/**
	 * A value of -1 means no value is attached, and an unusable label is left out. screen_name is
	 * set on the tracker only when given, and then it persists for later hits. Otherwise the last
	 * screen name set, or null after clearNameScreen, goes with this event. Sending is gated by
	 * SentAnalytics.
	 */
	public static synchronized void eventAnalytics(Context context,
			String action, String category, long value, String label,
			String screen_name) {
		getDefaultTracker(context);
		if (mTracker != null) {
			HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
			eventBuilder.setAction(action).setCategory(category);

			if (value != -1) {
				eventBuilder.setValue(value);
			}
			if (Utils.checkStr(label)) {
				eventBuilder.setLabel(label);
			}

			Logger.debugSR1_Basic("ANALYTICS", "SET event: action:" + action
					+ " category:" + category + " value:" + value + " label:"
					+ label);
			if (Clase_Configuracion.SentAnalytics) {
				if (Utils.checkStr(screen_name)) {
					mTracker.setScreenName(screen_name);
				}
				mTracker.send(eventBuilder.build());
			}
		}
	}

	/**
	 * Clears the tracker's screen name so later hits carry none until the next setScreenName.
	 */
	public static void clearNameScreen(Context context) {
		getDefaultTracker(context);
		if (mTracker != null) {
			mTracker.setScreenName(null);
		}
	}

	/**
	 * Resolves a name for module id_modulo through Funciones_Utilidades and uses key_defecto when
	 * that yields nothing usable. It always reports the screen as an establishment screen, so the
	 * " @ name" suffix is added when a name is known.
	 */
	public static void setAnalyticScreenByIdModulo(Context context, int id_modulo, String key_defecto) {
		String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
		if (!	Utils.checkStr(name_modulo)) {
			name_modulo = key_defecto;
		}
		AnalyticsUtils.setScreenAnalytics(name_modulo, context, true);
	
		
		
	}
	
	/**
	 * Works like the id-based variant but takes the name from the module's analytics title. A null
	 * module falls straight through to key_defecto.
	 */
	public static void setAnalyticScreenByModulo(Context context, Modulo_Generico modulo_Generico, String key_defecto) {
		String name_modulo = "";
		if (modulo_Generico != null) {
			name_modulo =modulo_Generico.getTitulo_analytics();
		}
		if (!	Utils.checkStr(name_modulo)) {
			name_modulo = key_defecto;
		}
		AnalyticsUtils.setScreenAnalytics(name_modulo, context, true);
	
		
		
	}

	

}
