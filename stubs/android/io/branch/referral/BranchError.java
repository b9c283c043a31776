// Stand-in for Branch's BranchError: only the members this app calls; an error message from a deep-link session.
package io.branch.referral;

public class BranchError {

    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
