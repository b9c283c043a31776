package smart.resortuno.new_frontpage;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

/**
 * Which front page the current establishment uses.
 */
public class NewFrontPage_Static_Establishment {

    /**
     * True when the establishment opens on the bubble front page (FragmentNewFrontPage): the SR1
     * template (4), outside the partner (NormeRex) app, whose front page is the Kotlin one.
     */
    public static boolean checkEstablishmentNewFrontPage() {
        if (TemplateType.getTemplateEstablishment() != 4) return false;
        try {
            return !Utils.isNormeRex(MenuManager.getMe());
        } catch (Exception e) {
            return true;
        }
    }
}
