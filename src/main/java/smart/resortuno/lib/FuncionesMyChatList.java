package smart.resortuno.lib;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.newfragments.FragmentChatList;

/**
 * The list of the user's chats (views 207, 217, 208).
 */
public class FuncionesMyChatList {

    /**
     * Redraws the chat list on view with its data as kept once the work under way is done (posted to the UI
     * thread); nothing when another screen shows.
     */
    public static void loadData() {
        if (MenuManager.getMe() == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Fragment shown = ManagerInterno.getViewWithoutRefresh();
                if (shown instanceof FragmentChatList) ((FragmentChatList) shown).pinta();
            }
        });
    }
}
