/*
 * The game implements this to receive the BR SDK's results, one callback for each step. Every
 * callback carries a WeltaNiaState. Login, pay and role callbacks also carry their user, order or
 * role.
 */
package com.weltania.android.event;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;

/**
 * The BR SDK's results for the game.
 */
public interface BREventListener {

    /**
     * WeltaNiaApi.onProtocol's dialog sends success when the player agrees and cancel when the
     * player refuses.
     */
    void onProtocolEnd(WeltaNiaState state);

    void onInitFinished(WeltaNiaState state);

    void onLoginFinished(WeltaNiaState state, WeltaNiaUser user);

    /**
     * The pay object carries the orderNum that WeltaNiaApi.onPay assigned.
     */
    void onPayFinished(WeltaNiaState state, WeltaNiaPay pay);

    void onUpRoleFinished(WeltaNiaState state, WeltaNiaRole role);

    void onLogoutFinished(WeltaNiaState state);

    void onExitFinished(WeltaNiaState state);
}
