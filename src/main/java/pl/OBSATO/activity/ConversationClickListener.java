/*
 * Reacts to a menu tap by calling updateMenu("1") on the player and loading a conversation page
 * for that player into its first fragment, which must be a WebFragment or the cast throws.
 */
package pl.OBSATO.activity;

import android.view.MenuItem;

import app.webview.WebFragment;

import pl.OBSATO.B5;

class ConversationClickListener implements MenuItem.OnMenuItemClickListener {

    final Player player;

    ConversationClickListener(Player player) {
        this.player = player;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        player.updateMenu("1");
        ((WebFragment) player.fragments.get(0))
                .loadUrl(
                        B5.buildUrlWithParams("messenger/conversation.html?recipients="
                                + player.playerId+"&auth="+B5.playerHash(), true));
        // Returning false does not consume the tap.
        return false;
    }
}
