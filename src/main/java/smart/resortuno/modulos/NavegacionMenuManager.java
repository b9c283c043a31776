/*
 * Static helpers that open a fragment through Almacen_Navegacion and configure the left button of
 * the navigation bar. Each setBack variant first loads an icon by key, mostly the menu icon when
 * Almacen_Navegacion reports a single element and a back icon otherwise. Then, only for the
 * side-menu template and an existing button, it attaches a click listener on the UI thread of
 * MenuManager.getMe(). The listeners read the navigation state at click time: with a single
 * element they open or close the drawer, and otherwise they step back once or, in the double
 * variant, twice. The force-back variant instead steps the new booking form back.
 */
package smart.resortuno.modulos;

import android.view.View;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.templates.TemplateType;

public class NavegacionMenuManager {

    /**
     * Resets the full-screen front page position to 0 only when the destination is 20, then asks
     * Almacen_Navegacion to show the destination using the MenuManager instance.
     */
    public static void va_a_fragmento(int fragmento_destino, boolean limpia_navegacion) {
        if (fragmento_destino==20) {
            FragmentFrontPage.position_general_frontpage_full_screen = 0;
        }

        Almacen_Navegacion.muestraFragmentMenu(fragmento_destino, MenuManager.getMe());
    }

    /**
     * The given key is loaded only when tieneSoloUnElemento is false; with a single element the
     * menu icon is shown instead. setBackTabNuevoManagerForKey, by contrast, always shows the key.
     */
    public static void setBackTabNuevoManager(String key) {
        if (Almacen_Navegacion.tieneSoloUnElemento()) {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        } else {
            Gestion_Nav_Bar.LoadImagenLeftNavBar(key);
        }
        // When the template is not side-menu or the button is null, only the icon changes and any
        // listener set earlier stays on the button.
        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            // The listener is attached on the UI thread because Android views may only be changed
            // there, while LoadImagenLeftNavBar above is called on the caller's thread.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked at tap time, so the action follows the navigation state when
                            // the user taps, even if the icon chosen at setup no longer matches
                            // it.
                            if (Almacen_Navegacion.tieneSoloUnElemento()) {
                                int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                // 8 and 4: drawer open or opening
                                if (drawerState != 8 && drawerState != 4) {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                } else {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                }
                            } else {
                                Almacen_Navegacion.Back_Navegation_View();
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Behaves like the keyed overload, with the back icon key fixed.
     */
    public static void setBackTabNuevoManager() {
        if (Almacen_Navegacion.tieneSoloUnElemento()) {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        } else {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        }
        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Almacen_Navegacion.tieneSoloUnElemento()) {
                                int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                // 8 and 4: drawer open or opening
                                if (drawerState != 8 && drawerState != 4) {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                } else {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                }
                            } else {
                                Almacen_Navegacion.Back_Navegation_View();
                            }
                        }
                    });
                }
            });

        }
    }
    /**
     * Always shows the back icon, and its listener has no drawer case. A tap acts only while
     * Clase_Configuracion.new_booking_stepper is set. If the last navigation element's module is
     * 68 and FragmentNewBookingForm.back_new_booking_form is false, it calls aAnterior(null);
     * otherwise it only logs the module number.
     */
    public static void setBackTabNuevoManagerForceBackAction() {
        Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Clase_Configuracion.new_booking_stepper) {
                                if (Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo()==68) {
                                    Logger.debugSR1_Basic("BOOKNEW", "Back_Navegation_View " + Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() + " newbookingform " + FragmentNewBookingForm.back_new_booking_form);
                                    if (!FragmentNewBookingForm.back_new_booking_form) {
                                        FragmentNewBookingForm.aAnterior(null);
                                    }
                                } else {
                                    Logger.debugSR1_Basic("BOOKNEW", "Back_Navegation_View " + Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Loads the key whatever the navigation state. The listener still toggles or closes the drawer
     * when there is a single element and goes back one step otherwise.
     */
    public static void setBackTabNuevoManagerForKey(String key) {
        Gestion_Nav_Bar.LoadImagenLeftNavBar(key);

        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Almacen_Navegacion.tieneSoloUnElemento()) {
                                int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                // 8 and 4: drawer open or opening
                                if (drawerState != 8 && drawerState != 4) {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                } else {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                }
                            } else {
                                Almacen_Navegacion.Back_Navegation_View();
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Picks icons like the no-argument setBackTabNuevoManager. On tap, a single element works the
     * drawer, a true tieneMasdeDosElementos calls Double_Back_Navegation_View, and any other state
     * falls back to a single Back_Navegation_View.
     */
    public static void setDoubleBackTabNuevoManager() {
        if (Almacen_Navegacion.tieneSoloUnElemento()) {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        } else {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        }
        if (TemplateType.esMenuLateral() && Gestion_Nav_Bar.Button_Left != null) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Almacen_Navegacion.tieneSoloUnElemento()) {
                                int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                // 8 and 4: drawer open or opening
                                if (drawerState != 8 && drawerState != 4) {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                } else {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                }
                            } else if (Almacen_Navegacion.tieneMasdeDosElementos()) {
                                Almacen_Navegacion.Double_Back_Navegation_View();
                            } else {
                                Almacen_Navegacion.Back_Navegation_View();
                            }
                        }
                    });
                }
            });
        }
    }
}
