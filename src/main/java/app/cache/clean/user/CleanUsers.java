/*
 * Clears user state by wrapping LogoutOnSubscribe in a new j and registering a ResetAction of type
 * USER, labelled "clean user", as its observer.
 */
package app.cache.clean.user;

import app.cache.clean.CleanTask;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;

import z2.j;
import z2.p;

public class CleanUsers extends CleanTask {
    public CleanUsers() {
    }

    public void call(p<? super Long> singleSubscriber) {
        ResetAction resetAction = new ResetAction(singleSubscriber, "clean user", ClubType.USER);
        CommonHelpers.registerObserver(new j(new LogoutOnSubscribe(this)), resetAction);
    }
}
