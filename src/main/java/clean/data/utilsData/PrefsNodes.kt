/*
 * Reads an asset file as UTF-8 text and keeps single strings in SharedPreferences. Each
 * preferences file holds one entry whose key equals the file name. Load, save and delete all go
 * through the same private opener, so the same name must be passed to each of them. Errors in
 * asset reading, saving and deleting are printed and swallowed, while loading has no catch.
 */
package clean.data.utilsData

import android.content.Context
import android.content.SharedPreferences

class PrefsNodes {
    companion object {

        fun AssetJSONFile(filename: String, context: Context): String {
            var json = ""
            try {
                val manager = context.assets
                val file = manager.open(filename)
                val formArray = file.readBytes()
                file.close()
                // On any failure the result is "", so a caller cannot tell a missing asset from an
                // empty one.
                json = String(formArray, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                json = ""
            }

            return json
        }


        //Shared
        private fun getSharedPreferences(context: Context, namePreferences: String): SharedPreferences {
            return context.getSharedPreferences(namePreferences, Context.MODE_MULTI_PROCESS)
        }

        fun loadSharedUnique(context: Context, nameShared: String): String {

            val fileShared = getSharedPreferences(context, nameShared)

            return fileShared.getString(nameShared, "")
        }

        fun saveSharedUnique(context: Context, nameShared: String, str: String?) {

            try {
                val fileShared = getSharedPreferences(context, nameShared)
                // commit writes synchronously, and its boolean success result is ignored.
                fileShared.edit().putString(nameShared, str).commit()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun deleteSharedUnique(context: Context, nameShared: String) {

            try {
                val fileShared = getSharedPreferences(context, nameShared)
                // Deleting stores "" instead of removing the key, so a later load returns "" just
                // as it does for an entry that was never saved.
                fileShared.edit().putString(nameShared, "").commit()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
