/*
 * Defines one holder of public string constants. Nearly every value is an upper-case,
 * underscore-separated key equal to the constant's own identifier. A few values differ from their
 * names, and a few repeat another constant's value exactly. The class declares no methods and no
 * instance fields, so it holds no state and needs no call order; callers simply read the fields.
 * Every field is static, final and set from a literal, which makes each a compile-time constant:
 * javac copies the text into every class that reads it, so a changed value only reaches callers
 * that are recompiled with this file.
 */
package smart.resortuno.templates;

/**
 * Because each member is a constant variable, any of them can label a case in a switch over
 * strings. Two constants holding the same text, such as LOGOUT and LOG_OUT (both "LOGOUT"), cannot
 * label separate cases in one switch, because the compiler rejects the duplicate label. Equal
 * literals are interned, so == between two of these constants is true exactly when their texts
 * match. A key read at runtime or built by concatenation is a separate String object, so it must
 * be compared with equals, which is exact and case-sensitive.
 */
public class StringsApi {
    /**
     * Declaration order carries no meaning that the code relies on. Nothing here indexes the
     * fields by position, and Class.getDeclaredFields makes no promise about order. Related keys
     * are therefore scattered: the CHECKIN_ keys start near the top and come back in several later
     * runs. A new constant can go anywhere without changing any existing value.
     */
    public static final String PLEASE_TYPE_YOUR_NAME = "PLEASE_TYPE_YOUR_NAME";
    public static final String BOOKING_LOCATOR_NOT_VALID = "BOOKING_LOCATOR_NOT_VALID";
    /**
     * Keys are plain literals with no shared prefix table. QR_SCANNED_INCORRECT and
     * BOOKING_LOCATOR_NOT_VALID are checked only by their full text, so a partial or lower-case
     * form such as "qr_scanned_incorrect" is not equal to either under equals.
     */
    public static final String QR_SCANNED_INCORRECT = "QR_SCANNED_INCORRECT";
    public static final String SELECT_TRAVELS_WITH = "SELECT_TRAVELS_WITH";
    /**
     * DOWNLOADING_INFO here and DOWNLOAD_INFO a few entries below hold two different texts. A
     * lookup written with one of them never returns the entry stored under the other, even though
     * the identifiers differ by only a few letters.
     */
    public static final String DOWNLOADING_INFO = "DOWNLOADING_INFO";
    public static final String MUST_FILL_FIELD = "MUST_FILL_FIELD";
    public static final String ESTABLISHMENTS_NEAR_USER_NOT_FOUND = "ESTABLISHMENTS_NEAR_USER_NOT_FOUND";
    /**
     * The CHECKIN_DONE_ROOM_ keys carry their room state (ASSIGNED or UNASSIGNED) inside the
     * literal. A caller choosing between them by a boolean has to pick the whole constant; no
     * field here holds the shared stem on its own.
     */
    public static final String CHECKIN_DONE_ROOM_ASSIGNED_SUBTITLE = "CHECKIN_DONE_ROOM_ASSIGNED_SUBTITLE";
    /**
     * The CHECKIN_PAYMENT_ERROR_FOOTER_ title and subtitle keys hold their own identifiers. So
     * "CHECKIN_PAYMENT_ERROR_FOOTER_" + "TITLE" gives text equal to
     * CHECKIN_PAYMENT_ERROR_FOOTER_TITLE, though as a new object that only equals, not ==,
     * recognises.
     */
    public static final String CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE = "CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE";
    public static final String CHECKIN_PAYMENT_ERROR_FOOTER_TITLE = "CHECKIN_PAYMENT_ERROR_FOOTER_TITLE";
    public static final String CHECKIN_DONE_ROOM_UNASSIGNED_SUBTITLE = "CHECKIN_DONE_ROOM_UNASSIGNED_SUBTITLE";
    public static final String CHECKIN_DONE_ROOM_UNASSIGNED_TITLE = "CHECKIN_DONE_ROOM_UNASSIGNED_TITLE";
    public static final String CHECKIN_SELECT_ROOM = "CHECKIN_SELECT_ROOM";
    /**
     * The ALREADY_DONE and GET_BOOKING pairs follow the same TITLE/SUBTITLE suffix pattern, and
     * their values keep that pattern. Swapping the suffix on CHECKIN_GET_BOOKING_TITLE's value,
     * "CHECKIN_GET_BOOKING_TITLE" to "CHECKIN_GET_BOOKING_SUBTITLE", yields exactly the value of
     * its partner.
     */
    public static final String CHECKIN_ALREADY_DONE_SUBTITLE = "CHECKIN_ALREADY_DONE_SUBTITLE";
    public static final String CHECKIN_ALREADY_DONE_TITLE = "CHECKIN_ALREADY_DONE_TITLE";
    public static final String CHECKIN_GET_BOOKING_TITLE = "CHECKIN_GET_BOOKING_TITLE";
    public static final String CHECKIN_GET_BOOKING_SUBTITLE = "CHECKIN_GET_BOOKING_SUBTITLE";
    public static final String DOWNLOAD_INFO = "DOWNLOAD_INFO";
    public static final String SIGN_OUT_MEETME = "SIGN_OUT_MEETME";
    /**
     * CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY and CHECKIN_SUMMARY_EXPLANATION are separate keys. A
     * startsWith("CHECKIN_SUMMARY_EXPLANATION") test matches both of them, while equals matches
     * only one.
     */
    public static final String CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY = "CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY";
    public static final String STRING_TODAY_OPENING_HOURS = "STRING_TODAY_OPENING_HOURS";
    public static final String WE_OPEN = "WE_OPEN";
    public static final String CHECKIN_SUMMARY_EXPLANATION = "CHECKIN_SUMMARY_EXPLANATION";
    /**
     * NICK_NAME holds "NICK_MEETME", not its identifier. Code matching against the text
     * "NICK_NAME" will not find it, and renaming the field would leave the stored text unchanged,
     * because the identifier and the literal are independent.
     */
    public static final String NICK_NAME = "NICK_MEETME";
    public static final String CHECKIN_SIGN_EXPLICATION_TEXT = "CHECKIN_SIGN_EXPLICATION_TEXT";
    public static final String CHECKIN_SIGN_HEADER_TITLE_TEXT = "CHECKIN_SIGN_HEADER_TITLE_TEXT";
    /**
     * The five CHECKIN_SIGN_PDF_ERROR_ keys share a prefix and a "_TEXT" suffix. Stripping both
     * from CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT leaves "SEND_PDF", and from the encryption entry
     * leaves "ENCRYPTIONKEY". Each key must be written exactly as declared, letter for letter,
     * including CHECKIN_SIGN_PDF_ERROR_LINCENSE_TEXT, since equals compares every character.
     */
    public static final String CHECKIN_SIGN_PDF_ERROR_CREATE_PDF_TEXT = "CHECKIN_SIGN_PDF_ERROR_CREATE_PDF_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_ENCRYPTIONKEY_TEXT = "CHECKIN_SIGN_PDF_ERROR_ENCRYPTIONKEY_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_LINCENSE_TEXT = "CHECKIN_SIGN_PDF_ERROR_LINCENSE_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT = "CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_VERIFICATION_TEXT = "CHECKIN_SIGN_PDF_ERROR_VERIFICATION_TEXT";
    /**
     * From here a run of single-concept keys (ACTUALIDAD, ALERTSCREATION, ALL, SPONSORS, OTHERS
     * and so on) each holds its identifier unchanged. Short entries such as ALL and AND are still
     * whole keys, not fragments meant to be joined to others.
     */
    public static final String ACTUALIDAD = "ACTUALIDAD";
    public static final String ALERTSCREATION = "ALERTSCREATION";
    public static final String ALL = "ALL";
    public static final String SPONSORS = "SPONSORS";
    public static final String OTHERS = "OTHERS";
    /**
     * TOURS_ITINERARY and STAFF_ITINERARY end in the same word. Code that splits on "_" and reads
     * the last part gets "ITINERARY" for both, so the first part is what tells them apart.
     */
    public static final String TOURS_ITINERARY = "TOURS_ITINERARY";
    public static final String STAFF_ITINERARY = "STAFF_ITINERARY";
    public static final String COMBOS = "COMBOS";
    public static final String AND = "AND";
    public static final String STAFF_ISSUE = "STAFF_ISSUE";
    /**
     * ILL_BE_THERE and ILL_NOT_BE_THERE, a few entries apart, differ by the inner "NOT_". Neither
     * is a prefix of the other, so a startsWith test on one never matches the other.
     */
    public static final String ILL_BE_THERE = "ILL_BE_THERE";
    /**
     * ANNONYMOUS holds "ANNONYMOUS", and ANONYMOUS further down holds "ANONYMOUS". The texts
     * differ by one letter, so they are two independent keys: equals between them is false, and
     * each has to be used as spelled.
     */
    public static final String ANNONYMOUS = "ANNONYMOUS";
    /**
     * NORMAN_ACTIVE_STAFF opens the NORMAN_ family, whose other members are spread through the
     * file. They include NORMAN_EXPLANATION_FIRST_LAUNCH, the LANGUAGE_SELECTED_NORMAN_STRING_
     * group (where NORMAN sits in the middle of the name) and a block of NORMAN_MY_CHATS_ keys
     * near the end. A prefix search on "NORMAN_" therefore misses the LANGUAGE_SELECTED ones.
     */
    public static final String NORMAN_ACTIVE_STAFF = "NORMAN_ACTIVE_STAFF";
    public static final String MEETME_CHATS = "MEETME_CHATS";
    public static final String ILL_NOT_BE_THERE = "ILL_NOT_BE_THERE";
    public static final String SELECT_CATEGORY_PARKS = "SELECT_CATEGORY_PARKS";
    public static final String SELECT_A_PARK = "SELECT_A_PARK";
    /**
     * AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED and the SOCIAL_NETWORKS keys further down are unrelated
     * by value. Here the words appear mid-key, so a prefix test on "SOCIAL_NETWORK" does not catch
     * this entry.
     */
    public static final String AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED = "AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED";
    public static final String RETURN_OTHER_COMPLEX = "RETURN_OTHER_COMPLEX";
    public static final String WHICH_PARK_ENTER = "WHICH_PARK_ENTER";
    /**
     * PLEASE_ACCEPT_NOTIFACTIONS_ON_BOARDING must be matched exactly as written; its companion
     * PLEASE_ACCEPT_LOCATION_ON_BOARDING lies much further down. Both end in "_ON_BOARDING", so
     * endsWith("_ON_BOARDING") groups them, along with other onboarding-suffixed keys.
     */
    public static final String PLEASE_ACCEPT_NOTIFACTIONS_ON_BOARDING = "PLEASE_ACCEPT_NOTIFACTIONS_ON_BOARDING";
    public static final String WANT_TO_ENTER_COMPLEX = "WANT_TO_ENTER_COMPLEX";
    public static final String MEETME_BOOKMARKED = "MEETME_BOOKMARKED";
    public static final String GIVE_OPINION_NOW = "GIVE_OPINION_NOW";
    public static final String MUST_ACCEPT_CHECKBOX = "MUST_ACCEPT_CHECKBOX";
    public static final String VIEW_NOTIFICATION_PARK = "VIEW_NOTIFICATION_PARK";
    public static final String CHANGE_COMPLEX_USER = "CHANGE_COMPLEX_USER";
    /**
     * PAYMENT_CHOOSE_METHOD and the later PAYMENT_METHODS are distinct texts. Neither is a prefix
     * of the other ("PAYMENT_C" versus "PAYMENT_M"), so prefix matching keeps them apart.
     */
    public static final String PAYMENT_CHOOSE_METHOD = "PAYMENT_CHOOSE_METHOD";
    /**
     * COOKIES and CGC each have a companion ending in "_URL" further down. Those companions hold
     * the key text itself, for example "COOKIES_URL", not an address, so nothing here can be
     * passed straight to a URL parser.
     */
    public static final String COOKIES = "COOKIES";
    public static final String CGC = "CGC";
    public static final String NEW_MESSAGES_FROM = "NEW_MESSAGES_FROM";
    public static final String STAFF_PROPOSE_SERVICE = "STAFF_PROPOSE_SERVICE";
    /**
     * PARQUES_REGISTRY2 and PARQUES_REGISTRY are separate keys. The trailing "2" is part of the
     * literal, so the two never compare equal, while startsWith("PARQUES_REGISTRY") is true for
     * both.
     */
    public static final String PARQUES_REGISTRY2 = "PARQUES_REGISTRY2";
    public static final String WHAT_TO_DO_NOW = "WHAT_TO_DO_NOW";
    public static final String BACK = "BACK";
    public static final String TAP_HERE_TO_SEE_LOCATION = "TAP_HERE_TO_SEE_LOCATION";
    public static final String WELCOME_TO = "WELCOME_TO";
    public static final String WELCOME_COMPLEX_LIST = "WELCOME_COMPLEX_LIST";
    public static final String COMING_SOON = "COMING_SOON";
    public static final String GUEST = "GUEST";
    public static final String SELECT_COUNTRY = "SELECT_COUNTRY";
    /**
     * THANKS_FOR_HELPING_IMPROVE and the nearby terms and privacy keys each stand alone. The three
     * terms-related keys, TERMS_CONDITIONS, SETTINGS_TERMS_CONDITIONS and TERMS_CONDITIONS_PARKS,
     * contain "TERMS_CONDITIONS" at different positions, so contains() matches all three while
     * equals matches one.
     */
    public static final String THANKS_FOR_HELPING_IMPROVE = "THANKS_FOR_HELPING_IMPROVE";
    public static final String PARQUES_PRIVACY_POLICY = "PARQUES_PRIVACY_POLICY";
    public static final String SETTINGS_TERMS_CONDITIONS = "SETTINGS_TERMS_CONDITIONS";
    public static final String PARQUES_REGISTRY = "PARQUES_REGISTRY";
    public static final String RULES = "RULES";
    public static final String TAP_HERE = "TAP_HERE";
    public static final String TERMS_CONDITIONS = "TERMS_CONDITIONS";
    public static final String FRONTPAGE_CHAT = "FRONTPAGE_CHAT";
    /**
     * The RATE_ keys (the prompt and its three answers) form one small group. Their values keep
     * the RATE_ prefix, so removing the five-character "RATE_" from RATE_LATER's value leaves
     * "LATER".
     */
    public static final String RATE_PLEASE_RATE_APP = "RATE_PLEASE_RATE_APP";
    public static final String RATE_NO_THANKS = "RATE_NO_THANKS";
    public static final String RATE_IT = "RATE_IT";
    public static final String RATE_LATER = "RATE_LATER";
    /**
     * COOKIES_URL, and CGC_URL below, hold their own identifiers like every other key here. Their
     * values are key text ending in "_URL", not web addresses.
     */
    public static final String COOKIES_URL = "COOKIES_URL";
    public static final String TERMS_AND_CONDITIONS_ANDROID = "TERMS_AND_CONDITIONS_ANDROID";
    public static final String USER_ACTIVITY = "USER_ACTIVITY";
    /**
     * Three BOOKMARKED_ACTIVITY keys share a stem. BOOKMARKED_ACTIVITY on its own is a prefix of
     * the other two, so startsWith(BOOKMARKED_ACTIVITY) is true for all three, and an exact lookup
     * must use equals.
     */
    public static final String BOOKMARKED_ACTIVITY_EVENT = "BOOKMARKED_ACTIVITY_EVENT";
    public static final String BOOKMARKED_ACTIVITY_REMOVE_OK = "BOOKMARKED_ACTIVITY_REMOVE_OK";
    public static final String BOOKMARKED_ACTIVITY = "BOOKMARKED_ACTIVITY";
    public static final String CGC_URL = "CGC_URL";
    /**
     * MANDATORY_FIELD here, REQUIERED_FIELD and MUST_FILL_FIELD elsewhere, and MANDATORY_INFO near
     * the end are four different texts. Validation code must name the one it means; they are not
     * interchangeable.
     */
    public static final String MANDATORY_FIELD = "MANDATORY_FIELD";
    public static final String MUST_ACCEPT_TERMS = "MUST_ACCEPT_TERMS";
    public static final String TELEPHONE = "TELEPHONE";
    public static final String I_AGREE_TERMS_CONDITIONS = "I_AGREE_TERMS_CONDITIONS";
    public static final String REGISTRATION_FAILED = "REGISTRATION_FAILED";
    public static final String TERMS_CONDITIONS_PARKS = "TERMS_CONDITIONS_PARKS";
    public static final String PARQUES_INFORMATION_PRIVACY_POLICY = "PARQUES_INFORMATION_PRIVACY_POLICY";
    public static final String REGISTERING_USER = "REGISTERING_USER";
    public static final String REMOVED_FROM_SCHEDULE = "REMOVED_FROM_SCHEDULE";
    /**
     * ADDED_TO_SCHEDULE_WITH_TURNS and ADDED_TO_SCHEDULE are separate keys, and ADDED_TO_SCHEDULE
     * is a prefix of the longer one. A prefix test therefore cannot tell them apart, and the
     * removal counterpart with turns is DELETE_TO_SCHEDULE_WITH_TURNS, not a REMOVED_ form.
     */
    public static final String ADDED_TO_SCHEDULE_WITH_TURNS = "ADDED_TO_SCHEDULE_WITH_TURNS";
    public static final String WANT_APP_NOTIFY_TURNS = "WANT_APP_NOTIFY_TURNS";
    public static final String ADDED_TO_SCHEDULE = "ADDED_TO_SCHEDULE";
    public static final String ADDED_TURNS_OUT_OF_TIME = "ADDED_TURNS_OUT_OF_TIME";
    public static final String REMOVE_FROM_BOOKMARKS = "REMOVE_FROM_BOOKMARKS";
    /**
     * MEETME_ADD_TO_BOOKMARKS, and MEETME_REMOVE_FROM_BOOKMARKS further down, keep the "MEETME_"
     * prefix in their values. By contrast, the constants MEETME, MEETME_MATCHINGS and
     * MEETME_PROFILE all hold the bare value "MEET_ME".
     */
    public static final String MEETME_ADD_TO_BOOKMARKS = "MEETME_ADD_TO_BOOKMARKS";
    public static final String COMING_SOON_ACTIVITY = "COMING_SOON_ACTIVITY";
    public static final String USER_QUESTION_SUBMITTED_SUCCESSFULLY = "USER_QUESTION_SUBMITTED_SUCCESSFULLY";
    public static final String TAP_BUTTON_NAVIGATION_MAPS = "TAP_BUTTON_NAVIGATION_MAPS";
    public static final String PLEASE_INSTALL_APP_MAPS = "PLEASE_INSTALL_APP_MAPS";
    public static final String WANT_TO_SHARE_WITH = "WANT_TO_SHARE_WITH";
    public static final String ERR_IMAGE = "ERR_IMAGE";
    /**
     * The PETITIONS_REQUEST_ keys for the action button, comments placeholder and photo title are
     * interleaved with READ_MORE. Splitting them on "_" yields segments of uneven length, so the
     * stable part to match on is the full literal.
     */
    public static final String PETITIONS_REQUEST_ACTION_BUTTON_TEXT = "PETITIONS_REQUEST_ACTION_BUTTON_TEXT";
    public static final String PETITIONS_REQUEST_COMMENTS_PLACEHOLDER = "PETITIONS_REQUEST_COMMENTS_PLACEHOLDER";
    public static final String READ_MORE = "READ_MORE";
    public static final String PETITIONS_REQUEST_TITLE_PHOTO_TEXT = "PETITIONS_REQUEST_TITLE_PHOTO_TEXT";
    public static final String PERFORMING_LOGIN = "PERFORMING_LOGIN";
    public static final String SPORTS_FREE = "SPORTS_FREE";
    public static final String STEP_BY_STEP_NO_CONNECTION = "STEP_BY_STEP_NO_CONNECTION";
    /**
     * The STEP_BY_STEP_ keys put page numbers inside the literal. "STEP_BY_STEP_SYNC_TEXT" + 3
     * produces text equal to STEP_BY_STEP_SYNC_TEXT3's value. The sync set runs from 1 to 6, the
     * multi-complex set from 1 to 3. A number outside those ranges, such as 7, forms a string
     * equal to no constant here.
     */
    public static final String STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE = "STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE";
    public static final String STEP_BY_STEP_ANIMATED_IMAGES_TITLE = "STEP_BY_STEP_ANIMATED_IMAGES_TITLE";
    public static final String STEP_BY_STEP_ENTER = "STEP_BY_STEP_ENTER";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT1 = "STEP_BY_STEP_MULTI_COMPLEX_TEXT1";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT2 = "STEP_BY_STEP_MULTI_COMPLEX_TEXT2";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT3 = "STEP_BY_STEP_MULTI_COMPLEX_TEXT3";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE1 = "STEP_BY_STEP_MULTI_COMPLEX_TITLE1";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE2 = "STEP_BY_STEP_MULTI_COMPLEX_TITLE2";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE3 = "STEP_BY_STEP_MULTI_COMPLEX_TITLE3";
    /**
     * PLEASE_WAIT sits between the multi-complex and sync page keys but is not numbered. Code
     * looping over numbered step keys by index will not reach it.
     */
    public static final String PLEASE_WAIT = "PLEASE_WAIT";
    public static final String STEP_BY_STEP_SYNC_TEXT1 = "STEP_BY_STEP_SYNC_TEXT1";
    public static final String STEP_BY_STEP_SYNC_TEXT2 = "STEP_BY_STEP_SYNC_TEXT2";
    public static final String STEP_BY_STEP_SYNC_TEXT3 = "STEP_BY_STEP_SYNC_TEXT3";
    public static final String STEP_BY_STEP_SYNC_TEXT4 = "STEP_BY_STEP_SYNC_TEXT4";
    public static final String STEP_BY_STEP_SYNC_TEXT5 = "STEP_BY_STEP_SYNC_TEXT5";
    public static final String STEP_BY_STEP_SYNC_TEXT6 = "STEP_BY_STEP_SYNC_TEXT6";
    public static final String STEP_BY_STEP_SYNC_TITLE1 = "STEP_BY_STEP_SYNC_TITLE1";
    public static final String STEP_BY_STEP_SYNC_TITLE2 = "STEP_BY_STEP_SYNC_TITLE2";
    public static final String STEP_BY_STEP_SYNC_TITLE3 = "STEP_BY_STEP_SYNC_TITLE3";
    public static final String STEP_BY_STEP_SYNC_TITLE4 = "STEP_BY_STEP_SYNC_TITLE4";
    public static final String STEP_BY_STEP_SYNC_TITLE5 = "STEP_BY_STEP_SYNC_TITLE5";
    public static final String STEP_BY_STEP_SYNC_TITLE6 = "STEP_BY_STEP_SYNC_TITLE6";
    /**
     * GETTING_ESTABLISHMENTS_FROM holds its identifier. GETTING_ESTABLISHMENT_DATA further down
     * drops the plural "S", so the two differ in more than their endings, and a shared-prefix test
     * must stop at "GETTING_ESTABLISHMENT".
     */
    public static final String GETTING_ESTABLISHMENTS_FROM = "GETTING_ESTABLISHMENTS_FROM";
    public static final String SCAN = "SCAN";
    public static final String INPUT_EMAIL = "INPUT_EMAIL";
    public static final String INPUT_NAME = "INPUT_NAME";
    public static final String TOUCH_HERE_LOGIN = "TOUCH_HERE_LOGIN";
    public static final String INPUT_NATIONAL_ID_CARD = "INPUT_NATIONAL_ID_CARD";
    /**
     * The Facebook and mail entry keys come in pairs: INIT_WITH_FACEBOOK with OR_INIT_SESSION, and
     * REGISTER_WITH_FACEBOOK with OR_REGISTER_WITH_MAIL and REGISTER_WITH_MAIL. REGISTER_WITH_MAIL
     * is a suffix of OR_REGISTER_WITH_MAIL, so endsWith cannot separate the two.
     */
    public static final String INIT_WITH_FACEBOOK = "INIT_WITH_FACEBOOK";
    public static final String LOGIN_CHECKIN = "LOGIN_CHECKIN";
    public static final String OR_INIT_SESSION = "OR_INIT_SESSION";
    public static final String REGISTER_WITH_FACEBOOK = "REGISTER_WITH_FACEBOOK";
    public static final String OR_REGISTER_WITH_MAIL = "OR_REGISTER_WITH_MAIL";
    public static final String REGISTER_WITH_MAIL = "REGISTER_WITH_MAIL";
    public static final String ESTABLISHMENT_STAFF = "ESTABLISHMENT_STAFF";
    /**
     * BOOKING_CANCELLED_BY_MANAGER and BOOKING_CANCELLED_BY_CLIENT spell "CANCELLED" with two Ls,
     * and so does the value of BOOKING_CANCELED further down. Only BOOKING_CANCELED_SUBTITLE keeps
     * a single L in its text.
     */
    public static final String BOOKING_CANCELLED_BY_MANAGER = "BOOKING_CANCELLED_BY_MANAGER";
    public static final String CHECKOUT = "CHECKOUT";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String CHARGES_TO_HOTEL_ACCOUNT = "CHARGES_TO_HOTEL_ACCOUNT";
    /**
     * The REQUEST_ keys for request states (PENDING, OPEN, NEW, HOLD, SOLVED, CLOSED, CANCEL) are
     * broken up by NORMAN_EXPLANATION_FIRST_LAUNCH. Their values keep the prefix, so "REQUEST_" +
     * "HOLD" equals REQUEST_HOLD's text. A startsWith("REQUEST_") test also catches REQUEST_FAILED
     * and REQUEST_SUMMARY, which are not among these states.
     */
    public static final String REQUEST_PENDING = "REQUEST_PENDING";
    public static final String REQUEST_OPEN = "REQUEST_OPEN";
    public static final String NORMAN_EXPLANATION_FIRST_LAUNCH = "NORMAN_EXPLANATION_FIRST_LAUNCH";
    public static final String REQUEST_NEW = "REQUEST_NEW";
    public static final String REQUEST_HOLD = "REQUEST_HOLD";
    public static final String REQUEST_SOLVED = "REQUEST_SOLVED";
    public static final String REQUEST_CLOSED = "REQUEST_CLOSED";
    public static final String REQUEST_CANCEL = "REQUEST_CANCEL";
    /**
     * The placeholder keys come as a plain/_LOGIN pair here and again for schedule, inbox and
     * Norman users. The _LOGIN form always ends with the extra "_LOGIN". So appending "_LOGIN" to
     * MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION's value yields its partner's text.
     */
    public static final String MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN = "MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
    public static final String MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION = "MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String CONGRESS_NOT_PUBLIC_ALERT_TEXT = "CONGRESS_NOT_PUBLIC_ALERT_TEXT";
    public static final String CONGRESS_FILL_PROFILE_MAIN_TEXT = "CONGRESS_FILL_PROFILE_MAIN_TEXT";
    /**
     * YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION and BOOKING_PENDING are two different keys, and
     * only the second starts with "BOOKING_". A prefix scan over booking states will not pick up
     * the first.
     */
    public static final String YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION = "YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION";
    public static final String BOOKING_CONFIRMED = "BOOKING_CONFIRMED";
    public static final String BOOKING_CONFIRMED_SUBTITLE = "BOOKING_CONFIRMED_SUBTITLE";
    public static final String YOU_SELECTED = "YOU_SELECTED";
    public static final String FUNCTION_ONLY_CLIENTS = "FUNCTION_ONLY_CLIENTS";
    /**
     * BOOKING_CANCELED holds "BOOKING_CANCELLED" (two Ls), while the very next key,
     * BOOKING_CANCELED_SUBTITLE, holds "BOOKING_CANCELED_SUBTITLE" (one L). Appending "_SUBTITLE"
     * to BOOKING_CANCELED's value gives "BOOKING_CANCELLED_SUBTITLE", which no constant here
     * holds, so the subtitle must be referenced by its own field.
     */
    public static final String BOOKING_CANCELED = "BOOKING_CANCELLED";
    public static final String BOOKING_CANCELED_SUBTITLE = "BOOKING_CANCELED_SUBTITLE";
    public static final String BOOKING_PENDING = "BOOKING_PENDING";
    /**
     * MEETMEV2_CHAT_BUTTON_TEXT belongs to the MEETMEV2_ family, whose filter keys appear further
     * down. "MEETMEV2_" and "MEETME_" share the first six characters, so startsWith("MEETME")
     * matches both families.
     */
    public static final String MEETMEV2_CHAT_BUTTON_TEXT = "MEETMEV2_CHAT_BUTTON_TEXT";
    public static final String BOOKING_FAILED = "BOOKING_FAILED";
    public static final String REQUEST_FAILED = "REQUEST_FAILED";
    public static final String SPEAKERS = "SPEAKERS";
    /**
     * WTDN_NO_RESULTS_DAY and WTDN_NO_RESULTS_NIGHT differ only in their last segment. Later WTDN_
     * keys (DINE, LEISURE, SPORTS, BEAUTY) and NO_ITEMS_WTDN_SHOWS, where WTDN is in the middle,
     * follow other patterns.
     */
    public static final String WTDN_NO_RESULTS_DAY = "WTDN_NO_RESULTS_DAY";
    public static final String WTDN_NO_RESULTS_NIGHT = "WTDN_NO_RESULTS_NIGHT";
    public static final String STAFF = "STAFF";
    public static final String LEADS = "LEADS";
    /**
     * REQUEST holds "REQUEST", the same text as ACCTION_LEADS. The two compare equal, and ==
     * between them is true through interning. Neither can label its own case in a switch that
     * already has the other.
     */
    public static final String REQUEST = "REQUEST";
    public static final String MY_REQUESTS = "MY_REQUESTS";
    public static final String MY_SETTINGS = "MY_SETTINGS";
    public static final String BOOKING = "BOOKING";
    public static final String ENTER_DATA = "ENTER_DATA";
    public static final String SUGGEST_HOTEL = "SUGGEST_HOTEL";
    public static final String HERE_YOU_WILL_FIND_CONGRESS = "HERE_YOU_WILL_FIND_CONGRESS";
    public static final String NO_I_WANT_TO_REGISTER = "NO_I_WANT_TO_REGISTER";
    /**
     * Short verb keys such as SEND, JOIN, ENTER and SAVE each hold their identifier. JOINED and
     * JOINED_MATCH, like AVAILABLE and NOT_AVAILABLE, are separate keys, and the shorter one is
     * contained in the longer one's text.
     */
    public static final String SEND = "SEND";
    public static final String NOT_AVAILABLE = "NOT_AVAILABLE";
    public static final String JOIN = "JOIN";
    public static final String JOINED = "JOINED";
    public static final String AVAILABLE = "AVAILABLE";
    public static final String ENTER = "ENTER";
    public static final String MY_COMMENTS = "MY_COMMENTS";
    public static final String VIEW_ALL = "VIEW_ALL";
    /**
     * USER_ALREADY_REGISTERED and USER_REGISTERED_SUCCESSFULLY share "USER_" and "REGISTERED" in
     * different positions. Only startsWith("USER_") groups them, and that also catches many
     * unrelated USER_ keys.
     */
    public static final String USER_ALREADY_REGISTERED = "USER_ALREADY_REGISTERED";
    public static final String USER_REGISTERED_SUCCESSFULLY = "USER_REGISTERED_SUCCESSFULLY";
    public static final String AGE = "AGE";
    public static final String SAVE_DATA = "SAVE_DATA";
    public static final String CHAT_WITH_ME = "CHAT_WITH_ME";
    public static final String YES = "YES";
    public static final String NO = "NO";
    /**
     * The voucher keys ACTIVE_VOUCHERS, REDEEMED_VOUCHERS, VOUCHERS_LEFT and VOUCHERS_NO_RESULT
     * place the word on either side. VOUCHERS_REDEEMED near the end is a different text from
     * REDEEMED_VOUCHERS here.
     */
    public static final String ACTIVE_VOUCHERS = "ACTIVE_VOUCHERS";
    public static final String REDEEMED_VOUCHERS = "REDEEMED_VOUCHERS";
    public static final String VOUCHERS_LEFT = "VOUCHERS_LEFT";
    public static final String VOUCHERS_NO_RESULT = "VOUCHERS_NO_RESULT";
    /**
     * MEETMEV2_FILTER_OK_BUTTON_TEXT and MEETME_NO_RESULTS sit side by side but differ in prefix.
     * The "V2" is part of the literal, so "MEETME_FILTER_OK_BUTTON_TEXT" equals no constant here.
     */
    public static final String MEETMEV2_FILTER_OK_BUTTON_TEXT = "MEETMEV2_FILTER_OK_BUTTON_TEXT";
    public static final String MEETME_NO_RESULTS = "MEETME_NO_RESULTS";
    public static final String ANONYMOUS = "ANONYMOUS";
    /**
     * JOINED_MATCH, SHARED_MATCH and PRIVATE_MATCH end in "_MATCH", while MY_MATCH near the end
     * starts with "MY_". endsWith("_MATCH") catches all four.
     */
    public static final String JOINED_MATCH = "JOINED_MATCH";
    public static final String SHARED_MATCH = "SHARED_MATCH";
    public static final String PRIVATE_MATCH = "PRIVATE_MATCH";
    public static final String PROFILE_GENDER = "PROFILE_GENDER";
    public static final String MEETMEV2_FILTER_USERS = "MEETMEV2_FILTER_USERS";
    /**
     * SOCIAL_DISINTEGRATE_OK holds "DATA_REMOVED_SUCCESSFULLY", the same text as the
     * DATA_REMOVED_SUCCESSFULLY constant. The two are equal, a switch may list only one of them,
     * and changing one literal makes them diverge.
     */
    public static final String SOCIAL_DISINTEGRATE_OK = "DATA_REMOVED_SUCCESSFULLY";
    public static final String SELECT_RESPOKE_CHAT_LANGUAGE = "SELECT_RESPOKE_CHAT_LANGUAGE";
    /**
     * SOCIAL_INTEGRATE_OK holds "SOCIAL_INTEGRATION_OK", while SOCIAL_INTEGRATE_ERROR a few
     * entries later holds "SOCIAL_INTEGRATE_ERROR". Replacing "_OK" with "_ERROR" in the first
     * value gives "SOCIAL_INTEGRATION_ERROR", which no constant here holds.
     */
    public static final String SOCIAL_INTEGRATE_OK = "SOCIAL_INTEGRATION_OK";
    /**
     * MEETMEV2_FILTER_MALE and MEETMEV2_FILTER_FEMALE are not MALE and FEMALE with a prefix added.
     * "FEMALE" contains "MALE", so contains("MALE") or endsWith("MALE") is true for all four of
     * these keys.
     */
    public static final String MEETMEV2_FILTER_MALE = "MEETMEV2_FILTER_MALE";
    public static final String MEETMEV2_FILTER_FEMALE = "MEETMEV2_FILTER_FEMALE";
    public static final String VIDEO = "VIDEO";
    /**
     * DIGITAL_KEY_EXPLANATION_BUTTON_TEXT belongs to the same family as
     * DIGITAL_KEY_EXPLANATION_SCREEN_TITLE and its numbered TEXT_ keys further down. The DK_ keys
     * use a different prefix, so a "DIGITAL_KEY_" prefix test does not reach them.
     */
    public static final String DIGITAL_KEY_EXPLANATION_BUTTON_TEXT = "DIGITAL_KEY_EXPLANATION_BUTTON_TEXT";
    public static final String SOCIAL_INTEGRATE_ERROR = "SOCIAL_INTEGRATE_ERROR";
    public static final String BIRTHDATE = "BIRTHDATE";
    public static final String FULL_COURT = "FULL_COURT";
    public static final String MALE = "MALE";
    public static final String FEMALE = "FEMALE";
    /**
     * PROFILE_NAME, PROFILE_EMAIL and PROFILE_PHOTO, like PROFILE_GENDER and PROFILE_BIRTHDATE
     * elsewhere, keep "PROFILE_" in their values. NAME, EMAIL and GENDER also exist as separate
     * bare keys with different text.
     */
    public static final String PROFILE_NAME = "PROFILE_NAME";
    public static final String PROFILE_EMAIL = "PROFILE_EMAIL";
    /**
     * USER_NOT_LOGGED and LOGGED_USER_NEEDED are distinct keys that reuse the same words in a
     * different order. Neither value is a prefix, suffix or reordering that string methods could
     * map onto the other.
     */
    public static final String USER_NOT_LOGGED = "USER_NOT_LOGGED";
    public static final String LOGGED_USER_NEEDED = "LOGGED_USER_NEEDED";
    public static final String PROFILE_PHOTO = "PROFILE_PHOTO";
    public static final String SAVE = "SAVE";
    /**
     * The two REPLACE_LINK keys for terms and privacy hold their own identifiers.
     * CHECKIN_SIGN_PDF_BUTTON_CONFIRM sits between them but belongs with the other
     * CHECKIN_SIGN_PDF_BUTTON_ keys listed much further down.
     */
    public static final String TERMS_CONDITIONS_CHECKIN_REPLACE_LINK = "TERMS_CONDITIONS_CHECKIN_REPLACE_LINK";
    public static final String CHECKIN_SIGN_PDF_BUTTON_CONFIRM = "CHECKIN_SIGN_PDF_BUTTON_CONFIRM";
    public static final String PRIVACY_POLICY_CHECKIN_REPLACE_LINK = "PRIVACY_POLICY_CHECKIN_REPLACE_LINK";
    public static final String SAVE_AND_SEND = "SAVE_AND_SEND";
    public static final String IS_THIS_HOTEL_WHERE_YOU_STAY = "IS_THIS_HOTEL_WHERE_YOU_STAY";
    public static final String BOOKING_HOLDER = "BOOKING_HOLDER";
    public static final String LOGIN_PMS_ROOM = "LOGIN_PMS_ROOM";
    public static final String INSERT_HOTEL_NAME_CITY = "INSERT_HOTEL_NAME_CITY";
    public static final String SKIP = "SKIP";
    public static final String ESTABLISHMENTS_FROM_REGION_NOT_FOUND = "ESTABLISHMENTS_FROM_REGION_NOT_FOUND";
    public static final String MEETME_WELCOME_TEXT_LOGGED = "MEETME_WELCOME_TEXT_LOGGED";
    /**
     * MEETME_WELCOME holds "MEET_ME", as do MEETME, MEETME_MATCHINGS, MEETME_PROFILE and MEET_ME
     * near the end. All five compare equal, so nothing in their values tells them apart. At most
     * one of them can label a case in a single switch.
     */
    public static final String MEETME_WELCOME = "MEET_ME";
    public static final String MANUALLY = "MANUALLY";
    /**
     * MEETME_USERS_CONNECTED holds "CONNECTED_PEOPLE", unrelated to its identifier.
     * SEARCHING_CONNECTED_PEOPLE ends with the same text, so endsWith("CONNECTED_PEOPLE") matches
     * both keys.
     */
    public static final String MEETME_USERS_CONNECTED = "CONNECTED_PEOPLE";
    public static final String MEETME_SIGNED_IN_SUCCESSFULLY = "MEETME_SIGNED_IN_SUCCESSFULLY";
    public static final String PROCESSING_BOOKING = "PROCESSING_BOOKING";
    public static final String CANCEL_OK = "CANCEL_OK";
    public static final String SELECT_HOTEL = "SELECT_HOTEL";
    public static final String SELECT_USER = "SELECT_USER";
    /**
     * DATETO is one unbroken literal with no underscore, unlike the FROM and TO keys that follow.
     * Splitting DATETO's value on "_" yields the single token "DATETO".
     */
    public static final String DATETO = "DATETO";
    public static final String CANCEL = "CANCEL";
    public static final String MAP_CATEGORY = "MAP_CATEGORY";
    public static final String FROM = "FROM";
    public static final String TO = "TO";
    public static final String SEE_PRICES = "SEE_PRICES";
    /**
     * BOOK holds "BOOK", the same text as ACCTION_BOOKING. The two are equal and interned to one
     * object. BOOK_NOROOM is a different key that merely starts with the same letters.
     */
    public static final String BOOK = "BOOK";
    public static final String SELECT_DESTINY = "SELECT_DESTINY";
    public static final String SEARCH_HOTEL_WHERE_YOU_STAY = "SEARCH_HOTEL_WHERE_YOU_STAY";
    public static final String DO_YOU_WANT_CALL = "DO_YOU_WANT_CALL";
    /**
     * The ACCTION_ constants hold texts unrelated to their prefix. ACCTION_LEADS is "REQUEST",
     * ACCTION_BOOKING is "BOOK" and ACCTION_CATALOG is "CATALOGUE", each equal to the value of
     * REQUEST, BOOK and CATALOGUE respectively. Changing one of them here without the matching
     * constant breaks that equality.
     */
    public static final String ACCTION_LEADS = "REQUEST";
    public static final String CHECK_IN_HOLDER = "CHECK_IN_HOLDER";
    public static final String IS_THIS_CORRECT = "IS_THIS_CORRECT";
    public static final String CONFIRM_MY_REQUEST = "CONFIRM_MY_REQUEST";
    public static final String ERROR_LEADS_CREATE = "ERROR_LEADS_CREATE";
    public static final String ACCTION_BOOKING = "BOOK";
    public static final String ACCTION_CATALOG = "CATALOGUE";
    public static final String ERROR_CONNECTION_ENTER = "ERROR_CONNECTION_ENTER";
    public static final String WELCOME_TO_HOTEL_ON_BOARDING = "WELCOME_TO_HOTEL_ON_BOARDING";
    public static final String PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL = "PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL";
    /**
     * IF_CONTINUE_DELETE_USER_OK holds its identifier. Its "_OK" ending resembles LOGIN_OK and
     * LOGGED_OUT_OK, so endsWith("_OK") groups unrelated keys.
     */
    public static final String IF_CONTINUE_DELETE_USER_OK = "IF_CONTINUE_DELETE_USER_OK";
    public static final String MUST_SELECT_SPEAKER = "MUST_SELECT_SPEAKER";
    public static final String PLEASE_CHECK_IN_HOTEL_APP = "PLEASE_CHECK_IN_HOTEL_APP";
    public static final String BOOK_NOROOM = "BOOK_NOROOM";
    public static final String RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY = "RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY";
    /**
     * ORDER_SUMARY holds "ORDER_SUMARY", while ORDER_SUMMARY near the end holds "ORDER_SUMMARY",
     * so these are two different keys. BOOKING_SUMARY below instead holds "BOOKING_SUMMARY", so
     * the booking and order entries follow opposite rules.
     */
    public static final String ORDER_SUMARY = "ORDER_SUMARY";
    /**
     * MYBARCELO_COMPLEX_SELECTOR_ keys (ADVANTAGES1, BUTTON1, BUTTON2, ADVANTAGES2) are numbered
     * inside the literal and scattered. "MYBARCELO_COMPLEX_SELECTOR_BUTTON" + 2 equals BUTTON2's
     * value, and only 1 and 2 exist for each kind.
     */
    public static final String MYBARCELO_COMPLEX_SELECTOR_ADVANTAGES1 = "MYBARCELO_COMPLEX_SELECTOR_ADVANTAGES1";
    public static final String LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT = "LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT";
    /**
     * BOOKING_SUMARY's value is "BOOKING_SUMMARY", with two Ms. Code comparing against the
     * identifier's spelling, "BOOKING_SUMARY", gets false from equals.
     */
    public static final String BOOKING_SUMARY = "BOOKING_SUMMARY";
    public static final String BOOKING_NUMBER = "BOOKING_NUMBER";
    public static final String ERROR_CONNECTION = "ERROR_CONNECTION";
    /**
     * ERROR_BOOKING_CREATE holds "ERROR_CREATE_BOOKING", with the last two words swapped, while
     * ERROR_LEADS_CREATE keeps its identifier's order. So "ERROR_" + "BOOKING" + "_CREATE" matches
     * no value here.
     */
    public static final String ERROR_BOOKING_CREATE = "ERROR_CREATE_BOOKING";
    public static final String CHECKIN = "CHECKIN";
    /**
     * TOAST_ERROR_LOGIN holds "LOGIN_WRONG", which is not its identifier. PMS_LOGIN_WRONG ends
     * with that same text, so endsWith("LOGIN_WRONG") is true for both, while equals separates
     * them.
     */
    public static final String TOAST_ERROR_LOGIN = "LOGIN_WRONG";
    /**
     * YEAR and MONTH hold their identifiers. They are unrelated to the MONTH_ constants further
     * down, whose values are three-letter abbreviations without any "MONTH_" prefix.
     */
    public static final String YEAR = "YEAR";
    public static final String MONTH = "MONTH";
    public static final String DELETE_TO_SCHEDULE_WITH_TURNS = "DELETE_TO_SCHEDULE_WITH_TURNS";
    public static final String SURVEY_QUESTION_ALREADY_ANSWERED = "SURVEY_QUESTION_ALREADY_ANSWERED";
    public static final String IMAGE_SENT = "IMAGE_SENT";
    public static final String RIGHT_ANSWERS = "RIGHT_ANSWERS";
    public static final String LAST_QUESTION_THANKS_PARTICIPATION = "LAST_QUESTION_THANKS_PARTICIPATION";
    public static final String MYBARCELO_COMPLEX_SELECTOR_BUTTON1 = "MYBARCELO_COMPLEX_SELECTOR_BUTTON1";
    public static final String SELECT_BIRTHDAY_DATE = "SELECT_BIRTHDAY_DATE";
    /**
     * CELL_ITEM_STATUS_OPEN and CELL_ITEM_STATUS_CLOSE end in OPEN and CLOSE. These differ from
     * the bare CLOSE and CLOSED keys and from the SERVICE_TIMETABLE_ open and closed keys, so each
     * status string must be matched in full.
     */
    public static final String CELL_ITEM_STATUS_OPEN = "CELL_ITEM_STATUS_OPEN";
    public static final String CELL_ITEM_STATUS_CLOSE = "CELL_ITEM_STATUS_CLOSE";
    public static final String MYBARCELO_COMPLEX_SELECTOR_BUTTON2 = "MYBARCELO_COMPLEX_SELECTOR_BUTTON2";
    public static final String LOCATION = "LOCATION";
    public static final String SOCIAL_NETWORKS = "SOCIAL_NETWORKS";
    /**
     * The four SOCIAL_NETWORKS_ names break the upper-case pattern. Their values are mixed-case
     * words, and SOCIAL_NETWORKS_GOOGLE_PLUS even contains a space: "Google Plus". equals is
     * case-sensitive, so "LINKEDIN" or "google plus" does not match, and splitting on "_" leaves
     * these values whole.
     */
    public static final String SOCIAL_NETWORKS_LINKEDIN = "LinkedIn";
    public static final String SOCIAL_NETWORKS_FACEBOOK = "Facebook";
    public static final String SOCIAL_NETWORKS_GOOGLE_PLUS = "Google Plus";
    public static final String SOCIAL_NETWORKS_TWITTER = "Twitter";
    public static final String EMAIL = "EMAIL";
    public static final String PARQUES_CHECK_AUTHORIZATION = "PARQUES_CHECK_AUTHORIZATION";
    /**
     * SOCIAL_NETWORKS_SKIP returns to the upper-case convention and holds its identifier. Unlike
     * the four network-name entries above it, it keeps the "SOCIAL_NETWORKS_" prefix in its text.
     */
    public static final String SOCIAL_NETWORKS_SKIP = "SOCIAL_NETWORKS_SKIP";
    public static final String PROCESSING_ORDER = "PROCESSING_ORDER";
    public static final String ACTIVITIES = "ACTIVITIES";
    public static final String STOP = "STOP";
    public static final String DETAILS = "DETAILS";
    public static final String HOTEL_NAME = "HOTEL_NAME";
    /**
     * ERROR_SOCIAL_CONNECTION_SERVER and ERROR_SYNC_SOCIAL near the end both start with "ERROR_S".
     * Their full texts must be used to tell them apart.
     */
    public static final String ERROR_SOCIAL_CONNECTION_SERVER = "ERROR_SOCIAL_CONNECTION_SERVER";
    public static final String CALENDAR = "CALENDAR";
    public static final String DEGREE = "DEGREE";
    public static final String SELECT_OPTION = "SELECT_OPTION";
    public static final String LOADING = "LOADING";
    /**
     * CHECKOUT_AFTER_CHECKIN contains both CHECKOUT and CHECKIN as substrings. A contains() test
     * for either word matches this key as well as its intended one.
     */
    public static final String CHECKOUT_AFTER_CHECKIN = "CHECKOUT_AFTER_CHECKIN";
    public static final String CALENDAR_BUY_NOW = "CALENDAR_BUY_NOW";
    public static final String WANT_TO_LOG_IN = "WANT_TO_LOG_IN";
    public static final String PRESENT = "PRESENT";
    public static final String REGISTER = "REGISTER";
    public static final String CONTINUE = "CONTINUE";
    public static final String BEGIN = "BEGIN";
    public static final String LOGIN = "LOGIN";
    /**
     * The LOGIN_ keys vary in length (LOGIN_USER_NOT_FOUND, LOGIN_PASSWORD, LOGIN_NIGHTS and
     * others). The bare LOGIN key is a prefix of every one of them, so startsWith(LOGIN) catches
     * far more than one entry.
     */
    public static final String LOGIN_USER_NOT_FOUND = "LOGIN_USER_NOT_FOUND";
    public static final String ENTER_LOGIN = "ENTER_LOGIN";
    public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
    public static final String WILL_SEND_PASSWORD_RECOVERY_TO = "WILL_SEND_PASSWORD_RECOVERY_TO";
    public static final String NO_REGISTER_DISCLAIMER = "NO_REGISTER_DISCLAIMER";
    public static final String USER_PICTURE_TAKE = "USER_PICTURE_TAKE";
    public static final String USER_PICTURE_SELECT = "USER_PICTURE_SELECT";
    public static final String PICTURE_TAKEN_FROM = "PICTURE_TAKEN_FROM";
    /**
     * MODIFY_PASSWORD, REPEAT_PASSWORD and the PASSWORDS_ rule keys below hold their identifiers.
     * PASSWORDS_MIN_LENGTH names a rule without holding any number, so the length it refers to is
     * not defined by this class.
     */
    public static final String MODIFY_PASSWORD = "MODIFY_PASSWORD";
    public static final String ENTER_NEW_PASSWORD_TO_CHANGE_IT = "ENTER_NEW_PASSWORD_TO_CHANGE_IT";
    public static final String REPEAT_PASSWORD = "REPEAT_PASSWORD";
    public static final String WE_HAVE_LOCATED_NEAR = "WE_HAVE_LOCATED_NEAR";
    public static final String PASSWORD_MODIFIED_SUCCESSFULLY = "PASSWORD_MODIFIED_SUCCESSFULLY";
    public static final String PASSWORDS_MIN_LENGTH = "PASSWORDS_MIN_LENGTH";
    public static final String PASSWORDS_MUST_MATCH = "PASSWORDS_MUST_MATCH";
    public static final String SOCIAL_SHARE = "SOCIAL_SHARE";
    /**
     * REDEEMED_COUPON holds its identifier and is unrelated to the voucher keys. OF is a
     * two-letter whole key, and it also occurs inside longer values such as "PICTURE_TAKEN_FROM",
     * so contains("OF") matches far beyond it.
     */
    public static final String REDEEMED_COUPON = "REDEEMED_COUPON";
    public static final String OF = "OF";
    public static final String SELECT_DELIVERY_DAY = "SELECT_DELIVERY_DAY";
    public static final String LETS_START = "LETS_START";
    public static final String TIME_ZONE = "TIME_ZONE";
    /**
     * WELCOME_FRONT_PAGE holds "TODAYS_HIGHLIGHTS", unrelated to its identifier. Code using the
     * literal "WELCOME_FRONT_PAGE" gets no match, and the WELCOME_ prefix of the name does not
     * appear in the value.
     */
    public static final String WELCOME_FRONT_PAGE = "TODAYS_HIGHLIGHTS";
    public static final String ONBOARDING_GENERIC_WELCOME_APP = "ONBOARDING_GENERIC_WELCOME_APP";
    public static final String WELCOME_POPUP_STAY_SUBTITLE = "WELCOME_POPUP_STAY_SUBTITLE";
    public static final String WELCOME_POPUP_TERMS_AND_CONDITIONS = "WELCOME_POPUP_TERMS_AND_CONDITIONS";
    public static final String NEXT = "NEXT";
    public static final String WELCOME = "WELCOME";
    public static final String NAME = "NAME";
    /**
     * ONBOARDING_GENERIC_APP_EXPLANATION1 and 2, and ONBOARDING_ESTABLISHMENT_EXPLANATION1 and 2
     * near the end, carry page numbers inside the literal. Only 1 and 2 exist for each.
     */
    public static final String ONBOARDING_GENERIC_APP_EXPLANATION1 = "ONBOARDING_GENERIC_APP_EXPLANATION1";
    public static final String ONBOARDING_GENERIC_APP_EXPLANATION2 = "ONBOARDING_GENERIC_APP_EXPLANATION2";
    public static final String WEATHER_FORECAST_ON_BOARDING = "WEATHER_FORECAST_ON_BOARDING";
    public static final String NORMAL = "NORMAL";
    public static final String PRICE = "PRICE";
    /**
     * START_DATE_SHORT and END_DATE_SHORT share the "_DATE_SHORT" ending, so endsWith groups them.
     * They differ from SELECT_CHECKIN_DATE and SELECT_CHECKOUT_DATE further down.
     */
    public static final String START_DATE_SHORT = "START_DATE_SHORT";
    public static final String END_DATE_SHORT = "END_DATE_SHORT";
    public static final String PREVIOUS = "PREVIOUS";
    public static final String CANCEL_ORDER = "CANCEL_ORDER";
    public static final String ERROR_SERVICE_PMS = "ERROR_SERVICE_PMS";
    public static final String WELCOME_TO_EVENT = "WELCOME_TO_EVENT";
    public static final String BEGIN_MY_STAY = "BEGIN_MY_STAY";
    public static final String STAY_DESTINATIONS = "STAY_DESTINATIONS";
    public static final String EXCLUSIVE_ONLINE = "EXCLUSIVE_ONLINE";
    public static final String COMMENT = "COMMENT";
    public static final String COMMENTS = "COMMENTS";
    public static final String FILTER_RESULTS = "FILTER_RESULTS";
    public static final String BUY_TICKETS_DISCOUNT = "BUY_TICKETS_DISCOUNT";
    public static final String BUY_TICKETS_PARKS_DISCOUNT = "BUY_TICKETS_PARKS_DISCOUNT";
    public static final String LOCATING_YOU = "LOCATING_YOU";
    /**
     * REQUIERED_FIELD must be matched exactly as written; it is a different text from
     * MANDATORY_FIELD and MUST_FILL_FIELD.
     */
    public static final String REQUIERED_FIELD = "REQUIERED_FIELD";
    /**
     * The LANGUAGE_SELECTED_NORMAN_STRING_ keys are split over several places: title, buttons,
     * description, the plain TITLE further down and BUTTON_START near the end. startsWith on that
     * prefix finds all of them. Their values also start with "LANGUAGE_", like the two-letter
     * LANGUAGE_ codes, so "LANGUAGE_" alone is too broad.
     */
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE = "LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE = "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION = "LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION";
    public static final String MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
    public static final String MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN = "INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
    public static final String INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION = "INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String AMENITIES_NO_ITEMS_PLACEHOLDER_EXPLANATION = "AMENITIES_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    /**
     * RETRY and the later RETRY_PAYMENT are separate keys, and RETRY is a prefix of
     * RETRY_PAYMENT's text.
     */
    public static final String RETRY = "RETRY";
    public static final String BOOKING_DATA = "BOOKING_DATA";
    public static final String CONNECTED_USERS_IN_HOTEL = "CONNECTED_USERS_IN_HOTEL";
    public static final String STATUS = "STATUS";
    public static final String SCHEDULE = "SCHEDULE";
    public static final String DATE_BIRTH = "DATE_BIRTH";
    public static final String PROPOSED_DATA_SAVED_ERROR = "PROPOSED_DATA_SAVED_ERROR";
    /**
     * BEACONS_FUNCTION_LIMITED_DESCRIPTION and its TITLE partner a few entries down are split
     * apart. The BEACONS_MESSAGE_ keys near the end form a second, separate pair with longer
     * suffixes.
     */
    public static final String BEACONS_FUNCTION_LIMITED_DESCRIPTION = "BEACONS_FUNCTION_LIMITED_DESCRIPTION";
    public static final String SEARCHING_CONNECTED_PEOPLE = "SEARCHING_CONNECTED_PEOPLE";
    public static final String CANCEL_BOOKING = "CANCEL_BOOKING";
    public static final String EVENT_NOT_FOUND = "EVENT_NOT_FOUND";
    public static final String BOOKING_CONFIRMED_WITH_CHANGES = "BOOKING_CONFIRMED_WITH_CHANGES";
    public static final String BEACONS_FUNCTION_LIMITED_TITLE = "BEACONS_FUNCTION_LIMITED_TITLE";
    /**
     * DOWNLOAD_HOTEL and WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES near the end both contain
     * "DOWNLOAD_HOTEL", so contains() cannot tell them apart. I_DONT_WANT_TO_DOWNLOAD_NOW and
     * I_DONT_WANT_TO_REGISTER_NOW share the "I_DONT_WANT_TO_" stem.
     */
    public static final String DOWNLOAD_HOTEL = "DOWNLOAD_HOTEL";
    public static final String I_DONT_WANT_TO_DOWNLOAD_NOW = "I_DONT_WANT_TO_DOWNLOAD_NOW";
    public static final String I_DONT_WANT_TO_REGISTER_NOW = "I_DONT_WANT_TO_REGISTER_NOW";
    public static final String CLOSE = "CLOSE";
    public static final String COUNTRY = "COUNTRY";
    public static final String CITY = "CITY";
    public static final String HERE_YOU_CAN_USE_COMPASS = "HERE_YOU_CAN_USE_COMPASS";
    public static final String SYNC_WITH_FACEBOOK = "SYNC_WITH_FACEBOOK";
    public static final String HERE_YOU_WILL_BE_ABLE_TO_LOGOUT_CONGRESS = "HERE_YOU_WILL_BE_ABLE_TO_LOGOUT_CONGRESS";
    public static final String MY_CONGRESSES_ACTIVITIES = "MY_CONGRESSES_ACTIVITIES";
    public static final String EXPAND_MAP = "EXPAND_MAP";
    public static final String MODULES = "MODULES";
    public static final String NO_LOCATION_GO_TO_SETTINGS = "NO_LOCATION_GO_TO_SETTINGS";
    public static final String WELCOME_MESSAGE_ROOM_SERVICE = "WELCOME_MESSAGE_ROOM_SERVICE";
    public static final String WELCOME_TO_ROOM_SERVICE = "WELCOME_TO_ROOM_SERVICE";
    public static final String ROOM_SERVICE_FIXED_COST_TEXT = "ROOM_SERVICE_FIXED_COST_TEXT";
    /**
     * IN and OUT are two- and three-letter whole keys. Nearly every longer value contains "IN"
     * (for example "LOGIN"), so only equals identifies them reliably.
     */
    public static final String IN = "IN";
    public static final String OUT = "OUT";
    public static final String STAY_NAME_OR_HOTEL_CODE = "STAY_NAME_OR_HOTEL_CODE";
    public static final String COMMON_CONNECTIONS = "COMMON_CONNECTIONS";
    public static final String CONNECTIONS = "CONNECTIONS";
    public static final String NOT_SYNCED = "NOT_SYNCED";
    public static final String LAUNCH_CAMERA = "LAUNCH_CAMERA";
    public static final String NO_CAMERAS = "NO_CAMERAS";
    public static final String POINT_CAMERA_QR_CODE = "POINT_CAMERA_QR_CODE";
    public static final String CHECKIN_BOOKING_SEARCH = "CHECKIN_BOOKING_SEARCH";
    public static final String ENTERING_EVENT = "ENTERING_EVENT";
    public static final String ENTER_WITHOUT_LOGIN = "ENTER_WITHOUT_LOGIN";
    /**
     * ORDER holds "ORDERS", not "ORDER". Code comparing against "ORDER" gets no match. The ORDER_
     * keys keep their own names and are not built on this value.
     */
    public static final String ORDER = "ORDERS";
    /**
     * PMS_INPUT_UNLOCK_PASS_WORD must be matched exactly as written, with the underscore inside
     * "PASS_WORD". Splitting its value on "_" gives five tokens, of which "PASS" and "WORD" are
     * separate.
     */
    public static final String PMS_INPUT_UNLOCK_PASS_WORD = "PMS_INPUT_UNLOCK_PASS_WORD";
    public static final String PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK = "PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK";
    public static final String LOGIN_PARKS_GENDER = "LOGIN_PARKS_GENDER";
    public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
    public static final String LOGIN_PARKS_TRAVELS_WITH = "LOGIN_PARKS_TRAVELS_WITH";
    public static final String LOGIN_REQUEST_PASS = "LOGIN_REQUEST_PASS";
    public static final String PMS_GUEST_COMPANION = "PMS_GUEST_COMPANION";
    public static final String NOT_CONNECTED = "NOT_CONNECTED";
    public static final String TOTAL_PRICE = "TOTAL_PRICE";
    public static final String NEW_CHATS = "NEW_CHATS";
    public static final String WE_WILL_CONFIRM_SOON = "WE_WILL_CONFIRM_SOON";
    /**
     * STR_TEST holds its identifier like any other key, and nothing in this class sets it apart
     * from the rest.
     */
    public static final String STR_TEST = "STR_TEST";
    /**
     * NUMBER_OF_PEOPLE, NUM_PERSONS and the NUM_ADULTS, NUM_KIDS and NUM_BABIES keys are separate
     * texts with different prefixes. PAX, GUESTS and ADULTS are further independent keys.
     */
    public static final String NUMBER_OF_PEOPLE = "NUMBER_OF_PEOPLE";
    public static final String ME = "ME";
    public static final String SHIFT = "SHIFT";
    public static final String TICKETS = "TICKETS";
    public static final String LOGIN_NIGHTS = "LOGIN_NIGHTS";
    public static final String TICKET = "TICKET";
    public static final String TICKET_NUMBER = "TICKET_NUMBER";
    public static final String TOTAL = "TOTAL";
    public static final String FRONT_ERROR_MESSAGE = "FRONT_ERROR_MESSAGE";
    public static final String LOGOUT = "LOGOUT";
    public static final String PROCESSING_PAYMENT = "PROCESSING_PAYMENT";
    public static final String PAYMENT_METHODS = "PAYMENT_METHODS";
    public static final String NO_DEVICE_TELEPHONE = "NO_DEVICE_TELEPHONE";
    public static final String CARD_NUMBER = "CARD_NUMBER";
    public static final String NUM_PERSONS = "NUM_PERSONS";
    public static final String FRONTPAGE_SEARCH = "FRONTPAGE_SEARCH";
    public static final String MY_TICKETS = "MY_TICKETS";
    public static final String EVENT_ASK_SPEAKER_NOT_AVAILABLE = "EVENT_ASK_SPEAKER_NOT_AVAILABLE";
    /**
     * The TICKETS_INFO_VIEW_ keys carry their number as the last character: TITLE1 to TITLE3 and
     * SUBTITLE1 to SUBTITLE3. "TICKETS_INFO_VIEW_SUBTITLE" + 2 equals
     * TICKETS_INFO_VIEW_SUBTITLE2's text. "TITLE" also occurs inside "SUBTITLE", so
     * contains("TITLE") matches all six.
     */
    public static final String TICKETS_INFO_VIEW_TITLE1 = "TICKETS_INFO_VIEW_TITLE1";
    public static final String TICKETS_INFO_VIEW_SUBTITLE1 = "TICKETS_INFO_VIEW_SUBTITLE1";
    public static final String TICKETS_INFO_VIEW_TITLE2 = "TICKETS_INFO_VIEW_TITLE2";
    public static final String TICKETS_INFO_VIEW_SUBTITLE2 = "TICKETS_INFO_VIEW_SUBTITLE2";
    public static final String TICKETS_INFO_VIEW_TITLE3 = "TICKETS_INFO_VIEW_TITLE3";
    public static final String TICKETS_INFO_VIEW_SUBTITLE3 = "TICKETS_INFO_VIEW_SUBTITLE3";
    public static final String MY_TICKETS_BUY_TICKETS_BUTTON = "MY_TICKETS_BUY_TICKETS_BUTTON";
    /**
     * MY_TICKETS_BUY_TICKETS_URL and MY_TICKETS_BUY_PRODUCTS_URL hold key texts ending in "_URL",
     * not addresses. Each pairs with the BUTTON key just before it, and the two share the
     * "MY_TICKETS_BUY_" stem.
     */
    public static final String MY_TICKETS_BUY_TICKETS_URL = "MY_TICKETS_BUY_TICKETS_URL";
    public static final String MY_TICKETS_BUY_PRODUCTS_BUTTON = "MY_TICKETS_BUY_PRODUCTS_BUTTON";
    public static final String MY_TICKETS_BUY_PRODUCTS_URL = "MY_TICKETS_BUY_PRODUCTS_URL";
    public static final String MY_TICKETS_BUY_TEXT = "MY_TICKETS_BUY_TEXT";
    public static final String TICKETS_HOME_TITLE = "TICKETS_HOME_TITLE";
    public static final String TICKETS_HOME_QR_BUTTON_TITLE = "TICKETS_HOME_QR_BUTTON_TITLE";
    public static final String TICKETS_HOME_LOCATOR_BUTTON_TITLE = "TICKETS_HOME_LOCATOR_BUTTON_TITLE";
    /**
     * SYNC_TICKETS_OK and SYNC_TICKETS_ERR use short outcome suffixes, while the download pair
     * below uses TICKETS_DOWNLOAD_ERROR and TICKETS_DOWNLOADED_SUCCESSFULLY. Each outcome key must
     * be named in full.
     */
    public static final String SYNC_TICKETS_OK = "SYNC_TICKETS_OK";
    public static final String SYNC_TICKETS_ERR = "SYNC_TICKETS_ERR";
    public static final String SYNCHRONIZING_TICKETS = "SYNCHRONIZING_TICKETS";
    public static final String TICKETS_DOWNLOAD_ERROR = "TICKETS_DOWNLOAD_ERROR";
    public static final String TICKETS_DOWNLOADED_SUCCESSFULLY = "TICKETS_DOWNLOADED_SUCCESSFULLY";
    /**
     * The four MODULE_ keys hold their identifiers. The bare MODULES key is unrelated, and
     * "MODULE_" is not a prefix of "MODULES".
     */
    public static final String MODULE_SPA = "MODULE_SPA";
    public static final String MODULE_GUEST_SERVICE = "MODULE_GUEST_SERVICE";
    public static final String MODULE_CONGRESSES = "MODULE_CONGRESSES";
    public static final String MODULE_CUSTOM = "MODULE_CUSTOM";
    public static final String MAP_VISIOGLOBE_UPDATES_AVAILABLE = "MAP_VISIOGLOBE_UPDATES_AVAILABLE";
    public static final String IS_TYPING = "IS_TYPING";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_TITLE = "LANGUAGE_SELECTED_NORMAN_STRING_TITLE";
    /**
     * CLOSED, OPENS and OPENING_HOURS start a set of near-duplicate texts. OPENINGHOURS,
     * OPEN_HOURS and OPENS_AT near the end differ from these by an underscore or a suffix, so none
     * of them equals another.
     */
    public static final String CLOSED = "CLOSED";
    public static final String OPENS = "OPENS";
    public static final String OPENING_HOURS = "OPENING_HOURS";
    public static final String ENTER_CODE = "ENTER_CODE";
    public static final String CODE = "CODE";
    public static final String MORE = "MORE";
    public static final String TEXT_BALLON_MORE_INFO = "TEXT_BALLON_MORE_INFO";
    public static final String USE_PHOTO_UPLOADED = "USE_PHOTO_UPLOADED";
    public static final String USE_PHOTO_FB = "USE_PHOTO_FB";
    public static final String PROFILE_BIRTHDATE = "PROFILE_BIRTHDATE";
    public static final String WILL_BEGIN_AT = "WILL_BEGIN_AT";
    /**
     * NUM_BABIES, NUM_ADULTS and NUM_KIDS hold their identifiers. The bare BABIES, ADULTS and KIDS
     * keys, and the _PRICE forms, are independent texts that do not start with "NUM_".
     */
    public static final String NUM_BABIES = "NUM_BABIES";
    public static final String NUM_ADULTS = "NUM_ADULTS";
    public static final String NUM_KIDS = "NUM_KIDS";
    public static final String OK = "OK";
    public static final String SEASON_CALENDAR = "SEASON_CALENDAR";
    public static final String UPLOAD_PHOTO = "UPLOAD_PHOTO";
    public static final String UPLOADED_PHOTO = "UPLOADED_PHOTO";
    public static final String IT_LOOKS_LIKE_YOURE_AT = "IT_LOOKS_LIKE_YOURE_AT";
    public static final String ARE_YOU_READY_ON_BOARDING = "ARE_YOU_READY_ON_BOARDING";
    public static final String SEASON_NAME = "SEASON_NAME";
    public static final String MUST_FILL_NAME = "MUST_FILL_NAME";
    public static final String NEW_BOOKINGS_INFO = "NEW_BOOKINGS_INFO";
    public static final String PRICE_DETAIL = "PRICE_DETAIL";
    public static final String NEW_MESSAGE = "NEW_MESSAGE";
    public static final String WELCOME_USER_TO_HOTEL_ON_BOARDING = "WELCOME_USER_TO_HOTEL_ON_BOARDING";
    public static final String PLEASE_ACCEPT_LOCATION_ON_BOARDING = "PLEASE_ACCEPT_LOCATION_ON_BOARDING";
    public static final String CONDITIONS = "CONDITIONS";
    /**
     * The DIGITAL_KEY_EXPLANATION_SCREEN_ keys number only their text entries: TEXT_1 and TEXT_2,
     * with an underscore before the digit. That differs from the STEP_BY_STEP keys, which have no
     * underscore before the digit, so one shared "TEXT" + n pattern cannot serve both.
     */
    public static final String DIGITAL_KEY_EXPLANATION_SCREEN_TITLE = "DIGITAL_KEY_EXPLANATION_SCREEN_TITLE";
    public static final String DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_1 = "DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_1";
    public static final String DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_2 = "DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_2";
    public static final String CHAT = "CHAT";
    /**
     * The DK_SMS_CODE_TEXT1 to 3 keys are broken up by unrelated entries such as SPORTS_SURE_BOOK
     * and ONLINE_RADIO_STREAM_TITLE. "DK_SMS_CODE_TEXT" + 3 still gives DK_SMS_CODE_TEXT3's value,
     * because each key holds its own identifier.
     */
    public static final String DK_SMS_CODE_TITLE = "DK_SMS_CODE_TITLE";
    public static final String DK_SMS_CODE_TEXT1 = "DK_SMS_CODE_TEXT1";
    public static final String SPORTS_SURE_BOOK = "SPORTS_SURE_BOOK";
    public static final String SURE_WANT_BOOKING_COURT = "SURE_WANT_BOOKING_COURT";
    public static final String ONLINE_RADIO_STREAM_TITLE = "ONLINE_RADIO_STREAM_TITLE";
    public static final String DK_SMS_CODE_TEXT2 = "DK_SMS_CODE_TEXT2";
    public static final String CONVERT_STAY_YOUR_HOTEL_APP = "CONVERT_STAY_YOUR_HOTEL_APP";
    public static final String DK_SMS_CODE_TEXT3 = "DK_SMS_CODE_TEXT3";
    public static final String DK_SMS_CODE_BUTTON_TEXT = "DK_SMS_CODE_BUTTON_TEXT";
    public static final String DK_SMS_CODE_ERROR_TEXT = "DK_SMS_CODE_ERROR_TEXT";
    public static final String DK_SMS_CODE_RESEND_TEXT = "DK_SMS_CODE_RESEND_TEXT";
    public static final String KIDS = "KIDS";
    public static final String MAIN_NAME_AS_PROVIDED = "MAIN_NAME_AS_PROVIDED";
    /**
     * DK_KEYS_LIST_ and DK_KEYS_RELOAD_ keys share "DK_KEYS_". Between them sit
     * STAY_REGISTER_SCREEN_TEXT and the two WRITE_ keys, which have no DK_ prefix, so a prefix
     * scan over "DK_" skips them.
     */
    public static final String DK_KEYS_LIST_TITLE = "DK_KEYS_LIST_TITLE";
    public static final String DK_KEYS_LIST_ROOM_TITLE_TEXT = "DK_KEYS_LIST_ROOM_TITLE_TEXT";
    public static final String STAY_REGISTER_SCREEN_TEXT = "STAY_REGISTER_SCREEN_TEXT";
    public static final String DK_KEYS_LIST_NO_ELEMENTS_TEXT = "DK_KEYS_LIST_NO_ELEMENTS_TEXT";
    public static final String WRITE_MESSAGE = "WRITE_MESSAGE";
    public static final String WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON = "WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON";
    public static final String DK_KEYS_RELOAD_BUTTON_TEXT = "DK_KEYS_RELOAD_BUTTON_TEXT";
    public static final String DK_SYNC_KEYS_TEXT = "DK_SYNC_KEYS_TEXT";
    /**
     * The DK_PHONE_SELECTOR_ keys cover button, title, detail and placeholder. The placeholder key
     * ends in "_TEXT_PHONE", so endsWith("_TEXT") matches the other two TEXT keys but not this
     * one.
     */
    public static final String DK_PHONE_SELECTOR_BUTTON_TEXT = "DK_PHONE_SELECTOR_BUTTON_TEXT";
    public static final String DK_PHONE_SELECTOR_TITLE = "DK_PHONE_SELECTOR_TITLE";
    public static final String DK_PHONE_SELECTOR_DETAIL_TEXT = "DK_PHONE_SELECTOR_DETAIL_TEXT";
    public static final String DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE = "DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE";
    public static final String DK_EXPLANATION_TEXT_DK_NO_SUPPORTED = "DK_EXPLANATION_TEXT_DK_NO_SUPPORTED";
    public static final String GENDER = "GENDER";
    public static final String DK_BUTTON_IN_CHECKIN_TITLE = "DK_BUTTON_IN_CHECKIN_TITLE";
    public static final String DK_ACTIVATION_DETAIL_TEXT = "DK_ACTIVATION_DETAIL_TEXT";
    /**
     * The DK_ERROR_ keys (BLE_DISABLED, BLE_NOT_ACTIVATED, REGISTRATION, ACCESS_KEYS, SYNC_KEYS,
     * BLE_UNKNOWN_ERROR) are interleaved with DK_ACTIVATION_ and DK_OK_ entries.
     * startsWith("DK_ERROR_BLE_") narrows them to the three Bluetooth-related ones.
     */
    public static final String DK_ERROR_BLE_DISABLED = "DK_ERROR_BLE_DISABLED";
    public static final String DK_ACTIVATION_TITLE = "DK_ACTIVATION_TITLE";
    public static final String DK_ACTIVATION_DOOR_OPENED_TEXT = "DK_ACTIVATION_DOOR_OPENED_TEXT";
    public static final String DK_ACTIVATION_KEY_TIMEOUT = "DK_ACTIVATION_KEY_TIMEOUT";
    public static final String DK_ERROR_BLE_NOT_ACTIVATED = "DK_ERROR_BLE_NOT_ACTIVATED";
    public static final String DK_ERROR_REGISTRATION = "DK_ERROR_REGISTRATION";
    public static final String DK_ERROR_ACCESS_KEYS = "DK_ERROR_ACCESS_KEYS";
    public static final String DK_ERROR_SYNC_KEYS = "DK_ERROR_SYNC_KEYS";
    public static final String DK_DOWNLOADING_KEYS = "DK_DOWNLOADING_KEYS";
    public static final String DK_OK_ACCESS_KEYS = "DK_OK_ACCESS_KEYS";
    public static final String DK_ERROR_BLE_UNKNOWN_ERROR = "DK_ERROR_BLE_UNKNOWN_ERROR";
    /**
     * The DK_ACTIVATION_ keys for buttons and titles hold their identifiers. The ROOM, CHECKIN and
     * CHECKOUT title keys differ only in the middle segment, so swapping "CHECKIN" for "CHECKOUT"
     * in one value produces the other.
     */
    public static final String DK_ACTIVATION_ACTIVATION_BUTTON_TEXT = "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT";
    public static final String DK_ACTIVATION_DEACTIVATION_BUTTON_TEXT = "DK_ACTIVATION_DEACTIVATION_BUTTON_TEXT";
    public static final String DK_ACTIVATION_ROOM_TITLE_TEXT = "DK_ACTIVATION_ROOM_TITLE_TEXT";
    public static final String DK_ACTIVATION_CHECKIN_TITLE_TEXT = "DK_ACTIVATION_CHECKIN_TITLE_TEXT";
    public static final String DK_ACTIVATION_CHECKOUT_TITLE_TEXT = "DK_ACTIVATION_CHECKOUT_TITLE_TEXT";
    public static final String CHECKIN_SELECT_ROOM_SUBTITLE = "CHECKIN_SELECT_ROOM_SUBTITLE";
    /**
     * The CHECKIN_SIGN_PDF_BUTTON_ keys (ZOOMIN, ZOOMOUT, DONE, SIGN, SAVE, DELETE, and CONFIRM
     * declared earlier) differ only in the last segment. "CHECKIN_SIGN_PDF_BUTTON_" + "SAVE"
     * equals CHECKIN_SIGN_PDF_BUTTON_SAVE's value.
     */
    public static final String CHECKIN_SIGN_PDF_BUTTON_ZOOMIN = "CHECKIN_SIGN_PDF_BUTTON_ZOOMIN";
    public static final String CHECKIN_SIGN_PDF_BUTTON_ZOOMOUT = "CHECKIN_SIGN_PDF_BUTTON_ZOOMOUT";
    public static final String CHECKIN_SIGN_PDF_BUTTON_DONE = "CHECKIN_SIGN_PDF_BUTTON_DONE";
    public static final String CHECKIN_SIGN_PDF_BUTTON_SIGN = "CHECKIN_SIGN_PDF_BUTTON_SIGN";
    public static final String CHECKIN_SIGN_PDF_BUTTON_SAVE = "CHECKIN_SIGN_PDF_BUTTON_SAVE";
    public static final String CHECKIN_SIGN_PDF_BUTTON_DELETE = "CHECKIN_SIGN_PDF_BUTTON_DELETE";
    public static final String CHECKIN_PURPOSE_DETAIL_DISCOVER_DESTINATION = "CHECKIN_PURPOSE_DETAIL_DISCOVER_DESTINATION";
    /**
     * The CHECKIN_SUMMARY_ keys for title, room data and subtitle sit apart from the two
     * CHECKIN_SUMMARY_EXPLANATION keys near the top. Only a startsWith("CHECKIN_SUMMARY_") test
     * brings all five together.
     */
    public static final String CHECKIN_SUMMARY_TITLE = "CHECKIN_SUMMARY_TITLE";
    public static final String CHECKIN_SUMMARY_ROOM_DATA = "CHECKIN_SUMMARY_ROOM_DATA";
    public static final String CHECKIN_SUMMARY_SUBTITLE = "CHECKIN_SUMMARY_SUBTITLE";
    /**
     * The CHECKIN_CONFIRMATION_ keys (USER_CANCELLED, PAYMENT_ERROR and
     * PAYMENT_MALFORMED_PARAMETERS_ERROR) are separate texts. CHECKIN_CONFIRMATION_PAYMENT_ERROR
     * is a prefix of neither of the others, because the malformed key has extra words in between.
     */
    public static final String CHECKIN_CONFIRMATION_USER_CANCELLED = "CHECKIN_CONFIRMATION_USER_CANCELLED";
    public static final String CHECKIN_CONFIRMATION_PAYMENT_ERROR = "CHECKIN_CONFIRMATION_PAYMENT_ERROR";
    public static final String CHECKIN_PAYMENT_ERROR_CONTACT_EMAIL = "CHECKIN_PAYMENT_ERROR_CONTACT_EMAIL";
    public static final String CHECKIN_PAYMENT_ERROR_CONTACT_PHONE_NUMBER = "CHECKIN_PAYMENT_ERROR_CONTACT_PHONE_NUMBER";
    public static final String MUST_FILL_ALL_VALUES = "MUST_FILL_ALL_VALUES";
    public static final String CHECKIN_CONFIRMATION_PAYMENT_MALFORMED_PARAMETERS_ERROR = "CHECKIN_CONFIRMATION_PAYMENT_MALFORMED_PARAMETERS_ERROR";
    public static final String CHECKIN_SIGN_SELECT_GUEST_TEXT = "CHECKIN_SIGN_SELECT_GUEST_TEXT";
    public static final String CHECKIN_SIGNATURE = "CHECKIN_SIGNATURE";
    /**
     * The seven LEAD_STATUS_ keys share the "_PUSH_TITLE" ending and differ only in the status
     * word. "LEAD_STATUS_" + "RESOLVED" + "_PUSH_TITLE" equals LEAD_STATUS_RESOLVED_PUSH_TITLE's
     * value. ON_HOLD and ON_RESOLUTION carry an extra underscore, so splitting on "_" gives them
     * one more token than the rest.
     */
    public static final String LEAD_STATUS_ON_HOLD_PUSH_TITLE = "LEAD_STATUS_ON_HOLD_PUSH_TITLE";
    public static final String LEAD_STATUS_PENDING_PUSH_TITLE = "LEAD_STATUS_PENDING_PUSH_TITLE";
    public static final String LEAD_STATUS_CANCELLED_PUSH_TITLE = "LEAD_STATUS_CANCELLED_PUSH_TITLE";
    public static final String LEAD_STATUS_CLOSED_PUSH_TITLE = "LEAD_STATUS_CLOSED_PUSH_TITLE";
    public static final String LEAD_STATUS_RECEIVED_PUSH_TITLE = "LEAD_STATUS_RECEIVED_PUSH_TITLE";
    public static final String LEAD_STATUS_ON_RESOLUTION_PUSH_TITLE = "LEAD_STATUS_ON_RESOLUTION_PUSH_TITLE";
    public static final String LEAD_STATUS_RESOLVED_PUSH_TITLE = "LEAD_STATUS_RESOLVED_PUSH_TITLE";
    /**
     * The ERROR_GETTING_ keys for destination establishments, TripAdvisor, terms and chat user
     * hold their identifiers, and ERROR_SAVING_DATA follows the same convention. "ERROR_GETTING_"
     * is not a prefix of "GETTING_DESTINATIONS_LIST".
     */
    public static final String ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION = "ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION";
    public static final String ERROR_GETTING_TRIPADVISOR = "ERROR_GETTING_TRIPADVISOR";
    public static final String ERROR_GETTING_TERMS_AND_CONDITIONS = "ERROR_GETTING_TERMS_AND_CONDITIONS";
    public static final String GETTING_ESTABLISHMENT_DATA = "GETTING_ESTABLISHMENT_DATA";
    public static final String GETTING_DESTINATIONS_LIST = "GETTING_DESTINATIONS_LIST";
    public static final String ERROR_SAVING_DATA = "ERROR_SAVING_DATA";
    public static final String ERROR_GETTING_CHAT_USER = "ERROR_GETTING_CHAT_USER";
    /**
     * MEETME_REMOVE_FROM_BOOKMARKS keeps its full identifier as its value. It differs from
     * REMOVE_FROM_BOOKMARKS only by the "MEETME_" prefix, so endsWith("REMOVE_FROM_BOOKMARKS")
     * matches both.
     */
    public static final String MEETME_REMOVE_FROM_BOOKMARKS = "MEETME_REMOVE_FROM_BOOKMARKS";
    public static final String CHAT_NO_CONNECTION_INTERNET = "CHAT_NO_CONNECTION_INTERNET";
    public static final String SELECT_DATE_OF_BIRTH = "SELECT_DATE_OF_BIRTH";
    public static final String RETRY_PAYMENT = "RETRY_PAYMENT";
    public static final String OUR_SHOWS = "OUR_SHOWS";
    public static final String SHOWS_CALENDAR = "SHOWS_CALENDAR";
    public static final String SHOWS_LIST = "SHOWS_LIST";
    /**
     * MY_SHEDULE_NO_RESULT holds "MY_SCHEDULE_NO_RESULT", which differs from
     * MY_SCHEDULE_NO_RESULTS further down by the final "S". The two values are unequal, and one is
     * a prefix of the other.
     */
    public static final String MY_SHEDULE_NO_RESULT = "MY_SCHEDULE_NO_RESULT";
    public static final String SELECT_DELIVERY_TIME = "SELECT_DELIVERY_TIME";
    /**
     * DELETE_ALERT holds "DELETE_THE_ALERT", not its identifier. Code matching against
     * "DELETE_ALERT" finds no equal value here.
     */
    public static final String DELETE_ALERT = "DELETE_THE_ALERT";
    /**
     * LOG_OUT holds "LOGOUT", the same text as LOGOUT. The two constants are equal and interned to
     * one object, and a switch can list only one of them.
     */
    public static final String LOG_OUT = "LOGOUT";
    public static final String EMAIL_IS_INCORRECT = "EMAIL_IS_INCORRECT";
    public static final String INFORMATION = "INFORMATION";
    public static final String NO_TURNS_AVAILABLE = "NO_TURNS_AVAILABLE";
    public static final String PMS_LOGIN_WRONG = "PMS_LOGIN_WRONG";
    public static final String MUST_BE_OVER_AGE = "MUST_BE_OVER_AGE";
    /**
     * FRONTPAGE_SEARCH_COULD_BE_INTERESTED and FRONTPAGE_SEARCH_NO_RESULTS_AVAILABLE, with the
     * placeholder, title and map-point keys elsewhere, all start with FRONTPAGE_SEARCH's own
     * value. startsWith(FRONTPAGE_SEARCH) therefore matches that key too.
     */
    public static final String FRONTPAGE_SEARCH_COULD_BE_INTERESTED = "FRONTPAGE_SEARCH_COULD_BE_INTERESTED";
    public static final String FRONTPAGE_SEARCH_NO_RESULTS_AVAILABLE = "FRONTPAGE_SEARCH_NO_RESULTS_AVAILABLE";
    public static final String NEW_REQUEST = "NEW_REQUEST";
    public static final String MY_REQUESTS_NO_RESULTS = "MY_REQUESTS_NO_RESULTS";
    public static final String TEXT_NO_RESULTS_RESORT_CREDIT = "TEXT_NO_RESULTS_RESORT_CREDIT";
    public static final String TEXT_NO_RESULTS_ACTIVITIES = "TEXT_NO_RESULTS_ACTIVITIES";
    public static final String TEXT_NO_RESULTS_SHOWS = "TEXT_NO_RESULTS_SHOWS";
    public static final String ORDER_CONFIRMED = "ORDER_CONFIRMED";
    public static final String ORDER_INFO = "ORDER_INFO";
    /**
     * ORDER_CANCELED holds "ORDER_CANCELLED", the same text as ORDER_CANCELLED near the end. Both
     * compare equal, and the two-L value matches ORDER_CANCELLED_BY_CLIENT's spelling.
     */
    public static final String ORDER_CANCELED = "ORDER_CANCELLED";
    public static final String ORDER_CANCELLED_BY_CLIENT = "ORDER_CANCELLED_BY_CLIENT";
    public static final String BOOKING_CANCELLED_BY_CLIENT = "BOOKING_CANCELLED_BY_CLIENT";
    public static final String ORDER_ACCEPTED_MODIFYING = "ORDER_ACCEPTED_MODIFYING";
    public static final String YOUR_RESULTS = "YOUR_RESULTS";
    public static final String WANT_TO_SHARE = "WANT_TO_SHARE";
    /**
     * WANT_LINK_ and WANT_UNLINK_ keys pair up per network (FACEBOOK, TWITTER, GOOGLE_PLUS,
     * LINKEDIN), and the values keep the identifiers. So "WANT_UNLINK_" + "TWITTER" + "_PROFILE"
     * equals WANT_UNLINK_TWITTER_PROFILE's value. The bare WANT_UNLINK is a prefix of all four
     * unlink keys.
     */
    public static final String WANT_LINK_FACEBOOK_PROFILE = "WANT_LINK_FACEBOOK_PROFILE";
    public static final String WANT_LINK_TWITTER_PROFILE = "WANT_LINK_TWITTER_PROFILE";
    public static final String WANT_LINK_GOOGLE_PLUS_PROFILE = "WANT_LINK_GOOGLE_PLUS_PROFILE";
    public static final String WANT_LINK_LINKEDIN_PROFILE = "WANT_LINK_LINKEDIN_PROFILE";
    public static final String WANT_UNLINK = "WANT_UNLINK";
    public static final String WANT_UNLINK_FACEBOOK_PROFILE = "WANT_UNLINK_FACEBOOK_PROFILE";
    public static final String WANT_UNLINK_TWITTER_PROFILE = "WANT_UNLINK_TWITTER_PROFILE";
    public static final String WANT_UNLINK_GOOGLE_PLUS_PROFILE = "WANT_UNLINK_GOOGLE_PLUS_PROFILE";
    public static final String WANT_UNLINK_LINKEDIN_PROFILE = "WANT_UNLINK_LINKEDIN_PROFILE";
    public static final String VOUCHER = "VOUCHER";
    public static final String REDEEM = "REDEEM";
    public static final String ACTIVITIES_LIST = "ACTIVITIES_LIST";
    public static final String ACTIVITY_SCHEDULE = "ACTIVITY_SCHEDULE";
    public static final String STAY_ACTIVE_TITLE = "STAY_ACTIVE_TITLE";
    public static final String STAY_ACTIVE_SUBTITLE = "STAY_ACTIVE_SUBTITLE";
    public static final String ACTIVITY_ADDED_TO_SCHEDULE = "ACTIVITY_ADDED_TO_SCHEDULE";
    public static final String ACTIVITY_REMOVED_FROM_SCHEDULE = "ACTIVITY_REMOVED_FROM_SCHEDULE";
    public static final String PLEASE_ENTER_CODE = "PLEASE_ENTER_CODE";
    public static final String NEW_ALERT = "NEW_ALERT";
    public static final String NEW_ALERTS = "NEW_ALERTS";
    public static final String PAST = "PAST";
    public static final String FUTURE = "FUTURE";
    /**
     * WANT_TO_ACCEPT_PROPOUSAL must be matched exactly as written. The BOOKING_PROPOSAL_ keys
     * below use "PROPOSAL", so a contains("PROPOSAL") test does not match this entry.
     */
    public static final String WANT_TO_ACCEPT_PROPOUSAL = "WANT_TO_ACCEPT_PROPOUSAL";
    public static final String ORDER_ACCEPTED_MODIFIED = "ORDER_ACCEPTED_MODIFIED";
    public static final String BOOKING_ACCEPTED_MODIFIED = "BOOKING_ACCEPTED_MODIFIED";
    public static final String ORDER_PENDING = "ORDER_PENDING";
    /**
     * The BOOKING_PROPOSAL_ keys describe a proposal's states, plus
     * BOOKING_NEW_PROPOSAL_BY_MANAGER, which breaks the prefix. startsWith("BOOKING_PROPOSAL_")
     * misses that one and also catches BOOKING_PROPOSAL_REJECTED near the end, a separate key.
     */
    public static final String BOOKING_PROPOSAL_RECEIVED = "BOOKING_PROPOSAL_RECEIVED";
    public static final String BOOKING_PROPOSAL_SENT = "BOOKING_PROPOSAL_SENT";
    public static final String BOOKING_PROPOSAL_REJECTED_BY_CLIENT = "BOOKING_PROPOSAL_REJECTED_BY_CLIENT";
    public static final String BOOKING_NEW_PROPOSAL_BY_MANAGER = "BOOKING_NEW_PROPOSAL_BY_MANAGER";
    public static final String BOOKING_PROPOSAL_REJECTED_BY_MANAGER = "BOOKING_PROPOSAL_REJECTED_BY_MANAGER";
    public static final String BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT = "BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT";
    public static final String MEETME_USERS = "MEETME_USERS";
    public static final String SEARCH = "SEARCH";
    public static final String NO_ITEMS_CONCIERGE_TITLE = "NO_ITEMS_CONCIERGE_TITLE";
    /**
     * PASADO, PAST and PAST_EVENTS are three different texts. As with ACTUALIDAD near the top, the
     * value is simply the identifier.
     */
    public static final String PASADO = "PASADO";
    public static final String NO_ITEMS_WTDN_SHOWS = "NO_ITEMS_WTDN_SHOWS";
    public static final String MY_CHATS = "MY_CHATS";
    public static final String NO_CHATS_STARTED = "NO_CHATS_STARTED";
    public static final String RECEIVE_NOTIFICATIONS = "RECEIVE_NOTIFICATIONS";
    public static final String REDUCE_MAP = "REDUCE_MAP";
    public static final String NEW_ITINERARY_ALERT_TITLE = "NEW_ITINERARY_ALERT_TITLE";
    public static final String STAY_AROUND_YOU = "STAY_AROUND_YOU";
    public static final String EXITING_CONGRESS = "EXITING_CONGRESS";
    public static final String MY_SCHEDULE_NO_RESULTS = "MY_SCHEDULE_NO_RESULTS";
    public static final String MEETME_EDIT_PROFILE = "MEETME_EDIT_PROFILE";
    public static final String ROOM_SERVICE = "ROOM_SERVICE";
    /**
     * SHAKE_IT holds "SHAKE IT!", which contains a space and an exclamation mark, unlike the
     * underscore keys around it. Code that upper-cases a lookup or splits on "_" leaves this value
     * as one token, and "SHAKE_IT" is not equal to it.
     */
    public static final String SHAKE_IT = "SHAKE IT!";
    public static final String ABOUT_EVENT = "ABOUT_EVENT";
    public static final String WTDN_DINE = "WTDN_DINE";
    public static final String WTDN_LEISURE = "WTDN_LEISURE";
    public static final String WTDN_SPORTS = "WTDN_SPORTS";
    public static final String WTDN_BEAUTY = "WTDN_BEAUTY";
    /**
     * NEW_ALERT_RESPOKE_TITLE and ALERT_ROOM_ASSIGNED_TITLE share "_TITLE" with many keys.
     * NEW_ALERT_MEET_ME_TITLE near the end follows the NEW_ALERT_ pattern, so
     * startsWith("NEW_ALERT_") also catches it.
     */
    public static final String NEW_ALERT_RESPOKE_TITLE = "NEW_ALERT_RESPOKE_TITLE";
    public static final String ALERT_DEFAULT_DESCRIPTION = "ALERT_DEFAULT_DESCRIPTION";
    public static final String ALERT_ACTIVITY = "ALERT_ACTIVITY";
    public static final String ALERT_ROOM_ASSIGNED_TITLE = "ALERT_ROOM_ASSIGNED_TITLE";
    public static final String MULTIPLE_ALERTS_CHECK_INBOX = "MULTIPLE_ALERTS_CHECK_INBOX";
    public static final String FRONTPAGE_SEARCH_PLACEHOLDER = "FRONTPAGE_SEARCH_PLACEHOLDER";
    public static final String SURE_WANT_EXIT_CONGRESS = "SURE_WANT_EXIT_CONGRESS";
    public static final String WANT_LEAVE_COMMENT = "WANT_LEAVE_COMMENT";
    public static final String SURE_WANT_REMOVE_BOOKMARK = "SURE_WANT_REMOVE_BOOKMARK";
    public static final String EXIT_CONGRESS_OK = "EXIT_CONGRESS_OK";
    public static final String MY_DATA = "MY_DATA";
    public static final String USER_MENU = "USER_MENU";
    public static final String USER_IMAGE = "USER_IMAGE";
    public static final String LOGGED_OUT_OK = "LOGGED_OUT_OK";
    public static final String LOGIN_OK = "LOGIN_OK";
    public static final String USER_DATA_SAVED_OK = "USER_DATA_SAVED_OK";
    public static final String CONNECTING = "CONNECTING";
    public static final String CONNECTED = "CONNECTED";
    public static final String SHARED_WALL_OK = "SHARED_WALL_OK";
    public static final String SHARED_WALL_ERROR = "SHARED_WALL_ERROR";
    public static final String LOGIN_ROOM_NUMBER = "LOGIN_ROOM_NUMBER";
    public static final String PRIMARY_MESSAGE_MEETME_INTRO = "PRIMARY_MESSAGE_MEETME_INTRO";
    public static final String PRIMARY_MESSAGE_SOCIAL_NETWORK = "PRIMARY_MESSAGE_SOCIAL_NETWORK";
    public static final String SECONDARY_MESSAGE_MEETME_INTRO = "SECONDARY_MESSAGE_MEETME_INTRO";
    public static final String DESCRIPTION_MEETMEV2_INTRO_TEXT = "DESCRIPTION_MEETMEV2_INTRO_TEXT";
    public static final String START_BUTTON_MEETMEV2_INTRO_TEXT = "START_BUTTON_MEETMEV2_INTRO_TEXT";
    public static final String SECONDARY_MESSAGE_SOCIAL_NETWORK = "SECONDARY_MESSAGE_SOCIAL_NETWORK";
    public static final String DISCOVER_HOTEL = "DISCOVER_HOTEL";
    public static final String ASK_QUESTION = "ASK_QUESTION";
    /**
     * SURE_WANT_TO_CANCEL_BOOKING holds "SURE_WANT_TO_CANCEL", while SURE_WANT_TO_CANCEL_ORDER
     * holds its full identifier. So the booking value is a prefix of the order value, and
     * startsWith on the booking text also matches the order key.
     */
    public static final String SURE_WANT_TO_CANCEL_BOOKING = "SURE_WANT_TO_CANCEL";
    public static final String SURE_WANT_TO_CANCEL_ORDER = "SURE_WANT_TO_CANCEL_ORDER";
    /**
     * MAPA holds "MAP", a shorter text. "MAP" is a prefix of the MAP_CATEGORY, MAP_POINT and
     * MAP_VISIOGLOBE_ values, so startsWith(MAPA) is true for all of them.
     */
    public static final String MAPA = "MAP";
    public static final String PAST_EVENTS = "PAST_EVENTS";
    public static final String CANCELED_EVENTS = "CANCELED_EVENTS";
    public static final String UPCOMING_EVENTS = "UPCOMING_EVENTS";
    /**
     * FILE, SELECT_DATE, ROOM and LOCATOR are plain keys holding their identifiers. SELECT_DATE is
     * a prefix of SELECT_DATE_OF_BIRTH's text, so only equals keeps them apart.
     */
    public static final String FILE = "FILE";
    public static final String SERVICE_TYPE_CONGRESSES = "SERVICE_TYPE_CONGRESSES";
    public static final String SELECT_DATE = "SELECT_DATE";
    public static final String HELLO_GUEST = "HELLO_GUEST";
    public static final String ROOM = "ROOM";
    public static final String LOCATOR = "LOCATOR";
    public static final String NO_CONNECTION = "NO_CONNECTION";
    public static final String WE_CLOSE = "WE_CLOSE";
    public static final String COMMENT_SERVER = "COMMENT_SERVER";
    /**
     * From here, many keys hold their identifiers, for example ADDITIONAL_EMAIL, ADD_TO_CART and
     * ADVICE. The ADDITIONAL_ contact keys for email, phone and website differ only in their last
     * segment.
     */
    public static final String ADDITIONAL_EMAIL = "ADDITIONAL_EMAIL";
    public static final String ADDITIONAL_PHONE = "ADDITIONAL_PHONE";
    public static final String ADDITIONAL_WEBSITE = "ADDITIONAL_WEBSITE";
    public static final String ADD_TO_CART = "ADD_TO_CART";
    public static final String ADULTS = "ADULTS";
    public static final String ADVICE = "ADVICE";
    public static final String ALERT_REQUEST_TITLE = "ALERT_REQUEST_TITLE";
    public static final String ALERT_THEME_PARK_SHOWS = "ALERT_THEME_PARK_SHOWS";
    public static final String ALL_SERVICES = "ALL_SERVICES";
    public static final String ATTENDANTS = "ATTENDANTS";
    public static final String ATTENDEES = "ATTENDEES";
    public static final String BABIES = "BABIES";
    /**
     * BABIES_PRICE and KIDS_PRICE further down extend the bare BABIES and KIDS keys with "_PRICE".
     * Appending "_PRICE" to BABIES's value gives BABIES_PRICE's text. There is no ADULTS_PRICE
     * key.
     */
    public static final String BABIES_PRICE = "BABIES_PRICE";
    public static final String BEACONS_MESSAGE_DESCRIPTION_ACCESS_NEEDS_LOCATIONS = "BEACONS_MESSAGE_DESCRIPTION_ACCESS_NEEDS_LOCATIONS";
    public static final String BEACONS_MESSAGE_TITLE_ACCESS_NEEDS_LOCATIONS = "BEACONS_MESSAGE_TITLE_ACCESS_NEEDS_LOCATIONS";
    public static final String BOOKING_CONFIRMATION = "BOOKING_CONFIRMATION";
    public static final String BOOKING_PROPOSAL_REJECTED = "BOOKING_PROPOSAL_REJECTED";
    public static final String BOOKMARK = "BOOKMARK";
    public static final String BOOKMARKS = "BOOKMARKS";
    /**
     * Currency keys such as BRAZILIAN_REAL, BRITISH_POUND, EURO, INDONESIAN_RUPEE, MEXICAN_PESO,
     * RUSSIAN_ROUBLE and US_DOLLAR are scattered through this alphabetical tail. Each holds its
     * identifier and no numeric code, so any mapping to a currency code has to be done by the
     * caller.
     */
    public static final String BRAZILIAN_REAL = "BRAZILIAN_REAL";
    public static final String BRITISH_POUND = "BRITISH_POUND";
    public static final String CARD_ENDING_IN = "CARD_ENDING_IN";
    public static final String CART_EMPTY = "CART_EMPTY";
    public static final String CATALOGUE = "CATALOGUE";
    public static final String CATEGORY = "CATEGORY";
    public static final String CELL_ITEM_PRICE_FROM = "CELL_ITEM_PRICE_FROM";
    public static final String CHECKIN_ACTION_BUTTON_SIGN_TEXT = "CHECKIN_ACTION_BUTTON_SIGN_TEXT";
    /**
     * CHECK_IN and CHECK_OUT hold underscored texts, while CHECKIN and CHECKOUT higher up hold the
     * forms without the underscore. They are four distinct keys, and "CHECK_IN" does not equal
     * "CHECKIN".
     */
    public static final String CHECK_IN = "CHECK_IN";
    public static final String CHECK_OUT = "CHECK_OUT";
    public static final String CITY_AND_HOTEL_NAME_NEEDED = "CITY_AND_HOTEL_NAME_NEEDED";
    public static final String CITY_SUGGESTIONS = "CITY_SUGGESTIONS";
    public static final String CLIENT_COMMENT = "CLIENT_COMMENT";
    public static final String COMPLETE_LATER = "COMPLETE_LATER";
    public static final String CONCIERGE = "CONCIERGE";
    public static final String CONCIERGE_CHAT = "CONCIERGE_CHAT";
    public static final String CONCIERGE_EXPLANATION = "CONCIERGE_EXPLANATION";
    public static final String CONNECT_SOCIAL_NETWORKS = "CONNECT_SOCIAL_NETWORKS";
    public static final String CONNECT_WITH_LINKEDIN = "CONNECT_WITH_LINKEDIN";
    public static final String COURT = "COURT";
    /**
     * DATA_REMOVED_SUCCESSFULLY shares its value with SOCIAL_DISINTEGRATE_OK higher up.
     * DATA_SAVED_SUCCESSFULLY is a separate text with the same ending.
     */
    public static final String DATA_REMOVED_SUCCESSFULLY = "DATA_REMOVED_SUCCESSFULLY";
    public static final String DATA_SAVED_SUCCESSFULLY = "DATA_SAVED_SUCCESSFULLY";
    public static final String DISCOUNT_ABBREVIATED = "DISCOUNT_ABBREVIATED";
    public static final String DISTANCE_FROM_USER = "DISTANCE_FROM_USER";
    public static final String EDIT = "EDIT";
    public static final String EMPTY_PAX_NOT_ALLOWED = "EMPTY_PAX_NOT_ALLOWED";
    public static final String ERROR_SYNC_SOCIAL = "ERROR_SYNC_SOCIAL";
    public static final String EURO = "EURO";
    public static final String EXIT_APP = "EXIT_APP";
    public static final String FAILED = "FAILED";
    public static final String FINISH_ORDER = "FINISH_ORDER";
    public static final String FORM_OPTION_DEPENDENT_PAX_CELL_TITLE = "FORM_OPTION_DEPENDENT_PAX_CELL_TITLE";
    public static final String FRONTPAGE_SEARCH_MAP_POINT_HEADER_STRING = "FRONTPAGE_SEARCH_MAP_POINT_HEADER_STRING";
    public static final String FRONTPAGE_SEARCH_TITLE = "FRONTPAGE_SEARCH_TITLE";
    public static final String GUESTS = "GUESTS";
    public static final String GUEST_SERVICE_LEADS = "GUEST_SERVICE_LEADS";
    public static final String GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_EXPLANATION = "GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_EXPLANATION = "HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String HOW_TO_ACCESS_WITH_YOUR_TICKETS = "HOW_TO_ACCESS_WITH_YOUR_TICKETS";
    public static final String IMPOSSIBLE_ROUTE_LOAD = "IMPOSSIBLE_ROUTE_LOAD";
    public static final String INBOX = "INBOX";
    public static final String INBOX_NO_RESULTS = "INBOX_NO_RESULTS";
    public static final String INCLUDE_FACEBOOK_INFO = "INCLUDE_FACEBOOK_INFO";
    public static final String INDONESIAN_RUPEE = "INDONESIAN_RUPEE";
    public static final String INFO_NO_AVAILABLE = "INFO_NO_AVAILABLE";
    public static final String INSERT_EMAIL = "INSERT_EMAIL";
    public static final String IS_OFFLINE = "IS_OFFLINE";
    public static final String KIDS_PRICE = "KIDS_PRICE";
    public static final String LABEL = "LABEL";
    /**
     * The LANGUAGE_ keys with two-letter suffixes (DE, EN, ES, FR, JA, KO, NL, PT, RU, ZH) hold
     * their identifiers. "LANGUAGE_" + "es".toUpperCase() gives "LANGUAGE_ES", which equals
     * LANGUAGE_ES. The LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START entry in the middle also
     * starts with "LANGUAGE_", so a prefix scan catches it too.
     */
    public static final String LANGUAGE_DE = "LANGUAGE_DE";
    public static final String LANGUAGE_EN = "LANGUAGE_EN";
    public static final String LANGUAGE_ES = "LANGUAGE_ES";
    public static final String LANGUAGE_FR = "LANGUAGE_FR";
    public static final String LANGUAGE_JA = "LANGUAGE_JA";
    public static final String LANGUAGE_KO = "LANGUAGE_KO";
    public static final String LANGUAGE_NL = "LANGUAGE_NL";
    public static final String LANGUAGE_PT = "LANGUAGE_PT";
    public static final String LANGUAGE_RU = "LANGUAGE_RU";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START = "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START";
    public static final String LANGUAGE_ZH = "LANGUAGE_ZH";
    /**
     * The LOBBY_TOUCH_DAY_ keys are declared alphabetically, not in weekday order. Code that needs
     * a week sequence must list them explicitly. "LOBBY_TOUCH_DAY_" + "MONDAY" equals
     * LOBBY_TOUCH_DAY_MONDAY's value.
     */
    public static final String LOBBY_TOUCH_DAY_FRIDAY = "LOBBY_TOUCH_DAY_FRIDAY";
    public static final String LOBBY_TOUCH_DAY_MONDAY = "LOBBY_TOUCH_DAY_MONDAY";
    public static final String LOBBY_TOUCH_DAY_SATURDAY = "LOBBY_TOUCH_DAY_SATURDAY";
    public static final String LOBBY_TOUCH_DAY_SUNDAY = "LOBBY_TOUCH_DAY_SUNDAY";
    public static final String LOBBY_TOUCH_DAY_THURSDAY = "LOBBY_TOUCH_DAY_THURSDAY";
    public static final String LOBBY_TOUCH_DAY_TUESDAY = "LOBBY_TOUCH_DAY_TUESDAY";
    public static final String LOBBY_TOUCH_DAY_WEDNESDAY = "LOBBY_TOUCH_DAY_WEDNESDAY";
    /**
     * LOBBY_TOUCH_LOGOUT_DESCRIPTION and LOBBY_TOUCH_TEXT_INPUT_LOGOUT put "LOGOUT" in different
     * positions. Neither equals the bare LOGOUT value, though both contain it.
     */
    public static final String LOBBY_TOUCH_LOGOUT_DESCRIPTION = "LOBBY_TOUCH_LOGOUT_DESCRIPTION";
    public static final String LOBBY_TOUCH_TEXT_INPUT_LOGOUT = "LOBBY_TOUCH_TEXT_INPUT_LOGOUT";
    public static final String MAIN_WE_NEED_THIS_DATA = "MAIN_WE_NEED_THIS_DATA";
    public static final String MANDATORY_INFO = "MANDATORY_INFO";
    public static final String MAP_POINT = "MAP_POINT";
    /**
     * MEETME, MEETME_MATCHINGS, MEETME_PROFILE and MEET_ME all hold "MEET_ME", shared also with
     * MEETME_WELCOME. These five constants compare equal pairwise, so a value received at runtime
     * cannot be traced back to a particular one of them.
     */
    public static final String MEETME = "MEET_ME";
    public static final String MEETME_MATCHINGS = "MEET_ME";
    public static final String MEETME_PROFILE = "MEET_ME";
    public static final String MEETME_WELCOME_TEXT_NO_LOGGED = "MEETME_WELCOME_TEXT_NO_LOGGED";
    public static final String MEET_ME = "MEET_ME";
    public static final String MENU = "MENU";
    public static final String METEO = "METEO";
    public static final String MEXICAN_PESO = "MEXICAN_PESO";
    /**
     * MINUTE holds "MINUTES", the plural, so "MINUTE" as a lookup text does not match it.
     */
    public static final String MINUTE = "MINUTES";
    public static final String MOB_NORMEREX_LOGIN_POPUP_BTN1_TEXT = "MOB_NORMEREX_LOGIN_POPUP_BTN1_TEXT";
    public static final String MOB_NORMEREX_LOGIN_POPUP_BTN2_TEXT = "MOB_NORMEREX_LOGIN_POPUP_BTN2_TEXT";
    public static final String MOB_NORMEREX_LOGIN_POPUP_TEXT = "MOB_NORMEREX_LOGIN_POPUP_TEXT";
    /**
     * The MONTH_ constants hold three-letter texts without the prefix, for example MONTH_MAR holds
     * "MAR". They are declared alphabetically, so calendar order has to be built explicitly. Some
     * values equal or occur inside other words: "MAY" is not the same as "MAYO", but "MAR" is
     * contained in "SUMMARY".
     */
    public static final String MONTH_APR = "APR";
    public static final String MONTH_AUG = "AUG";
    public static final String MONTH_DEC = "DEC";
    public static final String MONTH_FEB = "FEB";
    public static final String MONTH_JAN = "JAN";
    public static final String MONTH_JUL = "JUL";
    public static final String MONTH_JUN = "JUN";
    public static final String MONTH_MAR = "MAR";
    public static final String MONTH_MAY = "MAY";
    public static final String MONTH_NOV = "NOV";
    public static final String MONTH_OCT = "OCT";
    public static final String MONTH_SEP = "SEP";
    /**
     * MUST_FILL_FIELDS adds a trailing "S" to MUST_FILL_FIELD's text. The two differ, and the
     * singular is a prefix of the plural.
     */
    public static final String MUST_FILL_FIELDS = "MUST_FILL_FIELDS";
    public static final String MYBARCELO_COMPLEX_SELECTOR_ADVANTAGES2 = "MYBARCELO_COMPLEX_SELECTOR_ADVANTAGES2";
    /**
     * MY_EVENTSV2_ and MY_EVENT_ keys share "MY_EVENT". The first set has "SV2" joined to the word
     * with no underscore, so startsWith("MY_EVENT_") misses the V2 keys and
     * startsWith("MY_EVENTSV2_") misses the plain one.
     */
    public static final String MY_EVENTSV2_ENTER_CODE_EXPLANATION = "MY_EVENTSV2_ENTER_CODE_EXPLANATION";
    public static final String MY_EVENTSV2_ENTER_CODE_TITLE = "MY_EVENTSV2_ENTER_CODE_TITLE";
    public static final String MY_EVENT_ENTER_CODE_EXPLANATION = "MY_EVENT_ENTER_CODE_EXPLANATION";
    public static final String MY_MATCH = "MY_MATCH";
    public static final String MY_PROFILE = "MY_PROFILE";
    public static final String MY_SCHEDULE = "MY_SCHEDULE";
    public static final String MY_STAYS_NO_ITEMS = "MY_STAYS_NO_ITEMS";
    public static final String NAME_AND_CITY = "NAME_AND_CITY";
    public static final String NEW_ALERT_MEET_ME_TITLE = "NEW_ALERT_MEET_ME_TITLE";
    public static final String NEW_MESSAGES = "NEW_MESSAGES";
    /**
     * The NORMAN_MY_CHATS_ keys split into NOT_LOGGED_IN_VIEW_ and NO_AGENTS_CONNECTED_VIEW_
     * groups, each with a button, numbered texts 1 and 2, and a welcome or title entry.
     * "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT" + 2 equals that group's TEXT2 value.
     */
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_TEXT = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_TEXT";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1 = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2 = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_TEXT = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_TEXT";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1 = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2 = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TITLE = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TITLE";
    public static final String NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION = "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION";
    public static final String NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN = "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN";
    /**
     * NORMAN_WELCOME_CHAT_MESSAGE1 and 2 put the number after "MESSAGE". NORMAN_YOUR_CHATS and
     * NORMAN_MY_CHATS_ keys both contain "_CHATS", so contains("CHATS") alone does not separate
     * these groups.
     */
    public static final String NORMAN_WELCOME_CHAT_BUTTON_TEXT = "NORMAN_WELCOME_CHAT_BUTTON_TEXT";
    public static final String NORMAN_WELCOME_CHAT_MESSAGE1 = "NORMAN_WELCOME_CHAT_MESSAGE1";
    public static final String NORMAN_WELCOME_CHAT_MESSAGE2 = "NORMAN_WELCOME_CHAT_MESSAGE2";
    public static final String NORMAN_YOUR_CHATS = "NORMAN_YOUR_CHATS";
    public static final String NOTIFICATIONS = "NOTIFICATIONS";
    public static final String NO_AVAILABLE_CHAT_LANGUAGES = "NO_AVAILABLE_CHAT_LANGUAGES";
    public static final String ONBOARDING_ESTABLISHMENT_EXPLANATION1 = "ONBOARDING_ESTABLISHMENT_EXPLANATION1";
    public static final String ONBOARDING_ESTABLISHMENT_EXPLANATION2 = "ONBOARDING_ESTABLISHMENT_EXPLANATION2";
    public static final String ONBOARDING_GENERIC_HELLO = "ONBOARDING_GENERIC_HELLO";
    public static final String ONBOARDING_GO_BUTTON_TEXT = "ONBOARDING_GO_BUTTON_TEXT";
    /**
     * OPENINGHOURS (no underscore), OPENS_AT and OPEN_HOURS are distinct from OPENING_HOURS and
     * OPENS higher up. For example, OPENS is a prefix of OPENS_AT's text, while OPEN_HOURS and
     * OPENING_HOURS share no longer prefix than "OPEN".
     */
    public static final String OPENINGHOURS = "OPENINGHOURS";
    public static final String OPENS_AT = "OPENS_AT";
    public static final String OPEN_AND_CLOSING_DATES = "OPEN_AND_CLOSING_DATES";
    public static final String OPEN_HOURS = "OPEN_HOURS";
    /**
     * ORDER_CANCELLED holds the same text as ORDER_CANCELED higher up. Either constant can be used
     * to read the value, but only one can label a switch case.
     */
    public static final String ORDER_CANCELLED = "ORDER_CANCELLED";
    public static final String ORDER_NUM_PRODUCTS_LABEL = "ORDER_NUM_PRODUCTS_LABEL";
    public static final String ORDER_PRODUCTS_LABEL = "ORDER_PRODUCTS_LABEL";
    public static final String ORDER_PRODUCT_PRICE = "ORDER_PRODUCT_PRICE";
    /**
     * ORDER_SUMMARY holds "ORDER_SUMMARY", which differs from ORDER_SUMARY's "ORDER_SUMARY". The
     * two are separate keys, unlike BOOKING_SUMARY, whose value already has the double M.
     */
    public static final String ORDER_SUMMARY = "ORDER_SUMMARY";
    /**
     * The PRIVACY_POLICY_URL keys here hold key texts ending in "_URL", like COOKIES_URL. Each
     * equals its non-URL partner's value plus "_URL": "PRIVACY_POLICY" + "_URL" equals
     * PRIVACY_POLICY_URL's value.
     */
    public static final String PARQUES_INFORMATION_PRIVACY_POLICY_URL = "PARQUES_INFORMATION_PRIVACY_POLICY_URL";
    public static final String PARQUES_PRIVACY_POLICY_URL = "PARQUES_PRIVACY_POLICY_URL";
    public static final String PAX = "PAX";
    public static final String PRECHECKIN_DATA = "PRECHECKIN_DATA";
    public static final String PREPARATION_TIME = "PREPARATION_TIME";
    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    public static final String PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL";
    /**
     * PROPOSED_DATA_SAVED_NOK and PROPOSED_DATA_SAVED_OK differ by the leading "N" of the last
     * segment, and PROPOSED_DATA_SAVED_ERROR higher up is a third outcome. endsWith("OK") is true
     * for both NOK and OK, so only equals separates them.
     */
    public static final String PROPOSED_DATA_SAVED_NOK = "PROPOSED_DATA_SAVED_NOK";
    public static final String PROPOSED_DATA_SAVED_OK = "PROPOSED_DATA_SAVED_OK";
    public static final String REQUEST_SUMMARY = "REQUEST_SUMMARY";
    public static final String RESEND = "RESEND";
    public static final String RUSSIAN_ROUBLE = "RUSSIAN_ROUBLE";
    public static final String SCHEDULES = "SCHEDULES";
    public static final String SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING = "SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING";
    /**
     * SELECT_CHECKIN_DATE and SELECT_CHECKOUT_DATE, with SELECT_CORRECT_NAME, SELECT_DESTINATION,
     * SELECT_GENDER and SELECT_NEAR, all start with "SELECT_", as do many earlier keys.
     * SELECT_DESTINATION and the earlier SELECT_DESTINY share "SELECT_DESTIN", though their texts
     * differ.
     */
    public static final String SELECT_CHECKIN_DATE = "SELECT_CHECKIN_DATE";
    public static final String SELECT_CHECKOUT_DATE = "SELECT_CHECKOUT_DATE";
    public static final String SELECT_CORRECT_NAME = "SELECT_CORRECT_NAME";
    public static final String SELECT_DESTINATION = "SELECT_DESTINATION";
    public static final String SELECT_GENDER = "SELECT_GENDER";
    public static final String SELECT_NEAR = "SELECT_NEAR";
    /**
     * SENDING, SENDING_DATA, SENDING_SURVEY and SENT form a run in which SENDING is a prefix of
     * the next two. SEND, higher up, is a prefix of all but SENT.
     */
    public static final String SENDING = "SENDING";
    public static final String SENDING_DATA = "SENDING_DATA";
    public static final String SENDING_SURVEY = "SENDING_SURVEY";
    public static final String SENT = "SENT";
    /**
     * The SERVICE_TIMETABLE_ keys cover closed and open right now, the opening-hours title and a
     * closed-today notice. "SERVICE_TIMETABLE_" + "OPEN_RIGHT_NOW" gives the open key's value, and
     * swapping in "CLOSED_RIGHT_NOW" gives the closed one.
     */
    public static final String SERVICE_TIMETABLE_CLOSED_RIGHT_NOW = "SERVICE_TIMETABLE_CLOSED_RIGHT_NOW";
    public static final String SERVICE_TIMETABLE_OPENING_HOURS_TITLE_STRING = "SERVICE_TIMETABLE_OPENING_HOURS_TITLE_STRING";
    public static final String SERVICE_TIMETABLE_OPEN_RIGHT_NOW = "SERVICE_TIMETABLE_OPEN_RIGHT_NOW";
    public static final String SERVICE_TIMETABLE_TODAY_CLOSED_CHECK_ANOTHER_DAY = "SERVICE_TIMETABLE_TODAY_CLOSED_CHECK_ANOTHER_DAY";
    public static final String SETTINGS = "SETTINGS";
    public static final String SEX = "SEX";
    public static final String SHIFTS = "SHIFTS";
    public static final String SHOW_LINKEDIN_RELATED = "SHOW_LINKEDIN_RELATED";
    public static final String STARTS = "STARTS";
    /**
     * The STAY_INTRO_SCREEN_PAGE keys number pages 1 to 5. Pages 1 and 2 have one TEXT and one
     * TITLE each, pages 3 and 4 have TEXT1, TEXT2, TITLE1 and TITLE2, and page 5 has only a TITLE.
     * So "STAY_INTRO_SCREEN_PAGE" + 3 + "_TEXT" matches no key, while adding "1" does.
     */
    public static final String STAY_INTRO_SCREEN_PAGE1_TEXT = "STAY_INTRO_SCREEN_PAGE1_TEXT";
    public static final String STAY_INTRO_SCREEN_PAGE1_TITLE = "STAY_INTRO_SCREEN_PAGE1_TITLE";
    public static final String STAY_INTRO_SCREEN_PAGE2_TEXT = "STAY_INTRO_SCREEN_PAGE2_TEXT";
    public static final String STAY_INTRO_SCREEN_PAGE2_TITLE = "STAY_INTRO_SCREEN_PAGE2_TITLE";
    public static final String STAY_INTRO_SCREEN_PAGE3_TEXT1 = "STAY_INTRO_SCREEN_PAGE3_TEXT1";
    public static final String STAY_INTRO_SCREEN_PAGE3_TEXT2 = "STAY_INTRO_SCREEN_PAGE3_TEXT2";
    public static final String STAY_INTRO_SCREEN_PAGE3_TITLE1 = "STAY_INTRO_SCREEN_PAGE3_TITLE1";
    public static final String STAY_INTRO_SCREEN_PAGE3_TITLE2 = "STAY_INTRO_SCREEN_PAGE3_TITLE2";
    public static final String STAY_INTRO_SCREEN_PAGE4_TEXT1 = "STAY_INTRO_SCREEN_PAGE4_TEXT1";
    public static final String STAY_INTRO_SCREEN_PAGE4_TEXT2 = "STAY_INTRO_SCREEN_PAGE4_TEXT2";
    public static final String STAY_INTRO_SCREEN_PAGE4_TITLE1 = "STAY_INTRO_SCREEN_PAGE4_TITLE1";
    public static final String STAY_INTRO_SCREEN_PAGE4_TITLE2 = "STAY_INTRO_SCREEN_PAGE4_TITLE2";
    public static final String STAY_INTRO_SCREEN_PAGE5_TITLE = "STAY_INTRO_SCREEN_PAGE5_TITLE";
    /**
     * STAY_SEARCH_PROPOSE_FOOTER_STRING1 and 2 and the four STAY_TAB_BAR_ keys hold their
     * identifiers. "STAY_TAB_BAR_" + "SEARCH" equals STAY_TAB_BAR_SEARCH's value.
     */
    public static final String STAY_SEARCH_PROPOSE_FOOTER_STRING1 = "STAY_SEARCH_PROPOSE_FOOTER_STRING1";
    public static final String STAY_SEARCH_PROPOSE_FOOTER_STRING2 = "STAY_SEARCH_PROPOSE_FOOTER_STRING2";
    public static final String STAY_TAB_BAR_PROFILE = "STAY_TAB_BAR_PROFILE";
    public static final String STAY_TAB_BAR_SEARCH = "STAY_TAB_BAR_SEARCH";
    public static final String STAY_TAB_BAR_STAYS = "STAY_TAB_BAR_STAYS";
    public static final String STAY_TAB_BAR_SUGGEST = "STAY_TAB_BAR_SUGGEST";
    public static final String STEPS = "STEPS";
    public static final String STOPS = "STOPS";
    public static final String SUBTITLE_COMPLEX_LIST = "SUBTITLE_COMPLEX_LIST";
    public static final String SURE_WANT_RESEND = "SURE_WANT_RESEND";
    public static final String SURVEY = "SURVEY";
    public static final String SURVEYS = "SURVEYS";
    public static final String SURVEY_ANSWERS_SENT_OK = "SURVEY_ANSWERS_SENT_OK";
    public static final String TABLE_TYPE = "TABLE_TYPE";
    /**
     * TEXT1_MEETME_PROFILE to TEXT3_MEETME_PROFILE put the number right after "TEXT" at the start.
     * To build one you need "TEXT" + n + "_MEETME_PROFILE"; for n = 2 that gives
     * "TEXT2_MEETME_PROFILE". None of them start with "MEETME".
     */
    public static final String TEXT1_MEETME_PROFILE = "TEXT1_MEETME_PROFILE";
    public static final String TEXT2_MEETME_PROFILE = "TEXT2_MEETME_PROFILE";
    public static final String TEXT3_MEETME_PROFILE = "TEXT3_MEETME_PROFILE";
    public static final String TODAY = "TODAY";
    public static final String TURN = "TURN";
    public static final String UNBOOKMARK = "UNBOOKMARK";
    public static final String UPDATE = "UPDATE";
    public static final String UPDATING_USER_DATA = "UPDATING_USER_DATA";
    public static final String US_DOLLAR = "US_DOLLAR";
    public static final String VALIDATE = "VALIDATE";
    /**
     * VALID_FOR, VALID_SINCE and VALID_UNTIL share the "VALID_" stem, and VALIDATE begins with
     * "VALID" without the underscore. So startsWith("VALID_") includes the three but not VALIDATE.
     */
    public static final String VALID_FOR = "VALID_FOR";
    public static final String VALID_SINCE = "VALID_SINCE";
    public static final String VALID_UNTIL = "VALID_UNTIL";
    /**
     * VALUE_FROM_TO_STARS holds its identifier and no numbers. Any range of stars it refers to is
     * not defined by this class.
     */
    public static final String VALUE_FROM_TO_STARS = "VALUE_FROM_TO_STARS";
    public static final String VIEW = "VIEW";
    /**
     * VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT must be matched exactly as written. It also starts with
     * "VIEW_", like the several VIEW_ keys after it, and VIEW is a prefix of them all.
     */
    public static final String VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT = "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT";
    public static final String VIEW_MORE = "VIEW_MORE";
    public static final String VIEW_PUBLIC_PROFILE = "VIEW_PUBLIC_PROFILE";
    public static final String VIEW_RESORTS = "VIEW_RESORTS";
    public static final String VIEW_TIMETABLE = "VIEW_TIMETABLE";
    public static final String VIEW_USER_CARD = "VIEW_USER_CARD";
    public static final String VISIT_WEBSITE = "VISIT_WEBSITE";
    public static final String VOUCHERS_REDEEMED = "VOUCHERS_REDEEMED";
    /**
     * WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES and WE_HAVE_LOCATED_YOU_IN hold their identifiers.
     * WE_HAVE_LOCATED_NEAR higher up shares "WE_HAVE_LOCATED_", so a prefix test catches both.
     */
    public static final String WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES = "WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES";
    public static final String WE_HAVE_LOCATED_YOU_IN = "WE_HAVE_LOCATED_YOU_IN";
    /**
     * YEARS_OLD, YOU and YOUR_EVENT end the list. YOU is a prefix of YOUR_EVENT's text, and also
     * of the earlier YOUR_RESULTS and YOUR_BOOKING_ values. Only equals picks out YOU, and like
     * the rest these are compile-time constants inlined into callers.
     */
    public static final String YEARS_OLD = "YEARS_OLD";
    public static final String YOU = "YOU";
    public static final String YOUR_EVENT = "YOUR_EVENT";
}
