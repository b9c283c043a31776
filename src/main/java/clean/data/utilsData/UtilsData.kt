/*
 * Declares a class with no members.
 */
package clean.data.utilsData

class UtilsData {
}
