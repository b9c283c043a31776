/*
 * Holds the meta type string that marks chat confirmation messages.
 */
package smart.resortuno.respoke

 const val metaConfirm = "received";
