package smart.resortuno.meetme.model;

/**
 * A social network linked to a user's profile, as the server lists them: {"type":"facebook",
 * "id":"<the user's id there>", "photo":"<URL of the user's picture there>"}.
 */
public class UserSocialNetwork {

    private final String type;
    private final String id;
    private final String photo;

    public UserSocialNetwork(String type, String id, String photo) {
        this.type = type;
        this.id = id;
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }
}
