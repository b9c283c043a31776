/*
 * Holds a single read-only global flag, staysNormeRexOnlySR, set to true.
 */
package clean.utilsClean

object ConfigNormeRex{

    val staysNormeRexOnlySR = true
}
