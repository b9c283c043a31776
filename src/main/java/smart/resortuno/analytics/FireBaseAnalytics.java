/*
 * Declares an empty public class with no fields or methods.
 */
package smart.resortuno.analytics;

public class FireBaseAnalytics {

}
