/*
 * Eagerly created singleton that stores the given list of VisitUser as the same reference;
 * getVisitUsers returns null until a list is set.
 */
package scale.manager;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.List;

public class VisitUserManager {
    private List<VisitUser> visitUsers;

    private static final VisitUserManager INSTANCE = new VisitUserManager();

    private VisitUserManager() {
    }

    public static VisitUserManager getInstance() {
        return INSTANCE;
    }

    public List<VisitUser> getVisitUsers() {
        return visitUsers;
    }

    public void setVisitUsers(List<VisitUser> visitUsers) {
        this.visitUsers = visitUsers;
    }
}
