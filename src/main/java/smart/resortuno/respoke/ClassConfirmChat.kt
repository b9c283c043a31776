/*
 * Holds a chat message id, its confirmation JSON and a retry count.
 */
package smart.resortuno.respoke

data class ClassConfirmChat(
	var id_message:String,
	var json_confirm:String,
	var number_retry:Int
)
