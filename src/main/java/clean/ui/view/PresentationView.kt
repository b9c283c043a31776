/*
 * Empty marker interface shared by the MainView and selector view contracts.
 */
package clean.ui.view

interface PresentationView {

}
