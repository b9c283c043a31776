package smart.resortuno.lib;

import android.support.v4.app.Fragment;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.newfragments.FragmentChatList;

/**
 * The list of the user's chats (views 207, 217, 208).
 */
public class FuncionesMyChatList {

    /** Redraws the chat list on view with its data as now kept (on the UI thread); nothing when another screen shows. */
    public static void loadData() {
        MenuManager activity = MenuManager.getMe();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment shown = ManagerInterno.getViewWithoutRefresh();
                if (shown instanceof FragmentChatList) ((FragmentChatList) shown).pinta();
            }
        });
    }
}
